/*
 * Callbacks for a record details screen: protocol HTML, a popup message, and loan cancellation
 * results.
 */
package com.melranix.app.jisuhuanqian.activity.loan.view;

import com.melranix.app.jisuhuanqian.common.BaseView;

public interface RecycleRecordDetailsView extends BaseView {

    void onGetPhoneProtocolSucceed(String html);

    void onGetPopuFinish(String msg);

    void onCancelLoanSucceed(String msg);

    void onCancelLoanFailed(String msg);
}
