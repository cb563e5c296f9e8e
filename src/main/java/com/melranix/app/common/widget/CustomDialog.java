/*
 * Builds a dialog from a layout with a title, a content text and confirm and cancel buttons, whose
 * taps go to one listener. The Builder collects the texts, the single-button flag and the
 * listener. build() inflates the layout, fills it and wires the taps, and the caller still has to
 * show the dialog it returns. Neither button dismisses the dialog on its own; the listener
 * receives the dialog and has to do that itself.
 */
package com.melranix.app.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melranix.app.R;

/**
 * A title, a text and one or two buttons. Builder.build() makes it; the listener hears which
 * button was pressed and decides whether the dialog closes.
 */
public class CustomDialog extends Dialog {

    protected CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public interface OnButtonClickListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mContent;
        private boolean mSingleBtn;
        private OnButtonClickListener mListener;
        /**
         * Button captions default to 确定 (confirm) and 取消 (cancel). They are protected so a
         * subclass of Builder can change them before build() reads them.
         */
        protected String mConfirmText = "确定";
        protected String mCancelText = "取消";

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setSingleBtn(boolean singleBtn) {
            mSingleBtn = singleBtn;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public Dialog build() {
            final CustomDialog dialog = new CustomDialog(mContext);
            View view = View.inflate(mContext, R.layout.layout_custom_dialog, null);
            ((TextView) view.findViewById(R.id.tv_title_custom_dialog)).setText(mTitle);
            ((TextView) view.findViewById(R.id.tv_content_custom_dialog)).setText(mContent);
            TextView confirm = view.findViewById(R.id.tv_confirm_custom_dialog);
            TextView cancel = view.findViewById(R.id.tv_cancel_custom_dialog);
            confirm.setText(mConfirmText);
            cancel.setText(mCancelText);
            // In single-button mode the cancel button is set to GONE, so it takes no space and
            // only confirm remains.
            cancel.setVisibility(mSingleBtn ? View.GONE : View.VISIBLE);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing, and the dialog does not close
                    // either.
                    if (mListener != null) mListener.onConfirm(dialog);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onCancel(dialog);
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
