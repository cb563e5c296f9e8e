/*
 * Fetches the messages for the user identified by a token, for a MyMessageView. getMyMessage sends
 * the token with a paging request. The consumer parses the raw reply, converts the rows of its
 * dynamic object into MyMessage objects with Gson, and hands the list to the view.
 */
package com.melranix.app.jisuhuanqian.activity.user.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melranix.app.jisuhuanqian.activity.user.view.MyMessageView;
import com.melranix.app.jisuhuanqian.bean.MyMessage;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessagePresenter extends BasePresenter<MyMessageView> {
    public void getMyMessage(String token) {
        //showLoading
        getView().showLoading();
        //封装请求参数
        JSONObject dynamic = new JSONObject();
        try {
            // Paging values go as strings, page "1" and rows "200"; this method never asks for any
            // other page.
            dynamic.put("rows", "200");
            dynamic.put("page", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //封装Json请求参数
        String jsonStr = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + dynamic.toString() + "}";
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        //发起请求
        addTask(RetrofitHelper.getInstance().getService().getMyMessage(jsonBody), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optInt("result") == 1) {
                    // This dynamic is the reply's object, distinct from the request's;
                    // getJSONObject throws if it is missing.
                    JSONObject dynamic = jsonObject.getJSONObject("dynamic");
                    Gson gson = new Gson();
                    String rows = dynamic.optString("rows");
                    List<MyMessage> messageList = gson.fromJson(rows, new TypeToken<List<MyMessage>>() {
                    }.getType());
                    // When result is not 1 the view gets no message callback, only hideLoading.
                    getView().onGetMyMessageSucceed(messageList);
                }
                getView().hideLoading();
            }
        });

    }
}
