/*
 * Checks a phone number and SMS code against the validSmsCode endpoint and tells a ForgetPwdView
 * whether they matched. The reply is already mapped to a ResponseMsg, so the consumer only
 * compares its result to 1, passes its message to the view, and then hides loading.
 */
package com.melranix.app.jisuhuanqian.activity.user.presenter;

import com.melranix.app.jisuhuanqian.activity.user.view.ForgetPwdView;
import com.melranix.app.jisuhuanqian.bean.ResponseMsg;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {
    public void validSmsCode(String phone, String code) {
        //showLoading
        getView().showLoading();

        //封装业务参数
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("mobile", phone);
            dynamic.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //封装Json请求参数
        String jsonStr = "{\"client\":\"android\",\"dynamic\":" + dynamic.toString() + "}";

        // The envelope carries no token, only client and the dynamic object holding mobile and
        // code.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        //发起请求
        addTask(RetrofitHelper.getInstance().getService().validSmsCode(jsonBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // Any result other than 1, including 0, goes to onSmsCodeValidFailed with the
                // server's message.
                if (responseMsg.getResult() == 1) {
                    getView().onSmsCodeValidSucceed(responseMsg.getMessage());
                } else {
                    getView().onSmsCodeValidFailed(responseMsg.getMessage());
                }
                getView().hideLoading();
            }
        });
    }
}
