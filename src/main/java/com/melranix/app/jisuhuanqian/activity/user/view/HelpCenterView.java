/*
 * Callbacks for the HelpItem list or its failure message, and for single-page text, which has no
 * failure callback.
 */
package com.melranix.app.jisuhuanqian.activity.user.view;

import com.melranix.app.jisuhuanqian.bean.HelpItem;
import com.melranix.app.jisuhuanqian.common.BaseView;

import java.util.List;

/**
 * Describe:帮助文档接口回调
 */

public interface HelpCenterView extends BaseView {
	void onGetFAQSucceed(List<HelpItem> helpItems);

	void onGetFAQFailed(String message);

	void onGetSinglePageSucceed(String content);
}
