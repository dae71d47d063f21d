/*
 * Shows a menu screen with two expandable groups, account and info, whose entries open
 * WebViewActivity with a page URL and a title passed as intent extras. onCreate registers this
 * activity as the click listener for the exit arrow, both group headers and the five entries. It
 * also collapses both groups and applies the shared typeface to the titles. onClick then
 * dispatches by view id. The two boolean flags are the only state; each one tracks whether its
 * sub-menu is shown. The profile and history pages append the user id stored through DeviceInfo,
 * so they rely on that id having been saved earlier.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import asia.mcalls.mspot.R;

import org.app.mbooster.data.DeviceInfo;

public class OthersActivity extends Activity implements View.OnClickListener {
    private CoordinatorLayout coordinatorLayout;
    /**
     * Expansion flags for the account and info groups. onClick flips a flag and derives the
     * sub-menu's visibility from it, so each flag must stay in step with its sub-menu.
     */
    private boolean openAcc = false, openInfo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others);
        ((ImageView) findViewById(R.id.arrow_exit)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btn_acc)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btn_info)).setOnClickListener(this);
        // Reset to collapsed, together with the right-arrow icons and the GONE sub-menus below, so
        // the first tap on a group header expands it.
        openAcc = false;
        openInfo = false;
        ((ImageView) findViewById(R.id.acc_info_icon)).setImageResource(R.drawable.arrow_right);
        ((ImageView) findViewById(R.id.img_info_icon)).setImageResource(R.drawable.arrow_right);
        ((LinearLayout) findViewById(R.id.sub_menu_acc)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.sub_menu_info)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.btn_profile)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btn_history)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btn_about_us)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btn_privacy)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btn_terms)).setOnClickListener(this);

        // Style each header and entry title with the app typeface through DeviceInfo.
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.app_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.acc_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.profile_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.history_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.info_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.privacy_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.terms_title));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.about_title));

        // Stop any timer kept by DeviceInfo as soon as this screen is created.
        DeviceInfo.cancelTimer();
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden before any click is handled, whichever view was tapped.
        DeviceInfo.exitSoftKeyboard(this, v);
        String user_id;
        Intent intent;
        switch (v.getId()) {
            case R.id.arrow_exit:
                finish();
                break;
            case R.id.btn_acc:
                // Tapping a header alternates its group: the first tap sets the flag to true and
                // shows the sub-menu, the second sets it to false and hides it again.
                openAcc = !openAcc;
                ((LinearLayout) findViewById(R.id.sub_menu_acc)).setVisibility(openAcc ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_info:
                openInfo = !openInfo;
                ((LinearLayout) findViewById(R.id.sub_menu_info)).setVisibility(openInfo ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_profile:
                // The stored user id is appended as the last path segment, so the page opened is
                // specific to this user.
                user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, this);
                // Every web entry passes the same two extras, "url" and "title", to
                // WebViewActivity.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://api.service-portal.example/user/profile/" + user_id);
                intent.putExtra("title", "My Profile");
                startActivity(intent);
                break;
            case R.id.btn_history:
                user_id = DeviceInfo.loadData(DeviceInfo.CONST_USER_ID, this);
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://api.service-portal.example/order/history/" + user_id);
                intent.putExtra("title", "Order History");
                startActivity(intent);
                break;
            // The article pages do not depend on the user, so they skip loadData.
            case R.id.btn_privacy:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://api.service-portal.example/article/privacy-policy");
                intent.putExtra("title", "Privacy Policy");
                startActivity(intent);
                break;
            case R.id.btn_terms:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://api.service-portal.example/article/terms-conditions");
                intent.putExtra("title", "Terms Condition");
                startActivity(intent);
                break;
            case R.id.btn_about_us:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://api.service-portal.example/article/about-us");
                intent.putExtra("title", "About Us");
                startActivity(intent);
                break;
        }
    }
}
