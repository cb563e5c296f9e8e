package com.melranix.app.jisuhuanqian.activity.loan.view;

import com.melranix.app.jisuhuanqian.bean.ApplyLoanStatus;
import com.melranix.app.jisuhuanqian.common.BaseView;

public interface OrderSucceedView extends BaseView {
    /**
     * The server's message is passed on unchanged together with the application status.
     */
    void onGetApplyLoanStatusSucceed(String message, ApplyLoanStatus applyLoanStatus);
    void onGetApplyLoanStatusFailed(String msg);
}
