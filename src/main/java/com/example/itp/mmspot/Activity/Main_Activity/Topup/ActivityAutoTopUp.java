/*
 * Hosts the auto top-up flow as two ViewPager tabs, each a FragmentTopupMyself instance. Each
 * fragment's listener either sends the chosen top-up details to the confirmation screen or opens
 * the top-up list. Selecting the second tab opens a number picker with request 11. Its result
 * gives the second fragment its number, and a cancel returns to the first tab. The confirmation
 * screen and the list both use request 1001, and RESULT_OK from either one finishes this activity
 * with RESULT_OK too. A connectivity receiver is registered in onStart and removed in onStop.
 * onResume calls extend with the device id and access token, then applies the tab font again.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Topup;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityTopupV2Binding;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.m2care.ActivityAutoTopUpOtherNumber;
import com.example.itp.mmspot.Adapter.Topup.AmountListAdapter;
import com.example.itp.mmspot.Base.BaseActivityDataBinding;
import com.example.itp.mmspot.Fragment.topup.FragmentTopupMyself;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityAutoTopUp extends BaseActivityDataBinding implements NetworkStateReceiver.NetworkStateReceiverListener,View.OnClickListener {

    private NetworkStateReceiver networkStateReceiver;
    private ActivityTopupV2Binding binding;
    /**
     * Loaded once in onCreate and applied to the tab labels by setChangeTabFont on every resume.
     */
    private Typeface typefacebook;
    AmountListAdapter amountListAdapter;
    /**
     * Kept as a field so onActivityResult can pass the number picked for request 11 to the second
     * tab's fragment.
     */
    FragmentTopupMyself otherNumber;
    String userAge = "";
    /**
     * Set to 1 by networkAvailable and to 0 by networkUnavailable.
     */
    private int network = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topup_v2);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        typefacebook = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");

        setPaddingTopBelowStatuBar(binding.toolbarLayout.toolbar);
        setupListener();
        setuptypefacebook();
        setLanguage();
        // Read from the static MMspot_Home.user, so the home screen must have set that user before
        // this activity is created.
        userAge = MMspot_Home.user.getDob();
        setupFragment();

    }

    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created on each start and removed in onStop, so each start/stop cycle
        // registers exactly one listener for CONNECTIVITY_ACTION.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the exception is swallowed here.
        try {
            this.unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the picker, confirmation or list screens,
        // and passes the device id and the logged-in user's access token.
        extend(ActivityAutoTopUp.this, getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken());
        // Runs here rather than in onCreate, but the tab views already exist by then because
        // setupWithViewPager ran during onCreate.
        setChangeTabFont();
    }


    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;


        if (network == 0) {
            // nonetwork is shown only when isOnline also reports no connection; if isOnline still
            // reports a connection, the nonetwork dialog is not triggered.
            if (isOnline() == false) {

                nonetwork(ActivityAutoTopUp.this);

            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);


            }
        }
    }

    private void setupFragment() {
        // Both tabs use FragmentTopupMyself, and their listeners are identical. The two differ
        // only in which instance is kept in otherNumber.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        FragmentTopupMyself fragMyself = FragmentTopupMyself.newInstance("");
        fragMyself.setListener(new FragmentTopupMyself.OnListener() {


            @Override
            public void selectMethod(String transType, String m2careID, String fullName, String reference, Double MA, Double MRS, Double topUpAmount, String date, String nextTopUp, String method) {

                goToTopUpConfirmPage(transType, m2careID, fullName, reference, MA, MRS, topUpAmount,date, nextTopUp, method);
            }

            @Override
            public void IntentTopupList() {

                Intent intent = new Intent(getApplicationContext(), ActivityAutoTopUpList.class);
                // Uses the same request code as the confirmation screen, so onActivityResult
                // treats an OK from the list exactly like a completed top-up.
                startActivityForResult(intent, 1001);
            }
        });

        otherNumber = FragmentTopupMyself.newInstance("");
        otherNumber.setListener(new FragmentTopupMyself.OnListener() {


            @Override
            public void selectMethod(String transType, String m2careID, String fullName, String reference, Double MA, Double MRS, Double topUpAmount, String date, String nextTopUp, String method) {

                goToTopUpConfirmPage(transType, m2careID, fullName, reference, MA, MRS, topUpAmount,date, nextTopUp, method);
            }

            @Override
            public void IntentTopupList() {

                Intent intent = new Intent(getApplicationContext(), ActivityAutoTopUpList.class);
                startActivityForResult(intent, 1001);
            }
        });

        // The order of addFragment fixes the tab positions: 0 is the user's own number and 1 is
        // the other number. Both the tab listener and onActivityResult rely on these indexes.
        adapter.addFragment(fragMyself, TextInfo.TOPUP_MYSELF);
        adapter.addFragment(otherNumber, TextInfo.TOPUP_OTHER_NUMBER);

        binding.viewpager.setAdapter(adapter);
        binding.tabs.setupWithViewPager(binding.viewpager);

        binding.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // the second tab lets the user pick another number first
                if (tab.getPosition() == 1) {
                    // Opens on every fresh selection of tab 1, including coming back to it from
                    // tab 0. onTabReselected does nothing, so tapping the tab that is already
                    // selected does not reopen the picker.
                    Intent intent = new Intent(getApplicationContext(), ActivityAutoTopUpOtherNumber.class);
                    intent.putExtra("from", "TopUp");
                    startActivityForResult(intent, 11);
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

    public void setLanguage() {
        binding.toolbarLayout.toolbarTitle.setText(TextInfo.TOPUP);
    }

    @Override
    public void setupListener() {
        binding.toolbarLayout.imageViewBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imageView_back:
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 11:
                // A result of RESULT_OK with null data changes nothing. Any other result switches
                // back to tab 0, which fires onTabSelected for position 0, and that position opens
                // nothing.
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        String M2CareID = intent.getStringExtra(Constants.INTENT_ID);
                        otherNumber.setMsisdn(M2CareID);
                    }
                } else {
                    binding.viewpager.setCurrentItem(0);
                }
                break;

            case 1001:
                // Only RESULT_OK passes success back to this activity's caller and closes this
                // screen; any other result leaves the tabs open.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent2 = new Intent();
                    setResult(Activity.RESULT_OK, intent2);
                    finish();
                }

                break;

            default:
                // Request codes other than 11 and 1001 go to the base class.
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by tab position. addFragment
     * appends to both lists together, so getPageTitle(n) always matches getItem(n), and getCount
     * is the number of addFragment calls (two here).
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Walks the TabLayout's first child, which holds the tab views, then each tab's children, and
     * sets the Gotham Book typeface on every TextView it finds. The casts assume that child 0 and
     * each tab are ViewGroups; any other view there would throw ClassCastException.
     */
    private void setChangeTabFont() {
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

    /**
     * Packs the ten values into extras under the Constants keys that
     * ActivityAutoTopUpConfirmationSuccess.getData reads back; the msisdn goes under ID_M2CARE.
     * putDouble unboxes MA, MRS and topUpAmount, so a null Double for any of them throws
     * NullPointerException.
     */
    private void goToTopUpConfirmPage(String transType, String msiSdn, String fullName, String reference, Double MA, Double MRS, Double topUpAmount, String date, String nextTopup, String method) {

        Intent intent = new Intent(getApplicationContext(), ActivityAutoTopUpConfirmationSuccess.class);
        Bundle b = new Bundle();
        b.putString(Constants.OBJECT_TRANSTYPE, transType);
        b.putString(Constants.ID_M2CARE, msiSdn);
        b.putString(Constants.OBJECT_FULLNAME, fullName);
        b.putString(Constants.OBJECT_REFERENCE, reference);
        b.putDouble(Constants.API_MA, MA);
        b.putDouble(Constants.API_MRS, MRS);
        b.putDouble(Constants.OBJECT_AMOUNT, topUpAmount);
        b.putString(Constants.DATE_STRING, date);
        b.putString(Constants.DATE_NEXT, nextTopup);
        b.putString(Constants.TOPUP_METHOD, method);

        intent.putExtras(b);

        // Request 1001 lets the confirmation screen's RESULT_OK close this activity through
        // onActivityResult.
        startActivityForResult(intent, 1001);

    }
}
