/*
 * Builds a themed dialog with a title, message, text field and confirm and cancel buttons, and
 * passes the entered text back through OnButtonClickListener. Builder only collects settings.
 * build() inflates a fresh layout, applies each text that was set, wires the buttons to the
 * listener and returns the dialog without showing it. Neither button dismisses the dialog in this
 * code, so closing it is up to the listener, which receives the dialog instance.
 */
package com.melranix.app.jisuhuanqian.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melranix.app.R;


public class PaymentConfirmDialog extends Dialog {

    public PaymentConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public PaymentConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface OnButtonClickListener{
        /**
         * inputNum is the field's text and is never empty here, because the confirm handler in
         * build() stops an empty field first.
         */
        void onConfirm(Dialog dialog,String inputNum);

        void onCancel(Dialog dialog);
    }
    public static class Builder {
        private Context mContext;
        private OnButtonClickListener mListener;
        /**
         * Each value stays null unless its setter is called, and null leaves the layout's own text
         * or hint in place.
         */
        private String mTitle,mContent, mConfirmText, mCancelText, mHintText;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle=title;
            return this;
        }
        public Builder setContent(String content){
            mContent=content;
            return this;
        }
        public Builder setListener(OnButtonClickListener listener) {
            mListener=listener;
            return this;
        }

        public Builder setConfirmText(String confirm) {
            mConfirmText=confirm;
            return this;
        }

        public Builder setCancelText(String cancel) {
            mCancelText=cancel;
            return this;
        }

        public Builder setHintText(String hint) {
            mHintText=hint;
            return this;
        }
        public PaymentConfirmDialog build(){
            // Every call creates a new dialog and inflates a new content view, so one Builder can
            // produce several independent dialogs.
            final PaymentConfirmDialog mDialog=new PaymentConfirmDialog(mContext, R.style.CustomDialog);
            View contentView= View.inflate(mContext, R.layout.layout_payment_confirm_dialog,null);
            TextView tvTitle,tvContent, tvConfirm, tvCancel;
            final EditText etInput;
            tvTitle=contentView.findViewById(R.id.tv_title_custom_dialog);
            tvContent=contentView.findViewById(R.id.tv_content_custom_dialog);
            etInput=contentView.findViewById(R.id.et_input);
            tvConfirm=contentView.findViewById(R.id.tv_confirm_custom_dialog);
            tvCancel=contentView.findViewById(R.id.tv_cancel_custom_dialog);
            if (mTitle!=null){
                tvTitle.setText(mTitle);
            }
            if (mContent!=null){
                tvContent.setText(mContent);
            }
            if (mHintText!=null){
                etInput.setHint(mHintText);
            }
            if (mConfirmText!=null){
                tvConfirm.setText(mConfirmText);
            }
            if (mCancelText!=null){
                tvCancel.setText(mCancelText);
            }
            // Without a listener, no click handlers are set on either button here.
            if (mListener!=null){
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty field shows a short toast and keeps the dialog open; otherwise
                        // the current text, including any spaces, goes to onConfirm.
                        if (etInput.length()==0){
                            Toast.makeText(mContext, "请输入", Toast.LENGTH_SHORT).show();
                        }else {
                            mListener.onConfirm(mDialog,etInput.getText().toString());
                        }
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onCancel(mDialog);
                    }
                });
            }
            // The layout is set before the dialog is returned, so it opens with this content when
            // the caller shows it.
            mDialog.setContentView(contentView);
            return mDialog;
        }

    }
}
