/*
 * Offers a two-button prompt that sends a logged-out user to the login screen or leaves them where
 * they are.
 */
package com.melranix.app.jisuhuanqian.config;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.melranix.app.common.widget.CustomDialog;
import com.melranix.app.jisuhuanqian.activity.user.LoginActivity;

public class Global {

    /**
     * Asks a logged-out user to log in; confirming opens LoginActivity.
     */
    public static void showLoginTipsDialog(final Context context) {
        new CustomDialog.Builder(context)
                .setTitle("需要登录")
                .setContent("您尚未登录，现在是否立即登录？")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed before the login screen starts, so it is gone
                        // when the user comes back to this screen.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        // Cancelling only closes the dialog; the caller gets no callback and the
                        // user stays logged out.
                        dialog.dismiss();
                    }
                }).build().show();
    }
}
