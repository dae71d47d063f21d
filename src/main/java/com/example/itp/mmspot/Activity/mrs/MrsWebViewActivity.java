/*
 * Loads one page in an embedded WebView. onCreate reads the title and url intent extras, sets the
 * toolbar and a back button that finishes, then configures the view before loading.
 */
package com.example.itp.mmspot.Activity.mrs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import asia.mcalls.mspot.R;

/**
 * Shows an MRS web page (FAQ, guides): extras "title" and "url".
 */
public class MrsWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrs_web_view);

        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = (WebView) findViewById(R.id.webView);
        // Scripts are enabled so that pages which depend on JavaScript render.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
