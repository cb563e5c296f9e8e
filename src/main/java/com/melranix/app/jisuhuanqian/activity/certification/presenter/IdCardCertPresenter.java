/*
 * Presenter for identity checks, reporting to an IdCardCertView. One method submits a real name
 * and ID number and reads a ResponseMsg reply. The other submits the results of an ID card and
 * face check held in a FaceModel and reads a raw JSON string whose "result" of 1 means success.
 * Both send the token and client "android", with their fields inside the "dynamic" object, through
 * addTask.
 */
package com.melranix.app.jisuhuanqian.activity.certification.presenter;

import com.melranix.app.jisuhuanqian.activity.certification.view.IdCardCertView;
import com.melranix.app.jisuhuanqian.bean.FaceModel;
import com.melranix.app.jisuhuanqian.bean.ResponseMsg;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardCertPresenter extends BasePresenter<IdCardCertView> {

    /**
     * 实名认证
     * @param token token
     * @param trueName 真实姓名
     * @param cardNo 证件号
     */
    public void certTrueName(String token , String trueName , String cardNo){
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("truename" , trueName);
            jsonObject.put("cardno" , cardNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String _str = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":"+jsonObject.toString()+"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);

        addTask(RetrofitHelper.getInstance().getService().trueNameCert(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg msg) throws Exception {
                // The server message is passed to the view on both branches, so the view shows the
                // server's own success or failure text.
                if (msg.isSuccess()){
                    getView().onTrueNameCertSucceed(msg.getMessage());
                }else {
                    getView().onTrueNameCertFailed(msg.getMessage());
                }
                // Loading is hidden after either outcome, matching the showLoading at the start of
                // this method.
                getView().hideLoading();
            }
        });
    }

    /**
     * 身份证认证
     * @param token
     * @param model
     */
    public void IdCardCert(String token , FaceModel model){
        // Unlike certTrueName, this method does not call showLoading, yet its handler ends with
        // hideLoading.
        JSONObject jsonObject = new JSONObject();
        try {
            // The six FaceModel values are copied under keys that match their getter names, for
            // example getId_no() becomes "id_no".
            jsonObject.put("url_frontcard" , model.getUrl_frontcard());
            jsonObject.put("url_backcard" , model.getUrl_backcard());
            jsonObject.put("url_photoliving" , model.getUrl_photoliving());
            jsonObject.put("result_auth" , model.getResult_auth());
            jsonObject.put("id_name" , model.getId_name());
            jsonObject.put("id_no" , model.getId_no());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String _str = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+jsonObject.toString()+"}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);

        addTask(RetrofitHelper.getInstance().getService().idCardCert(body), new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                JSONObject jsonObject = new JSONObject(o);
                // getInt throws when "result" is absent, in which case neither callback nor
                // hideLoading runs.
                if (jsonObject.getInt("result") == 1) {
                    getView().onIdCardCertSucceed(jsonObject.optString("message"));
                }else {
                    getView().onIdCardCertFailed(jsonObject.optString("message"));
                }

                getView().hideLoading();
            }
        });
    }
}
