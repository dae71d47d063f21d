/*
 * Hosts three pages, rewards, live and support, in a pager driven by a bottom navigation bar. The
 * menu items are added in code with ids 0, 1 and 2, matching the order the fragments are added to
 * the pager, so an item id doubles as a page index. The selection listener is attached before the
 * items exist, so the initial selection of item 1 runs through it and opens the live page with its
 * active icon.
 */
package com.example.itp.mmspot.Activity.m2care;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.view.MenuItem;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityM360LiveBinding;

import com.example.itp.mmspot.Adapter.Common.CommonPagerAdapter;
import com.example.itp.mmspot.Base.BaseActivityDataBinding;
import com.example.itp.mmspot.Fragment.m2care.M2careFragment;
import com.example.itp.mmspot.Fragment.mrs.MrsFragment;
import com.example.itp.mmspot.Fragment.support.SupportFragment;
import com.example.itp.mmspot.Util.text.TextInfo;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class M360LiveActivity extends BaseActivityDataBinding {
    private ActivityM360LiveBinding binding;
    private CommonPagerAdapter commonPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_m360_live);
        setupListener();
        setuptypefacebook();
        setLanguage();
        initialPager();
        initialBottomNavigation();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for Calligraphy so its font settings apply to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void setLanguage() {
    }

    @Override
    public void setupListener() {
        binding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every icon is first set to inactive, then only the chosen item gets its active
                // icon, so one item looks selected at a time.
                Menu menu = binding.bottomNavigation.getMenu();
                menu.getItem(0).setIcon(R.drawable.ic_360_reward_inactive);
                menu.getItem(1).setIcon(R.drawable.ic_360_bottom_live_inactive);
                menu.getItem(2).setIcon(R.drawable.ic_360_support_inactive);
                // Item ids are the ones given in initialBottomNavigation and equal the pager
                // positions set in initialPager.
                switch (item.getItemId()) {
                    case 0:
                        item.setIcon(R.drawable.ic_360_reward_active);
                        binding.nsvpM360Main.setCurrentItem(0);
                        break;
                    case 1:
                        item.setIcon(R.drawable.ic_360_bottom_live_active);
                        binding.nsvpM360Main.setCurrentItem(1);
                        break;
                    case 2:
                        item.setIcon(R.drawable.ic_360_support_active);
                        binding.nsvpM360Main.setCurrentItem(2);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Order of addFragment sets the page index: rewards 0, live 1, support 2.
     */
    private void initialPager() {
        commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        commonPagerAdapter.addFragment(MrsFragment.newInstance());
        commonPagerAdapter.addFragment(M2careFragment.newInstance());
        commonPagerAdapter.addFragment(SupportFragment.newInstance());
        binding.nsvpM360Main.setAdapter(commonPagerAdapter);
    }

    private void initialBottomNavigation() {
        // A null tint list lets the active and inactive drawables show their own colors instead of
        // a tint.
        binding.bottomNavigation.setItemIconTintList(null);
        Menu menu = binding.bottomNavigation.getMenu();
        menu.add(0, 0, 0, TextInfo.BOTTOM_NAVIGATION_REWARDS).setIcon(R.drawable.ic_360_reward_active);
        menu.add(0, 1, 0, TextInfo.BOTTOM_NAVIGATION_LIVE).setIcon(R.drawable.ic_360_bottom_live_inactive);
        menu.add(0, 2, 0, TextInfo.BOTTOM_NAVIGATION_SUPPORT).setIcon(R.drawable.ic_360_support_inactive);
        // Selecting id 1 calls the listener already attached in setupListener, which swaps item
        // 0's active icon for inactive and moves the pager to page 1.
        int itemId = binding.bottomNavigation.getMenu().getItem(1).getItemId();
        binding.bottomNavigation.setSelectedItemId(itemId);
    }
}
