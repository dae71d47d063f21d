/*
 * A fragment pager backed by a single list. Callers add fragments before attaching the adapter,
 * and getItem and getCount read that list by position, so position n is the (n+1)th fragment
 * added.
 */
package com.example.itp.mmspot.Adapter.Common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the fragments added to it, shown in the order they were added.
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept in the order of addFragment calls; no titles are stored.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public CommonPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
