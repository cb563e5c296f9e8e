package com.melranix.app.jisuhuanqian.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * PLACEHOLDER: the screen comes with its own issue.
 */
public class PhonePriceActivity extends FragmentActivity {

    public static Intent getIntent(Context context, com.melranix.app.jisuhuanqian.bean.ProductModel model) {
        return new Intent(context, PhonePriceActivity.class).putExtra("product", model);
    }
}
