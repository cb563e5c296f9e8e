/*
 * The callbacks HomePresenter calls, one per request, each only when its reply has result 1.
 */
package com.melranix.app.jisuhuanqian.activity.home.view;

import com.melranix.app.jisuhuanqian.bean.ProductModel;
import com.melranix.app.jisuhuanqian.bean.UpdateInfo;
import com.melranix.app.jisuhuanqian.common.BaseView;

import java.util.List;

public interface HomeView extends BaseView {

    /**
     * Receives the reply's data field as a string; nothing here checks its form.
     */
    void onGetBannerSucceed(String bannerUrl);

    void onGetProductListSucceed(List<ProductModel> pList);

    /**
     * The user has an order under way.
     */
    void onGetApplyLoanStatus();

    void onCheckedNewVersion(UpdateInfo updateInfo);

    void onCheckedTheLatestMessage(int msgId);

    void onGetLunBoInfoSucceed(List<String> list);
}
