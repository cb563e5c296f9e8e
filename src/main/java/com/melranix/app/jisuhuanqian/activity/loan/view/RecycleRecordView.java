/*
 * Callbacks for a list of loan records, with a failure message, tips info and a popup message.
 */
package com.melranix.app.jisuhuanqian.activity.loan.view;

import com.melranix.app.jisuhuanqian.bean.LoanRecord;
import com.melranix.app.jisuhuanqian.bean.TipsBean;
import com.melranix.app.jisuhuanqian.common.BaseView;

import java.util.List;

public interface RecycleRecordView extends BaseView {

    /**
     * Receives the whole record list in one call.
     */
    void onGetLoanRecordsSucceed(List<LoanRecord> loanRecordList);

    void onGetLoanRecordsFailed(String msg);

    void onGetTipsInfoSucceed(TipsBean tipsBean);

    void onGetPopuFinish(String msg);
}
