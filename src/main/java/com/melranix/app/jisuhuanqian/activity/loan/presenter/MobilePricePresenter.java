/*
 * Drives the phone valuation screen. It fetches tips, the valuation itself, the user's
 * verification state and items, and a protocol page, and reports each result to a MobilePriceView.
 * Requests are JSON bodies with the client, an optional token and a "dynamic" parameter object.
 * The tips, valuation and protocol replies arrive as raw strings parsed with JSONObject, while the
 * two verification calls receive ResponseMsg objects. Only getTipsInfo and getMoneyNow show the
 * loading indicator; getTipsInfo, getMoneyNow and getPhoneProtocol hide it.
 */
package com.melranix.app.jisuhuanqian.activity.loan.presenter;

import com.google.gson.Gson;
import com.melranix.app.jisuhuanqian.activity.loan.view.MobilePriceView;
import com.melranix.app.jisuhuanqian.bean.CertBean;
import com.melranix.app.jisuhuanqian.bean.CertState;
import com.melranix.app.jisuhuanqian.bean.ProductModel;
import com.melranix.app.jisuhuanqian.bean.ResponseMsg;
import com.melranix.app.jisuhuanqian.bean.TipsBean;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilePricePresenter extends BasePresenter<MobilePriceView> {

    /**
     * 获取提示信息
     */
    public void getTipsInfo() {
        getView().showLoading();
        String data = "{\"client\":\"android\",\"dynamic\":{} }";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getTipsInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.optInt("result");
                if (result == 1) {
                    String data = jsonObject.optString("data");
                    // data is decoded into TipsBean; a result other than 1 only hides the loading
                    // indicator.
                    TipsBean tipsBean = new Gson().fromJson(data, TipsBean.class);
                    getView().onGetTipsInfoSucceed(tipsBean);
                }
                getView().hideLoading();
            }
        });

    }


    /**
     * 获取估价信息
     */
    public void getMoneyNow(String token, ProductModel productModel) {
        JSONObject jsondynamic = new JSONObject();
        try {
            // The product id is sent twice, as pid and as param6. param7 to param11 carry
            // getChengSeId through getQuDaoId in that order, and isbx carries getIsBaoXiu.
            jsondynamic.put("pid", productModel.getID());
            jsondynamic.put("param6", productModel.getID());
            jsondynamic.put("param7", productModel.getChengSeId());
            jsondynamic.put("param8", productModel.getYanSeId());
            jsondynamic.put("param9", productModel.getRongLiangId());
            jsondynamic.put("param10", productModel.getWangLuoId());
            jsondynamic.put("param11", productModel.getQuDaoId());
            jsondynamic.put("isbx", productModel.getIsBaoXiu());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jsondynamic.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getMoneyNow(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                final int result = jsonObject.optInt("result");
                // Result 1 calls onGetMoneySucceed(message, false) and result 2 the same with
                // true. Any other value, including the 0 that optInt gives for a missing result,
                // goes to onGetMoneyFailed. In every case the text passed on is the server's
                // message.
                if (result == 1) {
                    getView().onGetMoneySucceed(jsonObject.optString("message"), false);
                } else if (result == 2) {
                    getView().onGetMoneySucceed(jsonObject.optString("message"), true);
                } else {
                    getView().onGetMoneyFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }


    /**
     * 获取认证完成状态
     */
    public void getCertStatus(String token) {
        String data = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        // The reply arrives as a parsed ResponseMsg, so the state comes from decoding its data
        // field into CertState. This method neither shows nor hides the loading indicator.
        addTask(RetrofitHelper.getInstance().getService().getCertState(requestBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.getResult() == 1) {
                    CertState certState = new Gson().fromJson(responseMsg.getData(), CertState.class);
                    getView().onGetCertStateSucceed(certState);
                } else {
                    getView().onGetCertStateFailed(responseMsg.getMessage());
                }
            }
        });

    }

    /**
     * 获取认证信息
     */
    public void getCertInfo(String token) {
        String data = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().certSetInfo(requestBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // Unlike getCertStatus this checks isSuccess, and nothing reaches the view when it
                // is false.
                if (responseMsg.isSuccess()) {
                    List<CertBean> list = responseMsg.getList();
                    List<CertBean> waitList = new ArrayList<>();
                    List<CertBean> choiceList = new ArrayList<>();
                    // 只取 isShow 为 0 的认证项，按 isCert 分到两个列表
                    for (CertBean certBean : list) {
                        // For example, items with (isShow, isCert) of (0,1), (0,0), (0,2) and
                        // (1,1) yield one choice item, two wait items and one dropped item.
                        if (certBean.getIsShow() == 0) {
                            if (certBean.getIsCert() == 1) {
                                choiceList.add(certBean);
                                continue;
                            }
                            waitList.add(certBean);
                        }
                    }
                    // The choice list is passed first and the wait list second.
                    getView().onGetCertListSucceed(choiceList, waitList);
                }
            }
        });
    }


    /**
     * 获取手机估价协议
     */
    public void getPhoneProtocol() {
        JSONObject jsondynamic = new JSONObject();
        try {
            // A different pageid makes the same getSinglePage service return this page instead of
            // the one BuyVipPresenter asks for.
            jsondynamic.put("pageid", "15");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + jsondynamic.toString() + "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);

        addTask(RetrofitHelper.getInstance().getService().getSinglePage(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int result = jsonObject.optInt("result");
                if (result == 1) {
                    String data = jsonObject.optString("data");
                    JSONObject jsonObject2 = new JSONObject(data);
                    String content = jsonObject2.optString("content");
                    getView().onGetPhoneProtocolSucceed(content);
                }
                // The indicator is hidden after any parsed reply, whatever its result.
                getView().hideLoading();
            }
        });
    }
}
