/*
 * Registers a new account and fetches the user agreement text for a RegisterView. register chains
 * getTicks into the register request with flatMap, so the timestamp record's ID and value travel
 * with the phone, password and SMS code. getUserProtocol reads a single page by id. Both methods
 * queue their observable with addTask and parse the raw string reply with org.json.
 */
package com.melranix.app.jisuhuanqian.activity.user.presenter;

import com.melranix.app.jisuhuanqian.activity.user.view.RegisterView;
import com.melranix.app.jisuhuanqian.bean.TimeStamp;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * Parameters are final because the anonymous Function reads them when getTicks emits, after
     * this method has returned.
     */
    public void register(final String phone, final String pwd, final String smsCode) {
        //showLoading
        getView().showLoading();

        //先获取时间戳，再发起注册
        addTask(RetrofitHelper.getInstance().getService()
                .getTicks("android", "com.datangbaika.app", "1.1")
                .flatMap(new Function<TimeStamp, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(TimeStamp tickset) throws Exception {
                        // Unlike login, no token is derived here; the ID and ticks are sent as the
                        // plain fields ticksid and ticks.
                        String ticksId = tickset.getModel().getID() + "";
                        String ticks = tickset.getModel().getVal();

                        //封装业务参数
                        JSONObject dynamic = new JSONObject();
                        dynamic.put("ticksid", ticksId);
                        dynamic.put("ticks", ticks);
                        // channels, devicetoken and parentid are always sent as empty strings, and
                        // type as "0".
                        dynamic.put("channels", "");
                        dynamic.put("code", smsCode);
                        dynamic.put("devicetoken", "");
                        dynamic.put("mobile", phone);
                        dynamic.put("parentid", "");
                        dynamic.put("pwd", pwd);
                        dynamic.put("type", "0");

                        //封装Json请求参数
                        String jsonStr = "{\"client\":\"android\",\"dynamic\":" + dynamic.toString() + "}";
                        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
                        // flatMap subscribes to this observable, so registration starts only once
                        // the timestamp arrives.
                        return RetrofitHelper.getInstance().getService().register(jsonBody);
                    }
                }), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // getInt throws JSONException if result is missing or not a number, where optInt
                // would return 0; e.g. {"result":0,"message":"taken"} reaches
                // showRegisterFailed("taken").
                if (jsonObject.getInt("result") == 1) {
                    getView().showRegisterSucceed();
                } else {
                    String message = jsonObject.optString("message");
                    getView().showRegisterFailed(message);
                }
                getView().hideLoading();
            }
        });

    }

    /**
     * Requests pageid "6" through getSinglePage and passes its content to
     * onGetUserProtocolSucceed; a result other than 1 only hides loading.
     */
    public void getUserProtocol() {
        //showLoading
        getView().showLoading();

        //封装业务参数
        JSONObject dynamic = new JSONObject();
        try {
            dynamic.put("pageid", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }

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
                    // data is parsed again as a JSON object from its text, and content defaults to
                    // "" if absent.
                    String data = jsonObject.optString("data");
                    JSONObject dataObject = new JSONObject(data);
                    String content = dataObject.optString("content");
                    getView().onGetUserProtocolSucceed(content);
                }
                getView().hideLoading();
            }
        });
    }

}
