/*
 * Shows the account screen: it styles and labels the toolbar and referral section, hides that
 * section for some batch values, and reads the session values. It then sends the device id and
 * access token in a POST, builds a one-page tab pager, and loads the user's referral account into
 * an edit text. The order in onCreate matters. Username must be set before setupViewPager and
 * my_profile, because both use it. tabLayout must be assigned before setupViewPager, which
 * attaches a page listener to it. changeTabsFont runs after setupWithViewPager so that the tab
 * views it restyles already exist.
 */
package com.example.itp.mmspot.Activity.mrs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Adapter.mrs.PagerAdapter;
import com.example.itp.mmspot.Fragment.mrs.MyProfileFragment;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MrsMyAccountActivity extends FragmentActivity implements TabLayout.OnTabSelectedListener {

    Activity activity;
    Context context;
    String txt_deviceid, accesstoken, Username, language, batch_name;
    Dialog dialog;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrs_my_account);

        activity = this;
        context = this;

        Typeface book = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        Typeface medium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(book);
        ((TextView) findViewById(R.id.txt_referral_acc)).setTypeface(medium);
        ((Button) findViewById(R.id.btn_change_referral)).setTypeface(book);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.MY_ACCOUNT);
        ((TextView) findViewById(R.id.txt_referral_acc)).setText(TextInfo.REFERRRAL_ACCOUNT);
        ((Button) findViewById(R.id.btn_change_referral)).setText(TextInfo.REQUEST_CHANGE_REFERRRAL);

        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_change_referral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ChangeReferralActivity.class);
                startActivity(intent);
            }
        });

        // The caller must supply a "batch" string extra. If it is absent, getString returns null
        // and the toLowerCase call below throws.
        batch_name = getIntent().getExtras().getString("batch");
        // The referral section is hidden when the batch contains "y33" in any case, or is empty.
        // For example, "Y33-A" and "" hide it, while "B12" keeps it visible.
        if (batch_name.toLowerCase().contains("y33") || batch_name.equalsIgnoreCase("")) {
            findViewById(R.id.refferalLayout).setVisibility(View.GONE);
        }

        // The language and access token fall back to "" when the preferences lack them. The mobile
        // number comes from the home screen's shared user object, so that object must already be
        // set.
        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = MMspot_Home.user.getMobileno();
        language = prefs.getString("language", "");
        accesstoken = prefs.getString("accesstoken", "");
        txt_deviceid = Utility_Device.getDeviceID(context);
        // Runs after accesstoken and txt_deviceid are filled, because extend() reads both fields
        // when it builds its POST parameters.
        extend();

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps one page on each side of the current one alive. With a single page this has no
        // visible effect.
        viewPager.setOffscreenPageLimit(1);
        setupViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Selecting a tab moves the pager to that tab's index.
        tabLayout.setOnTabSelectedListener(onTabSelectedListener(viewPager));
        // Tab text is grey (#A9A9A9) when unselected and orange (#FD8B47) when selected.
        tabLayout.setTabTextColors(Color.parseColor("#A9A9A9"), Color.parseColor("#FD8B47"));
        changeTabsFont();

        my_profile();
    }

    /**
     * Moves the pager to the tapped tab's index, keeping the tab strip and the pages on the same
     * position.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Builds the adapter with a single profile fragment for Username, titled TextInfo.MY_PROFILE.
     * The page-change listener moves the tab indicator when the user swipes, which is the reverse
     * direction of the tab-selected listener.
     */
    private void setupViewPager(ViewPager viewPager) {
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.addFragment(MyProfileFragment.newInstance(Username), TextInfo.MY_PROFILE);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        onTabSelectedListener(viewPager);
    }

    /**
     * Returns a new listener that maps a tapped tab's position straight to the pager item with the
     * same index. Unselect and reselect do nothing.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener(final ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    /**
     * Walks the TabLayout's first child, the strip that holds one view per tab, and then each
     * tab's own children. Every TextView found gets the caps input flag and the book font. Tabs
     * added after this call are not restyled.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    TextView child = (TextView) tabViewChild;
                    child.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    child.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf"));
                }
            }
        }
    }

    /**
     * Shows a loading dialog and creates a queue used only for this request. It then GETs the
     * referral account for the user's mobile number, with the number placed into the query string
     * unchanged.
     */
    public void my_profile() {
        final Dialog dialog = Utils.show360ImageDialog(context);
        Map<String, String> params = new HashMap<>();
        final RequestQueue queue = Volley.newRequestQueue(this);
        String url = "https://app-host.example/app/my_referral.php" + "?msisdn=" + Username;
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url,
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed on both success and error, and the private queue is
                // stopped once its single request has ended.
                dialog.dismiss();
                queue.stop();
                try {
                    // If the response lacks "referral", getString throws, the exception is
                    // swallowed, and the field keeps its previous text.
                    String referral = response.getString("referral");
                    ((EditText) findViewById(R.id.edittext_referral_acc)).setText(referral);
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.dismiss();
                queue.stop();
            }
        }) {
        };
        queue.add(request);
    }

    /**
     * POSTs the device id and access token, then ignores the result. Each branch only stops the
     * private queue created for this one call.
     */
    public void extend() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);

        final RequestQueue queue = Volley.newRequestQueue(context);
        String url = "https://www.mobile-host.example/mobile/281/extend";
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
            }
        }) {

        };
        queue.add(request);
    }
}
