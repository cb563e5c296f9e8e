/*
 * Builds the token request by hand and hands MineView either the parsed UserInfo or the server's
 * message.
 */
package com.melranix.app.jisuhuanqian.activity.home.presenter;

import com.google.gson.Gson;
import com.melranix.app.jisuhuanqian.activity.home.view.MineView;
import com.melranix.app.jisuhuanqian.bean.ResponseMsg;
import com.melranix.app.jisuhuanqian.bean.UserInfo;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the logged-in user's info for the Mine screen; a refused token gives onGetUserInfoFailed.
 */
public class MinePresenter extends BasePresenter<MineView> {

    public void getUserInfo(String token) {
        // The JSON is built by concatenation with the token spliced in as given; the reply arrives
        // already typed as ResponseMsg.
        String json = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(RetrofitHelper.getInstance().getService().getMemberInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // getData is parsed with Gson as UserInfo; any other outcome forwards getMessage
                // to the failure callback.
                if (responseMsg.isSuccess()) {
                    getView().onGetUserInfoSucceed(new Gson().fromJson(responseMsg.getData(), UserInfo.class));
                } else {
                    getView().onGetUserInfoFailed(responseMsg.getMessage());
                }
            }
        });
    }
}
