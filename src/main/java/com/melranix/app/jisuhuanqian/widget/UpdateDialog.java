/*
 * Reuses CustomDialog with only the default button captions changed, which its Builder sets when
 * it is constructed.
 */
package com.melranix.app.jisuhuanqian.widget;

import android.content.Context;

import com.melranix.app.common.widget.CustomDialog;

/**
 * The new-version dialog: a CustomDialog whose buttons read 立即更新 and 以后再说.
 */
public class UpdateDialog extends CustomDialog {

    private UpdateDialog(Context context) {
        super(context);
    }

    /**
     * Adds nothing to CustomDialog's listener type; it only gives the update dialog's callers a
     * name of their own for it.
     */
    public interface OnButtonClickListener extends CustomDialog.OnButtonClickListener {
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
            mConfirmText = "立即更新";
            mCancelText = "以后再说";
        }
    }
}
