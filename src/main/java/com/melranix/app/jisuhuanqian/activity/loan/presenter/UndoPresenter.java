/*
 * Backs the loan detail and repayment-application screen behind UndoView. It fetches the applied
 * loan, the repayment amount figures and the tips text, then submits a repayment application. Each
 * request is a concatenated JSON envelope with client "android", usually a token, and a "dynamic"
 * object built by JSONObject. addTask receives the service call and a Consumer that parses the
 * reply string and checks result == 1. Gson turns success payloads under data into beans.
 * getMyApplyLoan and commitRepaymentLoanApply show loading, and the tips and commit reply handlers
 * hide it.
 */
package com.melranix.app.jisuhuanqian.activity.loan.presenter;

import com.google.gson.Gson;
import com.melranix.app.common.utils.LogUtil;
import com.melranix.app.jisuhuanqian.activity.loan.view.UndoView;
import com.melranix.app.jisuhuanqian.bean.ApplyLoanModel;
import com.melranix.app.jisuhuanqian.bean.LoanMoneyInfo;
import com.melranix.app.jisuhuanqian.bean.TipsBean;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UndoPresenter extends BasePresenter<UndoView> {

    /**
     * loanid is an int, so it goes out as a JSON number.
     */
    public void getMyApplyLoan(final String token, final int loanid) {
        getView().showLoading();

        JSONObject dynamicJson = new JSONObject();
        try {
            dynamicJson.put("loanid", loanid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String s = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + dynamicJson.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);

        addTask(RetrofitHelper.getInstance().getService()
                .getMyApplyLoan(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Logs the raw reply before parsing, so it is recorded even when parsing fails.
                LogUtil.i(s);
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    String data = jsonObject.optString("data");
                    Gson gson = new Gson();
                    ApplyLoanModel applyLoanModel = gson.fromJson(data, ApplyLoanModel.class);
                    getView().onGetMyApplyLoanSucceed(applyLoanModel);
                } else {
                    // optString gives "" when message is absent.
                    getView().onGetMyApplyLoanFailed(jsonObject.optString("message"));
                }
            }
        });
    }


    public void getLoanBackMoneyInfo(final String token, final int loanid, final int id, final int days) {

        JSONObject dynamicJson = new JSONObject();
        try {
            // All four values go out as JSON numbers; time is always 0 and is not a parameter.
            dynamicJson.put("loanid", loanid);
            dynamicJson.put("id", id);
            dynamicJson.put("days", days);
            dynamicJson.put("time", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String s = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + dynamicJson.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        addTask(RetrofitHelper.getInstance().getService()
                .getLoanMoneyInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);

                // Only a result of 1 reaches the view; other results, and a missing result read as
                // 0, produce no callback.
                if (jsonObject.optInt("result") == 1) {
                    String data = jsonObject.optString("data");
                    Gson gson = new Gson();
                    LoanMoneyInfo loanMoneyInfo = gson.fromJson(data, LoanMoneyInfo.class);
                    getView().onGetLoanBackMoneyInfoSucceed(loanMoneyInfo);
                }
            }
        });
    }

    public void getTipsInfo() {
        // No token and an empty dynamic, the same body RecycleRecordPresenter sends for tips.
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
                // hideLoading runs here although getTipsInfo never calls showLoading itself.
                getView().hideLoading();
            }
        });
    }

    public void commitRepaymentLoanApply(final String token, final int recordid, double money, double backm) {
        getView().showLoading();
        JSONObject dynamicJson = new JSONObject();
        try {

            // put(String, double) throws JSONException for NaN or infinity. Because money is put
            // first, a NaN money also leaves recordid and backm out of dynamic. Whole doubles
            // serialize without a fraction: 100.0 becomes "money":100, while 12.5 stays 12.5.
            dynamicJson.put("money", money);
            dynamicJson.put("recordid", recordid);
            dynamicJson.put("backm", backm);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String s = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + dynamicJson.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        addTask(RetrofitHelper.getInstance().getService()
                .commitRepaymentLoanApply(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LogUtil.i(s);
                JSONObject jsonObject = new JSONObject(s);

                if (jsonObject.optInt("result") == 1) {
                    // Passes message and the raw data text; data is not parsed here.
                    getView().onCommitRepaymentLoanApplySucceed(jsonObject.optString("message"), jsonObject.optString("data"));
                } else {
                    getView().onCommitRepaymentLoanApplyFailed(jsonObject.optString("message"));
                }
                // Runs after both branches, unless the reply fails to parse.
                getView().hideLoading();
            }
        });
    }
}
