/*
 * Takes only a new password; the phone and SMS code arrive as extras set by the static getIntent
 * helper and are read back when commit is pressed. The presenter answers through success, failure
 * or network-failure callbacks. Success shows the server's message and finishes; the other two
 * show a toast and keep the screen open.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.user.presenter.ResetPwdPresenter;
import com.melranix.app.jisuhuanqian.activity.user.view.ResetPwdView;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;

/**
 * Second step of password reset: a new password for the phone and SMS code ForgetPwdActivity
 * checked.
 */
public class ResetPwdActivity extends BaseMvpActivity<ResetPwdView, ResetPwdPresenter> implements
        ResetPwdView {

    private EditText mEtPwd;

    /**
     * Callers should build the intent here so the "phone" and "code" keys match what the click
     * handler reads; a missing extra reads back as null.
     */
    public static Intent getIntent(Context context, String phone, String code) {
        return new Intent(context, ResetPwdActivity.class).putExtra("phone", phone).putExtra("code", code);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initView() {
        mEtPwd = findViewById(R.id.et_pwd);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the inherited no-argument getIntent(), which returns the intent that
                // launched this activity, not the static three-argument helper.
                getPresenter().resetPwd(getIntent().getStringExtra("phone"), mEtPwd.getText().toString(),
                        getIntent().getStringExtra("code"));
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected ResetPwdPresenter setPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    public void onResetPwdSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onResetPwdFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkConnectFailed() {
        // This is separate from onResetPwdFailed: it covers a failed connection and shows a fixed
        // message instead of the server's.
        Toast.makeText(this, "抱歉，连接网络失败", Toast.LENGTH_SHORT).show();
    }
}
