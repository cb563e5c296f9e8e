/*
 * Callbacks a certification list screen receives for certification state, the certification lists,
 * two URL lookups and two info additions. Each outcome has success and failure forms, except the
 * URL lookups, which only report success.
 */
package com.melranix.app.jisuhuanqian.activity.certification.view;

import com.melranix.app.jisuhuanqian.bean.CertBean;
import com.melranix.app.jisuhuanqian.bean.CertState;
import com.melranix.app.jisuhuanqian.common.BaseView;

import java.util.List;

public interface AllCertListView extends BaseView {

    void onGetCertStateFailed(String message);

    void onGetCertStateSucceed(CertState certState);

    void onGetCertListFailed(String message);

    /**
     * The lists arrive split into two CertBean lists, delivered together in one call.
     */
    void onGetCertListSucceed(List<CertBean> certList, List<CertBean> otherCertList);

    void onGetAliPayCertUrlSucceed(String url);

    void onGetMobileCertUrlSucceed(String url);

    void onAddAliPayInfoSucceed(String message);

    void onAddTaoBaoInfoSucceed(String message);

    void onAddTaoBaoInfoFailed(String message);

    void onAddAliPayInfoFailed(String message);

}
