/*
 * Callbacks a bank-card certification screen receives: the user's saved card, the selectable
 * banks, province areas, member info and the commit outcome. A successful commit carries an
 * account id along with the message.
 */
package com.melranix.app.jisuhuanqian.activity.certification.view;

import com.melranix.app.jisuhuanqian.bean.BankCardInfo;
import com.melranix.app.jisuhuanqian.bean.BankInfo;
import com.melranix.app.jisuhuanqian.bean.ProvinceInfo;
import com.melranix.app.jisuhuanqian.bean.UserInfo;
import com.melranix.app.jisuhuanqian.common.BaseView;

import java.util.List;

public interface BankCertView extends BaseView {

    void onGetMyBankCardInfoSucceed(BankCardInfo bankCardInfo);

    void onGetBankCardListSucceed(List<BankInfo> bankInfoList);

    void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceInfoList);

    void onCommitBankCertSucceed(String accountId, String message);

    void onCommitBankCertFailed(String message);

    void onGetMemberInfoSucceed(UserInfo userInfo);
}
