/*
 * Loads customer-service information for a ServiceView. getServiceInfo posts a token with an empty
 * dynamic object. The consumer deserializes the reply's data field into a ServiceBean with Gson
 * before passing it on.
 */
package com.melranix.app.jisuhuanqian.activity.user.presenter;

import com.google.gson.Gson;
import com.melranix.app.common.utils.LogUtil;
import com.melranix.app.jisuhuanqian.activity.user.view.ServiceView;
import com.melranix.app.jisuhuanqian.bean.ServiceBean;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ServicePresenter extends BasePresenter<ServiceView> {
    public void getServiceInfo(String token) {
        getView().showLoading();

        //封装Json请求参数
        String jsonStr = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        // The whole envelope is a literal with the token spliced in, and dynamic is sent as an
        // empty object.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        //http请求
        addTask(RetrofitHelper.getInstance().getService().getServiceInfo(jsonBody), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optInt("result") == 1) {
                    String data = jsonObject.optString("data");
                    Gson gson = new Gson();
                    // optString returns data's JSON text, which Gson maps onto ServiceBean; a
                    // result other than 1 skips the view callback.
                    ServiceBean serviceInfo = gson.fromJson(data, ServiceBean.class);
                    getView().onGetServiceInfoSucceed(serviceInfo);
                }
                // The full reply is logged whatever its result, before loading is hidden.
                LogUtil.i("获取服务(客服)信息:"+response);
                getView().hideLoading();
            }
        });
    }
}
