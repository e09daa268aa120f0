/*
 * Opens a page in a full-screen WebView. launch packs the URL and title into the Intent, and
 * onCreate reads them back, sets the screen title and loads the URL in a WebView built in code
 * rather than from a layout.
 */
package com.meta.android.mpg.account.internal.feature.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a web page under its title.
 */
public class MpgWebActivity extends Activity {

    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";

    public static void launch(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, MpgWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
