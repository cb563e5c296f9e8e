package com.melranix.app.jisuhuanqian.activity.loan;

import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melranix.app.jisuhuanqian.activity.MyWebViewActivity;
import com.melranix.app.jisuhuanqian.widget.DragViewCtr;
import com.melranix.app.jisuhuanqian.widget.PicDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the recycle screens share: the popup picture, option rows and the order status names.
 */
class LoanUi {

    /**
     * Shows getPopuIv's answer: PicDialog when IsShow is 1, and the floating picture as well when
     * IsDrag is 1. Both open LinkUrl in MyWebViewActivity when tapped.
     */
    static void showPopu(final FragmentActivity activity, String answer) throws JSONException {
        JSONObject json = new JSONObject(answer);
        if (json.optInt("result") != 1) return;
        // data is the popup as JSON text.
        final JSONObject data = new JSONObject(json.optString("data"));
        if (data.optInt("IsShow") != 1) return;
        PicDialog.newInstance(data.optString("Title"), data.optString("ImgUrl"), data.optString("LinkUrl"))
                .show(activity.getSupportFragmentManager(), "popu");
        if (data.optInt("IsDrag") == 1) {
            DragViewCtr dragView = new DragViewCtr(activity);
            dragView.setImageUrl(data.optString("ImgUrl"));
            dragView.setOnClickListener(new DragViewCtr.OnDragViewClickListener() {
                @Override
                public void onViewClicked() {
                    activity.startActivity(MyWebViewActivity.getIntent(activity,
                            data.optString("Title"), data.optString("LinkUrl")));
                }
            });
            dragView.showDragCallView();
        }
    }

    /**
     * One choice in a RadioGroup; the button's id is the item's id.
     */
    static void addOption(RadioGroup group, int id, String name) {
        RadioButton button = new RadioButton(group.getContext());
        button.setId(id);
        button.setText(name);
        group.addView(button);
    }

    /**
     * The name of the checked choice, or null when none is checked.
     */
    static String checkedName(RadioGroup group) {
        RadioButton button = group.findViewById(group.getCheckedRadioButtonId());
        return button == null ? null : button.getText().toString();
    }

    /**
     * The order's Status: 0 pending review, 1 in progress, 2 finished, 3 cancelled.
     */
    static String statusName(int status) {
        switch (status) {
            case 0:
                return "待审核";
            case 1:
                return "回收中";
            case 2:
                return "已完成";
            case 3:
                return "已取消";
            default:
                return "未知";
        }
    }
}
