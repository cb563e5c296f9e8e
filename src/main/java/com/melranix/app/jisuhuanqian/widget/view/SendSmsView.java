/*
 * View callbacks that receive a message after an SMS code send succeeds or fails.
 */
package com.melranix.app.jisuhuanqian.widget.view;

import com.melranix.app.jisuhuanqian.common.BaseView;

public interface SendSmsView extends BaseView {
    void onSendSmsCodeSucceed(String message);
    void onSendSmsCodeFailed(String message);
}
