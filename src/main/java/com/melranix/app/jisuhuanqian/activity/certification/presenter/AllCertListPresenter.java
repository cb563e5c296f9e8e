/*
 * Presenter for the certification list screen, working with the AllCertListView it reaches through
 * getView(). Each method builds a JSON body of the form
 * {"token":…,"client":"android","dynamic":{…}} and passes the matching service call to addTask. It
 * also passes a Consumer that reads the reply and calls back into the view. Two reply shapes are
 * handled: ResponseMsg objects, checked with isSuccess() or getResult(), and raw strings parsed
 * with JSONObject, where "result" equal to 1 means success. The class has no fields of its own, so
 * the methods are independent and can be called in any order.
 */
package com.melranix.app.jisuhuanqian.activity.certification.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.melranix.app.jisuhuanqian.activity.certification.view.AllCertListView;
import com.melranix.app.jisuhuanqian.bean.CertBean;
import com.melranix.app.jisuhuanqian.bean.CertState;
import com.melranix.app.jisuhuanqian.bean.ResponseMsg;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;
import com.melranix.app.jisuhuanqian.config.DataSPUtils;
import com.melranix.app.jisuhuanqian.config.UserManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AllCertListPresenter extends BasePresenter<AllCertListView> {

    /**
     * 获取认证信息列表
     */
    public void getCertInfo(String token){
        getView().showLoading();
        // The token is pasted straight into the JSON text, so a token "abc" gives
        // {"token":"abc","client":"android","dynamic":{}}; the dynamic object is empty because
        // this query takes no extra parameters.
        String _str = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);
        addTask(RetrofitHelper.getInstance().getService().certSetInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg msg) throws Exception {
                if (msg.isSuccess()){
                    // The reply's data field is handed to DataSPUtils.saveIdCerKey before the list
                    // is split, so it is stored even if the view callback later fails.
                    DataSPUtils.saveIdCerKey(msg.getData());

                    List<CertBean> mAllList = msg.getList();

                    List<CertBean> mNextList = new ArrayList<>();
                    List<CertBean> mPreList = new ArrayList<>();

                    // Only items with isShow 0 are kept, and isCert decides the bucket. For
                    // example, (isShow 0, isCert 1) goes to mPreList, (isShow 0, isCert 0) or any
                    // isCert other than 1 goes to mNextList, and (isShow 1, any) is dropped. Each
                    // bucket keeps the order the server sent.
                    for (CertBean mCertBean : mAllList){
                        if (mCertBean.getIsShow() == 0){
                            if (mCertBean.getIsCert() == 1) { //已认证
                                mPreList.add(mCertBean);
                            }else {
                                mNextList.add(mCertBean);
                            }
                        }
                    }

                    // The certified list comes first and the uncertified list second. Neither
                    // branch of this callback calls hideLoading, although showLoading ran above.
                    getView().onGetCertListSucceed(mPreList , mNextList);
                }else {
                    getView().onGetCertListFailed(msg.getMessage());
                }
            }
        });
    }

    /**
     * 获取认证状态
     * @param token token
     */
    public void getCertStatus(String token){
        // This query neither shows nor hides loading.
        String _str = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);
        addTask(RetrofitHelper.getInstance().getService().getCertState(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg msg) throws Exception {
                // Success here is judged by getResult() == 1 rather than isSuccess(). The data
                // string is then parsed by Gson into a CertState for the view.
                if (msg.getResult() == 1){ //查询成功
                    Gson gson = new Gson();
                    getView().onGetCertStateSucceed(gson.fromJson(msg.getData() , CertState.class));
                }else {
                    getView().onGetCertStateFailed(msg.getMessage());
                }
            }
        });
    }

    /**
     * 获取同盾运营商认证链接
     * @param token token
     */
    public void getMobileCertUrl(String token){
        String _str = "{\"token\":\""+token+"\",\"client\":\"android\",\"dynamic\":{}}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);
        addTask(RetrofitHelper.getInstance().getService().getTDMobileCertUrl(body), new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                JSONObject jsonObject = new JSONObject(o);
                // optInt returns 0 when "result" is missing or not a number, so such a reply
                // counts as not successful and sends no URL. hideLoading still runs on every path
                // that reaches it, although this method never calls showLoading itself.
                if (jsonObject.optInt("result") == 1){
                    String url = jsonObject.optString("data");
                    getView().onGetMobileCertUrlSucceed(url);
                }
                getView().hideLoading();
            }
        });
    }
    /**
     * 获取支付宝渠道链接
     */
    public void getAliPayCertUrl(){
        // Unlike the other methods, this one takes no token parameter and reads the current token
        // from UserManager at call time.
        String _str = "{\"token\":\""+UserManager.getInstance().getToken()+"\",\"client\":\"android\",\"dynamic\":{}}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);
        addTask(RetrofitHelper.getInstance().getService().getAliPayCertUrl(body), new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                JSONObject jsonObject = new JSONObject(o);
                // The raw reply is written to the error log under the tag "zz" before it is
                // checked.
                Log.e("zz" , "alipay: "+o);
                if (jsonObject.optInt("result") == 1){
                    String url = jsonObject.optString("data");
                    getView().onGetAliPayCertUrlSucceed(url);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * 淘宝认证需要提交后台数据
     * @param token token
     * @param taskId 任务taskId
     */
    public void addTaoBaoInfo(String token , String taskId){
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            // The task id is wrapped as {"taskid":"…"}, and this object becomes the dynamic part
            // of the body.
            jsonObject.put("taskid" , taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String _str = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+jsonObject.toString()+"}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);
        addTask(RetrofitHelper.getInstance().getService().addTaoBaoInfo(body), new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                JSONObject jsonObject = new JSONObject(o);
                // getInt throws JSONException when "result" is missing or not numeric, so neither
                // view callback nor hideLoading is reached in that case. Any present value other
                // than 1 goes to the failed branch with the server message.
                if (jsonObject.getInt("result") == 1) {
                    getView().onAddTaoBaoInfoSucceed(jsonObject.optString("message"));
                }else{
                    getView().onAddTaoBaoInfoFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * 支付宝认证需要提交后台数据
     * @param token
     * @param taskId
     */
    public void addAliPayInfo(String token , String taskId){
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskid" , taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body has the same shape as in addTaoBaoInfo and differs only in the endpoint and the
        // view callbacks it reports to.
        String _str = "{\"client\":\"android\",\"token\":\""+token+"\",\"dynamic\":"+jsonObject.toString()+"}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), _str);
        addTask(RetrofitHelper.getInstance().getService().addAliPayInfo(body), new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                JSONObject jsonObject = new JSONObject(o);
                if (jsonObject.getInt("result") == 1) {
                    getView().onAddAliPayInfoSucceed(jsonObject.optString("message"));
                }else{
                    getView().onAddAliPayInfoFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
