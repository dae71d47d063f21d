/*
 * Shows one guest's booking receipt in a WebView by loading the receipt PDF through an embedded
 * online document viewer. onCreate reads the guest id from the intent and builds the viewer URL
 * from it. It also installs a WebViewClient that hides the page while it loads, sends store,
 * intent and mail links to other apps, and closes the screen when a load fails. Between onStart
 * and onStop, a connectivity receiver reports changes through networkAvailable and
 * networkUnavailable, and a lost connection opens a retry dialog that cannot be dismissed until
 * the device is online again.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.lang.reflect.Method;

public class TicketViewReceiptActivity extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    String Username, language;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set in onCreate to the guest id plus ".pdf", so guest id "G7" gives "G7.pdf".
     */
    String dest_file_path = "";
    String download_file_url = "";
    String guestid = "";

    /**
     * Set to 1 or 0 by the receiver callbacks below.
     */
    private int network = 0;
    private WebView webview = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrs_web_view);

        SharedPreferences prefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        language = prefs.getString("language", "");
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { finish(); }
        });

        Typeface typefacebook    = Typeface.createFromAsset(this.getAssets(), "fonts/Gotham-Book.ttf");
        Typeface typefacemedium  = Typeface.createFromAsset(this.getAssets(), "fonts/Gotham-Medium.ttf");
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);

        webview = (WebView) findViewById(R.id.webView);
        // The view starts transparent, and onPageFinished switches it to opaque white once a page
        // has loaded.
        webview.setBackgroundColor(0x00000000);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(true);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setSupportZoom (true);
        webview.getSettings().setAllowFileAccess(true);

        // When the activity starts without extras, getExtras() returns null and the exception is
        // swallowed, so guestid stays "" and the receipt URL ends with an empty guestid value.
        try{ guestid = getIntent().getExtras().getString("guestid"); }
        catch(Exception ex){ }

        dest_file_path = guestid + ".pdf";
        // The receipt address is appended as the viewer's url parameter, so the guest id ends up
        // inside that inner address.
        download_file_url = "https://docs.google.com/gview?embedded=true&url=https://receipts.example/mmspot_ticketing/receipt_pdf?guestid="+guestid;

        // Enable mixed content through reflection
        try {
            // getMethod throws when the running platform lacks this method, so on such versions
            // the catch below logs the error and loading continues with the default mixed-content
            // behaviour.
            Method method = WebSettings.class.getMethod("setMixedContentMode", int.class);
            if (method == null) {
                Log.e("WebSettings","Error getting setMixedContentMode method");
            }
            else {
                method.invoke(webview.getSettings(), WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                Log.i("WebSettings","Successfully set MIXED_CONTENT_COMPATIBILITY_MODE");
            }
        }
        catch (Exception e){
            Log.e("WebSettings","Error calling setMixedContentMode: " + e.getMessage(), e);
        }

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Store and intent links are opened by another app through ACTION_VIEW. If no app
                // can handle them the failure is ignored, and this screen closes either way.
                if (url.startsWith("market://") || url.startsWith("intent://")) {
                    Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    try{ startActivity(googlePlayIntent); }
                    catch (ActivityNotFoundException ex){ }
                    finish();
                    return false;
                }

                try
                {
                    // For mail links, the text after "mailto:" becomes the recipient of a
                    // plain-text send intent shown through a chooser. Returning true stops the
                    // WebView from trying to load the mailto URL itself.
                    if(url.startsWith("mailto"))
                    {
                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.setType("text/plain");
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{ url.replaceAll("mailto:","") });
                        startActivity(Intent.createChooser(email, "Send Email"));
                        return true;
                    }
                }
                catch (Throwable t){ }

                // Every other URL, including the viewer's own navigation, loads inside this
                // WebView.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                if(!(failingUrl.startsWith("mcalls://") || failingUrl.startsWith("mailto"))) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection...", Toast.LENGTH_LONG).show();
                }
                finish();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Hiding the view while loading keeps partial rendering off screen until
                // onPageFinished reveals it.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if(url.startsWith("market://") == false){
                    webview.setBackgroundColor(0xffffffff);
                    view.setVisibility(View.VISIBLE);
                }
            }
        });

        webview.setWebChromeClient(new WebChromeClient());
        webview.loadUrl(download_file_url);
        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.TICKET_MY_BOOKING);
    }

    // ************************ Network change check
    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is made and registered on each start and unregistered in onStop, so it
        // only listens while the screen is visible.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Exceptions from unregistering, such as for a receiver that was never registered, are
        // ignored so onStop always completes.
        try{ unregisterReceiver(networkStateReceiver); }
        catch (Exception ex){ }
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        // The dialog only appears when the connectivity service also reports no active connection.
        if (network == 0 && !isOnline()) {
            nonetwork();
        }
    }

    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, getActiveNetworkInfo returns null; the resulting exception
            // is caught and reported as offline.
            return cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    public void nonetwork() {
        // Try Again rechecks connectivity. When online the dialog closes; otherwise a new
        // identical dialog is shown, so the user cannot leave the loop until a connection exists.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    boolean isOnline = isOnline();
                    if (isOnline == true) {
                        dialog.dismiss();
                    } else {
                        nonetwork();
                    }
                }
            }
        };
        // Not cancelable, so a back press or an outside touch does not dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener);
        builder.show();
    }
}
