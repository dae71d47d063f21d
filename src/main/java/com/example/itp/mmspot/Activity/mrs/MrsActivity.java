/*
 * Shows a rewards dashboard for the signed-in mobile number: profile name and photo, two balances,
 * three reward totals with per-source breakdowns, and a banner slider. Each part is filled by its
 * own asynchronous Volley request whose callback writes into the views. onCreate styles and labels
 * the views, fires the profile, balance and banner requests and wires the buttons, and onResume
 * refreshes the reward totals on every return. That refresh sets batch_name, which picks the
 * overflow menu and is passed as the "batch" extra to every screen the menu opens. Between onStart
 * and onStop a connectivity receiver raises a blocking retry dialog when no network is active.
 */
package com.example.itp.mmspot.Activity.mrs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.transition.TransitionManager;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Activity.WebViewBannerActivity;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.DescriptionAnimation2;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.CustomSliderLayout;
import com.example.itp.mmspot.custom.Picasso.CircleTransform;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements NetworkStateReceiver's listener so that networkAvailable and networkUnavailable below
 * receive the connectivity changes reported by the receiver registered in onStart.
 */
public class MrsActivity extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener{

    /**
     * Both point at this activity; context is what the requests, dialogs and Picasso calls are
     * given.
     */
    Activity activity;
    Context context;
    SliderLayout mDemoSlider;
    /**
     * Loaded once in onCreate and reused by awardDialog, so that dialog depends on onCreate having
     * run first.
     */
    Typeface typefacebook, typefacemedium;
    Dialog dialog;

    ArrayList<String> awarded_array = new ArrayList<>();
    ArrayList<String> pending_array = new ArrayList<>();
    ArrayList<String> earned_array = new ArrayList<>();

    /**
     * These hold the last row read from each breakdown array in updateMrsDashboard. batch_name
     * alone starts as an empty string, so before the first dashboard response it already counts as
     * the short-menu case and is sent to other screens as an empty batch.
     */
    String awarded_redemption, awarded_topup, awarded_usage,
            pending_redemption, pending_topup, pending_usage,
            earned_redemption, earned_topup, earned_usage, batch_name = "";

    /**
     * Track which of the three breakdown sections is open; the button handlers keep at most one of
     * them true at a time.
     */
    boolean awardVisible = false, pendingVisible= false, earnVisible=false;

    /**
     * Retrofit service, used only by BannerClick to record banner taps.
     */
    private ApiInterface mAPIService;

    private CoordinatorLayout coordinatorLayout;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable.
     */
    private int network=0;
    /**
     * Created lazily by updateMrsDashboard and shared with updateMrsPopup, so both reuse one queue
     * across resumes; it is the only queue stopped in onDestroy, while the other request methods
     * each build a fresh queue per call.
     */
    private RequestQueue dashboardQueue;

    /**
     * Filled in onCreate: the device id from Utility_Device, the mobile number from the home
     * screen's static user, and language and access token from the "loginPrefs" preferences, each
     * falling back to an empty string when its key is absent. plus is scratch space reused by
     * getbanner.
     */
    String txt_deviceid, Username, language, plus, Accesstoken;

    /**
     * JSON and form keys shared by the profile and balance requests.
     */
    static String TAG_SUCCESS = "success" ,
            TAG_NAME = "fullname" ,
            TAG_IMG = "img",
            TAG_MA = "ma",
            TAG_MRS = "mrs",
            TAG_MSISDN ="msisdn",
            TAG_DEVICEID = "deviceid",
            TAG_ACCESSTOKEN = "accesstoken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById cast below assumes this layout holds the referenced id; a missing one
        // returns null and fails with a null pointer at that line.
        setContentView(R.layout.activity_new_mrs);

        activity = this;
        context = this;

        txt_deviceid = Utility_Device.getDeviceID(context);

        mAPIService = ApiUtils.getAPIService();

        DeviceInfo.loadFont(this);

        // These two faces are applied to the labels below and later to the award dialog.
        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");

        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.dash_txt_profile_name)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.dash_txt_mobile_no)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.dash_txt_airtime_bal)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.dash_txt_mrs_bal)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.dash_txt_amount)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.dash_txt_mrs)).setTypeface(typefacebook);

        ((TextView) findViewById(R.id.txt_title_total_awarded)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_total_awarded)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_title_total_pending)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_total_pending)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_title_total_earned)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_total_earned)).setTypeface(typefacemedium);

        ((TextView) findViewById(R.id.textView_award_redemption_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_award_topup_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_award_usage_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_award_redemption)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_award_topup)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_award_usage)).setTypeface(typefacebook);

        ((TextView) findViewById(R.id.textView_pending_redemption_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_pending_topup_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_pending_usage_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_pending_redemption)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_pending_topup)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_pending_usage)).setTypeface(typefacebook);

        ((TextView) findViewById(R.id.textView_earn_redemption_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_earn_topup_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_earn_usage_title)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_earn_redemption)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_earn_topup)).setTypeface(typefacebook);
        ((TextView) findViewById(R.id.textView_earn_usage)).setTypeface(typefacebook);

        SharedPreferences preferences_login = this.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // Reads the static user held by MMspot_Home, so that screen must have set it before this
        // activity starts. The number is the msisdn sent by the balance, name and dashboard
        // requests, and the label below drops its first character, so it must not be empty.
        Username = MMspot_Home.user.getMobileno();
        language = preferences_login.getString("language", "");
        Accesstoken = preferences_login.getString("accesstoken", "");

        // These three calls only queue work: Volley delivers their responses on the main thread
        // after onCreate returns, so the placeholder texts set below are in place before any
        // result overwrites them.
        profile();
        getMRS();
        runhttp();

        ((TextView) findViewById(R.id.dash_txt_airtime_bal)).setText(Html.fromHtml(TextInfo.M_AIRTIME));
        ((TextView) findViewById(R.id.dash_txt_mrs_bal)).setText(Html.fromHtml(TextInfo.MRS));

        ((TextView) findViewById(R.id.txt_total_awarded)).setText("0.00 ");
        ((TextView) findViewById(R.id.txt_total_pending)).setText("0.00 ");
        ((TextView) findViewById(R.id.txt_total_earned)).setText("0.00 ");

        ((TextView) findViewById(R.id.txt_title_total_awarded)).setText(Html.fromHtml(TextInfo.TOTAL_REWARD_AWARNED));
        ((TextView) findViewById(R.id.txt_title_total_pending)).setText(Html.fromHtml(TextInfo.REWARD_PENDING));
        ((TextView) findViewById(R.id.txt_title_total_earned)).setText(Html.fromHtml(TextInfo.TOTAL_REWARDS_EARNED));

        ((TextView) findViewById(R.id.textView_award_redemption_title)).setText(TextInfo.MRS_REDEMPTION);
        ((TextView) findViewById(R.id.textView_award_topup_title)).setText(TextInfo.MRS_TOPUP);
        ((TextView) findViewById(R.id.textView_award_usage_title)).setText(TextInfo.MRS_USAGE);

        ((TextView) findViewById(R.id.textView_pending_redemption_title)).setText(TextInfo.MRS_REDEMPTION);
        ((TextView) findViewById(R.id.textView_pending_topup_title)).setText(TextInfo.MRS_TOPUP);
        ((TextView) findViewById(R.id.textView_pending_usage_title)).setText(TextInfo.MRS_USAGE);

        ((TextView) findViewById(R.id.textView_earn_redemption_title)).setText(TextInfo.MRS_REDEMPTION);
        ((TextView) findViewById(R.id.textView_earn_topup_title)).setText(TextInfo.MRS_TOPUP);
        ((TextView) findViewById(R.id.textView_earn_usage_title)).setText(TextInfo.MRS_USAGE);

        ((TextView) findViewById(R.id.dash_txt_mobile_no)).setText(Username.substring(1));

        // The back arrow simply closes this screen.
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The menu is chosen from batch_name at tap time. A batch containing "y33" in any case, or
        // an empty batch as before any dashboard response has set it, gives the five-item menu;
        // any other value gives the six-item menu with My Community.
        findViewById(R.id.mrs_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (batch_name.toLowerCase().contains("y33") || batch_name.equalsIgnoreCase("")) {
                    showYPopupWindow(v);
                }else {
                    showMPopupWindow(v);
                }
            }
        });

        // All three breakdown sections start closed, matching the false visibility flags.
        findViewById(R.id.awarded_detail_layout).setVisibility(View.GONE);
        findViewById(R.id.pending_detail_layout).setVisibility(View.GONE);
        findViewById(R.id.earn_detail_layout).setVisibility(View.GONE);

        // Opening one breakdown closes the other two first, so only one section is visible at a
        // time, and tapping the open section's button again closes it. For example, with pending
        // open, tapping awarded sets pendingVisible false, hides pending, then shows awarded and
        // sets awardVisible true.
        findViewById(R.id.btn_mrs_awarded).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates the visibility changes below within the button's own view; the cast
                // assumes the button is a ViewGroup in the layout.
                TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.btn_mrs_awarded));

                if (pendingVisible) {
                    pendingVisible = false;
                    findViewById(R.id.pending_detail_layout).setVisibility(View.GONE);
                }

                if (earnVisible) {
                    earnVisible = false;
                    findViewById(R.id.earn_detail_layout).setVisibility(View.GONE);
                }

                if (awardVisible) {
                    awardVisible = false;
                    findViewById(R.id.awarded_detail_layout).setVisibility(View.GONE);
                }else {
                    awardVisible = true;
                    findViewById(R.id.awarded_detail_layout).setVisibility(View.VISIBLE);
                }
            }
        });


        // Same one-open-at-a-time toggle as the awarded button, with no transition started
        // beforehand.
        findViewById(R.id.btn_mrs_pending).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (awardVisible) {
                    awardVisible = false;
                    findViewById(R.id.awarded_detail_layout).setVisibility(View.GONE);
                }

                if (earnVisible) {
                    earnVisible = false;
                    findViewById(R.id.earn_detail_layout).setVisibility(View.GONE);
                }

                if (pendingVisible) {
                    pendingVisible = false;
                    findViewById(R.id.pending_detail_layout).setVisibility(View.GONE);
                }else {
                    pendingVisible = true;
                    findViewById(R.id.pending_detail_layout).setVisibility(View.VISIBLE);
                }
            }
        });

        // Same toggle for the earned section, animated like the awarded one.
        findViewById(R.id.btn_mrs_earned).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.btn_mrs_earned));

                if (pendingVisible) {
                    pendingVisible = false;
                    findViewById(R.id.pending_detail_layout).setVisibility(View.GONE);
                }

                if (awardVisible) {
                    awardVisible = false;
                    findViewById(R.id.awarded_detail_layout).setVisibility(View.GONE);
                }

                if (earnVisible) {
                    earnVisible = false;
                    findViewById(R.id.earn_detail_layout).setVisibility(View.GONE);
                }else {
                    earnVisible = true;
                    findViewById(R.id.earn_detail_layout).setVisibility(View.VISIBLE);
                }
            }
        });

        // Sizes the banner slider to 42 percent of the screen width using integer math, so a
        // 1080-pixel-wide display gives 1080 * 42 / 100 = 453 pixels of height.
        mDemoSlider = (SliderLayout)findViewById(R.id.slider);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        ViewGroup.LayoutParams params = mDemoSlider.getLayoutParams();
        params.height = width * 42 / 100;
        mDemoSlider.setLayoutParams(params);
        // The banner request runs after the slider is sized, and its callback adds the slides to
        // mDemoSlider.
        getbanner();
    }

    /**
     * Builds the six-item overflow menu used for batches outside the "y33"-or-empty case. The
     * order of the add calls fixes the indices that the icon calls below rely on, so adding or
     * moving an item means shifting those indices too.
     */
    void showMPopupWindow(View view) {

        PopupMenu popup = new PopupMenu(this, view);

        popup.getMenu().add(TextInfo.MY_ACCOUNT);
        popup.getMenu().add(TextInfo.MY_COMMUNITY);
        popup.getMenu().add(TextInfo.HISTORY);
        popup.getMenu().add(TextInfo.CONTACT_US);
        popup.getMenu().add(TextInfo.FAQS);
        popup.getMenu().add(TextInfo.GUIDES);

        popup.getMenu().getItem(0).setIcon(R.drawable.mrs_menu_account);
        popup.getMenu().getItem(1).setIcon(R.drawable.mrs_menu_community);
        popup.getMenu().getItem(2).setIcon(R.drawable.mrs_menu_history);
        popup.getMenu().getItem(3).setIcon(R.drawable.mrs_menu_feedback);
        popup.getMenu().getItem(4).setIcon(R.drawable.mrs_menu_faq);
        popup.getMenu().getItem(5).setIcon(R.drawable.mrs_menu_guide);

        // PopupMenu hides icons by default; force them on through the internal helper
        try {
            // Scans PopupMenu's declared fields for the one named mPopup and calls
            // setForceShowIcon(true) on its value by reflection; if the field or method is absent
            // the exception is printed and the menu still shows, only without icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Items are recognised by comparing their title text, ignoring case, with the same
        // TextInfo strings used to add them, so the checks follow whatever language those strings
        // hold. Each branch passes the current batch_name as the "batch" extra.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getTitle().toString().equalsIgnoreCase(TextInfo.MY_ACCOUNT)) {

                    Intent intent = new Intent(getApplicationContext(), MrsMyAccountActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);

                }else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.MY_COMMUNITY)) {

                    Intent intent = new Intent(getApplicationContext(), MrsMyCommunityActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);

                }else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.HISTORY)) {

                    Intent intent = new Intent(getApplicationContext(), MrsHistoryActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);

                }else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.CONTACT_US)) {

                    Intent intent = new Intent(getApplicationContext(), MrsContactUsActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);

                }else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.FAQS)) {

                    // FAQs and Guides both open the in-app web view with a title and a page
                    // address whose query carries the stored language and the batch as plainly
                    // concatenated text.
                    Intent intent = new Intent(getApplicationContext(), MrsWebViewActivity.class);
                    intent.putExtra("batch", batch_name);
                    intent.putExtra("title", TextInfo.FAQS);
                    intent.putExtra("url", "https://rewards.example/mobile/faq_m.php?lang=" + language + "&batch=" + batch_name);
                    startActivity(intent);

                }else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.GUIDES)) {

                    Intent intent = new Intent(getApplicationContext(), MrsWebViewActivity.class);
                    intent.putExtra("batch", batch_name);
                    intent.putExtra("title", TextInfo.GUIDES);
                    intent.putExtra("url", "https://rewards.example/mobile/guides_m.php?lang=" + language + "&batch=" + batch_name);
                    startActivity(intent);
                }

                // Returning true marks the click as handled for every item, including one that
                // matched no branch.
                return true;
            }
        });

        popup.show();
    }

    /**
     * Five-item variant of the overflow menu, without My Community, used when batch_name contains
     * "y33" or is empty. Its icon indices differ from the six-item menu because every item after
     * My Account moves up one place.
     */
    void showYPopupWindow(View view) {

        PopupMenu popup = new PopupMenu(this, view);

        popup.getMenu().add(TextInfo.MY_ACCOUNT);
        popup.getMenu().add(TextInfo.HISTORY);
        popup.getMenu().add(TextInfo.CONTACT_US);
        popup.getMenu().add(TextInfo.FAQS);
        popup.getMenu().add(TextInfo.GUIDES);

        popup.getMenu().getItem(0).setIcon(R.drawable.mrs_menu_account);
        popup.getMenu().getItem(1).setIcon(R.drawable.mrs_menu_history);
        popup.getMenu().getItem(2).setIcon(R.drawable.mrs_menu_feedback);
        popup.getMenu().getItem(3).setIcon(R.drawable.mrs_menu_faq);
        popup.getMenu().getItem(4).setIcon(R.drawable.mrs_menu_guide);

        // PopupMenu hides icons by default; force them on through the internal helper
        try {
            // Same reflective icon forcing as the six-item menu; a failure here only costs the
            // icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Handles the same titles as the six-item menu minus My Community, with identical extras
        // and page addresses.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getTitle().toString().equalsIgnoreCase(TextInfo.MY_ACCOUNT)) {

                    Intent intent = new Intent(getApplicationContext(), MrsMyAccountActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);

                }else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.HISTORY)) {

                    Intent intent = new Intent(getApplicationContext(), MrsHistoryActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);

                }else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.CONTACT_US)) {

                    Intent intent = new Intent(getApplicationContext(), MrsContactUsActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);

                }else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.FAQS)) {

                    Intent intent = new Intent(getApplicationContext(), MrsWebViewActivity.class);
                    intent.putExtra("batch", batch_name);
                    intent.putExtra("title", TextInfo.FAQS);
                    intent.putExtra("url", "https://rewards.example/mobile/faq_m.php?lang=" + language + "&batch=" + batch_name);
                    startActivity(intent);

                }else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.GUIDES)) {

                    Intent intent = new Intent(getApplicationContext(), MrsWebViewActivity.class);
                    intent.putExtra("batch", batch_name);
                    intent.putExtra("title", TextInfo.GUIDES);
                    intent.putExtra("url", "https://rewards.example/mobile/guides_m.php?lang=" + language + "&batch=" + batch_name);
                    startActivity(intent);
                }

                return true;
            }
        });

        popup.show();
    }

    /**
     * Shows a full-screen reward dialog that only its OK button can close, since back presses and
     * outside taps are disabled. The amount is compared as text: exactly "0.00" in any case hides
     * the animation, title and amount and shows noRewardText instead, while any other string,
     * including "0" or "0.0", is shown as a reward.
     */
    public void awardDialog(String reward, String noRewardText){

        final Dialog dialog_award = new Dialog(context);
        dialog_award.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_award.setContentView(R.layout.mrs_award_dialog);
        dialog_award.setCancelable(false);
        dialog_award.setCanceledOnTouchOutside(false);

        // The close icon is hidden, leaving OK as the only way out.
        dialog_award.findViewById(R.id.imageView_close).setVisibility(View.GONE);

        ((TextView)dialog_award.findViewById(R.id.txt_reward)).setTypeface(typefacemedium);
        ((TextView)dialog_award.findViewById(R.id.txt_reward_title)).setTypeface(typefacebook);
        ((TextView)dialog_award.findViewById(R.id.txt_no_reward)).setTypeface(typefacebook);
        ((Button)dialog_award.findViewById(R.id.btn_ok)).setTypeface(typefacemedium);

        if (reward.equalsIgnoreCase("0.00")) {
            dialog_award.findViewById(R.id.gifImageView2).setVisibility(View.INVISIBLE);
            dialog_award.findViewById(R.id.txt_reward_title).setVisibility(View.GONE);
            dialog_award.findViewById(R.id.txt_reward).setVisibility(View.GONE);
            ((TextView) dialog_award.findViewById(R.id.txt_no_reward)).setText(noRewardText);
        }else {
            dialog_award.findViewById(R.id.gifImageView2).setVisibility(View.VISIBLE);
            dialog_award.findViewById(R.id.txt_no_reward).setVisibility(View.GONE);
            ((TextView) dialog_award.findViewById(R.id.txt_reward)).setText(reward);
            ((TextView) dialog_award.findViewById(R.id.txt_reward_title)).setText(TextInfo.MRS_MCALLS_REWARD);
        }

        dialog_award.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_award.dismiss();
            }
        });

        Window window = dialog_award.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        // Stretches the dialog window to fill the screen in both directions.
        dialog_award.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_award.show();
    }

    /**
     * Fetches the three reward totals, their breakdowns and the user's batch, and may pop the
     * award dialog. The dialog returned by Utils.showImageDialog covers the call and is dismissed
     * on both success and error. Called from onResume, so it runs on first display and again each
     * time the user returns.
     */
    public void updateMrsDashboard(){

        final Dialog dialog = Utils.showImageDialog(context);

        // No form fields are sent; the msisdn and language travel in the query string instead.
        Map params = new HashMap();

        // The queue is created once and kept, so repeated resumes reuse it and onDestroy can stop
        // it.
        if (dashboardQueue == null) {
            dashboardQueue = Volley.newRequestQueue(context);
        }
        RequestQueue queue = dashboardQueue;
        String url = "https://rewards.example/app/total_mrs_reward.php?msisdn=" + Username + "&language=" + language;

        VolleyCustomRequest my_req = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing so that a malformed response, which the empty
                        // catch below swallows, cannot leave the loading dialog on screen.
                        dialog.dismiss();
                        try {

                            // Every key is read with getString, which throws when it is missing;
                            // the catch then skips all later steps, so a response without
                            // batchname, for instance, leaves the section layout, totals and
                            // breakdowns as they were.
                            String total_rewards_awarded = response.getString("total_rewards_awarded");
                            String rewards_pending = response.getString("rewards_pending");
                            String total_rewards_earned = response.getString("total_rewards_earned");

                            String show_reward = response.getString("show_reward");
                            String reward_amount = response.getString("reward_amount");
                            String reward_message = response.getString("reward_message");

                            // Stored in the field so the overflow button and every screen opened
                            // from the menu see the latest batch.
                            batch_name = response.getString("batchname");

                            // For a batch containing "y33" or an empty one, only the top-up rows
                            // stay visible in the three sections; any other batch also shows the
                            // redemption and usage rows. Both branches set visibility explicitly,
                            // so a batch change between resumes updates the layout.
                            if (batch_name.toLowerCase().contains("y33") || batch_name.equalsIgnoreCase("")) {

                                findViewById(R.id.awarded_redemption_layout).setVisibility(View.GONE);
                                findViewById(R.id.awarded_usage_layout).setVisibility(View.GONE);
                                findViewById(R.id.pending_redemption_layout).setVisibility(View.GONE);
                                findViewById(R.id.pending_usage_layout).setVisibility(View.GONE);
                                findViewById(R.id.earn_redemption_layout).setVisibility(View.GONE);
                                findViewById(R.id.earn_usage_layout).setVisibility(View.GONE);

                            }else {

                                findViewById(R.id.awarded_redemption_layout).setVisibility(View.VISIBLE);
                                findViewById(R.id.awarded_usage_layout).setVisibility(View.VISIBLE);
                                findViewById(R.id.pending_redemption_layout).setVisibility(View.VISIBLE);
                                findViewById(R.id.pending_usage_layout).setVisibility(View.VISIBLE);
                                findViewById(R.id.earn_redemption_layout).setVisibility(View.VISIBLE);
                                findViewById(R.id.earn_usage_layout).setVisibility(View.VISIBLE);
                            }

                            // Only the text "1", ignoring case, triggers the award dialog, and
                            // right after showing it updateMrsPopup sends its follow-up request.
                            if (show_reward.equalsIgnoreCase("1")) {
                                awardDialog(reward_amount, reward_message);
                                updateMrsPopup();
                            }

                            ((TextView)findViewById(R.id.txt_total_awarded)).setText(total_rewards_awarded);
                            ((TextView)findViewById(R.id.txt_total_pending)).setText(rewards_pending);
                            ((TextView)findViewById(R.id.txt_total_earned)).setText(total_rewards_earned);

                            // Each breakdown array is walked in full, but every element overwrites
                            // the same three fields and views, so the last element's values are
                            // what the screen shows; an empty array leaves the previous text in
                            // place.
                            JSONArray json_a = response.getJSONArray("awarded_array");

                            for(int i=0;i<json_a.length();i++)
                            {
                                JSONObject json_c = json_a.getJSONObject(i);

                                awarded_redemption = json_c.getString("redemption");
                                awarded_topup = json_c.getString("topup");
                                awarded_usage = json_c.getString("usage");

                                ((TextView)findViewById(R.id.textView_award_redemption)).setText(awarded_redemption);
                                ((TextView)findViewById(R.id.textView_award_topup)).setText(awarded_topup);
                                ((TextView)findViewById(R.id.textView_award_usage)).setText(awarded_usage);
                            }

                            // Same last-element-wins handling for the pending breakdown.
                            JSONArray json_b = response.getJSONArray("pending_array");

                            for(int i=0;i<json_b.length();i++)
                            {
                                JSONObject json_c = json_b.getJSONObject(i);

                                pending_redemption = json_c.getString("redemption");
                                pending_topup = json_c.getString("topup");
                                pending_usage = json_c.getString("usage");

                                ((TextView)findViewById(R.id.textView_pending_redemption)).setText(pending_redemption);
                                ((TextView)findViewById(R.id.textView_pending_topup)).setText(pending_topup);
                                ((TextView)findViewById(R.id.textView_pending_usage)).setText(pending_usage);
                            }

                            // Same last-element-wins handling for the earned breakdown.
                            JSONArray json_ce = response.getJSONArray("earned_array");

                            for(int i=0;i<json_ce.length();i++)
                            {
                                JSONObject json_c = json_ce.getJSONObject(i);

                                earned_redemption = json_c.getString("redemption");
                                earned_topup = json_c.getString("topup");
                                earned_usage = json_c.getString("usage");

                                ((TextView)findViewById(R.id.textView_earn_redemption)).setText(earned_redemption);
                                ((TextView)findViewById(R.id.textView_earn_topup)).setText(earned_topup);
                                ((TextView)findViewById(R.id.textView_earn_usage)).setText(earned_usage);
                            }


                        } catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network or server error only the loading dialog goes away; the
                        // screen keeps its earlier values.
                        dialog.dismiss();
                    }
                }) {
        };

        queue.add(my_req);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate updates the totals and batch every time the user
        // comes back from another screen.
        updateMrsDashboard();
    }

    /**
     * Sends a GET carrying the msisdn and ignores both the response and any error. It uses
     * dashboardQueue without creating it, so updateMrsDashboard must have run first; its only
     * caller is that method's success handler, which guarantees this.
     */
    public void updateMrsPopup(){

        Map params = new HashMap();

        RequestQueue queue = dashboardQueue;
        String url = "https://rewards.example/app/update_reward_popup.php?msisdn=" + Username;

        VolleyCustomRequest my_req = new VolleyCustomRequest(Request.Method.GET, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
        };

        queue.add(my_req);
    }

    /**
     * Posts the device id and access token to the profile endpoint. When success is 1 it shows the
     * returned name, falling back to getname when that name is empty, and loads the returned image
     * into the profile view. Any other success value, or a missing key, leaves the header
     * unchanged.
     */
    public void profile() {
        Map params = new HashMap();
        params.put(TAG_DEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, Accesstoken);

        // Each call builds its own request queue rather than sharing dashboardQueue.
        RequestQueue queue = Volley.newRequestQueue(context);
        String url = "https://www.portal.example/mobile/281/profile";
        VolleyCustomRequest my_req = new VolleyCustomRequest(Request.Method.POST,
                url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            int success = response.getInt(TAG_SUCCESS);
                            if (success == 1) {
                                String img = response.getString(TAG_IMG);
                                String name = response.getString(TAG_NAME);
                                if (name.equalsIgnoreCase("")) {
                                    getname();
                                } else {
                                    ((TextView) findViewById(R.id.dash_txt_profile_name)).setText(name);
                                }
                                // The image load has its own catch, so a failure there does not
                                // undo the name already set above.
                                try {
                                    Picasso.with(context).load(img).transform(new CircleTransform()).into((ImageView) findViewById(R.id.imageview_drawer_profile));

                                } catch (Throwable e) {

                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception ex) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // For a server error carrying a body, the body is decoded with the charset
                        // named in its headers, defaulting to UTF-8, and parsed as JSON; only
                        // decoding or parsing failures are reported, as stack traces, and nothing
                        // reaches the user.
                        NetworkResponse response = error.networkResponse;
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                JSONObject obj = new JSONObject(res);

                            } catch (UnsupportedEncodingException e1) {

                                e1.printStackTrace();
                            } catch (JSONException e2) {

                                e2.printStackTrace();
                            }
                        }
                    }
                }) {

        };
        queue.add(my_req);

    }

    /**
     * Fallback used when the profile endpoint returns an empty name: a GET with the msisdn in the
     * query string whose "name" value replaces the header text. A missing key leaves the header as
     * it was.
     */
    public void getname() {

        Map params = new HashMap();

        RequestQueue queue = Volley.newRequestQueue(context);
        String url = "https://wallet.example/api/API/app_api_v2/ver28/getUserName.php?msisdn=" + Username;
        VolleyCustomRequest my_req = new VolleyCustomRequest(Request.Method.GET, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            String name = response.getString("name");

                            ((TextView) findViewById(R.id.dash_txt_profile_name)).setText(name);

                        } catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Same server-error body handling as in profile; nothing is shown to the
                        // user.
                        NetworkResponse response = error.networkResponse;
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                JSONObject obj = new JSONObject(res);

                            } catch (UnsupportedEncodingException e1) {

                                e1.printStackTrace();
                            } catch (JSONException e2) {

                                e2.printStackTrace();
                            }
                        }
                    }
                }) {
        };
        queue.add(my_req);
    }


    /**
     * Posts the msisdn to the balance endpoint and shows the "mrs" value with exactly two
     * decimals. runhttp posts the same body to the same endpoint and reads "ma" instead, so two
     * such requests run at startup and each fills a different label.
     */
    public void getMRS() {

        Map params = new HashMap();
        params.put(TAG_MSISDN, Username);

        RequestQueue queue = Volley.newRequestQueue(context);
        String url = "https://wallet.example/api/API/app_api_v2/ver28/getBalance.php";
        VolleyCustomRequest my_req = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            String MRS = response.getString(TAG_MRS);

                            Double myDoubleMRS = null;

                            // The server value is parsed with US rules, so a dot is the decimal
                            // point and commas group thousands, then formatted in the device's own
                            // locale. For example "1234.5" parses to 1234.5 and shows as
                            // "1,234.50" on a US-locale device. Text that does not start with a
                            // number makes parse throw, and the label keeps its old text.
                            myDoubleMRS = NumberFormat.getInstance(Locale.US).parse(MRS).doubleValue();
                            NumberFormat nf = NumberFormat.getInstance();
                            nf.setMinimumFractionDigits(2);
                            nf.setMaximumFractionDigits(2);

                            ((TextView) findViewById(R.id.dash_txt_mrs)).setText(nf.format(myDoubleMRS));

                        } catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
        };
        // Waits 5000 ms and allows one retry; with a multiplier of 1.0 Volley adds the full
        // timeout again for that retry, so the second try waits 10000 ms.
        my_req.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        queue.add(my_req);

    }


    /**
     * Twin of getMRS for the "ma" value, shown in the amount label with the same US parse and
     * two-decimal local formatting.
     */
    public void runhttp() {

        Map params = new HashMap();
        params.put(TAG_MSISDN, Username);

        RequestQueue queue = Volley.newRequestQueue(context);
        String url = "https://wallet.example/api/API/app_api_v2/ver28/getBalance.php";
        VolleyCustomRequest my_req = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            String MA = response.getString(TAG_MA);

                            Double myDoubleMA = null;

                            myDoubleMA = NumberFormat.getInstance(Locale.US).parse(MA).doubleValue();
                            NumberFormat nf = NumberFormat.getInstance();
                            nf.setMinimumFractionDigits(2);
                            nf.setMaximumFractionDigits(2);

                            ((TextView) findViewById(R.id.dash_txt_amount)).setText(nf.format(myDoubleMA));

                        } catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
        };
        // Same single-retry policy as getMRS: 5000 ms, then 10000 ms.
        my_req.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        queue.add(my_req);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver is built and registered on every start and unregistered in onStop, so
        // connectivity callbacks only arrive while the activity is visible.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The try keeps a failed unregister, for example one for a receiver that was never
        // registered, from crashing the stop.
        try {
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared dashboard queue so it dispatches nothing more once the screen is gone;
        // it is null only if updateMrsDashboard never ran.
        if (dashboardQueue != null) {
            dashboardQueue.stop();
        }
    }

    @Override
    public void networkAvailable() {
        // Only records the state; no dialog is closed here, because the retry dialog closes itself
        // when the user taps Try again while online.
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        // Checks isOnline before warning, so a broadcast that arrives while another network is
        // already active shows no dialog.
        network = 0;

        if (network == 0) {
            if (!isOnline()) {
                nonetwork();

            } else {

                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    public void run() {

                    }
                };
                handler.postDelayed(runnable, 2000);
            }
        }

    }

    /**
     * Reports whether the active network is connected or connecting. getActiveNetworkInfo returns
     * null when no network is active, and the resulting exception, like any other here, is caught
     * and treated as offline.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            return (networkInfo.isConnectedOrConnecting());
        } catch (Exception e) {

            return false;
        }
    }


    /**
     * Shows a non-cancelable alert with a single Try again button. Pressing it closes the alert,
     * and if the device is still offline the handler opens a new alert by calling this method
     * again, so the user is held here until a network is active.
     */
    public void nonetwork() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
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

    /**
     * Posts the device id, access token and language to the banner endpoint and turns each entry
     * of the "MRSbanner" array into one slide. A missing key in any entry ends the parse in the
     * catch before the slide loop, so the slider then gets no slides at all, even for valid
     * entries.
     */
    public void getbanner() {

        Map params = new HashMap();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", Accesstoken);
        params.put("language", language);

        RequestQueue queue = Volley.newRequestQueue(context);
        String url = "https://www.portal.example/mobile/281/bannerMRS";
        VolleyCustomRequest my_req = new VolleyCustomRequest(Request.Method.POST,url, params,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("JK",response.toString());

                        try {
                            JSONArray json_banner = response.getJSONArray("MRSbanner");
                            // Keys are the entry indices as strings, and LinkedHashMap keeps
                            // insertion order, so slides appear in the order the server sent them.
                            HashMap<String,String> url_map = new LinkedHashMap<String, String>();
                            for (int i = 0; i < json_banner.length(); i++) {

                                JSONObject json_c = json_banner.getJSONObject(i);
                                String id = json_c.getString("id");
                                String name = json_c.getString("name");
                                String link = json_c.getString("url");
                                // Spaces in the image address are encoded as %20 so it holds no
                                // raw spaces; other characters pass through unchanged.
                                String img = json_c.getString("img").replace(" ", "%20");
                                // "%20" stands in for a missing link so the split below keeps four parts
                                if (link.isEmpty())
                                {
                                    plus = img + "|" + "%20" + "|" +id+"|"+name;
                                }
                                else {
                                    // Packs the fields as image|link|id|name; for example image "a
                                    // b.png", an empty link, id "7" and name "Promo" become
                                    // "a%20b.png|%20|7|Promo".
                                    plus = img + "|" + link + "|" +id+"|"+name;
                                }

                                url_map.put(String.valueOf(i), plus);
                            }

                            for (String name : url_map.keySet()) {

                                // Splitting on an escaped pipe with limit -1 keeps empty trailing
                                // parts, so an entry with an empty name still yields four parts
                                // and arr[3] is an empty string.
                                String[] arr = url_map.get(name).split("\\|", -1);
                                final  String url = arr[1];
                                final  String banner_id = arr[2];
                                final String Bname = arr[3];

                                // Slides are built on the application context rather than on the
                                // activity.
                                final CustomSliderLayout sliderView = new CustomSliderLayout(context.getApplicationContext());
                                sliderView
                                        .image(arr[0])
                                        .setScaleType(BaseSliderView.ScaleType.Fit);
                                sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {

                                        // Only banners with a real link react to taps: the tap is
                                        // recorded through BannerClick, using the access token
                                        // from MMspot_Home's static login user rather than the
                                        // stored preference, and the link opens in
                                        // WebViewBannerActivity. A banner whose link was empty,
                                        // and so was stored as %20, does nothing.
                                        if (!url.equals("%20")) {
                                            BannerClick(txt_deviceid, MMspot_Home.login_user.getAccesstoken(),banner_id,Constants.BANNER_MRS);
                                            Intent intent = new Intent(context, WebViewBannerActivity.class);
                                            intent.putExtra("link", url);
                                            intent.putExtra("name", Bname);
                                            startActivity(intent);


                                        }
                                    }
                                });
                                // Each slide's bundle carries its map key, the entry index such as
                                // "0", under "extra".
                                sliderView.bundle(new Bundle());
                                sliderView.getBundle()
                                        .putString("extra", name);

                                mDemoSlider.addSlider(sliderView);

                            }
                            // Transition, indicator position, description animation and a 4000 ms
                            // slide duration are applied once, after all slides have been added.
                            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                            mDemoSlider.setCustomAnimation(new DescriptionAnimation2());
                            mDemoSlider.setDuration(4000);

                        } catch (Exception ex) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

        };

        queue.add(my_req);

    }

    /**
     * Records a banner tap through the Retrofit service asynchronously; the result is not used and
     * a failure is ignored, so the tap still opens the banner either way.
     */
    public void BannerClick(String deviceid, String accesstoken,final String banner_id,String name) {


        mAPIService.getbannerClick(deviceid,accesstoken,banner_id,name).enqueue(new Callback<CommonObject>() {
            @Override
            public void onResponse(Call<CommonObject> call, retrofit2.Response<CommonObject> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<CommonObject> call, Throwable t) {
            }
        });
    }

}
