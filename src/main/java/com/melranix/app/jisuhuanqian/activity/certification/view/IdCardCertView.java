/*
 * Success and failure callbacks, each carrying a message, for the ID-card and true-name
 * certification steps.
 */
package com.melranix.app.jisuhuanqian.activity.certification.view;

import com.melranix.app.jisuhuanqian.common.BaseView;

public interface IdCardCertView extends BaseView {

    void onIdCardCertSucceed(String message);

    void onIdCardCertFailed(String message);

    void onTrueNameCertSucceed(String message);

    void onTrueNameCertFailed(String message);
}
