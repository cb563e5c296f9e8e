/*
 * Builds JSON requests for the loan renewal flow and turns the server's replies into calls on a
 * BuyVipView. Each method puts its parameters in a "dynamic" object inside a body that names the
 * client and, where needed, the user token. It then hands the service call and a reply handler to
 * addTask, and the handler reads "result", treating 1 as success. Most methods show the loading
 * indicator before sending, and each handler hides it once a reply has been parsed. Only
 * getLoanMoneyInfo and loanApplyRenew report a failed result back to the view.
 */
package com.melranix.app.jisuhuanqian.activity.loan.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melranix.app.common.utils.LogUtil;
import com.melranix.app.jisuhuanqian.activity.loan.view.BuyVipView;
import com.melranix.app.jisuhuanqian.bean.LoanMoneyInfo;
import com.melranix.app.jisuhuanqian.bean.LoanTime;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyVipPresenter extends BasePresenter<BuyVipView> {

    /**
     * 获取借款期限
     */
    public void getLoanTime() {
        getView().showLoading();
        // The dynamic object is empty because this request takes no parameters.
        String data = "{\"token\":\"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getLoanTime(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // optInt returns 0 when result is missing, so such a reply is treated like any
                // other non-success.
                int result = jsonObject.optInt("result");
                if (result == 1) {
                    String list = jsonObject.optString("list");
                    // "list" holds a JSON array as text; the TypeToken keeps the List<LoanTime>
                    // element type, which a plain class literal would lose to erasure.
                    List<LoanTime> loanTimes = new Gson().fromJson(list, new TypeToken<List<LoanTime>>() {
                    }.getType());
                    getView().onGetLoanTimeSucceed(loanTimes);
                }
                // The raw reply is logged whatever result was, and a result other than 1 produces
                // no callback besides hideLoading.
                LogUtil.i("获取借款期限成功:" + s);
                getView().hideLoading();
            }
        });
    }


    /**
     * 获取用户服务协议
     */
    public void getUserServiceProtocol() {
        JSONObject jsondynamic = new JSONObject();
        try {
            // pageid chooses which page getSinglePage returns, and it is sent as a string, not a
            // number.
            jsondynamic.put("pageid", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + jsondynamic.toString() + "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);

        addTask(RetrofitHelper.getInstance().getService().getSinglePage(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.optInt("result");
                if (result == 1) {
                    String data = jsonObject.optString("data");
                    // "data" is itself a JSON object, and only its "content" text reaches the
                    // view.
                    JSONObject jsonObject2 = new JSONObject(data);
                    String content = jsonObject2.optString("content");
                    getView().onGetUserServiceProtocolSucceed(content);
                }
                // The indicator is hidden after any parsed reply, whether or not result was 1.
                getView().hideLoading();
            }
        });
    }

    /**
     * 获取借款金额信息
     *
     * @param token 用户token
     */
    public void getLoanMoneyInfo(String token, int loanid, int id, int days, int time) {
        getView().showLoading();
        JSONObject jsondynamic = new JSONObject();
        try {
            jsondynamic.put("loanid", loanid);
            jsondynamic.put("id", id);
            jsondynamic.put("days", days);
            jsondynamic.put("time", time);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token goes between quotes exactly as given. For example, token abc, loanid 5, id 2,
        // days 7 and time 1 give {"client":"android","token":"abc","dynamic":{...}} with those
        // four keys inside dynamic.
        String data = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jsondynamic.toString() + "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);

        addTask(RetrofitHelper.getInstance().getService().getLoanMoneyInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.optInt("result");
                if (result == 1) {
                    String data = jsonObject.optString("data");
                    // On result 1, data is mapped onto LoanMoneyInfo; any other result passes the
                    // server's message to the failure callback instead.
                    LoanMoneyInfo loanMoneyInfo = new Gson().fromJson(data, LoanMoneyInfo.class);
                    getView().onGetLoanMoneyInfoSucceed(loanMoneyInfo);
                } else {
                    getView().onGetLoanMoneyInfoFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }


    /**
     * 申请续借
     *
     * @param token 用户token
     */
    public void loanApplyRenew(String token, int loanid, int days, double money, double paymoney, double interest, double servicecost, double backm, int time) {
        getView().showLoading();
        JSONObject jsondynamic = new JSONObject();
        // put throws JSONException for a NaN or infinite double; the catch prints it, the
        // remaining keys are skipped, and the request is still sent.
        try {
            jsondynamic.put("loanid", loanid);
            jsondynamic.put("money", money);
            jsondynamic.put("days", days);
            jsondynamic.put("servicecost", servicecost);
            jsondynamic.put("backm", backm);
            jsondynamic.put("time", time);
            jsondynamic.put("paymoney", paymoney);
            jsondynamic.put("interest", interest);
            // The fee and coupon fields are always sent as 0.
            jsondynamic.put("applyfee", 0);
            jsondynamic.put("userfee", 0);
            jsondynamic.put("couponid", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jsondynamic.toString() + "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);

        addTask(RetrofitHelper.getInstance().getService().loanApplyRenew(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.optInt("result");
                if (result == 1) {
                    String data = jsonObject.optString("data");
                    // On success the "data" string is passed on as it is, without being parsed.
                    getView().onLoanApplyRenewSucceed(data);
                } else {
                    getView().onLoanApplyRenewFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });

    }

}
