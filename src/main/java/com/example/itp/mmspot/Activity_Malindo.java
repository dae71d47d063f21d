/*
 * Runs a holiday screen with a banner, a round logo, two tab buttons and a count badge. onCreate
 * reads the stored access token and username, gets the device id, starts the count request, then
 * wires the views and sizes the banner. The voucher and manage buttons swap fragments into the
 * same container and restyle each other. getmanagecount sends an asynchronous request and sets the
 * badge from the list size it returns; it runs again on restart and resume. A connectivity
 * receiver lives from onStart to onStop and shows a blocking retry dialog when the device goes
 * offline.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.ApiInterface;
import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Data_Controller.Malindo_Manage_DataController;
import com.example.itp.mmspot.Fragment.Malindo_Manage;
import com.example.itp.mmspot.Fragment.Malindo_Vourcher;
import com.example.itp.mmspot.Picasso.BorderedCircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Malindo extends AppCompatActivity implements View.OnClickListener, NetworkStateReceiver.NetworkStateReceiverListener, Malindo_Manage.OnFragmentInteractionListener {
    ImageView imageView_banner, imageView_logo, imageView_back;
    Button button_voucher;
    Button button_manage;
    TextView toolbar_title;
    int height_logo, height_banner;
    Context context;
    String Username, Accesstoken, txt_deviceid;
    TextView textView_notification;
    RelativeLayout layout_noti;
    Activity activity;
    FrameLayout fragment;

    /**
     * Set to 1 or 0 by the receiver callbacks; only networkUnavailable reads it, right after
     * setting it.
     */
    private int network = 0;
    /**
     * Taken from the activity when it is built; initViews and both tab cases use it to replace
     * whatever sits in R.id.fragment.
     */
    FragmentManager fm = getFragmentManager();
    private ApiInterface mAPIService;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Holds the last list from either the count request or the manage fragment's callback,
     * whichever wrote last.
     */
    ArrayList<Malindo_Manage_DataController> item_count = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.malindo_main);
        activity = this;
        context = this;
        // With no stored login both values fall back to empty strings, and the count request is
        // still sent with them.
        SharedPreferences login = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Accesstoken = login.getString("accesstoken", "");
        Username = login.getString("username", "");
        txt_deviceid = SplashActivity.getDeviceID(context);
        mAPIService = ApiUtils.getAPIService();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Gotham-Book.ttf").setFontAttrId(R.attr.fontPath).build());
        // Calling this before initViews works because Retrofit on Android delivers the callback on
        // the main thread, which cannot run until onCreate returns, so textView_notification is
        // assigned by then.
        getmanagecount();
        initViews();
        setbannerize();

    }

    public void initViews() {
        imageView_banner = (ImageView) findViewById(R.id.imageView_banner);
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        button_voucher = (Button) findViewById(R.id.button_voucher);
        button_manage = (Button) findViewById(R.id.button_manage);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        textView_notification = (TextView) findViewById(R.id.textView_notification);

        button_manage.setOnClickListener(this);
        button_voucher.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
        toolbar_title.setText(TextInfo.MALINDO_HOLIDAY);

        button_voucher.setText(TextInfo.MALINDO_VOUCHERS);
        button_manage.setText(TextInfo.MALINDO_MANAGE);

        textView_notification.bringToFront();


        View mContentView = findViewById(R.id.layout_main);
        mContentView.setPadding(0, 0, 0, Utils.getSoftButtonsBarSizePort(this));

        Picasso.with(context)
                .load(R.drawable.malindo_icon)
                .transform(new BorderedCircleTransform())
                .into(imageView_logo);



        // Voucher is the starting tab; the button colours for this state come from the layout,
        // since only onClick sets them in code.
        fm.beginTransaction().replace(R.id.fragment, new Malindo_Vourcher()).commit();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the default font set through CalligraphyConfig in onCreate
        // applies to views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * After onRestart the system also calls onResume, so returning to the screen sends two count
     * requests; the badge ends with whichever answer arrives last.
     */
    public void onRestart() {
        super.onRestart();
        getmanagecount();
    }

    public void onResume() {
        super.onResume();
        getmanagecount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is made on each start and unregistered in onStop, so only one is
        // registered while the activity is visible; an unregister failure is ignored.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Heights are read only once the window has focus, after layout, because before that
        // getHeight returns 0.
        height_logo = imageView_logo.getHeight();
        height_banner = imageView_banner.getHeight();
        int margin_top = (height_logo / 2);
        // The logo's top margin is the banner height minus half the logo height, so the logo's
        // centre sits on the banner's bottom edge; with a 420 px banner and a 200 px logo the
        // margin is 320.
        int total = height_banner - margin_top;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                imageView_logo.getLayoutParams();
        params.setMargins(0, total, 0, 0);
        imageView_logo.setLayoutParams(params);
    }

    private void setbannerize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        ViewGroup.LayoutParams params = imageView_banner.getLayoutParams();
        // The banner is 42 percent of the screen width in integer pixels, so a 1080 px wide screen
        // gives 1080 * 42 / 100 = 453.
        int banner_height = (width * 42 / 100);
        params.height = banner_height;
        imageView_banner.setLayoutParams(params);

    }

    @Override
    public void onClick(View v) {
        // Each tab press builds a new fragment instance even if that tab is already shown, then
        // gives the chosen button the active drawable and white text and resets the other to the
        // plain drawable and black text.
        switch (v.getId()) {
            case R.id.imageView_back:
                onBackPressed();
                break;

            case R.id.button_voucher:
                fm.beginTransaction().replace(R.id.fragment, new Malindo_Vourcher()).commit();
                button_voucher.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.malindo_button_active));
                button_voucher.setTextColor(Color.WHITE);

                button_manage.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.malindo_button));
                button_manage.setTextColor(Color.BLACK);
                break;

            case R.id.button_manage:
                fm.beginTransaction().replace(R.id.fragment, new Malindo_Manage()).commit();
                button_manage.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.malindo_button_active));
                button_manage.setTextColor(Color.WHITE);

                button_voucher.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.malindo_button));
                button_voucher.setTextColor(Color.BLACK);
                break;

        }

    }

    public void getmanagecount() {
        // The query passes the device id, access token and the literal category "Malindo"; a
        // failed call or an HTTP error leaves the badge as it was.
        retrofit2.Call<com.example.itp.mmspot.Data_Controller.Malindo_Manage> all_ladibe = mAPIService.getMalindoManage_Listner(txt_deviceid, Accesstoken, "Malindo");
        all_ladibe.enqueue(new retrofit2.Callback<com.example.itp.mmspot.Data_Controller.Malindo_Manage>() {
            @Override
            public void onResponse(Call<com.example.itp.mmspot.Data_Controller.Malindo_Manage> call, Response<com.example.itp.mmspot.Data_Controller.Malindo_Manage> response) {
                if (response.isSuccessful()) {
                    int success = response.body().getSuccess();
                    String msg = response.body().getMessage();

                    // Only a success flag of 1 updates the stored list and the badge; any other
                    // value is ignored.
                    if (success == 1) {
                        item_count = response.body().getBap_result();
                        int count = item_count.size();
                        // An empty list hides the badge with INVISIBLE, which keeps its space in
                        // the layout, instead of showing "0".
                        if (count > 0) {
                            textView_notification.setVisibility(View.VISIBLE);
                            textView_notification.setText(String.valueOf(count));
                        } else {
                            textView_notification.setVisibility(View.INVISIBLE);
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<com.example.itp.mmspot.Data_Controller.Malindo_Manage> call, Throwable t) {
            }
        });

    }


    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
            // The broadcast can fire while another network is still up, so the dialog appears only
            // if isOnline confirms there is no active connection.
            if (!isOnline()) {
                nonetwork();
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    public boolean isOnline() {
        boolean isWifiOn1 = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conMgr.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active; the resulting exception
            // is caught and the method returns false.
            isWifiOn1 = info.isConnectedOrConnecting();
            return isWifiOn1;

        } catch (Exception e) {

        }
        return isWifiOn1;
    }

    /**
     * The dialog cannot be cancelled, so Try again is the only way out; if the device is still
     * offline the handler calls this method again and a fresh dialog replaces the one the button
     * closed.
     */
    public void nonetwork() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        if (isOnline()) {
                            dialog.dismiss();

                        } else {
                            nonetwork();
                        }

                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(false).setMessage(TextInfo.NO_NETWORK).setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener).show();


    }

    @Override
    public void onFragmentSetStudents(ArrayList<Malindo_Manage_DataController> array_malindo_manage) {
        item_count = array_malindo_manage;

    }
}
