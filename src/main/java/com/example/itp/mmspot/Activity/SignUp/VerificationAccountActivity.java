/*
 * Opened from a link, it reads the "verifiedToken" query parameter from the intent's data URI and
 * shows it as a toast. It then shows the verification layout, whose back image finishes the
 * activity. An inner WebViewClient keeps links inside the WebView and hides an image three seconds
 * after each page finishes loading.
 */
package com.example.itp.mmspot.Activity.SignUp;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityVerificationAccountBinding;

import com.example.itp.mmspot.Base.BaseActivityDataBinding;

public class VerificationAccountActivity extends BaseActivityDataBinding {

    private ActivityVerificationAccountBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set; when the intent has no data URI, nothing is shown.
        checkDataPassIn();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verification_account);
        // The back click is wired here, so setupListener has nothing to register.
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setupListener() {

    }

    private void checkDataPassIn() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        if (data != null) {
            // Returns null when the URI has no "verifiedToken" parameter.
            String token = data.getQueryParameter("verifiedToken");
            toastShort(token);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false; // Returning True means that application wants to leave the current WebView and handle the url itself, otherwise return false.
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The Handler is created on the calling thread, the UI thread for WebView callbacks,
            // and hides the view 3000 ms after each page load finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.imageView_m2care).setVisibility(View.GONE);
                }
            }, 3000);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    }

}
