/*
 * Collects mobile and password and hands them to LoginPresenter.doLogin with no checks of its own;
 * the presenter answers through showLoginSuccess or showLoginFailed. On success the screen shows a
 * toast, sends MineFragment.ACTION_LOGIN_SUCCEED over LocalBroadcastManager and finishes. The
 * register and forgot-password links each start their own activity on top of this one, so it stays
 * in the back stack beneath them.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.home.MineFragment;
import com.melranix.app.jisuhuanqian.activity.user.presenter.LoginPresenter;
import com.melranix.app.jisuhuanqian.activity.user.view.LoginView;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;

/**
 * Login with mobile and password. On success LoginPresenter stores token and uid, this screen
 * tells MineFragment through a local broadcast and closes.
 */
public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView,
        View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtPwd;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.et_phone);
        mEtPwd = findViewById(R.id.et_pwd);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Raw field text, possibly empty, goes straight to the presenter, so any
                // validation of phone or password is its job.
                getPresenter().doLogin(mEtPhone.getText().toString(), mEtPwd.getText().toString());
                break;
            case R.id.tv_register:
                // This screen stays beneath RegisterActivity, which finishes on success and so
                // brings the user back here to log in.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                // ForgetPwdActivity is also started on top of this screen, which stays open
                // beneath the reset flow.
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
        }
    }

    @Override
    public void showLoginSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // The presenter saves token and uid right after this call; local broadcasts are delivered
        // later on the main looper, so MineFragment reads the saved login.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(MineFragment.ACTION_LOGIN_SUCCEED));
        // Finishing after the broadcast returns to whichever screen opened the login.
        finish();
    }

    @Override
    public void showLoginFailed(String message) {
        // On failure the screen stays open with the entered text kept, so the user can try again.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
