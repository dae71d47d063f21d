package com.example.itp.mmspot.Activity.ticketing;

import android.support.v4.app.FragmentManager;

import com.example.itp.mmspot.Adapter.NewPagerAdapter;

/**
 * The ticketing screen's name for the titled fragment pager (same as NewPagerAdapter).
 */
public class NewPager extends NewPagerAdapter {

    public NewPager(FragmentManager fm) {
        super(fm);
    }
}
