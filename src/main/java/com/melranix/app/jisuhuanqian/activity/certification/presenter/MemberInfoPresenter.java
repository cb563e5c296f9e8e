/*
 * Fetches the option lists for a member-info form and submits the filled form, reporting each
 * outcome to a MemberInfoView. Every method wraps its request in a JSON body, with the request
 * under a dynamic key beside client android. It sends the body through the shared Retrofit service
 * and hands the reply to addTask with a callback. Term lists come back as a JSON string holding a
 * list array, which Gson turns into typed beans, while province data sits one level deeper under
 * dynamic.rows. Each callback reaches the screen through getView().
 */
package com.melranix.app.jisuhuanqian.activity.certification.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melranix.app.jisuhuanqian.activity.certification.view.MemberInfoView;
import com.melranix.app.jisuhuanqian.bean.EducationInfo;
import com.melranix.app.jisuhuanqian.bean.ProfessionInfo;
import com.melranix.app.jisuhuanqian.bean.ProvinceInfo;
import com.melranix.app.jisuhuanqian.bean.ResponseMsg;
import com.melranix.app.jisuhuanqian.bean.UserModel;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfoPresenter extends BasePresenter<MemberInfoView> {

    /**
     * Asks for the term list chosen by propertyid 5 with type 0 and passes the parsed
     * EducationInfo list to onGetXueLiInfoSucceed. The body looks like
     * {"client":"android","dynamic":{"type":0,"propertyid":5}}.
     */
    public void getXueLiInfo(){
        JSONObject request_msg = new JSONObject();
        // put only fails on a null name, so with these literal keys the catch is not reached.
        try {
            request_msg.put("type",0);
            request_msg.put("propertyid",5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The inner object is spliced in as raw JSON text, so dynamic arrives as a nested object
        // rather than a quoted string.
        String json = "{\"client\":\"android\",\"dynamic\":" + request_msg.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                // getInt throws when result is missing or not a number, which ends accept before
                // hideLoading runs. Any value other than 1 skips the success callback but still
                // hides loading.
                if (object.getInt("result") == 1){
                    String list = object.getString("list");
                    // The anonymous TypeToken subclass keeps the List<EducationInfo> element type,
                    // which Gson needs to build beans instead of generic maps.
                    List<EducationInfo> eductionList = new Gson().fromJson(list, new TypeToken<List<EducationInfo>>() {
                    }.getType());
                    getView().onGetXueLiInfoSucceed(eductionList);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Sends the same request as getXueLiInfo with propertyid 1, but shows loading first. The
     * result goes to onGetZhiYeInfoSucceed as ProfessionInfo beans.
     */
    public void getProfessionInfoList(){
        getView().showLoading();
        JSONObject request_msg = new JSONObject();
        try {
            request_msg.put("type",0);
            request_msg.put("propertyid",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = "{\"client\":\"android\",\"dynamic\":" + request_msg.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1){
                    // getString throws if list is absent, so a success reply without it ends the
                    // callback before hideLoading.
                    String list = object.getString("list");
                    List<ProfessionInfo> professionInfoList = new Gson().fromJson(list, new TypeToken<List<ProfessionInfo>>() {
                    }.getType());
                    getView().onGetZhiYeInfoSucceed(professionInfoList);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Sends provinceid, status and name, each as an empty string, to the province-area endpoint
     * and passes the parsed rows to onGetProvinceAreaSucceed.
     */
    public void getProvinceArea(){
        JSONObject request_msg = new JSONObject();
        try {
            request_msg.put("provinceid","");
            request_msg.put("status","");
            request_msg.put("name","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = "{\"client\":\"android\",\"dynamic\":" + request_msg.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().getProvinceArea(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getInt("result") == 1) {
                    // Unlike the term lists, rows is nested inside the reply's dynamic object. A
                    // reply lacking dynamic or rows throws here, and no view callback runs.
                    JSONObject object = jsonObject.getJSONObject("dynamic");
                    String rows = object.getString("rows");
                    List<ProvinceInfo> provinceInfoList = new Gson().fromJson(rows, new TypeToken<List<ProvinceInfo>>(){}.getType());
                    getView().onGetProvinceAreaSucceed(provinceInfoList);
                }
            }
        });
    }

    /**
     * Copies each UserModel value into the request under the server's key names and places the
     * token at the top level of the envelope. The reply is decoded straight into a ResponseMsg,
     * whose isSuccess picks the commit callback.
     */
    public void commitMemberInfo(UserModel userModel,String token){
        JSONObject request_msg = new JSONObject();
        try {
            request_msg.put("type",0);
            request_msg.put("educationid",userModel.getEducationID());
            request_msg.put("isMarriage",userModel.getMarriage());
            request_msg.put("jtprovinceid",userModel.getJTProvinceID());
            request_msg.put("jtcityid",userModel.getJTCityID());
            request_msg.put("jtdisid",userModel.getJTDisID());
            request_msg.put("jtaddress",userModel.getJTAddress());
            request_msg.put("jjtime",userModel.getJjtime());
            request_msg.put("occupationid",userModel.getOccupationID());
            request_msg.put("companyname",userModel.getCompanyName());
            request_msg.put("gzprovinceid",userModel.getGZProvinceID());
            request_msg.put("gzcityid",userModel.getGZCityID());
            request_msg.put("gzdisid",userModel.getGZDisID());
            request_msg.put("gzaddress",userModel.getGZAddress());
            request_msg.put("companymobile",userModel.getCompanyMobile());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getView().showLoading();
        // The token sits beside client in the outer object, not inside dynamic.
        String json = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + request_msg.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().memberInfoCert(requestBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()){
                    getView().onCommitSucceed(responseMsg.getMessage());
                }else {
                    getView().onCommitFailed(responseMsg.getMessage());
                }
                // Runs after either branch, closing the indicator opened before the request.
                getView().hideLoading();
            }
        });
    }

}
