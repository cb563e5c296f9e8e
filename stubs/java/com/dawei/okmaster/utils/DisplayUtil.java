/*
 * Stand-in for DisplayUtil of an outside utility library that no package registry serves: only
 * the member the app calls, written from its use.
 */
package com.dawei.okmaster.utils;

import android.content.Context;

public class DisplayUtil {

    /**
     * The screen's width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
