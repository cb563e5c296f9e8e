package com.melranix.app.jisuhuanqian.activity.loan.view;

import com.melranix.app.jisuhuanqian.bean.ApplyLoanStatus;
import com.melranix.app.jisuhuanqian.common.BaseView;

public interface OrderSucceedView extends BaseView {
    /**
     * alborsign is passed on unchanged together with the application status.
     */
    void onGetApplyLoanStatusSucceed(String alborsign, ApplyLoanStatus applyloanstatus);
    void onGetApplyLoanStatusFailed(String msg);
}
