/*
 * Callbacks for an application screen: current application, tips, back-money info and submitting a
 * repayment application.
 */
package com.melranix.app.jisuhuanqian.activity.loan.view;

import com.melranix.app.jisuhuanqian.bean.ApplyLoanModel;
import com.melranix.app.jisuhuanqian.bean.LoanMoneyInfo;
import com.melranix.app.jisuhuanqian.bean.TipsBean;
import com.melranix.app.jisuhuanqian.common.BaseView;

public interface UndoView extends BaseView {

    void onGetMyApplyLoanSucceed(ApplyLoanModel applyLoan);
    void onGetMyApplyLoanFailed(String msg);
    void onGetTipsInfoSucceed(TipsBean tipsBean);
    void onGetLoanBackMoneyInfoSucceed(LoanMoneyInfo loanMoneyInfo);
    /**
     * Success returns the new application id alongside the message, so the caller can act on that
     * application.
     */
    void onCommitRepaymentLoanApplySucceed(String msg, String applyLoanId);
    void onCommitRepaymentLoanApplyFailed(String msg);
}
