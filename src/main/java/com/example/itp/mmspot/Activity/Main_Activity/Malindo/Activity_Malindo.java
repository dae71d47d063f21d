/*
 * Drives a two-tab screen with a banner slider on top and a voucher or manage fragment below.
 * onCreate first reads the login and profile objects from the launching intent, because the count
 * and banner requests, the fragment arguments and the session call in onResume all read them. Two
 * asynchronous Retrofit calls run from there: one fills the slider from a banner list, and one
 * sets the notification badge to the number of manage items. Tab clicks swap a fresh fragment into
 * R.id.fragment and flip the two button styles. A network receiver lives from onStart to onStop.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Malindo;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.WebViewBannerActivity;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Fragment.Malindo_Manage;
import com.example.itp.mmspot.Fragment.Malindo_Vourcher;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.OngPow.OngPow_Banner_DataController;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.malindo.Malindo_Banner;
import com.example.itp.mmspot.Model.malindo.Malindo_Manage_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.DescriptionAnimation2;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.CustomSliderLayout;
import com.example.itp.mmspot.custom.Picasso.BorderedCircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as click listener for both tab buttons and the back icon, and as the network callback
 * target. It also implements the manage fragment's listener, so that fragment can push its item
 * list back here.
 */
public class Activity_Malindo extends BaseActivity implements View.OnClickListener,
        NetworkStateReceiver.NetworkStateReceiverListener,Malindo_Manage.OnFragmentInteractionListener {
    Activity activity;
    Context context;
    ImageView imageView_banner,imageView_logo,imageView_back;
    Button button_voucher, button_manage;
    TextView toolbar_title, textView_notification;
    RelativeLayout layout_noti, layout_banner;
    /**
     * Holds one entry per banner parsed in getBanner; its size decides whether the slider
     * auto-cycles.
     */
    ArrayList<OngPow_Banner_DataController> sitems = new ArrayList<OngPow_Banner_DataController>();
    FragmentManager fm = getFragmentManager();
    /**
     * Holds the last known manage items, written both by the count request and by the fragment
     * callback.
     */
    ArrayList<Malindo_Manage_DataController> item_count = new ArrayList<>();
    //VIEW
    int height_logo, height_banner;
    //GET_IN
    LoginObject login_user;
    ProfileObject user;
    //RETROFIT
    private ApiInterface mAPIService;
    private SliderLayout mDemoSlider;
    //ACCEPT_NET
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable.
     */
    private int network = 0;
    FrameLayout fragment;
    /**
     * Scratch string reused for each banner while the slide map is being built.
     */
    String plus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.context = this;
        // Must run before the API calls below, which dereference login_user and user.
        getdata();
        setContentView(R.layout.malindo_main);
        // The service must exist before getmanagecount and getBanner enqueue their requests.
        mAPIService = ApiUtils.getAPIService();
        setuptypefacebook();
        setStatusBarTransparent(true);
        //GET_COUNT
        getmanagecount();
        //GET_BANNER
        getBanner();
        initViews();
        setbannerize();
        // initViews has already committed the voucher fragment, so this click replaces it with the
        // manage fragment and styles manage as the selected tab.
        button_manage.performClick();
    }

    /**
     * Dereferences the views bound in setupLayout, so it must run after those fields are filled.
     */
    public void initViews() {
        toolbar_title.setText(TextInfo.MALINDO_HOLIDAY);
        button_voucher.setText(TextInfo.MALINDO_VOUCHERS);
        button_manage.setText(TextInfo.MALINDO_MANAGE);
        textView_notification.bringToFront();
        //LOAD_LOGO
        Picasso.with(context).load(R.drawable.malindo_icon).transform(new BorderedCircleTransform()).into(imageView_logo);
        //SENT_DATA
        Bundle data = new Bundle();
        data.putParcelable(Constants.LOGIN_OBJECT, login_user);
        data.putParcelable(Constants.PROFILE_OBJECT, user);
        //APPSTART
        Malindo_Vourcher malindo_vourcher = new Malindo_Vourcher();
        malindo_vourcher.setArguments(data);
        // This commit is immediately superseded by the manage tab click at the end of onCreate.
        fm.beginTransaction().replace(R.id.fragment, malindo_vourcher).commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        //GET_COUNT
        getmanagecount();
        // Refreshes the badge each time the screen returns, which also means the count is
        // requested twice on first launch, once from onCreate and once here.
        extend(context, getDeviceId(context), login_user.getAccesstoken());
    }

    @Override
    protected void onStart() {
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // The receiver is created and registered afresh on every start, and then dropped in
        // onStop.
        registerReceiver(networkStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Exceptions are swallowed, so a stop with no registered receiver passes silently.
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Views have real sizes once the window has focus, so measuring here avoids zero heights.
        height_logo = imageView_logo.getHeight();
        height_banner = layout_banner.getHeight();
        int halfLogoHeight = height_logo / 2;
        // Pulls the logo up so it straddles the bottom edge of the banner. For example, a banner
        // of 420 px and a logo of 120 px give a top margin of 420 − 60 = 360.
        int topMargin = height_banner - halfLogoHeight;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView_logo.getLayoutParams();
        params.setMargins(0, topMargin, 0, 0);
        imageView_logo.setLayoutParams(params);
    }

    private void setbannerize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screen_width = size.x;
        int screen_height = size.y;
        //BANNER
        ViewGroup.LayoutParams params = mDemoSlider.getLayoutParams();
        // Integer math keeps the banner at 42% of the screen width. For example, a width of 1080
        // gives 45360 / 100 = 453 px.
        int banner_height = screen_width * 42 / 100;
        params.height = banner_height;
        //SET_SIZE
        imageView_banner.setLayoutParams(params);
        mDemoSlider.setLayoutParams(params);
        layout_banner.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_voucher:
                //SENT_DATA
                Bundle send_voucher = new Bundle();
                send_voucher.putParcelable(Constants.LOGIN_OBJECT, login_user);
                send_voucher.putParcelable(Constants.PROFILE_OBJECT, user);
                //APPSTART
                Malindo_Vourcher malindo_vourcher = new Malindo_Vourcher();
                malindo_vourcher.setArguments(send_voucher);
                fm.beginTransaction().replace(R.id.fragment, malindo_vourcher).commit();

                // The selected tab gets the clicked drawable and white text. The other tab reverts
                // to the unclicked drawable and the gradient-end colour.
                button_voucher.setBackgroundDrawable(ContextCompat.getDrawable(context,
                        R.drawable.selector_button_click_malindo));
                button_voucher.setTextColor(Color.WHITE);
                button_manage.setBackgroundDrawable(ContextCompat.getDrawable(context,
                        R.drawable.selector_button_unclick_malindo));
                button_manage.setTextColor(getResources().getColor(R.color.live360_gradient_end));
                break;
            case R.id.button_manage:
                //SENT_DATA
                Bundle send_manage = new Bundle();
                send_manage.putParcelable(Constants.LOGIN_OBJECT, login_user);
                send_manage.putParcelable(Constants.PROFILE_OBJECT, user);
                //APPSTART
                Malindo_Manage manage = new Malindo_Manage();
                manage.setArguments(send_manage);
                fm.beginTransaction().replace(R.id.fragment, manage).commit();

                button_manage.setBackgroundDrawable(ContextCompat.getDrawable(context,
                        R.drawable.selector_button_click_malindo));
                button_manage.setTextColor(Color.WHITE);
                button_voucher.setBackgroundDrawable(ContextCompat.getDrawable(context,
                        R.drawable.selector_button_unclick_malindo));
                button_voucher.setTextColor(getResources().getColor(R.color.live360_gradient_end));
                break;
            case R.id.imageView_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public void getmanagecount() {
        mAPIService.getMalindoManage_Listner(getDeviceId(context),
                login_user.getAccesstoken(), "Malindo").enqueue(new Callback<com.example.itp.mmspot.Model.malindo.Malindo_Manage>() {
            @Override
            public void onResponse(Call<com.example.itp.mmspot.Model.malindo.Malindo_Manage> call,
                    Response<com.example.itp.mmspot.Model.malindo.Malindo_Manage> response) {
                if (response.isSuccessful()) {
                    // Only a success value of 1 updates the badge. Other values, unsuccessful HTTP
                    // codes and onFailure all leave it unchanged.
                    int result = response.body().getSuccess();
                    String message = response.body().getMessage();
                    if (result == 1) {
                        try {
                            item_count = response.body().getBap_result();
                            // The badge shows the raw item count. INVISIBLE, rather than GONE,
                            // keeps its layout space when the count is zero. Any exception here,
                            // such as a null list, is ignored.
                            int count = item_count.size();
                            if (count > 0) {
                                textView_notification.setVisibility(View.VISIBLE);
                                textView_notification.setText(String.valueOf(count));
                            } else {
                                textView_notification.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<com.example.itp.mmspot.Model.malindo.Malindo_Manage> call, Throwable t) {

            }
        });
    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        // Re-checks connectivity with isOnline before showing the no-network handling, because the
        // broadcast alone may not mean the device is offline.
        network = 0;
        if (network == 0) {
            if (!isOnline()) {
                nonetwork(context);
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void setupLayout() {
        imageView_banner = (ImageView) findViewById(R.id.imageView_banner);
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        button_voucher = (Button) findViewById(R.id.button_voucher);
        button_manage = (Button) findViewById(R.id.button_manage);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        textView_notification = (TextView) findViewById(R.id.textView_notification);
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        layout_banner = (RelativeLayout) findViewById(R.id.layout_banner);
    }

    @Override
    public void setupListener() {
        button_manage.setOnClickListener(this);
        button_voucher.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
    }

    private void getBanner() {
        mAPIService.getMalindoBanner_Listner(getDeviceId(getApplicationContext()),
                login_user.getAccesstoken(), getLanguage(user.getLanguage())).enqueue(new Callback<Malindo_Banner>() {
            @Override
            public void onResponse(Call<Malindo_Banner> call, Response<Malindo_Banner> response) {
                //GET_BANNER
                try {
                    // Slides are keyed by their index as a string ("0", "1", …), and the second
                    // loop fetches them by index, so their order does not depend on HashMap
                    // iteration order.
                    HashMap<String, String> file_maps = new HashMap<String, String>();
                    ArrayList<String> imageurl = new ArrayList<>();
                    ArrayList<OngPow_Banner_DataController> banners = response.body().getList_result();
                    for (int i = 0; i < banners.size(); i++) {
                        final String bannerid = banners.get(i).getId();
                        final String bannername = banners.get(i).getName();
                        final String bannerimg = banners.get(i).getImg();
                        String url = banners.get(i).getUrl();
                        String urlimage = banners.get(i).getImg();
                        // Spaces in the image URL are encoded as %20 before the slider loads it.
                        String riplace = urlimage.replace(" ", "%20");


                        /**  DO_PLUS  */
                        if (url.isEmpty()) {
                            // An empty link is stored as the marker "%20", so each packed entry
                            // still has four parts. For example, image "a b.jpg", an empty url, id
                            // 7 and name Sale pack to "a%20b.jpg|%202|7|Sale".
                            url = "%20";
                            plus = riplace + "|" + "%20" + "|" + bannerid + "|" + bannername;
                        } else {
                            plus = riplace + "|" + url + "|" + bannerid + "|" + bannername;
                        }
                        OngPow_Banner_DataController list_banner = new OngPow_Banner_DataController(bannerid,
                                bannername, bannerimg, url);
                        // sitems keeps the raw image and link, while the packed string carries the
                        // encoded image and the marker link.
                        sitems.add(list_banner);
                        file_maps.put("" + i, plus);
                    }
                    // Slides are added in banner index order.
                    for (int k = 0; k < file_maps.size(); k++) {
                        final String name = "" + k;
                        // Splits the packed entry back into image, link, id and name. This relies
                        // on none of those parts containing a pipe character.
                        String[] separated = file_maps.get(name).split("\\|");
                        String img = separated[0];
                        final String url = separated[1];
                        final String bannerid = separated[2];
                        final String bannername = separated[3];
                        CustomSliderLayout textSliderView = new CustomSliderLayout(getApplicationContext().getApplicationContext());
                        textSliderView
                                .image(img)
                                .setScaleType(BaseSliderView.ScaleType.Fit);
                        textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                // Slides whose link is the "%20" marker ignore taps. Other slides
                                // report the click, with the token read from
                                // MMspot_Home.login_user, and then open the link in
                                // WebViewBannerActivity.
                                if (!url.equals("%20")) {
                                    BannerClick(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), bannerid, Constants.BANNER_MALINDO);
                                    Intent webview = new Intent(getApplicationContext(), WebViewBannerActivity.class);
                                    webview.putExtra("link", url);
                                    webview.putExtra("name", bannername);
                                    startActivity(webview);
                                }
                            }
                        });
                        //add your extra information
                        textSliderView.bundle(new Bundle());
                        // Each slide carries its index string under "extra".
                        textSliderView.getBundle()
                                .putString("extra", name);
                        mDemoSlider.addSlider(textSliderView);
                    }
                    // Both branches apply the same transformer, indicator, animation and duration.
                    // Only fewer than two banners also stops auto-cycling, so a single slide stays
                    // still.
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

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<Malindo_Banner> call, Throwable t) {
            }
        });
    }

    @Override
    public void onFragmentSetStudents(ArrayList<Malindo_Manage_DataController> item_count) {
        // Only replaces the stored list. The badge text is left as the last count request set it.
        this.item_count=item_count;
    }

    private void getdata() {
        // If the intent has no extras, getParcelable on the null bundle throws, the catch swallows
        // it, and user and login_user stay null.
        Bundle bundle = getIntent().getExtras();
        try {
            user = bundle.getParcelable(Constants.PROFILE_OBJECT);
            login_user = bundle.getParcelable(Constants.LOGIN_OBJECT);
        } catch (Exception e) {
        }
    }
}
