/*
 * Fetches two static content pages for a SettingView, the about-us text and the version
 * description, both through the getSinglePage endpoint. Each method builds an envelope holding
 * only a pageid and queues it with addTask. On result 1 it parses the reply's data field again to
 * pull out content for the view; otherwise it passes the server's message to a failure callback.
 * Loading is hidden after either outcome.
 */
package com.melranix.app.jisuhuanqian.activity.user.presenter;

import com.melranix.app.jisuhuanqian.activity.user.SettingView;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPresenter extends BasePresenter<SettingView> {

    /**
     * Asks for pageid "17" and delivers its content to onGetAboutUsInfoSucceed.
     */
    public void getAboutUsInfo() {
        //封装业务参数
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("pageid", "17");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //showLoading
        getView().showLoading();

        //封装Json请求参数
        String jsonStr = "{\"client\":\"android\",\"dynamic\":" + dynamic.toString() + "}";
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        //发起请求
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(jsonBody), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                // new JSONObject throws on a reply that is not JSON, so neither callback nor
                // hideLoading runs for it.
                JSONObject jsonObject = new JSONObject(response);
                //获取业务结果
                if (jsonObject.optInt("result") == 1) {
                    // data is read as text and parsed again; if data is absent, optString gives ""
                    // and the JSONObject constructor throws.
                    String data = jsonObject.optString("data");
                    JSONObject dataObject = new JSONObject(data);
                    //关于我们
                    String content = dataObject.optString("content");
                    getView().onGetAboutUsInfoSucceed(content);
                } else {
                    getView().onGetAboutUsInfoFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Follows the same flow as getAboutUsInfo with pageid "18"; success goes to
     * onGetVersionDescSucceed.
     */
    public void getVersionDesc() {
        //封装业务参数
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("pageid", "18");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //showLoading
        getView().showLoading();

        //封装Json请求参数
        String jsonStr = "{\"client\":\"android\",\"dynamic\":" + dynamic.toString() + "}";
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        //发起请求
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(jsonBody), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                //获取业务结果
                if (jsonObject.optInt("result") == 1) {
                    // content defaults to "" when the page has none, so the view may receive an
                    // empty description.
                    String data = jsonObject.optString("data");
                    JSONObject dataObject = new JSONObject(data);
                    //版本描述
                    String content = dataObject.optString("content");
                    getView().onGetVersionDescSucceed(content);
                } else {
                    getView().onGetAboutUsInfoFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

}
