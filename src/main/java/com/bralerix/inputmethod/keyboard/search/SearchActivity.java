package com.bralerix.inputmethod.keyboard.search;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the web results for the keyword searched from the keyboard, with the chosen engine. */
public final class SearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // Engine prefix plus encoded keyword: prefix "q=" and keyword "a b" load "q=a%20b". A null
        // engine extra becomes the text "null".
        webView.loadUrl(getIntent().getStringExtra("search_engine") + Uri.encode(getIntent().getStringExtra("search_keyword")));
    }
}
