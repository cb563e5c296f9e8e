/*
 * Pairs a success and a failure callback for each UserInfoPresenter operation: loading the
 * profile, the nickname, the avatar and sex. Only the load success delivers a UserInfo; every
 * other callback carries the server message text.
 */
package com.melranix.app.jisuhuanqian.activity.user.view;

import com.melranix.app.jisuhuanqian.bean.UserInfo;
import com.melranix.app.jisuhuanqian.common.BaseView;

/**
 * Describe:个人信息
 */

public interface UserInfoView extends BaseView {

	void onGetUserInfoSucceed(UserInfo userInfo);

	void onGetUserInfoFailed(String message);

	void onUpdateNicknameSucceed(String message);

	void onUpdateNicknameFailed(String message);

	void onUpdateHeadSucceed(String message);

	void onUpdateHeadFailed(String message);

	void onUpdateSexSucceed(String message);

	void onUpdateSexFailed(String message);
}
