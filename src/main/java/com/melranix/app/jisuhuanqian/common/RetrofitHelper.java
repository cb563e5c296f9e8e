/*
 * Builds one shared ApiService on first use and hands the same one to every caller. Converter
 * order matters: Retrofit asks the scalars converter first, so a String reply type comes back as
 * raw text, and every other type falls through to Gson.
 */
package com.melranix.app.jisuhuanqian.common;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.MyApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit client. Its base URL is the base_url setting; String replies come through the
 * scalars converter, beans through Gson.
 */
public class RetrofitHelper {

    private static RetrofitHelper sInstance;
    private final ApiService mService;

    /**
     * A connection attempt gives up after 15 s and a reply read after 30 s; either case ends the
     * Observable with an error rather than a value.
     */
    private RetrofitHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // The base URL is read from resources through MyApplication's context, so that context
        // must exist before the first getInstance; Retrofit rejects a base URL that does not end
        // with a slash.
        mService = new Retrofit.Builder()
                .baseUrl(MyApplication.getContext().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized so that two threads asking at the same moment cannot build two clients.
     */
    public static synchronized RetrofitHelper getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitHelper();
        }
        return sInstance;
    }

    public ApiService getService() {
        return mService;
    }
}
