/*
 * A single callback that delivers the user's MyMessage list; no failure callback is declared here.
 */
package com.melranix.app.jisuhuanqian.activity.user.view;

import com.melranix.app.jisuhuanqian.bean.MyMessage;
import com.melranix.app.jisuhuanqian.common.BaseView;

import java.util.List;

public interface MyMessageView extends BaseView {
	void onGetMyMessageSucceed(List<MyMessage> myMessageList);
}
