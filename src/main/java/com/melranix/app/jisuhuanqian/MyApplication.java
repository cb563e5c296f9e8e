/*
 * Stores the application context in a static field at startup for code that has no Context; it
 * stays null until onCreate runs.
 */
package com.melranix.app.jisuhuanqian;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
