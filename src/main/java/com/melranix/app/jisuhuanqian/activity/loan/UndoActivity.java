package com.melranix.app.jisuhuanqian.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * PLACEHOLDER: the screen comes with its own issue.
 */
public class UndoActivity extends FragmentActivity {

    android.widget.TextView mTvDingJinYuFuKuan, mTvLatestSendDay, mTvDisplayDay;
    com.melranix.app.jisuhuanqian.widget.TestView mTvProgress;
    android.widget.Button mBtnBuyVip;

    public void buyVip() {
    }

    public void showTips() {
    }

    public void endOrder() {
    }
}
