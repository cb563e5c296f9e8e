/*
 * Callbacks for a bank payment screen: card and member info loads, the payment commit result, and
 * a status query that returns a numeric status with a message.
 */
package com.melranix.app.jisuhuanqian.activity.certification.view;

import com.melranix.app.jisuhuanqian.bean.BankCardInfo;
import com.melranix.app.jisuhuanqian.bean.UserInfo;
import com.melranix.app.jisuhuanqian.common.BaseView;

public interface BankPayView extends BaseView {

    void onGetMyBankCardInfoSucceed(BankCardInfo bankCardInfo);

    void onCommitBankPayFailed(String message);

    void onGetMemberInfoSucceed(UserInfo userInfo);

    void onCommitBankPaySucceed(String data, String message);

    void onGetPayStatusSuccess(int status, String message);

    void onGetPayStatusFailed(String message);
}
