/*
 * Drives the loan record list screen with three calls: one fetches the records, one the tips text
 * and one the pop-up reply. Each is sent as a JSON envelope with client "android" and a "dynamic"
 * object. Replies come back as strings to Consumers registered through addTask, which parse them
 * and call RecycleRecordView. Loan records are read from dynamic.rows rather than from data, where
 * the tips reply keeps its payload. getLoanRecords and getTipsInfo both call showLoading before
 * sending.
 */
package com.melranix.app.jisuhuanqian.activity.loan.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melranix.app.jisuhuanqian.activity.loan.view.RecycleRecordView;
import com.melranix.app.jisuhuanqian.bean.LoanRecord;
import com.melranix.app.jisuhuanqian.bean.TipsBean;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;
import com.melranix.app.jisuhuanqian.config.UserManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RecycleRecordPresenter extends BasePresenter<RecycleRecordView> {

    public void getPopuIv() {
        JSONObject dynamicJson = new JSONObject();
        try {
            // Put as an int, so it serializes as "ID":1.
            dynamicJson.put("ID", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = "{\"client\":\"android\",\"token\":\"" + UserManager.getInstance().getToken() + "\",\"dynamic\":" + dynamicJson.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);

        addTask(RetrofitHelper.getInstance().getService().getPopuIv(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().onGetPopuFinish(s);
            }
        });
    }

    public void getLoanRecords(final String token) {
        getView().showLoading();

        JSONObject dynamicJson = new JSONObject();
        try {
            // Fixed query values (rows 100, page 1, status -1, type 0) that no parameter changes.
            dynamicJson.put("rows", 100);
            dynamicJson.put("page", 1);
            dynamicJson.put("status", -1);
            dynamicJson.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String s = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + dynamicJson.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        addTask(RetrofitHelper.getInstance().getService()
                .getLoanRecords(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                Log.e("data---回收记录", s);
                if (jsonObject.optInt("result") == 1) {
                    // getJSONObject throws if dynamic is absent, ending accept before any
                    // callback. optString gives "" for a missing rows, and Gson then returns null,
                    // so the view can receive a null list.
                    String rows = jsonObject.getJSONObject("dynamic").optString("rows");
                    Gson gson = new Gson();
                    List<LoanRecord> list = gson.fromJson(rows, new TypeToken<List<LoanRecord>>() {
                    }.getType());
                    getView().onGetLoanRecordsSucceed(list);
                } else {
                    // optString gives an empty string when message is missing.
                    getView().onGetLoanRecordsFailed(jsonObject.optString("message"));
                }
            }
        });
    }

    public void getTipsInfo() {
        getView().showLoading();

        // Sends an empty dynamic and no token; the space before the closing brace has no effect on
        // the parsed JSON.
        String s = "{\"client\":\"android\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        addTask(RetrofitHelper.getInstance().getService().getTipsInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    String data = jsonObject.optString("data");
                    TipsBean tipsBean = new Gson().fromJson(data, TipsBean.class);
                    getView().onGetTipsInfoSucceed(tipsBean);
                }
                // Hides loading whatever the result is, unless the reply fails to parse first.
                getView().hideLoading();
            }
        });
    }
}
