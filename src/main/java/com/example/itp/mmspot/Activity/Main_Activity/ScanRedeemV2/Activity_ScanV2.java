/*
 * Hosts two scan-and-redeem modes as swipeable tabs backed by a ViewPager. onCreate loads the
 * Gotham Book typeface, fills the pager with the two fragments and then restyles each tab label.
 * changeTabsFont only works after setupTabs has created the tabs and after typefacebook is loaded,
 * which is why it runs last.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemV2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Adapter.NewPagerAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Fragment.ScanRedeemV2.ScanRedeemQRV2;
import com.example.itp.mmspot.Fragment.ScanRedeemV2.ScanRedeemScanV2;

public class Activity_ScanV2 extends BaseActivity implements View.OnClickListener{
    //Adapter
    NewPagerAdapter adapter;

    //Tabs
    private TabLayout tabs;
    private ViewPager viewpager;

    //Typeface
    private Typeface typefacebook;
    private Typeface typefacemedium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanv2);
        setuptypeface();
        setStatusBarTransparent(true);
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));
        // Loaded before changeTabsFont runs, so the tab labels never get a null typeface.
        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        setupTabs();
        changeTabsFont();
    }

    @Override
    public void onClick(View v) {}

    @Override
    public void setupLayout(){
        tabs = (TabLayout)findViewById(R.id.tabs);
        viewpager = (ViewPager)findViewById(R.id.viewpager);
    }

    @Override
    public void setupListener() {

    }

    /*
        Tabs & viewpager
    */
    private void setupTabs() {
        // Linked before the adapter is set; TabLayout watches the pager's adapter and builds its
        // tabs once setupViewPager attaches it.
        tabs.setupWithViewPager(viewpager);
        setupViewPager(viewpager);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new NewPagerAdapter(getSupportFragmentManager());
        // Tab order follows insertion order: the merchant-scans-customer page is first and the
        // customer-scans-merchant page is second.
        adapter.addFragment(ScanRedeemQRV2.newInstance(), "I Scan Customer's QR");
        adapter.addFragment(ScanRedeemScanV2.newInstance(), "Customer Scan My QR");
        // With a limit of 2 both pages stay alive while the user switches between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    /*
    Custom tab
     */
    private void changeTabsFont(){
        // The first child of the TabLayout is the strip holding one view per tab; each tab view's
        // TextView children get the Book typeface.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typefacebook);
                }
            }
        }
    }
}
