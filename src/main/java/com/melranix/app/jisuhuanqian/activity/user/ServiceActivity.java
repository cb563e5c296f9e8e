/*
 * Requests customer-service details with the stored token. On success it fills the telephone,
 * WeChat, QQ and service-hours labels, each behind a fixed prefix, and loads the WeChat QR image
 * through Glide. Views are looked up inside the callback, so initView has nothing to prepare. A
 * failure only shows the message as a toast.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.user.presenter.ServicePresenter;
import com.melranix.app.jisuhuanqian.activity.user.view.ServiceView;
import com.melranix.app.jisuhuanqian.bean.ServiceBean;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;

/**
 * Customer service: telephone, WeChat and its QR code, QQ and service hours.
 */
public class ServiceActivity extends BaseMvpActivity<ServiceView, ServicePresenter> implements
        ServiceView {

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_service;
    }

    /**
     * Left empty because every view is looked up when the data arrives.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        getPresenter().getServiceInfo(UserManager.getInstance().getToken());
    }

    @Override
    protected ServicePresenter setPresenter() {
        return new ServicePresenter();
    }

    /**
     * A null field shows as the text "null" after its prefix, because Java string concatenation
     * turns null into that word.
     */
    @Override
    public void onGetServiceInfoSucceed(ServiceBean service) {
        ((TextView) findViewById(R.id.tv_tel)).setText("客服电话：" + service.getTel());
        ((TextView) findViewById(R.id.tv_wechat)).setText("客服微信：" + service.getWeChat());
        ((TextView) findViewById(R.id.tv_qq)).setText("客服QQ：" + service.getQQ());
        ((TextView) findViewById(R.id.tv_service_time)).setText("服务时间：" + service.getServiceTime());
        // Glide loads the QR image asynchronously and ties the request to this activity's
        // lifecycle, so the image may appear after the text.
        Glide.with(this).load(service.getWeChatQR()).into((ImageView) findViewById(R.id.iv_wechat_qr));
    }

    @Override
    public void onGetServiceInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
