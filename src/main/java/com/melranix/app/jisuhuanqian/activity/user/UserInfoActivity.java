package com.melranix.app.jisuhuanqian.activity.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * PLACEHOLDER: the screen comes with its own issue.
 */
public class UserInfoActivity extends FragmentActivity {
}
