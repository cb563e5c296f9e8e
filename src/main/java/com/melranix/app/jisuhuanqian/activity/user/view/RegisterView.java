/*
 * Callbacks for the user protocol text and for registration, whose success callback carries no
 * message.
 */
package com.melranix.app.jisuhuanqian.activity.user.view;

import com.melranix.app.jisuhuanqian.common.BaseView;

/**
 * Describe:注册接口回调
 */

public interface RegisterView extends BaseView {
	void onGetUserProtocolSucceed(String protocol);

	void showRegisterSucceed();

	void showRegisterFailed(String message);
}
