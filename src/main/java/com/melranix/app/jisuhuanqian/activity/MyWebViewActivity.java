package com.melranix.app.jisuhuanqian.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * PLACEHOLDER: the screen comes with its own issue.
 */
public class MyWebViewActivity extends FragmentActivity {

    public static Intent getIntent(Context context, String title, String url) {
        return new Intent(context, MyWebViewActivity.class).putExtra("title", title).putExtra("url", url);
    }
}
