/*
 * Builds a voucher screen through data binding: a view pager holding a single
 * MyVoucherParentFragment page, tabs bound to that pager, a search box and a back button. Search
 * text reaches the page on the keyboard's search action, and the clear icon empties both the box
 * and the page's search; the icon is visible only while the box has text. The page reports a
 * drill-down through changetitle, which shows the back button and prefixes the toolbar title; the
 * back button then steps the page's child back stack and restores the plain title once it is
 * empty. onResume relies on onCreateView having built the binding and adapter.
 */
package com.example.itp.mmspot.Fragment.BottomFragment.ScanRedeemVoucher;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivitySrVoucherListBinding;

import com.example.itp.mmspot.Adapter.NewPagerAdapter;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Fragment.ScanRedeemVoucher.MyVoucherParentFragment;
import com.example.itp.mmspot.Fragment.ScanRedeemVoucher.PurchaseVoucherParentFragment;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherCategoryObject;
import com.example.itp.mmspot.Util.text.TextInfo;

public class FragmentVoucherList extends BaseFragment implements View.OnClickListener {

    ActivitySrVoucherListBinding binding;
    NewPagerAdapter pagerAdapter;
    MyVoucherParentFragment myVoucher;
    PurchaseVoucherParentFragment purchaseParent;
    Typeface typefacebook, typefacemedium;
    ClickListener listener;
    /**
     * Back-button handling in onClick runs only while this equals 1; it starts at 1 and selecting
     * the tab at position 1 sets it to 1 again.
     */
    int click = 1;

    public static FragmentVoucherList newInstance(VoucherCategoryObject category) {

        FragmentVoucherList fragmentVoucherList = new FragmentVoucherList();
        return fragmentVoucherList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_sr_voucher_list, container, false);
        setuptypefacebook();
        setStatusBarTransparent(true);
        initViewPager();
        invisibleBack();
        // The typeface must exist before changeTabsFont runs, and initViewPager must already have
        // built the tab views through setupWithViewPager, or there would be no tab text to
        // restyle.
        typefacebook = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.ttf");
        changeTabsFont();

        binding.inputSearch.addTextChangedListener(textWatcher());
        binding.inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits; returning true consumes it, while any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // myVoucher was assigned in initViewPager earlier in onCreateView, so it is
                    // set before any search can fire.
                    myVoucher.setSearch(binding.inputSearch.getText().toString());
                    hideKeyboardFrom(getActivity(), binding.inputSearch);
                    return true;
                } else {
                    return false;
                }
            }
        });

        binding.imageViewClear.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);

        binding.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    click = 1;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return binding.getRoot();
    }

    @Override
    public void setupLayout(ViewGroup viewGroup) {

    }

    @Override
    public void setupListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        setLanguage();
        // Runs after onCreateView, so binding and pagerAdapter are already set; the title reset in
        // setLanguage also drops any prefix that changetitle added.
        pagerAdapter.notifyDataSetChanged();
    }

    public void visibleBack() {
        binding.btnBack.setVisibility(View.VISIBLE);
    }

    public void invisibleBack() {
        binding.btnBack.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_back:
                if (click == 1) {
                    if (myVoucher.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        myVoucher.backFragment();
                    }
                    // The count is read again after backFragment, so the plain title and hidden
                    // button follow only when that call has left the page's child stack empty;
                    // with two entries, for example, the first press keeps the prefixed title and
                    // the second clears it, if each call removes one entry.
                    if (myVoucher.getChildFragmentManager().getBackStackEntryCount() == 0) {
                        binding.toolbarTitle.setText(TextInfo.ACTIVITY_VOUCHER);
                        invisibleBack();
                    }
                }
                break;

            case R.id.imageView_clear:
                // Emptying the box fires afterTextChanged, which hides this clear icon; the page's
                // search is then reset to the empty string as well.
                binding.inputSearch.setText("");
                myVoucher.setSearch("");
                break;
        }
    }

    private void initViewPager() {

        // The adapter takes this fragment's child manager, and a page it still holds is reused.
        pagerAdapter = new NewPagerAdapter(getChildFragmentManager());

        // The loop keeps the last MyVoucherParentFragment it meets; when getFragments returns null
        // or holds none, a new page with an empty search is created instead.
        myVoucher = null;
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof MyVoucherParentFragment) {
                    myVoucher = (MyVoucherParentFragment) fragment;
                }
            }
        }
        if (myVoucher == null) {
            myVoucher = MyVoucherParentFragment.newInstance("");
        }
        // The listener is set on reused pages too, so changetitle writes to this view's binding
        // rather than to one from an earlier view.
        myVoucher.setListener(new MyVoucherParentFragment.ClickListener() {
            @Override
            public void changetitle(String s) {
                visibleBack();
                binding.toolbarTitle.setText(s + TextInfo.ACTIVITY_VOUCHER);
            }
        });

        pagerAdapter.addFragment(myVoucher, TextInfo.MY_VOUCHERS);

        binding.viewpager.setAdapter(pagerAdapter);
        //holding to fragments in background
        binding.viewpager.setOffscreenPageLimit(2);
        binding.tabs.setupWithViewPager(binding.viewpager);
    }


    private void setLanguage() {

        binding.toolbarTitle.setText(TextInfo.ACTIVITY_VOUCHER);
        binding.inputSearch.setHint(TextInfo.SEARCH);
    }


    private TextWatcher textWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!binding.inputSearch.getText().toString().equals("")) {
                    binding.imageViewClear.setVisibility(View.VISIBLE);
                } else {
                    binding.imageViewClear.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    /**
     * Assumes the TabLayout's first child holds one ViewGroup per tab and restyles only TextViews
     * that are direct children of those, so a label nested deeper is not reached.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) binding.tabs.getChildAt(0);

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

    private void resetTab(int page) {
        binding.viewpager.setCurrentItem(page, false);
    }

    public void setListener(ClickListener clickListener) {
        listener = clickListener;
    }

    /**
     * Set by FragmentScanRedeemVoucherParent, whose implementation pops its child fragment stack.
     */
    public interface ClickListener {
        void backFragment();
    }

}
