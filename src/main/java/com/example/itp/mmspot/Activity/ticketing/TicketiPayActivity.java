/*
 * Shows a payment page in a WebView and turns its return redirect into an activity result.
 * onCreate reads the page URL and a base API URL from the launching intent, derives an http form
 * of that base, then configures and loads the WebView. MyWebViewClient checks each navigation: a
 * URL under either base followed by ipay88_success or ipay88_failed has its message decoded and
 * sent back with a status flag through setResult, and the activity finishes. A reported load error
 * also closes the activity, with no result set.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.text.TextInfo;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TicketiPayActivity extends BaseActivity {
    /**
     * Page loaded in the WebView; stays empty if the intent carries no extras, since the exception
     * below is ignored.
     */
    private String payment_url = "";
    /**
     * Base URL that the success and failure redirects are matched against, by plain string prefix.
     */
    private String api_url = "";
    private String api_url2 = "";
    private String message = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_ipay);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.CREDIT_CARD);

        try {
            payment_url = getIntent().getExtras().getString("payment_url");
            api_url = getIntent().getExtras().getString("api_url");

        } catch (Exception e) {
        }

        api_url2 = api_url.replace("https", "http");

        WebView webView = findViewById(R.id.webview);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new MyWebViewClient());

        WebSettings webSettings = webView.getSettings();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowContentAccess(true);
        webSettings.setJavaScriptEnabled(true);


        try {
            // If loading throws, the activity closes without setting a result.
            webView.loadUrl(payment_url);
        } catch (Throwable throwable) {
            finish();
        }


        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Log.d("devlog123api", url);
                Log.d("devlog123api1", api_url);
                Log.d("devlog123api2", api_url2);
                if (url.startsWith(api_url + "ipay88_success") || url.startsWith(api_url2 + "ipay88_success")) {
                    message = url.replace(api_url + "ipay88_success?message=", "");
                    message = message.replace(api_url2 + "ipay88_success?message=", "");
                    message = Uri.decode(message);
                    Intent output = new Intent();
                    output.putExtra("message", message);
                    output.putExtra("status", true);
                    // RESULT_OK is used for both outcomes, so the caller must read the "status"
                    // extra to tell success from failure.
                    setResult(RESULT_OK, output);
                    finish();
                }
                // Same extraction as the success branch, returned with status false.
                if (url.startsWith(api_url + "ipay88_failed") || url.startsWith(api_url2 + "ipay88_failed")) {

                    message = url.replace(api_url + "ipay88_failed?message=", "");
                    message = message.replace(api_url2 + "ipay88_failed?message=", "");
                    message = Uri.decode(message);
                    Log.d("devlog123", message);
                    Intent output = new Intent();
                    output.putExtra("message", message);
                    output.putExtra("status", false);
                    setResult(RESULT_OK, output);
                    finish();
                }
            } catch (Throwable throwable) {
            }


            // Returning false lets the WebView load the URL itself, including a redirect that has
            // just finished the activity.
            return false;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {

            if (failingUrl.startsWith("mcalls://") || failingUrl.startsWith("mailto")) {
            } else {
                Toast.makeText(getApplicationContext(), "No Internet Connection...", Toast.LENGTH_LONG).show();

            }
            finish();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the overlay image three seconds after each finished page; every page load
            // posts its own delayed task.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.imageView_m2care).setVisibility(View.GONE);
                }
            }, 3000);

            if (url.startsWith("market://")) ; {
            }
        }
    }

    /**
     * Left empty; onCreate does all the view setup.
     */
    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }


}
