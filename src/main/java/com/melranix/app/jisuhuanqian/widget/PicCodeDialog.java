/*
 * Shows a dialog that asks for the picture captcha for a phone number and, once it is entered,
 * requests an SMS code through SendSmsPresenter. The Builder acts as the dialog's controller: it
 * validates the settings, inflates the layout, handles the button and image clicks and receives
 * the presenter's callbacks as its SendSmsView. On success the dialog closes and
 * OnSendSmsSuccessListener is notified; on failure a fresh captcha image is loaded so the user can
 * try again.
 */
package com.melranix.app.jisuhuanqian.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.MyApplication;
import com.melranix.app.jisuhuanqian.widget.presenter.SendSmsPresenter;
import com.melranix.app.jisuhuanqian.widget.view.SendSmsView;


public class PicCodeDialog extends Dialog {
    /**
     * Both constructors are private, so dialogs are created only through Builder.build().
     */
    private PicCodeDialog(@NonNull Context context) {
        super(context);
    }

    private PicCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder implements View.OnClickListener,SendSmsView {
        public static final int TYPE_REGISTER = 1;
        public static final int TYPE_RESET = 2;
        private Context mContext;
        private PicCodeDialog mDialog;
        private Button mBtnCancel, mBtnConfirm;
        private ImageView mIvPicCode;
        private EditText mEtCode, mEtPhone;
        /**
         * Resolved from the application context when the Builder is created; the phone number and
         * a timestamp are appended on each request.
         */
        private String picUrl = MyApplication.getContext().getString(R.string.base_url) + "Tool/PicCode?mobile=";
        /**
         * -1 matches neither TYPE_REGISTER nor TYPE_RESET, so build() throws unless setType was
         * called with one of them.
         */
        private int type = -1;
        private String mPhoneNum;//电话号码
        private SendSmsPresenter mPresenter;
        private OnSendSmsSuccessListener mListener;

        public Builder(Context context) {
            mContext = context;

        }

        public Builder setPhoneNum(String phoneNum) {
            mPhoneNum=phoneNum;
            return this;
        }

        //图片验证码验证成功，短信发送成功以后的监听
        public Builder setListener(OnSendSmsSuccessListener listener) {
            mListener=listener;
            return this;
        }

        public Builder setType(int type) {
            this.type=type;
            return this;
        }

        /**
         * The fields set here (mDialog, mPresenter and the views) are the ones the click and
         * presenter callbacks use, so build() must run before any of those callbacks; a second
         * call replaces them with the new dialog's.
         */
        public PicCodeDialog build() {

            mDialog=new PicCodeDialog(mContext, R.style.CustomDialog);
            mPresenter=new SendSmsPresenter();

            mPresenter.attach(this);
            View container = View.inflate(mContext, R.layout.dialog_verify_captcha, null);
            mBtnCancel=container.findViewById(R.id.btn_cancel);
            mBtnConfirm=container.findViewById(R.id.btn_ok);
            mEtCode=container.findViewById(R.id.et_code);
            mEtPhone=container.findViewById(R.id.cet_phone_num);
            mIvPicCode=container.findViewById(R.id.iv_code);
            // Validation runs after inflation; a null, blank or whitespace-only number, or an
            // unknown type, throws IllegalArgumentException and no dialog is returned.
            if (mPhoneNum==null||mPhoneNum.trim().length()==0){
                throw new IllegalArgumentException("号码参数不能为空");
            }
            if (type!=TYPE_REGISTER&&type!=TYPE_RESET){
                throw new IllegalArgumentException("验证码类型(TYPE)设置不正确!!");
            }
            mEtPhone.setText(mPhoneNum);
            mIvPicCode.setOnClickListener(this);
            mBtnConfirm.setOnClickListener(this);
            mBtnCancel.setOnClickListener(this);

            mDialog.setContentView(container);
            getNewPicCode();
            return mDialog;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_code:
                    getNewPicCode();
                    break;
                case R.id.btn_cancel:
                    mDialog.dismiss();
                    break;
                case R.id.btn_ok:
                    // Fewer than four characters shows a toast and sends nothing. Otherwise the
                    // code, phone number and type go to the presenter, whose answer arrives in
                    // onSendSmsCodeSucceed or onSendSmsCodeFailed.
                    if (mEtCode.length()<4){
                        Toast.makeText(mContext, "验证码长度不对", Toast.LENGTH_SHORT).show();
                        return;
                    }else {
                        //获取短信
                        mPresenter.getSmsCode(mEtCode.getText().toString(),mPhoneNum,type);
                    }
                    break;
            }
        }

        private void getNewPicCode() {
            // The rand parameter makes every request URL distinct, so Glide fetches a new image
            // instead of reusing a cached one.
            Glide.with(mContext).load(picUrl + mPhoneNum + "&rand=" + System.currentTimeMillis()).into(mIvPicCode);
        }

        @Override
        public void onSendSmsCodeSucceed(String msg) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            if (mListener!=null){
                mListener.onSuccess(mDialog);
            }
            mDialog.dismiss();
        }

        @Override
        public void onSendSmsCodeFailed(String errorMsg) {
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            getNewPicCode();
        }

        @Override
        public void onNetworkConnectFailed() {
            Toast.makeText(mContext, "抱歉，连接网络失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }
    }

    public interface OnSendSmsSuccessListener {
        void onSuccess(Dialog dialog);
    }
}
