/*
 * Builds a WebView in code as the whole content view. It sets the window title from the launch
 * intent, then loads the address from the same intent.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the page of the "url" extra under the "title" extra. */
public class WebViewActivity extends AppCompatActivity {
    public static final int LAUNCH_MODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
