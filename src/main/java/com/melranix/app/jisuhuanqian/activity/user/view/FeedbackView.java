/*
 * Declares the two callbacks through which a feedback submission reports its server message.
 */
package com.melranix.app.jisuhuanqian.activity.user.view;

import com.melranix.app.jisuhuanqian.common.BaseView;

public interface FeedbackView extends BaseView {

	void onFeedbackSucceed(String message);

	void onFeedbackFailed(String message);
}
