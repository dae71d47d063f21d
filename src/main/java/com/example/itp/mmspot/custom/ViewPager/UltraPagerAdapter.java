/*
 * Supplies a pager with one page per plan in the list, each page inflated from a layout and filled
 * with the plan's month count and amount. A free-month badge is shown only when an account is
 * present and its first-time value equals Constants.EMPTY. Tapping a page passes the account and
 * that page's plan to the listener given to setListener, which is read at tap time, so it can be
 * set after pages exist. The view fields are reassigned on every instantiateItem call, so they
 * only ever point at the most recently built page.
 */
package com.example.itp.mmspot.custom.ViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.LongTv.AccountObject;
import com.example.itp.mmspot.Model.LongTv.FeaturesPlanObject;
import com.example.itp.mmspot.Util.Constants;

import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {
    Context context;
    private boolean isMultiScr;
    private List<FeaturesPlanObject> filterObject;
    /**
     * These hold views of the last page built, so they are valid for filling only between initView
     * and setData within one instantiateItem call.
     */
    private TextView tv_month, tv_amount, tv_plus, tv_free;
    onClicklistener listener;
    private RelativeLayout layout_groud;
    private AccountObject accountObject;

    public UltraPagerAdapter(boolean isMultiScr, Context context, List<FeaturesPlanObject> filterObject, AccountObject accountObject) {
        this.isMultiScr = isMultiScr;
        this.context = context;
        this.filterObject = filterObject;
        this.accountObject = accountObject;

    }

    @Override
    public int getCount() {
        return filterObject.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page layout itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated with no parent, so the page is attached to the pager only by the addView below
        // and detached by destroyItem.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);

        // initView must run before setData, since setData writes through the fields that initView
        // has just pointed at this page.
        initView(layout);
        setData(position);
        container.addView(layout);

        // The final position is captured here so each page reports its own plan, even after the
        // shared fields move on to later pages.
        layout_groud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no account, a tap does nothing.
                if (accountObject != null)
                    listener.click(accountObject, filterObject.get(position));

            }
        });
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Find the Views in the layout
     */
    private void initView(RelativeLayout layout) {

        tv_month = (TextView) layout.findViewById(R.id.tv_month);
        tv_amount = (TextView) layout.findViewById(R.id.tv_amount);
        tv_plus = (TextView) layout.findViewById(R.id.tv_plus);
        tv_free = (TextView) layout.findViewById(R.id.tv_free);
        layout_groud = (RelativeLayout) layout.findViewById(R.id.layout_groud);
    }

    private void setData(int position) {
        // A plan with month 3 and value 30 shows "3 Months for" and "RM30".
        tv_month.setText(filterObject.get(position).getMonth() + " Months for");
        tv_amount.setText("RM" + filterObject.get(position).getValue());


        if (accountObject != null) {
            // Only this branch shows the "FREE 1 month" badge and its plus sign; every other case
            // hides both.
            if (accountObject.getFirsttime().equals(Constants.EMPTY)) {
                tv_free.setText("FREE 1 month");
                tv_free.setVisibility(View.VISIBLE);
                tv_plus.setVisibility(View.VISIBLE);
            } else {
                tv_free.setVisibility(View.GONE);
                tv_plus.setVisibility(View.GONE);
            }
        } else {
            tv_free.setVisibility(View.GONE);
            tv_plus.setVisibility(View.GONE);
        }
    }

    public interface onClicklistener {
        void click(AccountObject acc, FeaturesPlanObject obj);
    }

    public void setListener(onClicklistener listener) {
        this.listener = listener;
    }

}
