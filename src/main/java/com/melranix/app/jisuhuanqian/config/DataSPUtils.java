package com.melranix.app.jisuhuanqian.config;

import android.content.Context;

import com.melranix.app.jisuhuanqian.MyApplication;

/**
 * App data kept in SharedPreferences: the key that the ID-card check is started with.
 */
public class DataSPUtils {

    private static final String PREFS = "data";
    private static final String KEY_ID_CER = "id_cer_key";

    public static void saveIdCerKey(String key) {
        MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_ID_CER, key).apply();
    }

    public static String getIdCerKey() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_ID_CER, "");
    }
}
