/*
 * Callbacks for a pricing screen that receive cert lists, a money amount, cert state, tips and a
 * protocol page as HTML.
 */
package com.melranix.app.jisuhuanqian.activity.loan.view;

import com.melranix.app.jisuhuanqian.bean.CertBean;
import com.melranix.app.jisuhuanqian.bean.CertState;
import com.melranix.app.jisuhuanqian.bean.TipsBean;
import com.melranix.app.jisuhuanqian.common.BaseView;

import java.util.List;

public interface MobilePriceView extends BaseView {

    /**
     * Two separate lists arrive in one call, so both are available together.
     */
    void onGetCertListSucceed(List<CertBean> needCertList, List<CertBean> canCertList);

    /**
     * The amount arrives as a string, paired with whether a loan application already exists.
     */
    void onGetMoneySucceed(String money, boolean hasApplyLoan);

    void onGetMoneyFailed(String msg);

    void onGetCertStateFailed(String msg);

    void onGetCertStateSucceed(CertState certState);

    void onGetTipsInfoSucceed(TipsBean tipsBean);

    void onGetPhoneProtocolSucceed(String html);
}
