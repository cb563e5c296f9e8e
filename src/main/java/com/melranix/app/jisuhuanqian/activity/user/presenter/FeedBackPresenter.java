/*
 * Sends the user's feedback text to the addLeaveMsg endpoint and reports the outcome to a
 * FeedbackView. sendFeedback shows loading, wraps remark in a dynamic object inside an envelope
 * that carries client and token, and queues the call through addTask. The consumer then parses the
 * raw string reply.
 */
package com.melranix.app.jisuhuanqian.activity.user.presenter;

import com.melranix.app.jisuhuanqian.activity.user.view.FeedbackView;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：反馈页面Presenter类
 */
public class FeedBackPresenter extends BasePresenter<FeedbackView> {

    public void sendFeedback(String token, String remark) {
        //showLoading
        getView().showLoading();

        //封装业务参数
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //封装Json请求参数
        String jsonStr = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + dynamic.toString() + "}";
        // dynamic is serialized by JSONObject, which escapes remark; token is spliced into the
        // envelope text as given.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        //发起请求
        addTask(RetrofitHelper.getInstance().getService().addLeaveMsg(jsonBody), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                // optInt yields 0 when result is missing or not numeric, so such a reply takes the
                // failed branch; e.g. {"result":1,"message":"ok"} calls onFeedbackSucceed("ok").
                if (jsonObject.optInt("result") == 1) {
                    getView().onFeedbackSucceed(jsonObject.optString("message"));
                } else {
                    getView().onFeedbackFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
