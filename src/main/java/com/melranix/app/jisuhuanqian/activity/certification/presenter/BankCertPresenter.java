/*
 * Presenter for the bank card certification screen. It loads the data the form needs (user
 * profile, provinces, the list of banks, the user's existing card) and then submits the card
 * details. Each method builds a JSON body with client "android" and a "dynamic" object, adds a
 * token where the call is per user, and passes the service call and a reply handler to addTask.
 * Reply strings are parsed with JSONObject, and "result" equal to 1 marks success. Apart from
 * commitBankCert, failures reach the view only through hideLoading or not at all.
 */
package com.melranix.app.jisuhuanqian.activity.certification.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melranix.app.jisuhuanqian.activity.certification.view.BankCertView;
import com.melranix.app.jisuhuanqian.bean.BankCardInfo;
import com.melranix.app.jisuhuanqian.bean.BankCertModel;
import com.melranix.app.jisuhuanqian.bean.BankInfo;
import com.melranix.app.jisuhuanqian.bean.ProvinceInfo;
import com.melranix.app.jisuhuanqian.bean.ResponseMsg;
import com.melranix.app.jisuhuanqian.bean.UserInfo;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCertPresenter extends BasePresenter<BankCertView> {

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
     * 获取省份
     */
    public void getProvinceArea(){
        // The province query sends empty strings for provinceid, status and name and carries no
        // token. The body is
        // {"client":"android","dynamic":{"provinceid":"","status":"","name":""}}, given that the
        // three puts succeed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provinceid" , "");
            jsonObject.put("status" , "");
            jsonObject.put("name" , "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String _str = "{\"client\":\"android\",\"dynamic\":"+jsonObject.toString()+"}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);

        addTask(RetrofitHelper.getInstance().getService().getProvinceArea(body), new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                JSONObject jsonObject1 = new JSONObject(o);
                if (jsonObject1.getInt("result") == 1) {
                    JSONObject dynamicObj = jsonObject1.getJSONObject("dynamic");
                    // The province rows sit one level down, at dynamic.rows rather than at the top
                    // level. They are read as text and given to Gson with a TypeToken, because a
                    // generic List<ProvinceInfo> type can only reach Gson through the captured
                    // Type object.
                    List<ProvinceInfo> resultList = new Gson().fromJson(dynamicObj.getString("rows"), new TypeToken<List<ProvinceInfo>>() {}.getType());

                    getView().onGetProvinceAreaSucceed(resultList);
                }

                // hideLoading runs whether or not result is 1, although this method does not call
                // showLoading.
                getView().hideLoading();
            }
        });
    }

    /**
     * 获取银行卡列表
     */
    public void getBankInfo(){
        // The bank list needs no token. The view hears back only when result is 1. This method
        // makes no loading calls and sends no failure callback.
        String _str = "{\"client\":\"android\",\"dynamic\":{}}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);

        addTask(RetrofitHelper.getInstance().getService().getBankCardList(body), new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                JSONObject jsonObject = new JSONObject(o);
                if (jsonObject.getInt("result") == 1) {
                    String list = jsonObject.optString("list");
                    // The banks come from the top-level "list" field. optString gives an empty
                    // string if that field is missing.
                    List<BankInfo> resultList = new Gson().fromJson(list, new TypeToken<List<BankInfo>>() {}.getType());

                    getView().onGetBankCardListSucceed(resultList);
                }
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
                JSONObject jsonObject = new JSONObject(o);
                // optInt yields 0 for a missing "result", which is treated like any other failure:
                // no card callback is made, but loading is still hidden.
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
     * 提交银行卡认证
     * @param token
     * @param model
     */
    public void commitBankCert(String token , BankCertModel model){
        getView().showLoading();
        // Each BankCertModel getter is copied under a lower-case key, for example getBankID()
        // becomes "bankid" and getDisID() becomes "disid". These keys are the field names the
        // dynamic object carries to the server.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name" , model.getName());
            jsonObject.put("cardno" , model.getCardno());
            jsonObject.put("mobile" , model.getMobile());
            jsonObject.put("bankid" , model.getBankID());
            jsonObject.put("provinceid" , model.getProvinceID());
            jsonObject.put("cityid" , model.getCityID());
            jsonObject.put("disid" , model.getDisID());
            jsonObject.put("address" , model.getAddress());
            jsonObject.put("openbankname" , model.getOpenBankName());
            jsonObject.put("bankno" , model.getBankNo());
            jsonObject.put("code" , model.getCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String _str = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+jsonObject.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);

        addTask(RetrofitHelper.getInstance().getService().bankCardCert(body), new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                JSONObject jsonObject = new JSONObject(o);
                if (jsonObject.getInt("result") == 1) {
                    String data = jsonObject.optString("data");
                    // On success the view receives both the data field and the message, and an
                    // absent field arrives as an empty string.
                    getView().onCommitBankCertSucceed(data , jsonObject.optString("message"));
                }else {
                    getView().onCommitBankCertFailed(jsonObject.optString("message"));
                }

                // Loading is hidden after either callback, but not when getInt throws because
                // "result" is missing.
                getView().hideLoading();
            }
        });
    }
}
