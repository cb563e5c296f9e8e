/*
 * The two outcomes of MinePresenter.getUserInfo: the parsed user or the server's message.
 */
package com.melranix.app.jisuhuanqian.activity.home.view;

import com.melranix.app.jisuhuanqian.bean.UserInfo;
import com.melranix.app.jisuhuanqian.common.BaseView;

public interface MineView extends BaseView {

    void onGetUserInfoSucceed(UserInfo info);

    void onGetUserInfoFailed(String message);
}
