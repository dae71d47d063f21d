/*
 * Hosts the user's voucher list as a single tab in a ViewPager, with a search box and a toolbar
 * title that follows the fragment's inner navigation. Searches and clears are passed to the
 * MyVoucherParentFragment page through setSearch. Back presses and the back button both go through
 * checkFragmentAndPop, which pops the fragment's child back stack first and finishes the activity
 * only when that stack is empty. The click field chooses which page handles back; it starts at 1
 * and the tab listener only sets it back to 1.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivitySrVoucherListBinding;

import com.example.itp.mmspot.Adapter.NewPagerAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Fragment.ScanRedeemVoucher.MyVoucherParentFragment;
import com.example.itp.mmspot.Fragment.ScanRedeemVoucher.PurchaseVoucherParentFragment;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

public class ActivityVoucherList extends BaseActivity implements View.OnClickListener {

    Typeface typefacemedium;

    Typeface typefacebook;

    NewPagerAdapter pagerAdapter;

    MyVoucherParentFragment myVoucher;

    PurchaseVoucherParentFragment purchaseParent;

    /**
     * Selects the back-handling branch in checkFragmentAndPop; only the value 1 has a case, so any
     * other value makes back do nothing.
     */
    int click = 1;

    ActivitySrVoucherListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sr_voucher_list);

        setuptypefacebook();

        setStatusBarTransparent(true);

        // Loaded before changeTabsFont runs, because that method applies this typeface to each
        // tab's text view.
        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");

        changeTabsFont();

        // Creates myVoucher, which the search, clear and back handlers all dereference, so it must
        // run before those listeners can fire.
        initViewPager();

        //Data Binding Setup Listener

        binding.inputSearch.addTextChangedListener(textWatcher());

        binding.inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The search runs only on the keyboard's search action, not on every
                    // keystroke, and hands the raw text to the fragment.
                    myVoucher.setSearch(binding.inputSearch.getText().toString());

                    //hide keyboard
                    hideKeyboardFrom(getApplicationContext(), binding.inputSearch);

                    return true;
                }
                return false;
            }
        });

        binding.imageViewClear.setOnClickListener(this);

        binding.btnBack.setOnClickListener(this);

        binding.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                switch (tab.getPosition()){
                    // Only position 1 changes click, and it sets the same value it starts with.
                    case 1:
                        click = 1;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key gets the same handling as the toolbar back button instead of
        // finishing at once.
        checkFragmentAndPop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setLanguage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.imageView_clear:
                binding.inputSearch.setText("");
                myVoucher.setSearch("");
                break;

            case R.id.btn_back:
                checkFragmentAndPop();
                break;
        }
    }

    private void checkFragmentAndPop(){

        switch (click){
            case 1:


                    // With entries on the fragment's child back stack, back steps inside the
                    // fragment; otherwise the activity returns RESULT_OK with an empty INTENT_ID
                    // extra and finishes.
                    if(myVoucher.getChildFragmentManager().getBackStackEntryCount() > 0){
                        myVoucher.backFragment();
                    } else{
                        Intent data = new Intent();
                        data.putExtra(Constants.INTENT_ID, "");
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    // Restores the base toolbar title once the child stack count reads zero,
                    // undoing the prefix that changetitle adds.
                    if(myVoucher.getChildFragmentManager().getBackStackEntryCount() == 0){
                        binding.toolbarTitle.setText(TextInfo.ACTIVITY_VOUCHER);
                    }

                break;
        }

    }

    private void initViewPager(){

        pagerAdapter = new NewPagerAdapter(getSupportFragmentManager());

        myVoucher = MyVoucherParentFragment.newInstance("");
        myVoucher.setListener(new MyVoucherParentFragment.ClickListener() {
            @Override
            public void changetitle(String string) {
                // The fragment supplies a prefix, so a string "X " makes the title "X " followed
                // by the base voucher title.
                binding.toolbarTitle.setText(string + TextInfo.ACTIVITY_VOUCHER);
            }
        });

        pagerAdapter.addFragment(myVoucher, TextInfo.MY_VOUCHERS);

        binding.viewpager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so page fragments are not
        // destroyed while swiping.
        binding.viewpager.setOffscreenPageLimit(2);
        // Creates the tabs from the adapter's pages and their titles, and keeps tab selection and
        // the current page in sync.
        binding.tabs.setupWithViewPager(binding.viewpager);
    }

    private void setLanguage(){

        binding.toolbarTitle.setText(TextInfo.ACTIVITY_VOUCHER);

        binding.inputSearch.setHint(TextInfo.SEARCH);

    }

    private TextWatcher textWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!binding.inputSearch.getText().toString().equals("")){
                    binding.imageViewClear.setVisibility(View.VISIBLE);
                }else{
                    binding.imageViewClear.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    private void changeTabsFont() {
        // Walks the TabLayout's first child, which holds one view per tab, and sets the book
        // typeface on every TextView found inside each tab.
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

    private void resetTab(int num){

        binding.viewpager.setCurrentItem(num, false);
    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

}
