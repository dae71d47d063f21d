/*
 * Supplies a ViewPager with one LongtvFeaturePlanFragment per FeaturesPlanObject, handing each
 * fragment the whole list, its page index and the account, which stays null when the
 * three-argument constructor is used. Page count and titles come from the same list. Each page is
 * narrower than the pager, and every data change rebuilds all pages.
 */
package com.example.itp.mmspot.Adapter.ViewPager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.itp.mmspot.Fragment.Longtv.LongtvFeaturePlanFragment;
import com.example.itp.mmspot.Model.LongTv.AccountObject;
import com.example.itp.mmspot.Model.LongTv.FeaturesPlanObject;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<FeaturesPlanObject> content;
    private AccountObject account;

    public ViewPagerFragmentAdapter(FragmentManager fm, Context context, List<FeaturesPlanObject> content) {
        super(fm);
        this.context = context;
        this.content = content;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast is reached only for non-null objects, so a null page object never matches any
        // view.
        if(object != null) {
            return ((Fragment) object).getView() == view;
        } else {
            return false;
        }
    }


    public ViewPagerFragmentAdapter(FragmentManager fm, Context context, List<FeaturesPlanObject> content, AccountObject account) {
        super(fm);
        this.context = context;
        this.content = content;
        this.account = account;
    }

    @Override
    public Fragment getItem(int position) {
        return LongtvFeaturePlanFragment.newInstance(content, position, account);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager asks for no fragments and no titles.
        return content == null ? 0 : content.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions come from the pager and stay below getCount, so a valid index into the list is
        // expected here.
        return content.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE marks every existing fragment as stale, so after notifyDataSetChanged each
        // page is recreated through getItem with the current list and account.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page fills 80% of the pager width, so part of the next page shows beside it.
        return(0.80f);
    }
}
