/*
 * When commit is pressed, sends the stored token with the old and new passwords to
 * UpdatePwdPresenter.changePwd. Success shows the server's message as a toast and finishes;
 * failure shows a toast and leaves the fields for another try.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.user.presenter.UpdatePwdPresenter;
import com.melranix.app.jisuhuanqian.activity.user.view.UpdatePwdView;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;

/**
 * Changes the logged-in user's password: the old one and the new one.
 */
public class UpdatePwdActivity extends BaseMvpActivity<UpdatePwdView, UpdatePwdPresenter> implements
        UpdatePwdView {

    private EditText mEtOldPwd;
    private EditText mEtNewPwd;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initView() {
        mEtOldPwd = findViewById(R.id.et_old_pwd);
        mEtNewPwd = findViewById(R.id.et_new_pwd);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at click time rather than cached. Both passwords go as typed,
                // even when empty, so any checks belong to the presenter.
                getPresenter().changePwd(UserManager.getInstance().getToken(),
                        mEtOldPwd.getText().toString(), mEtNewPwd.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected UpdatePwdPresenter setPresenter() {
        return new UpdatePwdPresenter();
    }

    @Override
    public void onChangePwdSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onChangePwdFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
