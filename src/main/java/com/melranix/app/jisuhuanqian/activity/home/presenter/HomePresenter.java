/*
 * Loads the home screen: banner, phone models, ticker lines, the newest app version, whether the
 * user has an order under way and the id of the user's newest message. Each reply comes back
 * through a HomeView callback; a failed request reaches onNetworkConnectFailed.
 */
package com.melranix.app.jisuhuanqian.activity.home.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melranix.app.jisuhuanqian.activity.home.view.HomeView;
import com.melranix.app.jisuhuanqian.bean.ProductModel;
import com.melranix.app.jisuhuanqian.bean.UpdateInfo;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Every request goes through addTask with a success consumer. The loading indicator that getBanner
 * opens stays up until a banner failure or the getProductList reply closes it.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * The envelope with an empty dynamic; token is left out when null.
     */
    private static RequestBody body(String token) {
        String json = token == null ? "{\"client\":\"android\",\"dynamic\":{}}"
                : "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":{}}";
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    public void getBanner() {
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getBanner(body(null)), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // optInt gives 0 when result is missing or not a number, so such replies count as
                // failures.
                if (jsonObject.optInt("result") == 1) {
                    getView().onGetBannerSucceed(jsonObject.optString("data"));
                } else {
                    // Only this failure path hides loading; on success the indicator stays up
                    // until getProductList's reply.
                    getView().hideLoading();
                }
            }
        });
    }

    public void getProductList() {
        addTask(RetrofitHelper.getInstance().getService().getLoanProductList(body(null)), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    // The list field is read as a string and parsed with Gson into ProductModel
                    // objects.
                    List<ProductModel> list = new Gson().fromJson(jsonObject.optString("list"),
                            new TypeToken<List<ProductModel>>() {}.getType());
                    getView().onGetProductListSucceed(list);
                }
                // Loading is hidden whatever the result, so this reply closes the indicator that
                // getBanner opened.
                getView().hideLoading();
            }
        });
    }

    public void getLunBoInfo() {
        addTask(RetrofitHelper.getInstance().getService().getLunBoInfo(body(null)), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    List<String> lines = new Gson().fromJson(jsonObject.optString("list"),
                            new TypeToken<List<String>>() {}.getType());
                    // A result other than 1 gives the view no callback at all.
                    getView().onGetLunBoInfoSucceed(lines);
                }
            }
        });
    }

    public void checkAppVersion() {
        addTask(RetrofitHelper.getInstance().getService().checkAppVersion(body(null)), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    // data is parsed straight into UpdateInfo; no version comparison happens here.
                    getView().onCheckedNewVersion(new Gson().fromJson(jsonObject.optString("data"), UpdateInfo.class));
                }
            }
        });
    }

    /**
     * The server answers result 1 only while the user has an order under way.
     */
    public void getApplyLoanStatus(String token) {
        addTask(RetrofitHelper.getInstance().getService().getApplyLoanStatus(body(token)), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Any other result is silent, so the view hears nothing when no order is under
                // way.
                if (new JSONObject(s).optInt("result") == 1) {
                    getView().onGetApplyLoanStatus();
                }
            }
        });
    }

    public void checkTheLatestMessage(String token) {
        addTask(RetrofitHelper.getInstance().getService().checkTheLatestMessage(body(token)), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    // optInt yields 0 when data is absent or not numeric.
                    getView().onCheckedTheLatestMessage(jsonObject.optInt("data"));
                }
            }
        });
    }
}
