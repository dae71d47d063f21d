/*
 * Shows a web page in a WebView with a back arrow. setupLayout binds the views and configures the
 * WebView, and onCreate then sets the title and loads the page through loadPage, which subclasses
 * also call once they obtain an address.
 */
package com.example.itp.mmspot.Activity.mrs;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseActivity;

/**
 * Shows a Live360 web page (extras "title" and "url"); the user guides load their page the same way.
 */
public class MCalls360FAQActivity extends BaseActivity implements View.OnClickListener {

    protected ImageView imageView_back;
    protected TextView toolbar_title;
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_about);
        setStatusBarTransparent(true);
        // toolbar_title and webView are assigned only in setupLayout, so setupLayout must have run
        // before these lines.
        toolbar_title.setText(getIntent().getStringExtra("title"));
        loadPage(getIntent().getStringExtra("url"));
    }

    public void loadPage(String url) {
        // A null or empty address is ignored, and the WebView is left as it is.
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void setupLayout() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        webView = (WebView) findViewById(R.id.webview);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // With a WebViewClient set, links opened in the page load inside this WebView rather than
        // in an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageView_back) {
            finish();
        }
    }
}
