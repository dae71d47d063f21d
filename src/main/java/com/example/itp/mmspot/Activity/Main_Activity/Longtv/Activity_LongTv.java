/*
 * Builds the LongTV screen from three Retrofit calls, each sent with the device id and the login
 * access token. getBanner and getPlan start together in onCreate. getPlan shows a progress dialog,
 * stores the returned plans, then calls getUserList whether it succeeded or failed, so account
 * cards are built only after the plan request has finished. Each pager adapter captures the list
 * it was built from and creates page fragments from it on demand.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Longtv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.ViewPager.ViewPagerFragmentAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Fragment.Longtv.LongTvAccountFragment;
import com.example.itp.mmspot.Fragment.Longtv.LongTvBannerFragment;
import com.example.itp.mmspot.Model.LongTv.AccountList;
import com.example.itp.mmspot.Model.LongTv.AccountObject;
import com.example.itp.mmspot.Model.LongTv.FeaturesPlanList;
import com.example.itp.mmspot.Model.LongTv.FeaturesPlanObject;
import com.example.itp.mmspot.Model.LongTv.LongTvBannerList;
import com.example.itp.mmspot.Model.LongTv.LongTvBannerObject;
import com.example.itp.mmspot.custom.SwipeViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * LongTV home: banners, the member's LongTV accounts (the default one first; a card opens
 * LongTvAccountDetails) and the feature plans. Accounts load after the plans, which every
 * account card carries.
 */
public class Activity_LongTv extends BaseActivity implements View.OnClickListener {
    private ImageView imageView_back;
    private TextView toolbar_title, tv_no_account;
    private ViewPager vp_banner, vp_account;
    private SwipeViewPager vp_plan;

    private ApiInterface mAPIService;
    /**
     * Starts empty, so if the plan request fails the account cards are built with no plans. It is
     * replaced by the server's list on success.
     */
    private List<FeaturesPlanObject> plans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longtv);
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));
        mAPIService = ApiUtils.getAPIService();
        // A fixed title that does not change with the TextInfo language.
        toolbar_title.setText("LongTv");
        getBanner();
        getPlan();
    }

    @Override
    public void setupLayout() {
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        tv_no_account = (TextView) findViewById(R.id.tv_no_account);
        vp_banner = (ViewPager) findViewById(R.id.vp_banner);
        vp_account = (ViewPager) findViewById(R.id.vp_account);
        vp_plan = (SwipeViewPager) findViewById(R.id.vp_plan);
    }

    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageView_back) finish();
    }

    private void getBanner() {
        mAPIService.getLongTvBanner(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken())
                .enqueue(new Callback<LongTvBannerList>() {
                    @Override
                    public void onResponse(Call<LongTvBannerList> call, Response<LongTvBannerList> response) {
                        // A failed or empty banner reply leaves vp_banner without an adapter,
                        // showing nothing. onFailure likewise does nothing.
                        if (response.isSuccessful() && response.body() != null) {
                            final List<LongTvBannerObject> list = response.body().getList();
                            vp_banner.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                                @Override
                                public Fragment getItem(int position) {
                                    return LongTvBannerFragment.newInstance(list.get(position));
                                }

                                @Override
                                public int getCount() {
                                    return list.size();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<LongTvBannerList> call, Throwable t) {
                    }
                });
    }

    private void getPlan() {
        // Only the plan request is covered by the dialog; banners and accounts load without it.
        showProgressDialog(this);
        mAPIService.getLongTvPlan(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken())
                .enqueue(new Callback<FeaturesPlanList>() {
                    @Override
                    public void onResponse(Call<FeaturesPlanList> call, Response<FeaturesPlanList> response) {
                        dismissProgressDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            plans = response.body().getResultList();
                            vp_plan.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), Activity_LongTv.this, plans));
                        }
                        // Called here rather than in onCreate so that plans already holds the
                        // server's list when the account fragments are created.
                        getUserList();
                    }

                    @Override
                    public void onFailure(Call<FeaturesPlanList> call, Throwable t) {
                        dismissProgressDialog();
                        // Accounts still load after a plan failure, with plans left as it was,
                        // which is empty on the first load.
                        getUserList();
                    }
                });
    }

    /**
     * Reloads the account cards (also after an account is made the default).
     */
    public void getUserList() {
        mAPIService.getFavList(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), "longtv", "", "")
                .enqueue(new Callback<AccountList>() {
                    @Override
                    public void onResponse(Call<AccountList> call, Response<AccountList> response) {
                        // An error status or empty body is treated as no accounts, which replaces
                        // any cards shown before with an empty pager.
                        final List<AccountObject> list = response.isSuccessful() && response.body() != null
                                ? response.body().getResultList() : new ArrayList<AccountObject>();
                        // Sorts in place into the reverse of AccountObject's natural ordering, so
                        // the account its compareTo ranks highest gets position 0.
                        Collections.sort(list, Collections.<AccountObject>reverseOrder());
                        tv_no_account.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        vp_account.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                // The position passed in is the account's index in the sorted
                                // list.
                                return LongTvAccountFragment.newInstance(Activity_LongTv.this, list.get(position), plans, position);
                            }

                            @Override
                            public int getCount() {
                                return list.size();
                            }

                            @Override
                            public int getItemPosition(Object object) {
                                // POSITION_NONE tells ViewPager that every page is stale, so
                                // notifyDataSetChanged rebuilds all account fragments instead of
                                // keeping old ones.
                                return POSITION_NONE;
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<AccountList> call, Throwable t) {
                        // Keeps the current cards. The empty message shows only when no cards are
                        // on screen. For example, a failure on the first load (no adapter yet)
                        // shows it, while a failed refresh over three cards keeps them and hides
                        // it.
                        tv_no_account.setVisibility(vp_account.getAdapter() == null || vp_account.getAdapter().getCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
