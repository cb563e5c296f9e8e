/*
 * Declares the backend's HTTP calls for Retrofit, which resolves each relative api/ path against
 * the client's base URL. All calls but getTicks and uploadImage take one prebuilt JSON body.
 * getTicks sends its three values as URL query parameters with an empty body, and uploadImage
 * sends a multipart form. Calls declared as String come back as the raw reply text for the caller
 * to parse, while LoginBean and ResponseMsg are filled from the JSON. Each Observable is cold:
 * nothing is sent until it is subscribed, and each subscription sends the request again.
 */
package com.melranix.app.jisuhuanqian.common;

import com.melranix.app.jisuhuanqian.bean.LoginBean;
import com.melranix.app.jisuhuanqian.bean.ResponseMsg;
import com.melranix.app.jisuhuanqian.bean.TimeStamp;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The backend's calls. Each posts the presenter's JSON envelope to api/&lt;name&gt; and answers the
 * type that the presenter's Consumer reads.
 */
public interface ApiService {

    /**
     * Fetches the tick pair, an ID and a value, that register and login put into their envelopes
     * as ticksid and ticks; TestSupport reads that pair from the reply's model object.
     */
    @POST("api/getTicks")
    Observable<TimeStamp> getTicks(@Query("client") String client, @Query("appid") String appId,
                                   @Query("version") String version);

    /**
     * A non-2xx status never reaches the success consumer: the RxJava call adapter signals it as
     * an error, which in BasePresenter.addTask becomes onNetworkConnectFailed.
     */
    @POST("api/login")
    Observable<LoginBean> login(@Body RequestBody body);

    /**
     * register and sendSmsCode answer String, so the reply reaches the caller unparsed;
     * SendSmsPresenter, for one, reads result and message out of it itself.
     */
    @POST("api/register")
    Observable<String> register(@Body RequestBody body);

    @POST("api/sendSmsCode")
    Observable<String> sendSmsCode(@Body RequestBody body);

    @POST("api/validSmsCode")
    Observable<ResponseMsg> validSmsCode(@Body RequestBody body);

    @POST("api/resetPwd")
    Observable<ResponseMsg> resetPwd(@Body RequestBody body);

    @POST("api/updatePwd")
    Observable<ResponseMsg> updatePwd(@Body RequestBody body);

    @POST("api/getMemberInfo")
    Observable<ResponseMsg> getMemberInfo(@Body RequestBody body);

    @POST("api/updateUserInfo")
    Observable<ResponseMsg> updateUserInfo(@Body RequestBody body);

    @Multipart
    @POST("api/uploadImage")
    Observable<String> uploadImage(@Part("token") RequestBody token, @Part("client") RequestBody client,
                                   @Part MultipartBody.Part file);

    @POST("api/updateHeadImg")
    Observable<String> updateHeadImg(@Body RequestBody body);

    @POST("api/getMyMessage")
    Observable<String> getMyMessage(@Body RequestBody body);

    @POST("api/checkTheLatestMessage")
    Observable<String> checkTheLatestMessage(@Body RequestBody body);

    @POST("api/addLeaveMsg")
    Observable<String> addLeaveMsg(@Body RequestBody body);

    @POST("api/getFAQ")
    Observable<String> getFAQ(@Body RequestBody body);

    @POST("api/getSinglePage")
    Observable<String> getSinglePage(@Body RequestBody body);

    @POST("api/getServiceInfo")
    Observable<String> getServiceInfo(@Body RequestBody body);

    @POST("api/getTipsInfo")
    Observable<String> getTipsInfo(@Body RequestBody body);

    @POST("api/getBanner")
    Observable<String> getBanner(@Body RequestBody body);

    @POST("api/getLunBoInfo")
    Observable<String> getLunBoInfo(@Body RequestBody body);

    @POST("api/checkAppVersion")
    Observable<String> checkAppVersion(@Body RequestBody body);

    @POST("api/getPopuIv")
    Observable<String> getPopuIv(@Body RequestBody body);

    @POST("api/getLoanProductList")
    Observable<String> getLoanProductList(@Body RequestBody body);

    @POST("api/getTermInfo")
    Observable<String> getTermInfo(@Body RequestBody body);

    @POST("api/getProvinceArea")
    Observable<String> getProvinceArea(@Body RequestBody body);

    @POST("api/getBankCardList")
    Observable<String> getBankCardList(@Body RequestBody body);

    @POST("api/getCertState")
    Observable<ResponseMsg> getCertState(@Body RequestBody body);

    @POST("api/certSetInfo")
    Observable<ResponseMsg> certSetInfo(@Body RequestBody body);

    @POST("api/trueNameCert")
    Observable<ResponseMsg> trueNameCert(@Body RequestBody body);

    /**
     * The URL comes from the path string, which here differs from the method name; renaming the
     * method leaves the request unchanged, while editing the path changes the endpoint called.
     */
    @POST("api/idCartCert")
    Observable<String> idCardCert(@Body RequestBody body);

    @POST("api/memberInfoCert")
    Observable<ResponseMsg> memberInfoCert(@Body RequestBody body);

    @POST("api/saveSocialInfo")
    Observable<String> saveSocialInfo(@Body RequestBody body);

    @POST("api/saveSocialCert")
    Observable<String> saveSocialCert(@Body RequestBody body);

    @POST("api/bankCardCert")
    Observable<String> bankCardCert(@Body RequestBody body);

    @POST("api/getMyBankInfo")
    Observable<String> getMyBankInfo(@Body RequestBody body);

    @POST("api/getTDMobileCertUrl")
    Observable<String> getTDMobileCertUrl(@Body RequestBody body);

    @POST("api/getAliPayCertUrl")
    Observable<String> getAliPayCertUrl(@Body RequestBody body);

    @POST("api/addTaoBaoInfo")
    Observable<String> addTaoBaoInfo(@Body RequestBody body);

    @POST("api/addAliPayInfo")
    Observable<String> addAliPayInfo(@Body RequestBody body);

    @POST("api/getMoneyNow")
    Observable<String> getMoneyNow(@Body RequestBody body);

    @POST("api/getApplyLoanStatus")
    Observable<String> getApplyLoanStatus(@Body RequestBody body);

    @POST("api/getLoanRecords")
    Observable<String> getLoanRecords(@Body RequestBody body);

    @POST("api/getMyApplyLoan")
    Observable<String> getMyApplyLoan(@Body RequestBody body);

    @POST("api/cancelLoanApply")
    Observable<String> cancelLoanApply(@Body RequestBody body);

    @POST("api/getLoanContract")
    Observable<String> getLoanContract(@Body RequestBody body);

    @POST("api/getLoanTime")
    Observable<String> getLoanTime(@Body RequestBody body);

    @POST("api/getLoanMoneyInfo")
    Observable<String> getLoanMoneyInfo(@Body RequestBody body);

    @POST("api/loanApplyRenew")
    Observable<String> loanApplyRenew(@Body RequestBody body);

    /**
     * As with idCardCert, the path string and not the method name decides the endpoint, so keep
     * the path exactly as written.
     */
    @POST("api/commitRepaymnetLoanApply")
    Observable<String> commitRepaymentLoanApply(@Body RequestBody body);

    @POST("api/getRepaymentType")
    Observable<String> getRepaymentType(@Body RequestBody body);

    @POST("api/renewOrBackPay")
    Observable<String> renewOrBackPay(@Body RequestBody body);

    @POST("api/bankCardPay")
    Observable<String> bankCardPay(@Body RequestBody body);

    @POST("api/getPayStatus")
    Observable<String> getPayStatus(@Body RequestBody body);
}
