/*
 * Callbacks that deliver the loaded ServiceBean for the service screen, or the failure message
 * when loading fails.
 */
package com.melranix.app.jisuhuanqian.activity.user.view;

import com.melranix.app.jisuhuanqian.bean.ServiceBean;
import com.melranix.app.jisuhuanqian.common.BaseView;

/**
 * Describe:客服
 */

public interface ServiceView extends BaseView {


	void onGetServiceInfoSucceed(ServiceBean service);

	void onGetServiceInfoFailed(String message);
}
