/*
 * Shows a web page in a WebView, loading the URL and toolbar title passed in the launching
 * intent's "link" and "name" extras. It works like the plain banner screen but also installs a
 * WebChromeClient and allows mixed content on API 21 and up. A network receiver runs between
 * onStart and onStop, and a flag tracks whether it is registered so that onResume can register it
 * again without doing so twice. When the connection drops and no active network is found, a
 * blocking dialog asks the user to try again until one is back.
 */
package com.example.itp.mmspot.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.WebViewBannerGreenBinding;

import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.text.TextInfo;

public class WebViewBannerGreenActivity extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener {

    WebViewBannerGreenBinding binding;

    private NetworkStateReceiver networkStateReceiver;
    /**
     * True from registerReceiver until the next onStop; onResume checks it to avoid registering
     * the same receiver twice.
     */
    private boolean receiverRegistered = false;

    String LINK = "", NAME = "";
    private int network = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.web_view_banner_green);
        setPaddingTopBelowStatusBar(binding.toolbar.toolbar);
        setuptypefacebook();

        binding.toolbar.imageViewBack.setOnClickListener(this);

        getdata();
        setData();

        // A WebChromeClient lets the WebView act on browser UI requests from pages, such as
        // JavaScript alert dialogs, which a WebView without one ignores.
        binding.webview.setWebChromeClient(new WebChromeClient());
        binding.webview.setWebViewClient(new MyWebViewClient());

        //Enable all Mixed Content types
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check. ALWAYS_ALLOW
            // lets an https page load http subresources.
            binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        binding.webview.getSettings().setJavaScriptEnabled(true);
    }

    public void getdata() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            LINK = extras.getString("link");
            NAME = extras.getString("name");
        }
    }

    private void setData() {

        binding.toolbar.toolbarTitle.setText(NAME);
        // Loads only http or https URLs; a null or other link leaves the WebView empty.
        if (URLUtil.isNetworkUrl(LINK)) {
            binding.webview.loadUrl(LINK);
        }

    }

    @Override
    protected void onStart() {

        super.onStart();

        // A new receiver object is created on each start, replacing the one unregistered in the
        // previous onStop.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;
    }

    @Override
    protected void onStop() {

        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch ignores it.
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
        // Cleared even when unregistering threw, so after onStop the flag always reads not
        // registered.
        receiverRegistered = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the current receiver only when the flag says it is not registered. Because
        // onStart sets the flag first on a normal start, this call does not add a second
        // registration.
        if (!receiverRegistered) {
            this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {

        network = 0;

        if (network == 0) {

            // The dialog appears only when isOnline also finds no active connection.
            if (!isOnline()) {
                nonetwork();
            }
        }
    }

    @Override
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network. The resulting
            // exception is caught, and the method reports offline.
            return netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return false;
    }

    public void nonetwork() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        // Try again dismisses the dialog if a connection is back. Otherwise it
                        // shows a new dialog, so the prompt keeps returning while offline.
                        if (isOnline()) {
                            dialog.dismiss();
                        } else {
                            nonetwork();
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled and has only the positive button, so Back or a tap
        // outside cannot close it.
        builder1.setCancelable(false);
        builder1.setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener)
                .show();


    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.imageView_back:

                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    //Setup WebViewClient
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;//Returning false lets the WebView load the link itself
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Waits 3000 ms after each finished page before hiding the loading image.
            // onPageFinished runs on the UI thread, so this Handler posts back to that thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // hide the loading image
                    binding.imageViewM2care.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }
}
