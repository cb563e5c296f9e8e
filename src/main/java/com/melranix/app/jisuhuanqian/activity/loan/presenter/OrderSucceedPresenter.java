/*
 * Asks the server for the state of the user's current loan application and reports it to an
 * OrderSucceedView, with the loading indicator shown while the request runs. A result of 1 decodes
 * "data" into ApplyLoanStatus and passes it along with the server's message. Any other result
 * passes only the message to the failure callback.
 */
package com.melranix.app.jisuhuanqian.activity.loan.presenter;

import com.google.gson.Gson;
import com.melranix.app.jisuhuanqian.activity.loan.view.OrderSucceedView;
import com.melranix.app.jisuhuanqian.bean.ApplyLoanStatus;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderSucceedPresenter extends BasePresenter<OrderSucceedView> {


    /**
     * 获取当前申请借款的状态
     */
    public void getApplyLoanStatus(String token) {
        getView().showLoading();
        String data = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":{} }";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getApplyLoanStatus(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // getInt throws when result is missing or not numeric, so the handler exits before
                // either view callback and before hideLoading runs.
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    String data = jsonObject.optString("data");
                    ApplyLoanStatus applyLoanStatus = new Gson().fromJson(data, ApplyLoanStatus.class);
                    getView().onGetApplyLoanStatusSucceed(jsonObject.optString("message"), applyLoanStatus);
                } else {
                    getView().onGetApplyLoanStatusFailed(jsonObject.optString("message"));
                }

                getView().hideLoading();
            }
        });
    }
}
