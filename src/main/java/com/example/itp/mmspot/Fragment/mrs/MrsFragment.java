/*
 * Shows a rewards dashboard for the signed-in user and keeps it up to date over the network.
 * onCreateView reads the mobile number, device id, language and access token, applies fonts and
 * placeholder texts, then starts separate Volley requests for the profile, two balances and the
 * banner slides; each response writes straight into the data-binding views. onResume posts to the
 * reward-totals endpoint, which sets batch_name, shows or hides the redemption and usage rows, and
 * may show an award dialog. Three toggle buttons share three boolean flags so that at most one
 * detail panel is open. The More button picks one of two popup menus from batch_name, and every
 * menu entry passes batch_name on to the activity it opens.
 */
package com.example.itp.mmspot.Fragment.mrs;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.transition.TransitionManager;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.FragmentNewMrsBinding;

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
import com.example.itp.mmspot.Activity.mrs.MrsContactUsActivity;
import com.example.itp.mmspot.Activity.mrs.MrsHistoryActivity;
import com.example.itp.mmspot.Activity.mrs.MrsMyAccountActivity;
import com.example.itp.mmspot.Activity.mrs.MrsMyCommunityActivity;
import com.example.itp.mmspot.Activity.mrs.MrsWebViewActivity;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.DescriptionAnimation2;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.CustomSliderLayout;
import com.example.itp.mmspot.custom.Picasso.CircleTransform;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class MrsFragment
        extends BaseFragment {

    /**
     * Inflated in onCreateView; every listener and network callback writes its results through
     * this binding.
     */
    private FragmentNewMrsBinding binding;
    /**
     * Starts empty, so until the totals response arrives the More button shows the shorter menu
     * and the rows are treated as for a "y33" batch. Only updateMrsDashboard's response assigns
     * it.
     */
    String batch_name = "";

    /**
     * Each flag mirrors whether its detail layout is VISIBLE. All start false, matching the GONE
     * set in setTypeFacebook, and every toggle handler clears the other two before flipping its
     * own.
     */
    boolean awardVisible = false;
    boolean pendingVisible = false;
    boolean earnVisible = false;

    /**
     * plus is scratch space reused for each banner in getbanner; language comes from preferences
     * and is appended to the totals, FAQ and guide URLs and to the banner request.
     */
    String plus, language;

    /**
     * Written inside the loops over awarded_array, pending_array and earned_array, so after a
     * response they hold the values of the last element of each array.
     */
    String awarded_redemption, awarded_topup, awarded_usage;
    String pending_redemption, pending_topup, pending_usage;
    String earned_redemption, earned_topup, earned_usage;

    /**
     * Loaded once in setTypeFacebook and reused by awardDialog, so setTypeFacebook must run before
     * any dialog is built.
     */
    Typeface typefacebook, typefacemedium;

    /**
     * txt_deviceid and Accesstoken go into the profile and banner requests; Username, the mobile
     * number, is the msisdn sent to every balance and reward request.
     */
    String txt_deviceid, Username, Accesstoken;


    private ApiInterface mAPIService;
    /**
     * Created lazily by updateMrsDashboard, shared with updateMrsPopup and stopped in onDestroy.
     * Every other request method builds its own queue.
     */
    private RequestQueue dashboardQueue;

    /**
     * Attaches an empty argument Bundle, so getArguments() returns a non-null Bundle that holds no
     * keys.
     */
    public static MrsFragment newInstance() {
        MrsFragment fragment = new MrsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned Bundle is not kept, so no argument affects this fragment.
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Values read here are captured by the request methods below, so they must be set before
        // those methods are called.
        txt_deviceid = Utility_Device.getDeviceID(getActivity());
        mAPIService = ApiUtils.getAPIService();

        // The binding must exist before any request starts, because every response callback writes
        // into it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_mrs, container, false);

        DeviceInfo.loadFont(getContext());

        SharedPreferences preferences = getActivity().getSharedPreferences
                ("loginPrefs", getContext().MODE_PRIVATE);

        // Must be non-null and non-empty before setTypeFacebook, which shows
        // Username.substring(1); an empty string there throws StringIndexOutOfBoundsException.
        Username = MMspot_Home.user.getMobileno();
        // A missing key yields an empty string, which is then appended as-is to the request URLs.
        language = preferences.getString("language", "");
        Accesstoken = preferences.getString("accesstoken", "");

        // Fonts and placeholders are set first; the four loads that follow run in parallel, and
        // their responses can arrive in any order.
        setTypeFacebook();
        profile();
        getMRS();
        runhttp();
        getbanner();

        // Listeners are attached last, after the loads are queued; before the totals arrive,
        // batch_name is still empty.
        setupListener();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the first onCreateView and again whenever the user comes back from a menu
        // activity, so totals, batch-dependent rows and any pending award dialog are fetched again
        // on each return.
        updateMrsDashboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the shared queue halts its dispatchers, so dashboard or popup requests still
        // queued are not processed after destruction. The queues that other methods create are not
        // touched here.
        if (dashboardQueue != null) {
            dashboardQueue.stop();
        }
    }

    /**
     * Intentionally empty: the layout comes from the data binding in onCreateView.
     */
    @Override
    public void setupLayout(ViewGroup rootView) {

    }

    @Override
    public void setupListener() {
        // Back closes the whole host activity rather than popping this fragment.
        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        binding.mrsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The batch name is lower-cased before the check. For example, "Y33-A" becomes
                // "y33-a", which matches and gives the five-item menu without My Community; an
                // empty name (nothing loaded yet) also gives that menu. Any other name gives the
                // six-item menu.
                if (batch_name.toLowerCase().contains("y33") || batch_name.equalsIgnoreCase("")) {
                    showYPopupWindow(v);
                } else {
                    showMPopupWindow(v);
                }
            }
        });

        binding.btnMrsAwarded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates the following visibility changes under the given root. The Pending
                // handler makes no such call, so its panel opens and closes without animation.
                TransitionManager.beginDelayedTransition(binding.btnMrsAwarded);
                if (pendingVisible) { // Pending is open, so close it
                    pendingVisible = false;
                    binding.pendingDetailLayout.setVisibility(View.GONE);
                }
                if (earnVisible) { // Earned is open, so close it
                    earnVisible = false;
                    binding.earnDetailLayout.setVisibility(View.GONE);
                }
                if (awardVisible) { // Awarded is open, so close it
                    awardVisible = false;
                    binding.awardedDetailLayout.setVisibility(View.GONE);
                } else { // Awarded is close, so open it
                    awardVisible = true;
                    binding.awardedDetailLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same accordion rule as Awarded: close whichever other panel is open, then toggle
        // Pending. For example, with Awarded open, one tap closes Awarded and opens Pending.
        binding.btnMrsPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (awardVisible) { // Awarded is open, so close it
                    awardVisible = false;
                    binding.awardedDetailLayout.setVisibility(View.GONE);
                }
                if (earnVisible) { // Earned is open, so close it
                    earnVisible = false;
                    binding.earnDetailLayout.setVisibility(View.GONE);
                }
                if (pendingVisible) { // Pending is open, so close it
                    pendingVisible = false;
                    binding.pendingDetailLayout.setVisibility(View.GONE);
                } else { // Pending is close, so open it
                    pendingVisible = true;
                    binding.pendingDetailLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Closes Pending and Awarded first, then toggles Earned, which keeps the at-most-one-open
        // rule.
        binding.btnMrsEarned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransitionManager.beginDelayedTransition(binding.btnMrsEarned);
                if (pendingVisible) {
                    pendingVisible = false;
                    binding.pendingDetailLayout.setVisibility(View.GONE);
                }
                if (awardVisible) { // Awarded is open, so close it
                    awardVisible = false;
                    binding.awardedDetailLayout.setVisibility(View.GONE);
                }
                if (earnVisible) {   // Earned is open, so close it
                    earnVisible = false;
                    binding.earnDetailLayout.setVisibility(View.GONE);
                } else { // Earned is close, so open it
                    earnVisible = true;
                    binding.earnDetailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads both typefaces from assets, applies them to every dashboard label, sets the fixed
     * label texts and "0.00 " placeholders, and collapses all three detail panels. It needs the
     * binding and Username to be set already.
     */
    private void setTypeFacebook() {
        // Fonts
        typefacebook = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.ttf");
        // Each createFromAsset call reads the asset file again, and this method runs once per view
        // creation.
        typefacemedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Medium.ttf");

        // Book is used for titles and small labels; Medium for the balance captions and the three
        // totals.
        binding.toolbarTitle.setTypeface(typefacebook);
        binding.dashTxtProfileName.setTypeface(typefacemedium);
        binding.dashTxtMobileNo.setTypeface(typefacebook);
        binding.dashTxtAirtimeBal.setTypeface(typefacemedium);
        binding.dashTxtMrsBal.setTypeface(typefacemedium);
        binding.dashTxtAmount.setTypeface(typefacebook);
        binding.dashTxtMrs.setTypeface(typefacebook);

        binding.txtTitleTotalAwarded.setTypeface(typefacemedium);
        binding.txtTotalAwarded.setTypeface(typefacemedium);
        binding.txtTitleTotalPending.setTypeface(typefacemedium);
        binding.txtTotalPending.setTypeface(typefacemedium);
        binding.txtTitleTotalEarned.setTypeface(typefacemedium);
        binding.txtTotalEarned.setTypeface(typefacemedium);

        binding.textViewAwardRedemptionTitle.setTypeface(typefacebook);
        binding.textViewAwardTopupTitle.setTypeface(typefacebook);
        binding.textViewAwardUsageTitle.setTypeface(typefacebook);
        binding.textViewAwardRedemption.setTypeface(typefacebook);
        binding.textViewAwardTopup.setTypeface(typefacebook);
        binding.textViewAwardUsage.setTypeface(typefacebook);

        binding.textViewPendingRedemptionTitle.setTypeface(typefacebook);
        binding.textViewPendingTopupTitle.setTypeface(typefacebook);
        binding.textViewPendingUsageTitle.setTypeface(typefacebook);
        binding.textViewPendingRedemption.setTypeface(typefacebook);
        binding.textViewPendingTopup.setTypeface(typefacebook);
        binding.textViewPendingUsage.setTypeface(typefacebook);

        binding.textViewEarnRedemptionTitle.setTypeface(typefacebook);
        binding.textViewEarnTopupTitle.setTypeface(typefacebook);
        binding.textViewEarnUsageTitle.setTypeface(typefacebook);
        binding.textViewEarnRedemption.setTypeface(typefacebook);
        binding.textViewEarnTopup.setTypeface(typefacebook);
        binding.textViewEarnUsage.setTypeface(typefacebook);

        // Text Info
        binding.dashTxtAirtimeBal.setText(Html.fromHtml(TextInfo.M_AIRTIME));
        // The label texts are parsed as HTML, so markup inside these TextInfo strings is rendered
        // as styled text.
        binding.dashTxtMrsBal.setText(Html.fromHtml(TextInfo.MRS));
        // These placeholders stay until the totals response overwrites them; if that request fails
        // they remain on screen.
        binding.txtTotalAwarded.setText("0.00 ");
        binding.txtTotalPending.setText("0.00 ");
        binding.txtTotalEarned.setText("0.00 ");
        binding.txtTitleTotalAwarded.setText(Html.fromHtml(TextInfo.TOTAL_REWARD_AWARNED));
        binding.txtTitleTotalPending.setText(Html.fromHtml(TextInfo.REWARD_PENDING));
        binding.txtTitleTotalEarned.setText(Html.fromHtml(TextInfo.TOTAL_REWARDS_EARNED));

        // The three panels share the same three row titles; only the values differ.
        binding.textViewAwardRedemptionTitle.setText(TextInfo.MRS_REDEMPTION);
        binding.textViewAwardTopupTitle.setText(TextInfo.MRS_TOPUP);
        binding.textViewAwardUsageTitle.setText(TextInfo.MRS_USAGE);

        binding.textViewPendingRedemptionTitle.setText(TextInfo.MRS_REDEMPTION);
        binding.textViewPendingTopupTitle.setText(TextInfo.MRS_TOPUP);
        binding.textViewPendingUsageTitle.setText(TextInfo.MRS_USAGE);

        binding.textViewEarnRedemptionTitle.setText(TextInfo.MRS_REDEMPTION);
        binding.textViewEarnTopupTitle.setText(TextInfo.MRS_TOPUP);
        binding.textViewEarnUsageTitle.setText(TextInfo.MRS_USAGE);


        // Drops the first character of the stored number: for example, "0123456789" is shown as
        // "123456789".
        binding.dashTxtMobileNo.setText(Username.substring(1));

        // Matches the three visibility flags, which start as false.
        binding.awardedDetailLayout.setVisibility(View.GONE);
        binding.pendingDetailLayout.setVisibility(View.GONE);
        binding.earnDetailLayout.setVisibility(View.GONE);
    }

    /**
     * Fallback used by profile when the profile response has an empty full name: it GETs the user
     * name by msisdn and shows the "name" field.
     */
    public void getname() {
        HashMap<String, String> params = new HashMap<String, String>();
        // A new request queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(getContext());
        String url_ranking = "https://wallet.example/api/API/app_api_v2/ver28/getUserName.php?msisdn=" + Username;
        queue.add(new VolleyCustomRequest(Request.Method.GET, url_ranking, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // If "name" is missing or the response is not the expected shape, the exception is
                // swallowed and the profile label keeps whatever it showed before.
                try {
                    String profile_name = response.getString("name");
                    binding.dashTxtProfileName.setText(profile_name);
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // Only a ServerError that carries a response body is decoded: the charset comes
                // from the response headers, with UTF-8 as the fallback. Nothing from the error
                // reaches the UI.
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }) {


        });

    }

    /**
     * Builds the six-entry menu used for non-"y33" batches. Icons are assigned by position, so the
     * order of the add calls must match the getItem indices below.
     */
    void showMPopupWindow(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);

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

        // PopupMenu does not show item icons by default. This looks up its private "mPopup" helper
        // by reflection and calls setForceShowIcon(true) on it. If the field or method is absent,
        // the exception is printed and the menu still opens, just without icons.
        try {
            for (Field field : popup.getClass().getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Items are told apart by comparing the title text case-insensitively against the TextInfo
        // strings, so renaming a TextInfo value changes both the label and the match. Returning
        // true marks the click as handled.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle().toString().equalsIgnoreCase(TextInfo.MY_ACCOUNT)) {
                    Intent intent = new Intent(getContext(), MrsMyAccountActivity.class);
                    // batch_name is read at click time, so the value passed on is the one from the
                    // latest totals response.
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                } else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.MY_COMMUNITY)) {
                    Intent intent = new Intent(getContext(), MrsMyCommunityActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                } else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.HISTORY)) {
                    Intent intent = new Intent(getContext(), MrsHistoryActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                } else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.CONTACT_US)) {
                    Intent intent = new Intent(getContext(), MrsContactUsActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                } else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.FAQS)) {
                    // FAQ and Guides both open the in-app web view. The URL is built by
                    // concatenation, with language and batch_name added as query values.
                    Intent intent = new Intent(getContext(), MrsWebViewActivity.class);
                    intent.putExtra("batch", batch_name);
                    intent.putExtra("title", TextInfo.FAQS);
                    intent.putExtra("url", "https://rewards.example/mobile/faq_m.php?lang=" + language + "&batch=" + batch_name);
                    startActivity(intent);
                } else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.GUIDES)) {
                    Intent intent = new Intent(getContext(), MrsWebViewActivity.class);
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
     * Same as showMPopupWindow but without My Community. With five entries, History, Contact Us,
     * FAQ and Guides shift down one position, which is why the icon indices differ from the
     * six-item menu.
     */
    void showYPopupWindow(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);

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

        // Same reflection step as in the six-item menu, to force the item icons to show; if it
        // fails, the menu opens without icons.
        try {
            for (Field field : popup.getClass().getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dispatches by title just as in the six-item menu; there is no My Community branch here.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle().toString().equalsIgnoreCase(TextInfo.MY_ACCOUNT)) {
                    Intent intent = new Intent(getContext(), MrsMyAccountActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                } else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.HISTORY)) {
                    Intent intent = new Intent(getContext(), MrsHistoryActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                } else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.CONTACT_US)) {
                    Intent intent = new Intent(getContext(), MrsContactUsActivity.class);
                    intent.putExtra("batch", batch_name);
                    startActivity(intent);
                } else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.FAQS)) {
                    Intent intent = new Intent(getContext(), MrsWebViewActivity.class);
                    intent.putExtra("batch", batch_name);
                    intent.putExtra("title", TextInfo.FAQS);
                    intent.putExtra("url", "https://rewards.example/mobile/faq_m.php?lang=" + language + "&batch=" + batch_name);
                    startActivity(intent);
                } else if (item.getTitle().toString().equalsIgnoreCase(TextInfo.GUIDES)) {
                    Intent intent = new Intent(getContext(), MrsWebViewActivity.class);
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
     * Shows the award result in a full-screen dialog that neither the back key nor an outside
     * touch can dismiss; only the OK button closes it, because the close icon is hidden.
     */
    public void awardDialog(String number, String message) {
        final Dialog dialog_award = new Dialog(getContext());
        dialog_award.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_award.setContentView(R.layout.mrs_award_dialog);
        dialog_award.setCancelable(false);
        dialog_award.setCanceledOnTouchOutside(false);


        final View imageview_close = dialog_award.findViewById(R.id.imageView_close);
        imageview_close.setVisibility(View.GONE);

        TextView txt_amount = (TextView) dialog_award.findViewById(R.id.txt_reward);
        // Uses the typefaces loaded by setTypeFacebook.
        txt_amount.setTypeface(typefacemedium);
        TextView txt_reward_title = (TextView) dialog_award.findViewById(R.id.txt_reward_title);
        txt_reward_title.setTypeface(typefacebook);
        TextView txt_no_reward = (TextView) dialog_award.findViewById(R.id.txt_no_reward);
        txt_no_reward.setTypeface(typefacebook);
        Button btn_claim = (Button) dialog_award.findViewById(R.id.btn_ok);
        btn_claim.setTypeface(typefacemedium);

        // Only the exact string "0.00" counts as no reward. For example, "0.00" shows the message
        // with the image and amount hidden, while "0" or "0.000" goes to the reward branch and is
        // shown as an amount.
        if (number.equalsIgnoreCase("0.00")) {
            dialog_award.findViewById(R.id.gifImageView2).setVisibility(View.INVISIBLE);
            dialog_award.findViewById(R.id.txt_reward_title).setVisibility(View.GONE);
            dialog_award.findViewById(R.id.txt_reward).setVisibility(View.GONE);
            txt_no_reward.setText(message);

        } else {
            // Reward branch: shows the animated image, the amount as sent by the server, and the
            // reward title, and hides the no-reward text.
            dialog_award.findViewById(R.id.gifImageView2).setVisibility(View.VISIBLE);
            dialog_award.findViewById(R.id.txt_no_reward).setVisibility(View.GONE);
            txt_amount.setText(number);
            txt_reward_title.setText(TextInfo.MRS_MCALLS_REWARD);

        }


        dialog_award.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_award.dismiss();
            }
        });

        // The attributes are read and written back unchanged. The setLayout call is what makes the
        // dialog fill the screen in both directions.
        Window window = dialog_award.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialog_award.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        dialog_award.show();
    }

    /**
     * Shows a loading dialog, then POSTs to the reward-totals endpoint with msisdn and language in
     * the query and an empty body map. The response sets the batch, row visibility, an optional
     * award dialog, the three totals and the three detail panels, in that order.
     */
    public void updateMrsDashboard() {
        final Dialog dialog = Utils.show360ImageDialog(getContext());
        HashMap<String, String> params = new HashMap<String, String>();
        // Reused on later calls, so each resume adds to the same queue instead of creating a new
        // one.
        if (dashboardQueue == null) {
            dashboardQueue = Volley.newRequestQueue(getContext());
        }
        RequestQueue queue = dashboardQueue;
        String url_ranking = "https://rewards.example/app/total_mrs_reward.php?msisdn=" + Username + "&language=" + language;
        queue.add(new VolleyCustomRequest(Request.Method.POST, url_ranking, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The loading dialog is dismissed before parsing, so it also closes when parsing
                // fails.
                dialog.dismiss();
                // Every field is read with getString, which throws if the key is missing. The
                // first missing key stops all later updates: for example, without "batchname",
                // batch_name keeps its old value and none of the views below change.
                try {
                    String str_awarded = response.getString("total_rewards_awarded");
                    String str_pending = response.getString("rewards_pending");
                    String str_earned = response.getString("total_rewards_earned");
                    String str_show_reward = response.getString("show_reward");
                    String str_reward_amount = response.getString("reward_amount");
                    String str_reward_message = response.getString("reward_message");
                    batch_name = response.getString("batchname");

                    // Same batch rule as the More button. For an empty or "y33" batch, each of the
                    // three panels keeps only its top-up row; otherwise all three rows are shown
                    // again.
                    if(batch_name.toLowerCase().contains("y33")|| batch_name.equalsIgnoreCase("")) {
                        binding.awardedRedemptionLayout.setVisibility(View.GONE);
                        binding.awardedUsageLayout.setVisibility(View.GONE);
                        binding.pendingRedemptionLayout.setVisibility(View.GONE);
                        binding.pendingUsageLayout.setVisibility(View.GONE);
                        binding.earnRedemptionLayout.setVisibility(View.GONE);
                        binding.earnUsageLayout.setVisibility(View.GONE);
                    }else{
                        binding.awardedRedemptionLayout.setVisibility(View.VISIBLE);
                        binding.awardedUsageLayout.setVisibility(View.VISIBLE);
                        binding.pendingRedemptionLayout.setVisibility(View.VISIBLE);
                        binding.pendingUsageLayout.setVisibility(View.VISIBLE);
                        binding.earnRedemptionLayout.setVisibility(View.VISIBLE);
                        binding.earnUsageLayout.setVisibility(View.VISIBLE);
                    }

                    // Only the exact string "1" shows the dialog. Right after showing it, a
                    // request is sent to the popup-update endpoint for the same msisdn.
                    if (str_show_reward.equalsIgnoreCase("1")) {
                        awardDialog(str_reward_amount, str_reward_message);
                        updateMrsPopup();
                    }

                    // The totals are shown exactly as the server formats them; no local number
                    // formatting is applied.
                    binding.txtTotalAwarded.setText(str_awarded);
                    binding.txtTotalPending.setText(str_pending);
                    binding.txtTotalEarned.setText(str_earned);

                    // Each element overwrites both the fields and the views, so with two elements
                    // the second one is what stays on screen. An empty array leaves the previous
                    // texts in place.
                    JSONArray awarded_array = response.getJSONArray("awarded_array");
                    for (int i = 0; i < awarded_array.length(); i++) {

                        JSONObject awarded = awarded_array.getJSONObject(i);

                        awarded_redemption = awarded.getString("redemption");
                        awarded_topup = awarded.getString("topup");
                        awarded_usage = awarded.getString("usage");

                        binding.textViewAwardRedemption.setText(awarded_redemption);
                        binding.textViewAwardTopup.setText(awarded_topup);
                        binding.textViewAwardUsage.setText(awarded_usage);
                    }

                    // A missing pending_array throws here, which also skips the earned panel
                    // below.
                    JSONArray pending_array = response.getJSONArray("pending_array");
                    for (int i = 0; i < pending_array.length(); i++) {

                        JSONObject pending = pending_array.getJSONObject(i);

                        pending_redemption = pending.getString("redemption");
                        pending_topup = pending.getString("topup");
                        pending_usage = pending.getString("usage");

                        binding.textViewPendingRedemption.setText(pending_redemption);
                        binding.textViewPendingTopup.setText(pending_topup);
                        binding.textViewPendingUsage.setText(pending_usage);
                    }

                    // Same last-element-wins rule, applied to the earned panel.
                    JSONArray earned_array = response.getJSONArray("earned_array");
                    for (int i = 0; i < earned_array.length(); i++) {

                        JSONObject earned = earned_array.getJSONObject(i);

                        earned_redemption = earned.getString("redemption");
                        earned_topup = earned.getString("topup");
                        earned_usage = earned.getString("usage");

                        binding.textViewEarnRedemption.setText(earned_redemption);
                        binding.textViewEarnTopup.setText(earned_topup);
                        binding.textViewEarnUsage.setText(earned_usage);
                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only the loading dialog closes; totals and rows keep their earlier
                // values, or the "0.00 " placeholders on first load.
                dialog.dismiss();
            }
        }) {


        });
    }

    /**
     * Sends a GET for the msisdn on dashboardQueue and ignores both the result and any error. Its
     * only caller runs inside the totals response, after updateMrsDashboard has created that
     * queue.
     */
    public void updateMrsPopup() {
        HashMap<String, String> params = new HashMap<String, String>();
        RequestQueue queue = dashboardQueue;
        String url_ranking = "https://rewards.example/app/update_reward_popup.php?msisdn=" + Username;
        queue.add(new VolleyCustomRequest(Request.Method.GET, url_ranking, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {


        });
    }

    /**
     * Keys for the profile request and its response. TAG_NAME, declared further down, supplies the
     * name key.
     */
    static String TAG_ACCESSTOKEN = "accesstoken",
            TAG_DEVICEID = "deviceid",
            TAG_SUCCESS = "success",
            TAG_IMG = "img";

    /**
     * POSTs the device id and access token to the profile endpoint. When "success" is 1 it shows
     * the full name, or calls getname if that name is empty, and loads the avatar. Any other
     * success value, or a missing field, leaves the header unchanged.
     */
    public void profile() {
        String REGISTER_PROFILE_URL = "https://portal.example/mobile/281/profile";
        Map<String, String> postParam = new HashMap<>();
        // the POST parameters:
        postParam.put(TAG_DEVICEID, txt_deviceid);
        postParam.put(TAG_ACCESSTOKEN, Accesstoken);
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, REGISTER_PROFILE_URL, postParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int success = response.getInt(TAG_SUCCESS);
                            if (success == 1) {
                                String img = response.getString(TAG_IMG);
                                // TAG_NAME resolves to "fullname". Static fields are initialised
                                // when the class loads, so declaring it later in the file does not
                                // matter.
                                String name = response.getString(TAG_NAME);

                                // Only an exactly empty name triggers the second request; a name
                                // made only of spaces is shown as it is.
                                if (name.equalsIgnoreCase("")) {
                                    getname();
                                } else {
                                    binding.dashTxtProfileName.setText(name);
                                }

                                // The avatar load has its own Throwable catch, so a failure here
                                // cannot undo the name already set. CircleTransform is applied to
                                // the image before Picasso places it into the view.
                                try {

                                    Picasso.with(getContext())
                                            .load(img)
                                            .transform(new CircleTransform())
                                            .into(binding.imageviewDrawerProfile);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }


                            }
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // Same handling as in getname: a server error body is decoded using the header
                // charset, or UTF-8 by default, and parse errors are printed. The views are not
                // changed.
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
            }
        }) {


        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * TAG_MSISDN is the body key for both balance requests; TAG_MRS is the response field that
     * getMRS reads.
     */
    static String TAG_NAME = "fullname",
            TAG_MSISDN = "msisdn",
            TAG_MRS = "mrs";

    /**
     * POSTs the msisdn to the balance endpoint and shows the "mrs" field in dashTxtMrs with
     * exactly two decimals. For a slow response, each attempt times out after 5000 ms, with
     * Volley's default retry count and backoff.
     */
    public void getMRS() {
        Map<String, String> postParam = new HashMap<>();
        // the POST parameters:
        postParam.put(TAG_MSISDN, Username);
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST,
                "https://wallet.example/api/API/app_api_v2/ver28/getBalance.php", postParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String mrs = response.getString(TAG_MRS);

                    // The value is parsed in US format, so "1,234.5" becomes 1234.5.
                    // NumberFormat.parse reads only the leading number, so "12abc" gives 12; text
                    // with no leading number throws, the exception is swallowed, and the label
                    // keeps its old text.
                    Double reward = NumberFormat.getInstance(Locale.US).parse(mrs).doubleValue();
                    // The output uses the device's default locale: 1234.5 becomes "1,234.50" under
                    // a US locale, and a locale such as German uses its own separators instead.
                    NumberFormat formatter = NumberFormat.getInstance();
                    formatter.setMinimumFractionDigits(2);
                    formatter.setMaximumFractionDigits(2);
                    String mrsoutput = formatter.format(reward);

                    binding.dashTxtMrs.setText(mrsoutput);
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Adding request to request queue
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends the same request to the same endpoint as getMRS, but reads the "ma" field into
     * dashTxtAmount. Each call goes out on its own queue, so the two labels update independently.
     * For example, "250" is shown as "250.00" under a US locale.
     */
    public void runhttp() {
        Map<String, String> postParam = new HashMap<>();
        // the POST parameters:
        postParam.put(TAG_MSISDN, Username);
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST,
                "https://wallet.example/api/API/app_api_v2/ver28/getBalance.php", postParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String ma = response.getString(TAG_MA);
                    // Same parsing rule as in getMRS: US-format input and leading-number parsing.
                    // A parse failure leaves the label unchanged.
                    Double reward = NumberFormat.getInstance(Locale.US).parse(ma).doubleValue();
                    NumberFormat formatter = NumberFormat.getInstance();
                    formatter.setMinimumFractionDigits(2);
                    formatter.setMaximumFractionDigits(2);
                    String output = formatter.format(reward);
                    binding.dashTxtAmount.setText(output);

                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Adding request to request queue
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Response key for the balance that runhttp shows.
     */
    static String TAG_MA = "ma";

    /**
     * Sizes the slider to the screen width and then loads the banner list. Each entry becomes a
     * slide that, if it has a link, reports the click and opens the link in a web view.
     */
    public void getbanner() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        ViewGroup.LayoutParams params = binding.slider.getLayoutParams();
        // The height is 42% of the screen width, using integer division: a 1080-pixel-wide screen
        // gives 1080*42/100 = 453 (453.6 truncated).
        params.height = screenWidth * 42 / 100;
        binding.slider.setLayoutParams(params);
        String REGISTER_PROFILE_URL = "https://portal.example/mobile/281/bannerMRS";
        Map<String, String> postParam = new HashMap<>();
        // the POST parameters:
        postParam.put("deviceid", txt_deviceid);
        // The banner request sends the same device id and token as profile, plus the language, so
        // banners can differ by language.
        postParam.put("accesstoken", Accesstoken);
        postParam.put("language", language);
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, REGISTER_PROFILE_URL, postParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Logs the whole response body at debug level.
                        Log.d("JK", response.toString());
                        try {
                            JSONArray getBannerData = response.getJSONArray("MRSbanner");
                            // Keyed by the array index as a string ("0", "1", ...). Each value
                            // packs four fields into one string separated by "|".
                            HashMap<String, String> data2 = new LinkedHashMap<>();


                            for (int i = 0; i < getBannerData.length(); i++) {
                                JSONObject b = getBannerData.getJSONObject(i);

                                String id = b.getString("id");
                                String name = b.getString("name");
                                String link = b.getString("url");
                                String img = b.getString("img");
                                // Spaces in the image URL are escaped: for example, "promo
                                // one.png" becomes "promo%20one.png".
                                img = img.replace(" ", "%20");


                                // An empty link is replaced by the marker "%20", so every entry
                                // packs into exactly four parts. For example, img "a.png", link
                                // "", id "7", name "Promo" gives "a.png|%20|7|Promo". A field that
                                // itself contains "|" would shift the parts.
                                if (link.isEmpty()) {
                                    plus = img + "|%20|" + id + "|" + name;
                                } else {
                                    plus = img + "|" + link+ "|" + id + "|" + name;
                                }
                                data2.put(String.valueOf(i), plus);

                            }

                            // data2 keeps insertion order, so slides appear in the order the
                            // server sent them.
                            for (final String img : data2.keySet()) {
                                // The limit -1 keeps a trailing empty banner name as the fourth
                                // part.
                                String[] str = data2.get(img).split("\\|", -1);
                                // Unpacks the four fields in the order they were joined: image
                                // URL, link (or the "%20" marker), banner id and banner name.
                                final String img_url = str[0];
                                final String url = str[1];
                                final String id = str[2];
                                final String bannername  = str[3];

                                // Creates one slide per banner and scales the image to fit the
                                // slider.
                                final CustomSliderLayout main_payment_app = new CustomSliderLayout(getContext());
                                // initialize a SliderLayout
                                main_payment_app
                                        .image(img_url)
                                        .setScaleType(BaseSliderView.ScaleType.Fit);
                                main_payment_app.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {


                                        // A slide whose link is the "%20" marker does nothing when
                                        // tapped; so does a server link that is literally "%20".
                                        if (!url.equals("%20")) {
                                            // The click report takes its token from
                                            // MMspot_Home.login_user, not from the Accesstoken
                                            // read from preferences. It is sent without waiting
                                            // for a result, before the web view opens.
                                            BannerClick(txt_deviceid,
                                                    MMspot_Home.login_user.getAccesstoken(),
                                                    id,
                                                    Constants.BANNER_MRS);

                                            // The web view receives the real link and the banner
                                            // name under the keys "link" and "name".
                                            Intent intent = new Intent(getContext(),WebViewBannerActivity.class);
                                            intent.putExtra("link",url);
                                            intent.putExtra("name",bannername);
                                            startActivity(intent);
                                        }
                                    }
                                });

                                // The "extra" value is the map key, i.e. the banner's index such
                                // as "0", even though the loop variable is named img.
                                main_payment_app.bundle(new Bundle());
                                main_payment_app.getBundle().putString("extra", img);
                                binding.slider.addSlider(main_payment_app);

                            }
                            // Styling is applied after all slides are added: an accordion page
                            // transformer, a bottom-centre indicator and 4000 ms per slide. An
                            // exception earlier in the loop skips the remaining slides and all of
                            // this styling.
                            binding.slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                            binding.slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                            binding.slider.setCustomAnimation(new DescriptionAnimation2());
                            binding.slider.setDuration(4000);


                        } catch (Exception e) {
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {


        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Reports a banner click through the Retrofit service asynchronously. The response's success
     * flag is read but not used, and failures are ignored, so a failed report never blocks opening
     * the banner.
     */
    @Override
    public void BannerClick(String txt_deviceid, String accesstoken, String id, String type) {
        mAPIService.getbannerClick(txt_deviceid, accesstoken, id, type).enqueue(new Callback<CommonObject>() {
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
