/*
 * Logs a user in through two chained requests. getTicks fetches a timestamp record, and flatMap
 * turns it into a login call whose token is derived from the credentials and that record. The
 * consumer receives the LoginBean and notifies the LoginView. On success it also stores username,
 * token and uid through UserManager.
 */
package com.melranix.app.jisuhuanqian.activity.user.presenter;

import com.melranix.app.common.md5.MD5Tools;
import com.melranix.app.common.utils.LogUtil;
import com.melranix.app.jisuhuanqian.activity.user.view.LoginView;
import com.melranix.app.jisuhuanqian.bean.LoginBean;
import com.melranix.app.jisuhuanqian.bean.TimeStamp;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;
import com.melranix.app.jisuhuanqian.config.UserManager;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * username and password are final because the anonymous Function and Consumer read them after
     * this method returns.
     */
    public void doLogin(final String username, final String password) {
        //showLoading
        getView().showLoading();

        //先获取时间戳，再用它生成token发起登录
        addTask(RetrofitHelper.getInstance().getService()
                .getTicks("android", "com.datangbaika.app", "1.1")
                .flatMap(new Function<TimeStamp, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(TimeStamp tickset) throws Exception {
                        // The record's ID becomes a string by concatenation. It is sent as ticksid
                        // and, together with ticks and the credentials, fed to generateLocalToken.
                        String ticksId = tickset.getModel().getID() + "";
                        String ticks = tickset.getModel().getVal();
                        String apptoken = MD5Tools.generateLocalToken(username, password, ticksId, ticks);
                        //封装业务参数
                        JSONObject dynamic = new JSONObject();
                        // apply declares throws Exception, so a JSONException from put needs no
                        // catch here, unlike the other presenters.
                        dynamic.put("ticksid", ticksId);
                        dynamic.put("ticks", ticks);
                        dynamic.put("mobile", username);
                        dynamic.put("pwd", password);

                        //封装Json请求参数
                        String jsonStr = "{\"client\":\"android\",\"token\":\"" + apptoken + "\",\"dynamic\":" + dynamic.toString() + "}";

                        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
                        // Returning the login observable makes flatMap subscribe to it, so the
                        // login request is sent only after getTicks emits.
                        return RetrofitHelper.getInstance().getService().login(jsonBody);
                    }
                }), new Consumer<LoginBean>() {
            @Override
            public void accept(LoginBean loginBean) throws Exception {
                String message = loginBean.getMessage();
                //获取业务结果
                if (loginBean.getResult() == 1) {
                    // The view is told of success before the token and uid are parsed and saved.
                    getView().showLoginSuccess(message);
                    //提取token和uid
                    JSONObject dataSource = new JSONObject(loginBean.getData());
                    String token = dataSource.optString("token");
                    String uid = dataSource.optString("uid");
                    //存储登录参数到本地
                    UserManager.getInstance().saveLoginData(username,token,uid);
                    LogUtil.i("用户名：" + username + ",uid：" + uid);
                } else {
                    getView().showLoginFailed(message);
                }
                getView().hideLoading();
            }
        });
    }
}
