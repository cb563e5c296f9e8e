/*
 * Callbacks through which a login attempt reports success or failure with a message.
 */
package com.melranix.app.jisuhuanqian.activity.user.view;

import com.melranix.app.jisuhuanqian.common.BaseView;

/**
 * Describe:登录接口回调
 */

public interface LoginView extends BaseView {
	void showLoginSuccess(String message);

	void showLoginFailed(String message);
}
