/*
 * Loads repayment methods and service info and submits a renewal or repayment for RepaymentView.
 * Each method concatenates a JSON envelope with token, client "android" and a "dynamic" object,
 * then passes the service call and a reply Consumer to addTask. The Consumer checks result == 1
 * before using data. The two lookups send an empty dynamic and report only on success, while
 * renewOrBackPay reports both outcomes. Each reply handler calls hideLoading after its callback
 * once the reply has parsed.
 */
package com.melranix.app.jisuhuanqian.activity.loan.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melranix.app.common.utils.LogUtil;
import com.melranix.app.jisuhuanqian.activity.loan.view.RepaymentView;
import com.melranix.app.jisuhuanqian.bean.PaymentType;
import com.melranix.app.jisuhuanqian.bean.ServiceBean;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RepaymentPresenter extends BasePresenter<RepaymentView> {

    /**
     * Shows loading and hides it on the reply, as getServiceInfo's reply does too.
     */
    public void getRepaymentType(final String token) {
        getView().showLoading();
        // The token is spliced between literal quotes without escaping, and dynamic is the empty
        // object.
        String s = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        addTask(RetrofitHelper.getInstance().getService()
                .getRepaymentType(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    String data = jsonObject.optString("data");
                    Gson gson = new Gson();
                    // data is a JSON array; the anonymous TypeToken subclass keeps the PaymentType
                    // element type that a plain List.class would lose to erasure. A missing data
                    // gives "", for which Gson returns null.
                    List<PaymentType> paymentTypeList = gson.fromJson(data, new TypeToken<List<PaymentType>>() {
                    }.getType());
                    getView().onGetPaymentTypeSucceed(paymentTypeList);
                }
                // Logs the whole reply after the callback, for failure results too.
                LogUtil.i("获取还款方式:" + s);
                getView().hideLoading();
            }
        });
    }

    /**
     * Does not show loading but does hide it, like getRepaymentType's reply.
     */
    public void getServiceInfo(final String token) {
        String s = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        addTask(RetrofitHelper.getInstance().getService()
                .getServiceInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // Non-1 results, including a missing result read as 0, produce no view callback.
                if (jsonObject.optInt("result") == 1) {
                    String data = jsonObject.optString("data");
                    Gson gson = new Gson();
                    ServiceBean serviceBean = gson.fromJson(data, ServiceBean.class);
                    getView().onGetServiceInfoSucceed(serviceBean);
                }
                LogUtil.i("获取服务信息:" + s);
                getView().hideLoading();
            }
        });
    }

    public void renewOrBackPay(final int type, final String token, final String renewid,
                               final String paymoney, final String paytype, final String remark) {
        getView().showLoading();
        JSONObject dynamicJson = new JSONObject();
        try {
            // renewid, paymoney, paytype and remark go out as JSON strings and type as a number;
            // for example, type 1 and paymoney "100" give "type":1 and "paymoney":"100".
            dynamicJson.put("renewid", renewid);
            dynamicJson.put("paymoney", paymoney);
            dynamicJson.put("paytype", paytype);
            dynamicJson.put("remark", remark);
            dynamicJson.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String s = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + dynamicJson.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        addTask(RetrofitHelper.getInstance().getService()
                .renewOrBackPay(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    String data = jsonObject.optString("data");
                    // data is forwarded as raw text, not parsed.
                    getView().onBackMoneySucceed(jsonObject.optString("message"), data);
                } else {
                    getView().onBackMoneyFailed(jsonObject.optString("message"));
                }
                // Runs after either branch, so loading also ends on failure replies.
                getView().hideLoading();
            }
        });
    }
}
