/*
 * Settings screen built on the presenter pattern. Taps on about-us and version ask the presenter,
 * and its success callbacks show the text in a PageDialog. Changing the password and logging out
 * are handled here directly. Password change opens UpdatePwdActivity when the user is logged in
 * and the login prompt otherwise. Logout clears the stored login, shows a toast and closes the
 * screen.
 */
package com.melranix.app.jisuhuanqian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.user.PageDialog;
import com.melranix.app.jisuhuanqian.activity.user.SettingView;
import com.melranix.app.jisuhuanqian.activity.user.UpdatePwdActivity;
import com.melranix.app.jisuhuanqian.activity.user.presenter.SettingPresenter;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.Global;
import com.melranix.app.jisuhuanqian.config.UserManager;

/**
 * Settings: the about-us and version pages, changing the password, and logging out (shown only
 * while logged in).
 */
public class SettingActivity extends BaseMvpActivity<SettingView, SettingPresenter> implements
        SettingView, View.OnClickListener {

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_about_us).setOnClickListener(this);
        findViewById(R.id.tv_version_desc).setOnClickListener(this);
        findViewById(R.id.tv_update_pwd).setOnClickListener(this);
        View logout = findViewById(R.id.btn_logout);
        logout.setOnClickListener(this);
        // The login state is read once when the views are set up, so the button does not change if
        // the state changes while the screen stays open.
        logout.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected SettingPresenter setPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_us:
                getPresenter().getAboutUsInfo();
                break;
            case R.id.tv_version_desc:
                getPresenter().getVersionDesc();
                break;
            case R.id.tv_update_pwd:
                // Checked at tap time, so a login made before the tap is honoured.
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(this, UpdatePwdActivity.class));
                } else {
                    Global.showLoginTipsDialog(this);
                }
                break;
            case R.id.btn_logout:
                // The login is cleared before the toast and finish, so the next screen already
                // sees the user as logged out.
                UserManager.getInstance().clearLogin();
                Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    @Override
    public void onGetAboutUsInfoSucceed(String content) {
        // Titled 关于我们 (about us); the server's content fills the page dialog.
        PageDialog.show(this, "关于我们", content);
    }

    @Override
    public void onGetAboutUsInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetVersionDescSucceed(String content) {
        // Titled 版本说明 (version notes) and filled the same way as about-us.
        PageDialog.show(this, "版本说明", content);
    }
}
