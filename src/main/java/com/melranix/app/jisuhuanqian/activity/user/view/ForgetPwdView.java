/*
 * Callbacks that report whether an SMS code check passed, each carrying the server message.
 */
package com.melranix.app.jisuhuanqian.activity.user.view;

import com.melranix.app.jisuhuanqian.common.BaseView;

/**
 * Describe:忘记密码
 */

public interface ForgetPwdView extends BaseView {

	void onSmsCodeValidSucceed(String message);

	void onSmsCodeValidFailed(String message);
}
