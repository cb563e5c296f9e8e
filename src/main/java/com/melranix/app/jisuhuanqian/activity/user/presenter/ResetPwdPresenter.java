/*
 * Resets a forgotten password by sending phone, new password and SMS code to the resetPwd
 * endpoint, then reports the server's message to a ResetPwdView. The reply arrives as a
 * ResponseMsg, whose isSuccess decides between the succeed and failed callbacks.
 */
package com.melranix.app.jisuhuanqian.activity.user.presenter;

import com.melranix.app.jisuhuanqian.activity.user.view.ResetPwdView;
import com.melranix.app.jisuhuanqian.bean.ResponseMsg;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdPresenter extends BasePresenter<ResetPwdView> {

    /**
     * No loading indicator is shown or hidden here; the view only gets one of the two callbacks.
     */
    public void resetPwd(final String phone, final String pwd, final String smsCode) {
        //封装业务参数
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("mobile", phone);
            dynamic.put("pwd", pwd);
            dynamic.put("code", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //封装Json请求参数
        String jsonStr = "{\"client\":\"android\",\"dynamic\":" + dynamic.toString() + "}";
        // The envelope carries no token, only client and the dynamic fields mobile, pwd and code.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        //发起请求
        addTask(RetrofitHelper.getInstance().getService().resetPwd(jsonBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                    getView().onResetPwdSucceed(responseMsg.getMessage());
                } else {
                    getView().onResetPwdFailed(responseMsg.getMessage());
                }
            }
        });
    }
}
