/*
 * Opens a page in a WebView under a toolbar. onCreate takes the title from getTitleText and the
 * address from getUrl. A subclass therefore changes the page by overriding those two methods and
 * inherits the rest.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.text.TextInfo;

/**
 * Shows the about page in a WebView (layout web_view_about). web_view_terms and web_view_userguide
 * show their own page and title in the same screen.
 */
public class web_view_about extends BaseActivity implements View.OnClickListener {

    ImageView imageView_back;
    TextView toolbar_title;
    WebView myWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_about);
        setStatusBarTransparent(true);
        toolbar_title.setText(getTitleText());

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl(getUrl());
    }

    protected String getTitleText() {
        return TextInfo.ABOUT;
    }

    /**
     * Subclasses override this to load another page, together with getTitleText for the matching
     * title.
     */
    protected String getUrl() {
        return "https://www.policy-site.example/about";
    }

    @Override
    public void setupLayout() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        myWebView = (WebView) findViewById(R.id.webview);

        // The toolbar becomes the action bar with its own title hidden, leaving toolbar_title as
        // the only visible title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
        }
    }
}
