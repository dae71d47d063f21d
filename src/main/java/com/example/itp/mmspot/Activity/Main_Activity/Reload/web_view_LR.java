package com.example.itp.mmspot.Activity.Main_Activity.Reload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The class implements NetworkStateReceiverListener so that the receiver created in onStart can
 * call networkAvailable and networkUnavailable on it.
 */
@SuppressWarnings({"deprecation", "unused"})
public class web_view_LR extends AppCompatActivity implements
        NetworkStateReceiver.NetworkStateReceiverListener {

    private WebView wv1;
    String Username;
    Activity activity;
    Context context;
    // These payment fields are static, so they belong to the class and keep their values between
    // launches. Apart from URL, onCreate does not reset them, so a launch without extras reuses
    // the previous payment's values.
    static String URL = "";
    static String AMOUNT = "";
    static String NAME = "";
    static String TRANSACTION_ID = "";
    static String PAYMENT = "";
    private NetworkStateReceiver networkStateReceiver;
    private boolean receiverRegistered = false;
    String html = "";
    // This is the reference width that getScale divides the screen width by to get a percentage.
    int PIC_WIDTH = 360;
    // This is 1 after networkAvailable and 0 after networkUnavailable. Nothing else in this class
    // reads it.
    private int network = 0;
    String datetime;
    static String TITLE = "";
    // These are the Intent extra keys that getlink reads.
    static String TAG_TRANSACTIONID = "transaction_id";
    static String TAG_URL = "url";
    static String TAG_PAYMENT = "payment";
    TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.web_view_payment);
        // URL and html are cleared before getlink runs. Without extras the page address therefore
        // starts empty rather than reusing the last payment's URL.
        URL = "";
        html = "";
        getlink();
        // The preferences handle is fetched but not kept. The username comes from the home
        // screen's static user object, which must already be set, or this line throws.
        getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView im = (ImageView) findViewById(R.id.imageView_back);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        datetime = sdf.format(Calendar.getInstance().getTime());
        // The payment type picks the toolbar title. Any other value leaves TITLE at whatever the
        // static field last held.
        if(PAYMENT.equals("cc")){
            TITLE = TextInfo.CREDIT_CARD;
        } else if(PAYMENT.equals("bank")){
            TITLE = TextInfo.ONLINE_BANKING;
        } else if(PAYMENT.equals("loyalty")){
            TITLE = TextInfo.LOYALTY_REWARDS;
        }
        // The transaction id is passed as a query parameter. For example, URL "pay" and id "T1"
        // load "pay?tid=T1".
        html = URL+"?tid="+TRANSACTION_ID;
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(TITLE);
        WebView wb = (WebView) findViewById(R.id.webview);
        wb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wb.setWebViewClient(new MyWebViewClient());
        wb.setWebChromeClient(new WebChromeClient());
        WebSettings settings2 = wb.getSettings();
        settings2.setJavaScriptEnabled(true);
        wb.setScrollbarFadingEnabled(true);
        wb.getSettings().setLoadsImagesAutomatically(true);
        // Wide viewport plus overview mode fits the page to the screen width. Pinch zoom stays
        // available but the on-screen zoom buttons are hidden.
        wb.getSettings().setUseWideViewPort(true);
        wb.getSettings().setLoadWithOverviewMode(true);
        wb.getSettings().setSupportZoom(true);
        wb.getSettings().setBuiltInZoomControls(true);
        wb.getSettings().setDisplayZoomControls(false);
        try {
            wb.loadUrl(html);
        } catch (Throwable t) {
            // If loading throws, the activity closes instead of showing a blank page.
            finish();
        }
    }

    // Bundle.getString returns null for a missing key, so the payment type, name and amount can
    // become null when the launcher omits them.
    public void getlink(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            URL = bundle.getString(TAG_URL);
            TRANSACTION_ID = bundle.getString(TAG_TRANSACTIONID);
            PAYMENT = bundle.getString(TAG_PAYMENT);
            NAME = bundle.getString("name");
            AMOUNT = bundle.getString("amount");
        }
    }

    // This is the success receipt. It is not cancelable, so only the close icon or OK button
    // removes it, and both only dismiss. The activity and its WebView stay open behind it.
    public void promptconfirm(){
        Typeface typeface_black = Typeface.createFromAsset(context.getAssets(),"fonts/Gotham-Black.ttf");
        Typeface typeface_bold = Typeface.createFromAsset(context.getAssets(),"fonts/Gotham-Bold.ttf");
        Typeface typeface_book = Typeface.createFromAsset(context.getAssets(),"fonts/Gotham-Book.ttf");
        Typeface typeface_light = Typeface.createFromAsset(context.getAssets(),"fonts/Gotham-Light.ttf");
        Typeface typeface_medium = Typeface.createFromAsset(context.getAssets(),"fonts/Gotham-Medium.ttf");
        final Dialog dialogconfirm = new Dialog(context);
        dialogconfirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogconfirm.setContentView(R.layout.dialog_reload_success);
        Window window = dialogconfirm.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogconfirm.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogconfirm.setCancelable(false);
        dialogconfirm.show();

        final Button button_ok = (Button) dialogconfirm.findViewById(R.id.button_ok_success);
        final TextView transaction_id = (TextView) dialogconfirm.findViewById(R.id.textView_transaction_ID);
        final TextView tv_message = (TextView) dialogconfirm.findViewById(R.id.textView_message);
        final ImageView imgBtn_close = (ImageView) dialogconfirm.findViewById(R.id.imageView_close);
        final TextView t_label = (TextView) dialogconfirm.findViewById(R.id.textView_bapID);
        final TextView points =  (TextView) dialogconfirm.findViewById(R.id.textView_name);
        final TextView account =  (TextView) dialogconfirm.findViewById(R.id.textView_amount);
        final TextView account_status =  (TextView) dialogconfirm.findViewById(R.id.textView_daysvalid);
        final TextView nature =  (TextView) dialogconfirm.findViewById(R.id.textView_description);

        final TextView remarks = (TextView) dialogconfirm.findViewById(R.id.textView48);
        final TextView reason = (TextView) dialogconfirm.findViewById(R.id.textView49);
        final TextView left_label1 = (TextView) dialogconfirm.findViewById(R.id.textView51);
        final TextView left_label2 = (TextView) dialogconfirm.findViewById(R.id.textView53);
        final TextView left_label3 = (TextView) dialogconfirm.findViewById(R.id.textView56);
        final TextView left_label4 = (TextView) dialogconfirm.findViewById(R.id.textView59);

        remarks.setText(TextInfo.RELOAD_SUCCESSFUL);
        reason.setText(TextInfo.M2CARE_ID);
        left_label1.setText(TextInfo.NAME);
        left_label2.setText(TextInfo.RELOAD_AMOUNT);
        button_ok.setText(TextInfo.DIALOG_OKAY);

        // Long transaction ids are split so the last 10 characters go on a second line
        String tran_id = TRANSACTION_ID;
        // Example: a 15-character id puts its first 5 characters on line one and the last 10 on
        // line two. Ids of 12 characters or fewer are shown whole.
        if(tran_id.length()>12){
            String sub = tran_id.substring(0, tran_id.length()-10)+"\n";
            String sub2 = tran_id.substring(tran_id.length()-10);
            transaction_id.setText(sub+sub2);
        } else{
            transaction_id.setText(TRANSACTION_ID);
        }
        // The time shown is the moment onCreate ran, not the moment the payment finished.
        tv_message.setText(datetime);
        points.setText(NAME);
        // The mobile number is shown without its first character.
        t_label.setText(Username.substring(1));
        account.setText(AMOUNT);

        imgBtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogconfirm.dismiss();
            }
        });

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogconfirm.dismiss();
            }
        });
    }

    // This is the failure receipt. It reuses the success layout with a failed heading, and it
    // leaves out the transaction id and time. Unlike promptconfirm, both of its buttons finish the
    // activity.
    public void prompterror(){
        Typeface typeface_black = Typeface.createFromAsset(context.getAssets(),"fonts/Gotham-Black.ttf");
        Typeface typeface_bold = Typeface.createFromAsset(context.getAssets(),"fonts/Gotham-Bold.ttf");
        Typeface typeface_book = Typeface.createFromAsset(context.getAssets(),"fonts/Gotham-Book.ttf");
        Typeface typeface_light = Typeface.createFromAsset(context.getAssets(),"fonts/Gotham-Light.ttf");
        Typeface typeface_medium = Typeface.createFromAsset(context.getAssets(),"fonts/Gotham-Medium.ttf");
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reload_success);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();

        final Button button_ok = (Button) dialog.findViewById(R.id.button_ok_success);
        final TextView transaction_id = (TextView) dialog.findViewById(R.id.textView_transaction_ID);
        final TextView tv_message = (TextView) dialog.findViewById(R.id.textView_message);
        final ImageView imgBtn_close = (ImageView) dialog.findViewById(R.id.imageView_close);
        final TextView t_label = (TextView) dialog.findViewById(R.id.textView_bapID);
        final TextView points =  (TextView) dialog.findViewById(R.id.textView_name);
        final TextView account =  (TextView) dialog.findViewById(R.id.textView_amount);
        final TextView account_status =  (TextView) dialog.findViewById(R.id.textView_daysvalid);
        final TextView nature =  (TextView) dialog.findViewById(R.id.textView_description);

        final TextView remarks = (TextView) dialog.findViewById(R.id.textView48);
        final TextView reason = (TextView) dialog.findViewById(R.id.textView49);
        final TextView left_label1 = (TextView) dialog.findViewById(R.id.textView51);
        final TextView left_label2 = (TextView) dialog.findViewById(R.id.textView53);
        final TextView left_label3 = (TextView) dialog.findViewById(R.id.textView56);
        final TextView left_label4 = (TextView) dialog.findViewById(R.id.textView59);

        remarks.setText(TextInfo.RELOAD_FAILED);
        reason.setText(TextInfo.M2CARE_ID);
        left_label1.setText(TextInfo.NAME);
        left_label2.setText(TextInfo.RELOAD_AMOUNT);
        button_ok.setText(TextInfo.DIALOG_OKAY);

        points.setText(NAME);
        t_label.setText(Username.substring(1));
        account.setText(AMOUNT);

        imgBtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemid = item.getItemId();
        // The toolbar's home arrow behaves like the back key. Every item is reported as handled.
        if(itemid == android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity. After it, every cookie held by WebView is
        // removed, so the next payment page starts with no session from this one.
        super.onBackPressed();
        // createInstance sets up the legacy cookie sync manager, which older Android releases need
        // before CookieManager is used.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
    }

    @SuppressWarnings("deprecation")
    private int getScale(){
        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width)/new Double(PIC_WIDTH);
        val = val * 100d;
        return val.intValue();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created on each start, and the flag records that it is registered.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        try{
            // The flag is cleared before unregistering so that onResume registers again even if
            // unregistering fails. Any exception, such as an unregistered receiver, is ignored.
            receiverRegistered = false;
            unregisterReceiver(networkStateReceiver);
        }catch (Exception ex){
            // ignore
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag keeps the same receiver from being registered twice when onResume follows
        // onStart.
        if (!receiverRegistered) {
            this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        // The active network is checked again, so the dialog appears only when isOnline also
        // reports no connection.
        if(network == 0 && !isOnline()) {
            nonetwork();
        }
    }

    // getActiveNetworkInfo returns null when there is no network. The resulting exception is
    // caught and reported as offline.
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    // The dialog cannot be cancelled. Its only button rechecks connectivity and, while still
    // offline, builds and shows a fresh copy of this dialog.
    public void nonetwork() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (isOnline()){
                            // network is back
                            dialog.dismiss();

                        } else {
                            // if there's no network, call the method again
                            nonetwork();
                        }
                        break;
                }
            }
        };

        // The activity itself is the dialog context, so the dialog belongs to this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false);
        builder.setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();
    }

    @SuppressWarnings("deprecation")
    private class MyWebViewClient extends WebViewClient {

        /**
         * A true return means the WebView does not load the URL itself. A false return lets it
         * navigate normally.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Store and intent links are handed to another app, and then this activity finishes.
            // True is returned even when no app can take the link, so the WebView never tries
            // those schemes.
            if (url.startsWith("market://") || url.startsWith("intent://")) {
                try {
                    Intent intent;
                    if (url.startsWith("intent://")) {
                        // The parsed intent is limited to browsable targets, and its explicit
                        // component and selector are cleared, so it resolves like a link from a
                        // browser.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    }
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
                return true;
            }
            try {
                // For mailto, the address after "mailto:" goes into a send chooser. This branch
                // does not return, so the method falls through to false. onReceivedError leaves
                // mailto failures without a toast.
                if (url.startsWith("mailto")) {
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    String aEmailList[] = { url.replaceAll("mailto:", "") };
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                }

                // startsWith also covers result URLs that carry extra text after the keyword. The
                // equalsIgnoreCase test adds only differently-cased exact matches.
                if(url.equalsIgnoreCase("mcalls://success")||url.startsWith("mcalls://success")){
                    promptconfirm();
                    // Returning true keeps the WebView on the payment page while the receipt
                    // dialog shows.
                    return true;
                }

                if(url.equalsIgnoreCase("mcalls://failed")||url.startsWith("mcalls://failed")){
                    prompterror();
                    return true;
                }
            } catch (Throwable ta) {
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if(failingUrl.startsWith("mcalls://") || failingUrl.startsWith("mailto")) {
            } else {
                Toast.makeText(getApplicationContext(), "No Internet Connection...", Toast.LENGTH_LONG).show();
            }
            finish();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }
}
