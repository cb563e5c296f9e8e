package com.melranix.app.jisuhuanqian.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;

import com.melranix.app.common.widget.CustomDialog;

/**
 * Shows a page's content (HTML from getSinglePage, or plain text) as text in a one-button
 * CustomDialog; confirming closes it.
 */
public class PageDialog {

    public static Dialog show(Context context, String title, String content) {
        Dialog dialog = new CustomDialog.Builder(context).setTitle(title)
                .setContent(Html.fromHtml(content).toString().trim()).setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).build();
        dialog.show();
        return dialog;
    }
}
