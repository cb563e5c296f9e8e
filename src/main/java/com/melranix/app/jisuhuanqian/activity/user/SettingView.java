package com.melranix.app.jisuhuanqian.activity.user;

import com.melranix.app.jisuhuanqian.common.BaseView;

/**
 * Callbacks a settings screen receives: the about-us content or the failure to get it, and the
 * version description text.
 */
public interface SettingView extends BaseView {

    void onGetAboutUsInfoSucceed(String content);

    void onGetAboutUsInfoFailed(String message);

    void onGetVersionDescSucceed(String content);
}
