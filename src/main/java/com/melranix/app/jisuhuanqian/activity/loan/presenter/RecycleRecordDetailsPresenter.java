/*
 * Builds JSON request bodies for three calls about one loan record and routes each reply to
 * RecycleRecordDetailsView. Every method puts its parameters in a "dynamic" object inside an outer
 * envelope with client "android". It then hands the service call and a reply Consumer to addTask.
 * The Consumer parses the reply string and picks a view callback from its numeric "result" field,
 * where 1 is success. getPopuIv forwards the reply unparsed, and getPhoneProtocol sends no token.
 */
package com.melranix.app.jisuhuanqian.activity.loan.presenter;

import com.melranix.app.jisuhuanqian.activity.loan.view.RecycleRecordDetailsView;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;
import com.melranix.app.jisuhuanqian.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RecycleRecordDetailsPresenter extends BasePresenter<RecycleRecordDetailsView> {

    public void getPopuIv() {
        JSONObject dynamicJson = new JSONObject();
        try {
            // ID goes out as the string "1", giving "ID":"1"; RecycleRecordPresenter sends the
            // number 1 instead.
            dynamicJson.put("ID", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JSONObject serializes dynamic and escapes its values, while the token text is placed
        // between the literal quotes as given.
        String s = "{\"client\":\"android\",\"token\":\"" + UserManager.getInstance().getToken() + "\",\"dynamic\":" + dynamicJson.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        addTask(RetrofitHelper.getInstance().getService().getPopuIv(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().onGetPopuFinish(s);
            }
        });
    }

    public void cancelLoanApply(final String token, final String loancode) {
        JSONObject dynamicJson = new JSONObject();
        try {
            dynamicJson.put("loanid", loancode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + dynamicJson.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);


        addTask(RetrofitHelper.getInstance().getService()
                .cancelLoanApply(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // getString throws when message is missing, so accept ends before either view
                // callback runs.
                String message = jsonObject.getString("message");
                // optInt yields 0 for a missing result, so such a reply goes to
                // onCancelLoanFailed.
                if (jsonObject.optInt("result") == 1) {
                    getView().onCancelLoanSucceed(message);
                } else {
                    getView().onCancelLoanFailed(message);
                }
            }
        });
    }

    public void getPhoneProtocol(String orderId) {
        JSONObject dynamicJson = new JSONObject();
        try {
            dynamicJson.put("loanid", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This envelope carries no token, only client and dynamic.
        String s = "{\"client\":\"android\",\"dynamic\":" + dynamicJson.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        addTask(RetrofitHelper.getInstance().getService()
                .getLoanContract(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);

                if (jsonObject.optInt("result") == 1) {
                    String data = jsonObject.optString("data");

                    // optString returns the JSON text of data even when data is a nested object,
                    // which is why it is parsed again here. A missing data gives an empty string,
                    // which this constructor rejects with a JSONException.
                    JSONObject html = new JSONObject(data);
                    String content = html.optString("content");
                    getView().onGetPhoneProtocolSucceed(content);
                }

                // Runs for any result value, but not when the parsing above throws; this method
                // hides loading without having shown it.
                getView().hideLoading();
            }
        });
    }
}
