/*
 * Callbacks that report the outcome of a password reset with the server message.
 */
package com.melranix.app.jisuhuanqian.activity.user.view;

import com.melranix.app.jisuhuanqian.common.BaseView;

public interface ResetPwdView extends BaseView {

	void onResetPwdSucceed(String message);

	void onResetPwdFailed(String message);
}
