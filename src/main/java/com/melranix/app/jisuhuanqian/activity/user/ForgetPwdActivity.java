/*
 * First step of a password reset: the user enters a phone number and an SMS code, and the code is
 * checked before ResetPwdActivity opens. Requesting a code needs an 11-character phone field and
 * goes through a reset-type picture-code dialog; only when that dialog reports a sent SMS does a
 * 60-second countdown start on the request button. The next button is enabled only while the code
 * has at least 4 characters and the phone exactly 11. The countdown is driven by CountdownHandler,
 * which calls back into displayTimeInfo, isCountFinish and stopCountTime through a weak reference.
 * On a valid code the screen finishes and passes the submitted phone and code on to the reset
 * screen.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melranix.app.R;
import com.melranix.app.common.widget.CustomDialog;
import com.melranix.app.jisuhuanqian.activity.user.presenter.ForgetPwdPresenter;
import com.melranix.app.jisuhuanqian.activity.user.view.ForgetPwdView;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.widget.PicCodeDialog;

import java.lang.ref.WeakReference;

public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdView, ForgetPwdPresenter> implements
        ForgetPwdView, TextWatcher {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_get_sms_code)
    TextView mTvGetSmsCode;
    /**
     * The button's label before the countdown, restored by stopCountTime.
     */
    String displayText;
    /**
     * Seconds to show on the next tick; starting at 60, the button shows 60s down to 1s, one
     * second apart, and is restored on the tick after 1s.
     */
    int time = 60;
    /**
     * Captured at submit time so the success callback forwards exactly what was validated, even if
     * the fields change while the request runs.
     */
    private String mSmsCode;
    private String mPhone;
    /**
     * Created in initData; startCountTime uses it, so that must run first.
     */
    private CountdownHandler mCountdownHandler;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        // Both fields share this watcher, so an edit to either re-checks the next button.
        mEtPhone.addTextChangedListener(this);
        mEtSmsCode.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        mCountdownHandler = new CountdownHandler(this);
    }

    @OnClick(R.id.tv_get_sms_code)
    public void getSmsCode() {
        // Only the character count is checked here.
        if (mEtPhone.length() != 11) {
            Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown starts only from the dialog's success callback; closing the dialog without
        // sending leaves the button active.
        new PicCodeDialog.Builder(this).setListener(new PicCodeDialog.OnSendSmsSuccessListener() {
            @Override
            public void onSuccess(Dialog dialog) {
                startCountTime();
            }
        }).setType(PicCodeDialog.Builder.TYPE_RESET).setPhoneNum(mEtPhone.getText().toString()).build().show();
    }

    @OnClick(R.id.btn_next)
    public void validCode() {
        mSmsCode = mEtSmsCode.getText().toString();
        mPhone = mEtPhone.getText().toString();
        // Reads the fields again rather than the saved copies; both hold the same text at this
        // moment.
        getPresenter().validSmsCode(mEtPhone.getText().toString(), mEtSmsCode.getText().toString
                ());
    }

    @Override
    protected ForgetPwdPresenter setPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    public void onSmsCodeValidSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Finishing before starting the reset screen keeps this screen off the back stack.
        finish();
        startActivity(ResetPwdActivity.getIntent(this, mPhone, mSmsCode));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeBtnState();
    }

    private void changeBtnState() {
        // For example, an 11-character phone with code "123" leaves next disabled; typing a fourth
        // character enables it.
        if (mEtSmsCode.length() >= 4 && mEtPhone.length() == 11) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    public void onSmsCodeValidFailed(String msg) {
        // On failure the screen stays open so the user can correct the code.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // A single-button dialog whose confirm closes the screen; no retry is offered here.
        new CustomDialog.Builder(this).setTitle("连接失败")
                .setContent("连接网络失败").setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).build()
                .show();
    }
    public void startCountTime() {
        // Disabling the button prevents a second countdown from starting while one runs.
        mTvGetSmsCode.setEnabled(false);
        // Saved before the label is overwritten with seconds.
        displayText = mTvGetSmsCode.getText().toString();
        // The first value appears at once, then the handler's first tick runs 1000 ms later.
        displayTimeInfo();
        mCountdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void displayTimeInfo() {
            mTvGetSmsCode.setText(time + "s");
        // Decremented after display, so the value shown is the one before the decrement.
        time--;
    }

    public boolean isCountFinish() {

        // Uses <= rather than ==, so the countdown also stops if time has gone below zero.
        return time <= 0;
    }

    public void stopCountTime() {
        mTvGetSmsCode.setEnabled(true);
        mTvGetSmsCode.setText(displayText);
        // Resetting lets the next request count from 60 again.
        time = 60;
    }

    // Ticks the SMS countdown once per second without leaking the activity
    private static class CountdownHandler extends Handler {
        /**
         * get() returns null once the activity has been collected; handleMessage then drops the
         * tick.
         */
        private WeakReference<ForgetPwdActivity> mWeakReference;

        public CountdownHandler(ForgetPwdActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ForgetPwdActivity context = mWeakReference.get();
            // Returning without posting another message ends the countdown chain.
            if (context == null) {
                return;
            }
            // Each tick reschedules itself only while time remains; the final tick restores the
            // button and posts nothing.
            if (!context.isCountFinish()) {
                context.displayTimeInfo();
                sendEmptyMessageDelayed(0, 1000);
            } else {
                context.stopCountTime();
            }
        }
    }

}
