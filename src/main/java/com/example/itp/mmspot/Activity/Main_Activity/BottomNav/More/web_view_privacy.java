/*
 * Shows the privacy policy page in a WebView inside the web_view_about layout, with a toolbar
 * title from TextInfo and a back icon that finishes the activity. A NetworkStateReceiver listens
 * for connectivity broadcasts from onStart to onStop, and a lost connection shows the nonetwork
 * dialog when isOnline also reports no connection. MyWebViewClient keeps policy-site links inside
 * the WebView and hands any other link to the system through ACTION_VIEW.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.text.TextInfo;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class web_view_privacy extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener{

    Activity activity;
    Context context;
    ImageView imageView_back;
    TextView toolbar_title;


    WebView myWebView;


    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 by networkAvailable and 0 by networkUnavailable; starts at 0.
     */
    private int network = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.web_view_about);
        setStatusBarTransparent(true);

        // setupLayout must bind the views before setupListener and setLanguage use them.
        setuptypefacebook();
        setupLayout();
        setupListener();
        setLanguage();

        myWebView.loadUrl("https://www.policy-site.example/privacy");
        // This client decides, for each link followed in the page, whether it stays in the view.
        myWebView.setWebViewClient(new MyWebViewClient());
        myWebView.getSettings().setJavaScriptEnabled(true);





    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings apply to views inflated
        // here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver is made on each start and registered for connectivity changes.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The try absorbs the exception unregisterReceiver throws when this receiver is not
        // registered.
        try {
            unregisterReceiver(networkStateReceiver);
        }catch (Exception e){

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Unregistering first keeps the receiver added in onStart from being registered twice;
            // the catch covers the case where it was not registered.
            unregisterReceiver(networkStateReceiver);
        }catch (Exception e){

        }
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            if (!isOnline()) {
                nonetwork(context);
            }
        }
    }

    @Override
    public void setupLayout() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        imageView_back =(ImageView)findViewById(R.id.imageView_back);
        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        myWebView  = (WebView)findViewById(R.id.webview);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void setupListener() {

        imageView_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_back:
                finish();
                break;
        }
    }
    public void setLanguage(){
        toolbar_title.setText(TextInfo.PRIVACY_POLICY);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links on the policy site stay in the WebView, all others open externally
            if ("www.policy-site.example".equals(Uri.parse(url).getHost())) {
                return false;
            }

            // Any other host, including a null host from a relative or malformed URL, goes to the
            // app that handles ACTION_VIEW. Returning true stops the WebView from loading it.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            startActivity(intent);
            return true;
        }
    }


}
