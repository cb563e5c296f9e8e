/*
 * Callbacks a screen implements to receive a service protocol as HTML, loan time options and loan
 * money info, and the success or failure of a loan renewal request.
 */
package com.melranix.app.jisuhuanqian.activity.loan.view;

import com.melranix.app.jisuhuanqian.bean.LoanMoneyInfo;
import com.melranix.app.jisuhuanqian.bean.LoanTime;
import com.melranix.app.jisuhuanqian.common.BaseView;

import java.util.List;

public interface BuyVipView extends BaseView {

    void onGetUserServiceProtocolSucceed(String html);

    void onGetLoanTimeSucceed(List<LoanTime> loanTimeList);

    void onGetLoanMoneyInfoSucceed(LoanMoneyInfo loanMoneyInfo);

    void onGetLoanMoneyInfoFailed(String msg);

    void onLoanApplyRenewFailed(String msg);

    /**
     * Renewal reports a message string on both success and failure.
     */
    void onLoanApplyRenewSucceed(String msg);
}
