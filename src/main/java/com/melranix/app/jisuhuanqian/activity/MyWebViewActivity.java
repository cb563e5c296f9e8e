/*
 * Shows a web page whose title and address arrive as intent extras, set by getIntent.
 */
package com.melranix.app.jisuhuanqian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melranix.app.R;

/**
 * A web page: the given title over a WebView that loads the given url and keeps its links inside.
 */
public class MyWebViewActivity extends FragmentActivity {

    /**
     * Callers use this intent so that onCreate finds the "title" and "url" extras it reads.
     */
    public static Intent getIntent(Context context, String title, String url) {
        return new Intent(context, MyWebViewActivity.class).putExtra("title", title).putExtra("url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // Lets pages loaded here run JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes tapped links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
