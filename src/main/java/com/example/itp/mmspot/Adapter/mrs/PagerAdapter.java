package com.example.itp.mmspot.Adapter.mrs;

import android.support.v4.app.FragmentManager;

import com.example.itp.mmspot.Adapter.NewPagerAdapter;

/**
 * The MRS account screen's name for the titled fragment pager (same as NewPagerAdapter).
 */
public class PagerAdapter extends NewPagerAdapter {

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
