/*
 * Presenter for the bank card payment screen. It loads the user's profile and bound card, submits
 * a payment, and then queries that payment's status. Every request carries the token, client
 * "android" and a "dynamic" object. Each request goes through addTask with a handler that parses
 * the reply and calls the BankPayView from getView(). Several handlers log the raw reply under the
 * tag "zz". The methods keep no state between calls, so the loan id and type used for a payment
 * must be passed again to getPayStatus.
 */
package com.melranix.app.jisuhuanqian.activity.certification.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.melranix.app.jisuhuanqian.activity.certification.view.BankPayView;
import com.melranix.app.jisuhuanqian.bean.BankCardInfo;
import com.melranix.app.jisuhuanqian.bean.ResponseMsg;
import com.melranix.app.jisuhuanqian.bean.UserInfo;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BankPayPresenter extends BasePresenter<BankPayView> {

    /**
     * 获取用户资料
     * @param token
     */
    public void getMemberInfo(String token){
        getView().showLoading();
        String _str = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);

        addTask(RetrofitHelper.getInstance().getService().getMemberInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg msg) throws Exception {
                // On failure no view method is called; loading is hidden either way.
                if (msg.isSuccess()){
                    getView().onGetMemberInfoSucceed(new Gson().fromJson(msg.getData() , UserInfo.class));
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * 获取个人银行
     */
    public void getMyBankCardInfo(String token){
        String _str = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";


        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);
        addTask(RetrofitHelper.getInstance().getService().getMyBankInfo(body), new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                // The raw reply is logged before parsing, so it is in the log even when the JSON
                // turns out to be invalid.
                Log.e("zz" , "获取银行卡: "+o);
                JSONObject jsonObject = new JSONObject(o);
                if (jsonObject.optInt("result") == 1){
                    String data = jsonObject.optString("data");
                    BankCardInfo _bankCardInfo = new Gson().fromJson(data , BankCardInfo.class);
                    getView().onGetMyBankCardInfoSucceed(_bankCardInfo);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * 提交银行卡支付
     * @param token
     * @param money
     * @param loanId
     * @param type
     * @param code
     */
    public void commitBankPay(String token , String money , String loanId , String type , String code){
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("money" , money);
            jsonObject.put("loanid" , loanId);
            jsonObject.put("type" , type);
            // code is optional. When it is null the dynamic object carries only money, loanid and
            // type. For example, money "100", loanid "7", type "1" gives
            // {"money":"100","loanid":"7","type":"1"}, with the key order set by JSONObject.
            if (code != null){
                jsonObject.put("code" , code);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String _str = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+jsonObject.toString()+"}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);


        addTask(RetrofitHelper.getInstance().getService().bankCardPay(body), new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                JSONObject jsonObject = new JSONObject(o);
                Log.e("zz" , "银行支付: "+o);
                // result 1 passes data and message to the success callback; any other number goes
                // to the failed callback with the message.
                if (jsonObject.getInt("result") == 1) {
                    String data = jsonObject.optString("data");
                    getView().onCommitBankPaySucceed(data , jsonObject.optString("message"));
                }else {
                    getView().onCommitBankPayFailed(jsonObject.optString("message"));
                }

                getView().hideLoading();
            }
        });

    }

    /**
     * 获取支付状态
     */
    public void getPayStatus(String token , String loanId , String type){
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loanid" , loanId);
            jsonObject.put("type" , type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String _str = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+jsonObject.toString()+"}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);

        addTask(RetrofitHelper.getInstance().getService().getPayStatus(body), new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                JSONObject jsonObject = new JSONObject(o);
                Log.e("zz" , "支付状态: "+o);
                // Only result 0 counts as failure here. Any other value, for example 1 or 2, is
                // passed to onGetPayStatusSuccess unchanged, so the view decides what each
                // non-zero status means.
                if (jsonObject.getInt("result") == 0) {
                    getView().onGetPayStatusFailed(jsonObject.optString("message"));
                }else {
                    // "result" is read a second time with getInt; it is already known to be
                    // present and numeric from the check above.
                    getView().onGetPayStatusSuccess(jsonObject.getInt("result") , jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
