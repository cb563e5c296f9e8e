/*
 * Registers a user with mobile, SMS code and password. Asking for a code first checks that the
 * mobile is 11 characters long, then opens PicCodeDialog for the register type. Only that dialog's
 * success callback starts a 60-second countdown that disables the get-code label. The register
 * button sends the three fields to the presenter, and the protocol link fetches the user agreement
 * and shows it in PageDialog. The countdown is cancelled in onDestroy.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import android.app.Dialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.user.presenter.RegisterPresenter;
import com.melranix.app.jisuhuanqian.activity.user.view.RegisterView;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.widget.PicCodeDialog;

/**
 * Registration: mobile, an SMS code sent after the picture code, and a password. Success returns
 * to the login screen that opened this one.
 */
public class RegisterActivity extends BaseMvpActivity<RegisterView, RegisterPresenter> implements
        RegisterView, View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtSmsCode;
    private EditText mEtPwd;
    private TextView mTvGetSmsCode;
    /**
     * Kept only so onDestroy can cancel a running countdown; it stays null until the first code is
     * sent.
     */
    private CountDownTimer mTimer;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.et_phone);
        mEtSmsCode = findViewById(R.id.et_sms_code);
        mEtPwd = findViewById(R.id.et_pwd);
        mTvGetSmsCode = findViewById(R.id.tv_get_sms_code);
        mTvGetSmsCode.setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected RegisterPresenter setPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_sms_code:
                getSmsCode();
                break;
            case R.id.tv_protocol:
                getPresenter().getUserProtocol();
                break;
            case R.id.btn_register:
                // Phone, password and code go to the presenter in that order, as typed, with no
                // local checks.
                getPresenter().register(mEtPhone.getText().toString(), mEtPwd.getText().toString(),
                        mEtSmsCode.getText().toString());
                break;
        }
    }

    private void getSmsCode() {
        // Only the length is checked here. A 10- or 12-character entry shows a toast and stops
        // without opening the dialog.
        if (mEtPhone.length() != 11) {
            Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The SMS is sent from inside PicCodeDialog once the picture code is passed, using the
        // phone number given here. This screen learns of it only through onSuccess.
        new PicCodeDialog.Builder(this).setListener(new PicCodeDialog.OnSendSmsSuccessListener() {
            @Override
            public void onSuccess(Dialog dialog) {
                startCountTime();
            }
        }).setType(PicCodeDialog.Builder.TYPE_REGISTER).setPhoneNum(mEtPhone.getText().toString())
                .build().show();
    }

    /**
     * The get-code label counts 60 seconds down and stays disabled until it ends.
     */
    private void startCountTime() {
        mTvGetSmsCode.setEnabled(false);
        // The timer runs 60000 ms in ticks of 1000 ms.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 45200 ms left shows "45s".
                mTvGetSmsCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enables the label and puts back its original text so a new code can be
                // requested.
                mTvGetSmsCode.setEnabled(true);
                mTvGetSmsCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep touching
        // this screen's label after it is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onGetUserProtocolSucceed(String protocol) {
        PageDialog.show(this, "用户协议", protocol);
    }

    @Override
    public void showRegisterSucceed() {
        Toast.makeText(this, "注册成功，请登录", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showRegisterFailed(String message) {
        // On failure the fields keep their text and any countdown keeps running.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
