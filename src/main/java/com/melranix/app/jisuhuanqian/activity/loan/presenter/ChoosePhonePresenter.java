/*
 * Loads the phone catalogue and five property lists used when choosing a phone, and hands each
 * decoded list to a ChoosePhoneView. getProductList fetches the products. The other five methods
 * send the same getTermInfo request with type 0 and a different propertyid, and each decodes its
 * reply's "list" array into its own bean type. Only getProductList shows the loading indicator,
 * and only its reply and the buy-channel reply hide it, so the condition, colour, memory and
 * network replies never touch it. No method reports a failed result to the view.
 */
package com.melranix.app.jisuhuanqian.activity.loan.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melranix.app.jisuhuanqian.activity.loan.view.ChoosePhoneView;
import com.melranix.app.jisuhuanqian.bean.ProductModel;
import com.melranix.app.jisuhuanqian.bean.product.ProductBuyChannel;
import com.melranix.app.jisuhuanqian.bean.product.ProductColor;
import com.melranix.app.jisuhuanqian.bean.product.ProductCondition;
import com.melranix.app.jisuhuanqian.bean.product.ProductMemoryCapacity;
import com.melranix.app.jisuhuanqian.bean.product.ProductNetworkType;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoosePhonePresenter extends BasePresenter<ChoosePhoneView> {


    /**
     * 获取产品列表
     */
    public void getProductList() {
        // The product list takes no parameters, so dynamic is empty and no token is sent.
        String data = "{\"client\":\"android\",\"dynamic\":{} }";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        // The loading indicator shown here is hidden by this reply or the getProductBuyChannelList
        // one, whichever comes first.
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getLoanProductList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // getInt, unlike optInt, throws JSONException when result is missing or not a
                // number, so the handler stops before any view call, including hideLoading.
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    String listData = jsonObject.optString("list");
                    // The TypeToken supplies the List<ProductModel> element type that Gson needs
                    // to build product objects instead of untyped maps.
                    List<ProductModel> productModelList = new Gson().fromJson(listData,new TypeToken<List<ProductModel>>(){}.getType());
                    getView().onGetProductListSucceed(productModelList);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * 成色
     */
    public void getProductConditionList() {
        JSONObject jsondynamic = new JSONObject();
        try {
            // type 0 with a propertyid selects which property list getTermInfo returns; the five
            // property methods differ only in this id and in the bean type they decode.
            jsondynamic.put("type", 0);
            jsondynamic.put("propertyid", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + jsondynamic.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        // All five property requests share getTermInfo, so each reply is told apart only by the
        // handler it was registered with.
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.getInt("result");
                // A result other than 1 is dropped without any view call, and this handler leaves
                // the loading indicator untouched.
                if (result == 1) {
                    String listData = jsonObject.optString("list");
                    List<ProductCondition> productConditionList = new Gson().fromJson(listData,new TypeToken<List<ProductCondition>>(){}.getType());
                    getView().onGetProductConditionListSucceed(productConditionList);
                }
            }
        });
    }


    /**
     * 颜色
     */
    public void getProductColorList() {
        JSONObject jsondynamic = new JSONObject();
        try {
            jsondynamic.put("type", 0);
            // Same request shape as the condition list with its own propertyid; the reply is
            // decoded into ProductColor.
            jsondynamic.put("propertyid", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + jsondynamic.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    String listData = jsonObject.optString("list");
                    List<ProductColor> productColorList = new Gson().fromJson(listData,new TypeToken<List<ProductColor>>(){}.getType());
                    getView().onGetProductColorListSucceed(productColorList);
                }
            }
        });
    }


    /**
     * 内存容量
     */
    public void getProductMemoryCapacityList() {
        JSONObject jsondynamic = new JSONObject();
        try {
            jsondynamic.put("type", 0);
            // Same request shape with its own propertyid; the reply is decoded into
            // ProductMemoryCapacity.
            jsondynamic.put("propertyid", 9);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + jsondynamic.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    String listData = jsonObject.optString("list");
                    List<ProductMemoryCapacity> productMemoryCapacityList = new Gson().fromJson(listData,new TypeToken<List<ProductMemoryCapacity>>(){}.getType());
                    getView().onGetProductMemoryCapacityListSucceed(productMemoryCapacityList);
                }
            }
        });
    }


    /**
     * 网络类型
     */
    public void getProductNetworkTypeList() {
        JSONObject jsondynamic = new JSONObject();
        try {
            jsondynamic.put("type", 0);
            // Same request shape with its own propertyid; the reply is decoded into
            // ProductNetworkType.
            jsondynamic.put("propertyid", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + jsondynamic.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    String listData = jsonObject.optString("list");
                    List<ProductNetworkType> productNetworkTypeList = new Gson().fromJson(listData,new TypeToken<List<ProductNetworkType>>(){}.getType());
                    getView().onGetProductNetworkTypeListSucceed(productNetworkTypeList);
                }
            }
        });
    }

    /**
     * 购买渠道
     */
    public void getProductBuyChannelList() {
        JSONObject jsondynamic = new JSONObject();
        try {
            jsondynamic.put("type", 0);
            // Same request shape with its own propertyid; this is the one property request whose
            // handler also hides the loading indicator.
            jsondynamic.put("propertyid", 11);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + jsondynamic.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    String listData = jsonObject.optString("list");
                    List<ProductBuyChannel> productBuyChannelList = new Gson().fromJson(listData,new TypeToken<List<ProductBuyChannel>>(){}.getType());
                    getView().onGetProductBuyChannelListSucceed(productBuyChannelList);
                }
                // hideLoading runs after any parsed reply, including one whose result is not 1.
                getView().hideLoading();
            }
        });
    }

}
