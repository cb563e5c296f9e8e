package com.melranix.app.jisuhuanqian.activity.certification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.widget.ChooseAreaDialog;

import java.io.IOException;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the certification tests share: arranging server state by its HTTP calls, and working the
 * screens' pickers and dialogs.
 */
final class CertTesting {

    static final String NAME = "张三";
    static final String ID_NO = "11010519491231002X";

    private CertTesting() {
    }

    /** An api call as the logged-in user; a reply other than result 1 fails. */
    static JsonObject post(String api, String dynamic) throws IOException {
        return TestSupport.post("api/" + api, UserManager.getInstance().getToken(), dynamic);
    }

    static void trueName() throws IOException {
        post("trueNameCert", "{\"truename\":\"" + NAME + "\",\"cardno\":\"" + ID_NO + "\"}");
    }

    /** The text of a view in the dialog shown last, or "". */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog == null ? null : dialog.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view until its list (once loaded) opens, then picks the item at index. */
    static void pick(final Activity activity, final int id, int index) {
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.idleUntil(() -> {
            boolean open = ShadowAlertDialog.getLatestAlertDialog() != before;
            if (!open) activity.findViewById(id).performClick();
            return open;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** Taps the view until ChooseAreaDialog (once loaded) opens, then picks a province and confirms. */
    static void chooseArea(final Activity activity, final int id, int province) {
        final Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            boolean open = latest != before && latest instanceof ChooseAreaDialog;
            if (!open) activity.findViewById(id).performClick();
            return open;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView provinces = dialog.findViewById(R.id.rv_province);
        TestSupport.idleUntil(() -> provinces.findViewHolderForAdapterPosition(province) != null);
        provinces.findViewHolderForAdapterPosition(province).itemView.performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
    }
}
