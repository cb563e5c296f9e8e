/*
 * Changes the password for the user identified by a token, for an UpdatePwdView. changePwd sends
 * the token with the old and new passwords. The reply, already mapped to a ResponseMsg, selects
 * the succeed or failed callback by comparing its result to 1, and loading is hidden afterwards.
 */
package com.melranix.app.jisuhuanqian.activity.user.presenter;

import com.melranix.app.jisuhuanqian.activity.user.view.UpdatePwdView;
import com.melranix.app.jisuhuanqian.bean.ResponseMsg;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdView> {

    public void changePwd(String token, String oldPwd, String pwd) {
        //showLoading
        getView().showLoading();

        //封装业务参数
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("oldpwd", oldPwd);
            dynamic.put("newpwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //封装Json请求参数
        String jsonStr = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":" + dynamic.toString() + "}";
        // oldpwd and newpwd are escaped by JSONObject; the token precedes client in the envelope
        // text and is inserted as given.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        //发起请求
        addTask(RetrofitHelper.getInstance().getService().updatePwd(jsonBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // Any result other than 1 reaches onChangePwdFailed with the server's message.
                if (responseMsg.getResult() == 1) {
                    getView().onChangePwdSucceed(responseMsg.getMessage());
                } else {
                    getView().onChangePwdFailed(responseMsg.getMessage());
                }
                getView().hideLoading();
            }
        });
    }
}
