/*
 * Callbacks for a repayment screen: the result of a pay-back request, the available payment types
 * and service info, each with a failure message variant.
 */
package com.melranix.app.jisuhuanqian.activity.loan.view;

import com.melranix.app.jisuhuanqian.bean.PaymentType;
import com.melranix.app.jisuhuanqian.bean.ServiceBean;
import com.melranix.app.jisuhuanqian.common.BaseView;

import java.util.List;

public interface RepaymentView extends BaseView {

    /**
     * Success carries the amount still to pay and a customer id, both as strings.
     */
    void onBackMoneySucceed(String waittopaymoney, String customerId);

    void onBackMoneyFailed(String msg);

    void onGetPaymentTypeSucceed(List<PaymentType> paymentTypeList);

    void onGetPaymentTypeFailed(String msg);

    void onGetServiceInfoSucceed(ServiceBean serviceProtocolInfo);

    void onGetServiceInfoFailed(String msg);
}
