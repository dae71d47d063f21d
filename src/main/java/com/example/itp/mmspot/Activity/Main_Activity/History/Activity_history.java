/*
 * Shows the member's history as four swipeable tabs: reload, scan-and-redeem, top-up and transfer.
 * onCreate inflates the layout, then setdata builds a CommonPagerAdapter with one fragment per
 * list. Each fragment receives the extras this activity was started with. The adapter is attached
 * to the ViewPager, and the tabs are labelled from TextInfo.
 */
package com.example.itp.mmspot.Activity.Main_Activity.History;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Adapter.Common.CommonPagerAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.text.TextInfo;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_history extends BaseActivity implements View.OnClickListener {
    Context context;
    Activity activity;
    Typeface typefacebook, typefacemedium;

    TextView toolbar_title;
    TabLayout tabs;
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_history_new);
        setuptypeface();
        setdata();
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that custom fonts are applied to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void setupLayout() {
        toolbar_title = findViewById(R.id.toolbar_title);
        tabs = findViewById(R.id.tabs);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setupListener() {

    }

    private void setdata(){
        toolbar_title.setText(TextInfo.HISTORY);
        // One tab per history list; each list reads the login and profile objects the caller passed
        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager());
        // The order of this array must match titles below: tab i shows page i and gets titles[i].
        Fragment[] lists = {new Fragment_Reload(), new Fragment_Scan(), new Fragment_Topup(), new Fragment_Transfer()};
        for (Fragment f : lists) {
            f.setArguments(getIntent().getExtras());
            adapter.addFragment(f);
        }
        viewpager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page, so the four tabs exist before getTabAt is
        // called. A titles entry beyond the page count would make getTabAt return null.
        tabs.setupWithViewPager(viewpager);
        String[] titles = {TextInfo.RELOAD, TextInfo.SCANREDEEM, TextInfo.TOPUP, TextInfo.TRANSFER};
        for (int i = 0; i < titles.length; i++) {
            tabs.getTabAt(i).setText(titles[i]);
        }
    }
}
