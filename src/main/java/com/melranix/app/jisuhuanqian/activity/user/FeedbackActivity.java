/*
 * Lets the user type feedback text and submit it with the current user's token through
 * FeedBackPresenter. Empty input is rejected with a toast before any request is made. Success and
 * failure both show a one-button tip dialog whose confirm closes the screen. A network failure
 * hides the loading dialog and offers a retry, which reruns the same submit path and so reads the
 * text box again. The loading dialog is shown immediately but dismissed 100 ms after hideLoading
 * is called.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melranix.app.R;
import com.melranix.app.common.widget.CustomDialog;
import com.melranix.app.jisuhuanqian.activity.user.presenter.FeedBackPresenter;
import com.melranix.app.jisuhuanqian.activity.user.view.FeedbackView;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;

public class FeedbackActivity extends BaseMvpActivity<FeedbackView, FeedBackPresenter> implements
        FeedbackView {

    /**
     * Filled in by FeedbackActivity_ViewBinding from et_feedback; it is read on every submit.
     */
    @BindView(R.id.et_feedback)
    EditText mEditText;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected FeedBackPresenter setPresenter() {
        // Each call makes a new presenter; the base activity decides when this is called.
        return new FeedBackPresenter();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted 100 ms later on a Handler created on the calling thread's looper, so
        // the dialog stays up briefly after a fast response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // Hides the loading dialog first so it does not stay over the retry dialog.
        hideLoading();
        new CustomDialog.Builder(this).setTitle("提交失败")
                .setContent("是否尝试重新提交?")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Retrying calls sendFeedback again, which repeats the empty check and
                        // sends the box's current text, not the text from the failed attempt.
                        sendFeedback();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build()
                .show();
    }

    @OnClick(R.id.btn_commit)
    public void sendFeedback() {
        // Only zero length is rejected, so input made only of spaces is still sent.
        if (mEditText.length() == 0) {
            Toast.makeText(this, "说点什么呗", Toast.LENGTH_SHORT).show();
            return;
        }
        // The token is read at click time, so it is the token held when the user submits.
        getPresenter().sendFeedback(UserManager.getInstance().getToken(), mEditText.getText()
                .toString());
    }

    @Override
    public void onFeedbackSucceed(String msg) {
        // Success and failure share the same dialog, and both end by closing the screen.
        showTipsDialog(msg);
    }

    @Override
    public void onFeedbackFailed(String msg) {
        showTipsDialog(msg);
    }

    private void showTipsDialog(String msg) {
        new CustomDialog.Builder(this).setTitle("提示").setContent(msg).setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Confirm both dismisses the dialog and finishes the activity, so the user
                        // leaves after any answer.
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).build()
                .show();
    }
}
