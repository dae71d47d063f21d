package com.example.itp.mmspot;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseActivity;

public class LiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        toolbar_title.setText("MMspot Live");

        WebView myWebView = (WebView) findViewById(R.id.webView);

        myWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Set before loadUrl so that errors in the very first load already reach onReceivedError.
        myWebView.setWebViewClient(new MyWebViewClient());
        myWebView.setWebChromeClient(new WebChromeClient());

        // Enable features for WebView; file URLs keep their own origin
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setAllowFileAccess(true);
        myWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        myWebView.getSettings().setAllowContentAccess(true);
        myWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        myWebView.getSettings().setMediaPlaybackRequiresUserGesture(false); // HTML5 Auto Play Media Sound/Music
        // 5 * 1024 * 1024 = 5,242,880 bytes of application cache.
        myWebView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);

        // Together with the wide viewport on the next line, a page wider than the screen opens
        // zoomed out to fit its width.
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setSaveFormData(false);
        myWebView.getSettings().setSavePassword(false);
        myWebView.getSettings().setSupportMultipleWindows(false);
        myWebView.getSettings().setEnableSmoothTransition(true);
        myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // API 19 is KitKat: hardware layers from there on, software layers on older devices.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Enable WebView debugging for debuggable builds on KITKAT and later
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Load URL
        try {
            // If starting the load throws, the activity closes instead of staying on an empty
            // WebView.
            myWebView.loadUrl("https://media-portal.example/api/API/mu/live2");
        } catch (Throwable x) {
            finish();
        }

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen straight away; the back image does not step back through the
                // WebView's history.
                finish();
            }
        });


    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, final String description, String failingUrl) {
            Boolean networkError = true;
            // Failures on these schemes skip the toast but still close the activity, as does every
            // other error.
            if (failingUrl.startsWith("mcalls://") || failingUrl.startsWith("mailto")) {
                networkError = false;
            }
            if (networkError) {
                Toast.makeText(getApplicationContext(), "No Internet Connection...", Toast.LENGTH_LONG).show();
            }
            finish();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            // Returning false lets the WebView load every link and redirect itself, so none is
            // handed to another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }


    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }


}
