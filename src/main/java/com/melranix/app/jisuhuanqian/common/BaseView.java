package com.melranix.app.jisuhuanqian.common;

/**
 * What every screen shows around a request: loading, and a failed connection.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void onNetworkConnectFailed();
}
