/*
 * Loads the help-center FAQ list and single content pages for a HelpCenterView. Both methods build
 * a JSON envelope around a dynamic object, queue the request with addTask, and parse the raw
 * string reply with org.json. getFAQ then maps the rows into HelpItem objects with Gson, while
 * getSinglePage extracts one content string.
 */
package com.melranix.app.jisuhuanqian.activity.user.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melranix.app.jisuhuanqian.activity.user.view.HelpCenterView;
import com.melranix.app.jisuhuanqian.bean.HelpItem;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpCenterPresenter extends BasePresenter<HelpCenterView> {

    /**
     * Requests the rows for categoryid "11" with an empty token. It delivers them as a
     * List<HelpItem>, or the server's message on failure.
     */
    public void getFAQ() {
        //显示进度条
        getView().showLoading();

        //封装业务参数
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("categoryid", "11");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //封装Json请求参数
        String jsonStr = "{\"client\":\"android\",\"token\":\"\",\"dynamic\":" + dynamic.toString() + "}";
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        //发起请求
        addTask(RetrofitHelper.getInstance().getService().getFAQ(jsonBody), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                //获取业务结果
                if (jsonObject.optInt("result") == 1) {
                    // getJSONObject throws if dynamic is absent, unlike the opt calls; optString
                    // returns the rows array as its JSON text, which Gson then reads back.
                    String str = jsonObject.getJSONObject("dynamic").optString("rows");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds HelpItem objects rather than maps.
                    List<HelpItem> helpItemList = gson.fromJson(str, new TypeToken<List<HelpItem>>() {
                    }.getType());
                    getView().onGetFAQSucceed(helpItemList);
                } else {
                    getView().onGetFAQFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Fetches the page with the given pageid and hands its content field to the view; a result
     * other than 1 produces no view callback besides hideLoading.
     */
    public void getSinglePage(int pageid) {
        //封装业务参数
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("pageid", pageid);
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
                    // data is read as text and parsed again, so it must hold a JSON object;
                    // optString gives "" when content is missing.
                    String data = jsonObject.optString("data");
                    JSONObject dataObject = new JSONObject(data);
                    String content = dataObject.optString("content");
                    getView().onGetSinglePageSucceed(content);
                }

                getView().hideLoading();
            }
        });
    }
}
