/*
 * Loads the family and social relationship option lists and saves contacts for a social
 * certification, reporting results to a SocialCertView. The two list methods differ only in
 * propertyid (3 or 4) and in the view callback they call. saveSocialInfo sends one contact, while
 * saveSocialCert sends the whole SocialModel list plus the qqid and wxid values in one request.
 * Every call goes through addTask with a callback that reads result, where 1 means success.
 */
package com.melranix.app.jisuhuanqian.activity.certification.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melranix.app.jisuhuanqian.activity.certification.view.SocialCertView;
import com.melranix.app.jisuhuanqian.bean.RelationShip;
import com.melranix.app.jisuhuanqian.bean.SocialModel;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialCertPresenter extends BasePresenter<SocialCertView> {

    /**
     * Shows loading before sending propertyid 3 with type 0, then returns the parsed RelationShip
     * list through onGetFamilyRelationListSucceed.
     */
    public void getFamilyRelationList(){
        JSONObject request_msg = new JSONObject();
        try {
            request_msg.put("type",0);
            request_msg.put("propertyid",3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = "{\"client\":\"android\",\"dynamic\":" + request_msg.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1){
                    // optString yields an empty string when list is absent, and Gson returns null
                    // for empty input, so the view can receive null instead of a list.
                    String list = object.optString("list");
                    List<RelationShip> relationShipList = new Gson().fromJson(list, new TypeToken<List<RelationShip>>() {
                    }.getType());
                    getView().onGetFamilyRelationListSucceed(relationShipList);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Identical to getFamilyRelationList except for propertyid 4 and the
     * onGetSocialRelationListSucceed callback.
     */
    public void getSocialRelationList(){
        JSONObject request_msg = new JSONObject();
        try {
            request_msg.put("type",0);
            request_msg.put("propertyid",4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = "{\"client\":\"android\",\"dynamic\":" + request_msg.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1){
                    String list = object.optString("list");
                    List<RelationShip> relationShipList = new Gson().fromJson(list, new TypeToken<List<RelationShip>>() {
                    }.getType());
                    getView().onGetSocialRelationListSucceed(relationShipList);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Sends a single contact, taking name, mobile, proid, paramid and socialid from the
     * SocialModel. The token goes in the envelope beside client.
     */
    public void saveSocialInfo(String token, SocialModel socialModel){
        JSONObject request_msg = new JSONObject();
        try {
            request_msg.put("name",socialModel.getName());
            request_msg.put("mobile",socialModel.getMobile());
            request_msg.put("proid",socialModel.getPropertyID());
            request_msg.put("paramid",socialModel.getProParamID());
            request_msg.put("socialid",socialModel.getID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getView().showLoading();
        String json = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + request_msg.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().saveSocialInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                // On result 1 only the success callback runs. hideLoading is called here only on
                // the failure branch.
                if (object.getInt("result") == 1){
                    getView().onSaveSocialInfoSucceed(object.optString("message"));
                }else {
                    getView().onSaveSocialInfoFailed(object.optString("message"));
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Builds the whole envelope with JSONObject instead of joining strings. Gson serializes the
     * SocialModel list to an array string, and JSONArray parses it back, so dynamic holds a real
     * array, for example [{...},{...}] for two contacts.
     */
    public void saveSocialCert(String token, List<SocialModel> relationShipSummary, String qqid, String wxid){
        JSONObject envelope = new JSONObject();
        try {
            envelope.put("client", "android");
            envelope.put("token", token);
            // If Gson's output does not parse as an array, JSONArray throws and the catch only
            // logs it. The body is then sent with just client and token, because qq and wechat are
            // never added.
            envelope.put("dynamic", new JSONArray(new Gson().toJson(relationShipSummary)));
            envelope.put("qq", qqid);
            envelope.put("wechat", wxid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), envelope.toString());
        addTask(RetrofitHelper.getInstance().getService().saveSocialCert(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // Any result other than 1 goes to onSaveSocialCertFailed with the server's
                // message, and hideLoading follows both branches.
                if (jsonObject.getInt("result") ==  1){
                    getView().onSaveSocialCertSucceed(jsonObject.optString("message"));
                }else {
                    getView().onSaveSocialCertFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

}
