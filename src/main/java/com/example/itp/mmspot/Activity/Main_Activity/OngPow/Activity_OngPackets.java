package com.example.itp.mmspot.Activity.Main_Activity.OngPow;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Activity.WebViewBannerActivity;
import com.example.itp.mmspot.Model.OngPow.OngPow_Banner_DataController;
import com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow_DC;
import com.example.itp.mmspot.Fragment.OngPow_History;
import com.example.itp.mmspot.Fragment.OngPow_MyOngPow;
import com.example.itp.mmspot.Fragment.OngPow_SendOngPow;
import com.example.itp.mmspot.Model.OngPow.OngPow_Banner;
import com.example.itp.mmspot.Util.DescriptionAnimation2;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.CustomSliderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Screen with two tabs that swap fragments into R.id.fragment, above a banner slider. A badge
 * counts unopened items, and tapping the title opens the history.
 */
public class Activity_OngPackets extends AppCompatActivity implements View.OnClickListener, NetworkStateReceiver.NetworkStateReceiverListener {


    ImageView imageView_banner, imageView_logo, imageView_back;
    Button button_my_ongpow;
    Button button_send_ongpow;
    Activity activity;
    Context context;
    /**
     * Static, so it holds the title view of the most recently created instance; each initViews
     * overwrites it.
     */
    public static TextView toolbar_title;
    /**
     * Each banner load replaces the contents of this list, and the slider check in getBanner
     * counts them.
     */
    ArrayList<OngPow_Banner_DataController> sitems = new ArrayList<>();
    FragmentManager fm = getSupportFragmentManager();
    TextView textView_notification;
    private int network = 0;
    String plus;
    RelativeLayout layout_banner;
    String Username, Accesstoken, txt_deviceid, language;
    private ApiInterface mAPIService;
    private NetworkStateReceiver networkStateReceiver;
    private boolean receiverRegistered;
    private SliderLayout mDemoSlider;
    TextView textView80, textView81;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_ongpackets);
        activity = this;
        context = this;

        SharedPreferences login = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Accesstoken = login.getString("accesstoken", "");
        Username = login.getString("username", "");
        language = login.getString("language", "");

        txt_deviceid = Utility_Device.getDeviceID(context);
        mAPIService = ApiUtils.getAPIService();

        // Sets the process-wide default font, replacing whatever an earlier screen set.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Gotham-Medium.ttf").setFontAttrId(R.attr.fontPath).build());
        initViews();
        setbannerize();

        // Shows the history fragment without restyling either tab button, so the last pressed
        // button still looks active.
        toolbar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fm.beginTransaction().replace(R.id.fragment, withArgs(new OngPow_History())).commit();
            }
        });




    }

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Banners are fetched on every resume, and each fetch replaces the slides in the slider.
     */
    public void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
        getBanner();


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiverRegistered) {
            unregisterReceiver(networkStateReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    protected void onStart() {

        super.onStart();
        // A new receiver is made on every start, so onStop unregisters the one registered here.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;
    }

    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws for a receiver that is not registered; that exception is
        // ignored.
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }

    public void initViews() {
        imageView_banner = (ImageView) findViewById(R.id.imageView_banner);
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        button_my_ongpow = (Button) findViewById(R.id.button_my_ongpow);
        button_send_ongpow = (Button) findViewById(R.id.button_send_ongpow);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        textView_notification = (TextView) findViewById(R.id.textView_notification);

        layout_banner = (RelativeLayout) findViewById(R.id.layout_banner);
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);


        button_my_ongpow.setOnClickListener(this);
        button_send_ongpow.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
        toolbar_title.setText(TextInfo.ONG_PACKETS);
        button_my_ongpow.setText(TextInfo.ONGPOW_MY_ONGPOW);
        button_send_ongpow.setText(TextInfo.ONGPOW_SEND_ONGPOW);
        textView_notification.bringToFront();

        View mContentView = findViewById(R.id.layout_main);
        mContentView.setPadding(0, 0, 0, Utils.getSoftButtonsBarSizePort(this));

        fm.beginTransaction().replace(R.id.fragment, withArgs(new OngPow_MyOngPow())).commit();
        getnotification();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imageView_back:
                onBackPressed();
                break;
            case R.id.button_my_ongpow:
                fm.beginTransaction().replace(R.id.fragment, withArgs(new OngPow_MyOngPow())).commit();
                button_my_ongpow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.malindo_button_active));
                button_my_ongpow.setTextColor(Color.WHITE);

                button_send_ongpow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.malindo_button));
                button_send_ongpow.setTextColor(Color.BLACK);
                break;
            case R.id.button_send_ongpow:
                OngPow_SendOngPow send = (OngPow_SendOngPow) withArgs(new OngPow_SendOngPow());
                send.setupListener(new OngPow_SendOngPow.OnItemClick() {
                    @Override
                    public void history() {
                        toolbar_title.performClick();
                    }

                    @Override
                    public void staySendOngPow() {
                    }
                });
                fm.beginTransaction().replace(R.id.fragment, send).commit();
                button_send_ongpow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.malindo_button_active));
                button_send_ongpow.setTextColor(Color.WHITE);

                button_my_ongpow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.malindo_button));
                button_my_ongpow.setTextColor(Color.BLACK);
                break;


        }

    }

    /**
     * The tab fragments read the login and profile objects from their arguments: the extras this
     * screen was started with.
     */
    private Fragment withArgs(Fragment f) {
        f.setArguments(getIntent().getExtras());
        return f;
    }

    public void getBanner() {
        retrofit2.Call<OngPow_Banner> all_ladibe = mAPIService.getOngpow_Banner_Listner(txt_deviceid, Accesstoken, language);
        all_ladibe.enqueue(new retrofit2.Callback<OngPow_Banner>() {
            @Override
            public void onResponse(Call<OngPow_Banner> call, Response<OngPow_Banner> response) {
                if (response.body() == null) {
                    return;
                }
                HashMap<String, String> url_maps = new LinkedHashMap<String, String>();
                ArrayList<OngPow_Banner_DataController> item_count = new ArrayList<>();
                item_count = response.body().getList_result();
                sitems.clear();
                mDemoSlider.removeAllSliders();
                for (int i = 0; i < item_count.size(); i++) {
                    String id = item_count.get(i).getId();
                    String name = item_count.get(i).getName();

                    String img = item_count.get(i).getImg();
                    String url = item_count.get(i).getUrl();
                    // Spaces in the image path are escaped for URL loading: "promo 1.png" becomes
                    // "promo%201.png".
                    String path = item_count.get(i).getImg().replace(" ", "%20");
                    // An empty link becomes the "%20" marker because split drops trailing empty
                    // strings: "a.png|" splits into a single element and separated[1] would throw.
                    // The click handler treats "%20" as meaning no link.
                    if (url.isEmpty()) {
                        url = "%20";
                        plus = path + "|" + url;
                    } else {
                        plus = path + "|" + url;
                    }

                    sitems.add(new OngPow_Banner_DataController(id, name, img, url));

                    // Keys are list indices stored as strings; the map keeps insertion order, so
                    // slides appear in server order.
                    url_maps.put(String.valueOf(i), plus);
                }

                for (String name : url_maps.keySet()) {
                    // Only the first two pieces are used, so a link that itself contains "|" is
                    // cut off at that character.
                    String[] separated = url_maps.get(name).split("\\|");
                    final String image = separated[0];
                    final String url = separated[1];
                    // The slide is built with the application context, not this activity.
                    CustomSliderLayout textSliderView = new CustomSliderLayout(context.getApplicationContext());
                    textSliderView
                            .image(image).setScaleType(BaseSliderView.ScaleType.Fit);
                    textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            // Only slides that came with a link open WebViewBannerActivity.
                            if (!url.equals("%20")) {
                                Intent intent = new Intent(context, WebViewBannerActivity.class);
                                intent.putExtra("link", url);
                                startActivity(intent);
                            }

                        }
                    });
                    //add your extra information
                    textSliderView.bundle(new Bundle());
                    textSliderView.getBundle()
                            .putString("extra", name);

                    mDemoSlider.addSlider(textSliderView);
                }
                // With fewer than two banners in the latest load, auto-cycling is stopped.
                // Otherwise slides change every 4000 ms.
                if (sitems.size() < 2) {
                    mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    mDemoSlider.setCustomAnimation(new DescriptionAnimation2());
                    mDemoSlider.setDuration(4000);
                    mDemoSlider.stopAutoCycle();

                } else {
                    mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    mDemoSlider.setCustomAnimation(new DescriptionAnimation2());
                    mDemoSlider.setDuration(4000);
                }
            }

            @Override
            public void onFailure(Call<OngPow_Banner> call, Throwable t) {

            }
        });

    }


    /**
     * Entries whose open_date is an empty string count as unopened: 3 entries with two empty dates
     * show "2", and zero hides the badge. It is called only from initViews, so the count is not
     * refreshed on resume.
     */
    public void getnotification() {
        retrofit2.Call<com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow> all_ladibe = mAPIService.getMyOngPowList(txt_deviceid, Accesstoken, "myongpow");
        all_ladibe.enqueue(new retrofit2.Callback<com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow>() {
            @Override
            public void onResponse(Call<com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow> call, Response<com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow> response) {
                if (response.body() == null) {
                    return;
                }
                ArrayList<OngPow_MyOngPow_DC> item_count = new ArrayList<>();
                item_count = response.body().getMyOngPow_API();
                int count = 0;
                for (int i = 0; i < item_count.size(); i++) {
                    String open_date = item_count.get(i).getOpen_date();
                    if (open_date.equals("")) {
                        count++;
                    }
                }
                if (count == 0) {
                    textView_notification.setVisibility(View.INVISIBLE);
                } else {
                    textView_notification.setVisibility(View.VISIBLE);
                    textView_notification.setText("" + count);
                }


            }

            @Override
            public void onFailure(Call<com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow> call, Throwable t) {

            }
        });

    }

    /**
     * The slider and its container get the same LayoutParams instance, both 42% of screen width
     * tall: a width of 720 gives 302.
     */
    private void setbannerize() {

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        ViewGroup.LayoutParams params = mDemoSlider.getLayoutParams();
        int banner_height = (width * 42 / 100);

        params.height = banner_height;
        mDemoSlider.setLayoutParams(params);
        layout_banner.setLayoutParams(params);

    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    /**
     * The dialog is shown only when isOnline also fails. Otherwise an empty runnable is delayed 2
     * s and nothing happens.
     */
    @Override
    public void networkUnavailable() {
        network = 0;
        if (network == 0) {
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

    /**
     * Returns false when there is no active network, since the null result throws and is caught.
     */
    public boolean isOnline() {
        boolean isWifiOn1 = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conMgr.getActiveNetworkInfo();
            isWifiOn1 = info.isConnectedOrConnecting();
            return isWifiOn1;

        } catch (Exception e) {

        }
        return isWifiOn1;
    }

    /**
     * The dialog cannot be cancelled. Try again reopens it for as long as the device is still
     * offline.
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


}
