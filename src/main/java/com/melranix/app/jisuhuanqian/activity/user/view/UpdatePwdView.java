/*
 * Callbacks that report whether a password change succeeded, with the server message.
 */
package com.melranix.app.jisuhuanqian.activity.user.view;

import com.melranix.app.jisuhuanqian.common.BaseView;

public interface UpdatePwdView extends BaseView {

	void onChangePwdSucceed(String message);

	void onChangePwdFailed(String message);
}
