/*
 * Shows one LongTv account, with its msisdn, expiry and available plans, and lets the user mark it
 * as the default account. getData reads the account and its plan list from intent extras, and
 * setupData fills the text views, the two plan pagers and the default icon. Tapping a plan in the
 * UltraViewPager opens Activity_LongTvFeaturePlan with that account and plan. Tapping the default
 * icon on a non-default account switches the icon to active at once and sends a "setdefault"
 * request, and a network failure switches it back.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Longtv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.ViewPager.ViewPagerFragmentAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.LongTv.AccountObject;
import com.example.itp.mmspot.Model.LongTv.FeaturesPlanObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.custom.SwipeViewPager;
import com.example.itp.mmspot.custom.ViewPager.UltraPagerAdapter;
import com.squareup.picasso.Picasso;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LongTvAccountDetails extends BaseActivity implements View.OnClickListener {
    private ImageView imageView_back, iv_default;
    private TextView toolbar_title, tv_msisdn, tv_title_plan, tv_plan, tv_expiry_title, tv_expiry, tv_title;
    private SwipeViewPager vp_plan;
    /**
     * Package-private, unlike the other views, but bound in setupLayout like them.
     */
    UltraViewPager ultraViewPager;

    private AccountObject accObject;
    /**
     * Starts empty so setupData's size check works before extras arrive; getData replaces it with
     * the list passed in the extras.
     */
    private List<FeaturesPlanObject> list = new ArrayList<>();

    private ApiInterface mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longtv_account_detail);
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));


        mAPIService = ApiUtils.getAPIService();
        // getData must run before setupData, which dereferences accObject and list.
        getData();
        setupData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.iv_default:
                // Only an account whose feature flag is not STATUS_ONE can be made default;
                // tapping an already-default account does nothing.
                if (!accObject.getFeature().equals(Constants.STATUS_ONE)) {
                    // The icon shows the active image before the server replies; setUserDefault
                    // restores the inactive image only if the call fails.
                    Picasso.with(getApplicationContext()).load(R.drawable.longtv_default_active).into(iv_default);
                    setUserDefault(accObject.getId());
                }
                break;
        }
    }

    @Override
    public void setupLayout() {
        tv_msisdn = (TextView) findViewById(R.id.tv_msisdn);
        tv_title_plan = (TextView) findViewById(R.id.tv_title_plan);
        tv_plan = (TextView) findViewById(R.id.tv_plan);
        tv_expiry_title = (TextView) findViewById(R.id.tv_expiry_title);
        tv_expiry = (TextView) findViewById(R.id.tv_expiry);
        tv_title = (TextView) findViewById(R.id.tv_title);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        iv_default = (ImageView) findViewById(R.id.iv_default);
        vp_plan = (SwipeViewPager) findViewById(R.id.vp_plan);
        ultraViewPager = (UltraViewPager) findViewById(R.id.ultra_viewpager);
    }

    /**
     * Sends the "setdefault" action for the given account id with the device id and access token;
     * any HTTP reply leaves the icon active, and only a transport failure reverts it.
     */
    private void setUserDefault(String accID) {
        mAPIService.setLongTv(
                getDeviceId(getApplicationContext()),
                MMspot_Home.login_user.getAccesstoken(),
                "setdefault",
                accID
        ).enqueue(new Callback<CommonObject>() {
            @Override
            public void onResponse(Call<CommonObject> call, Response<CommonObject> response) {
                if (response.isSuccessful()) {

                }
            }

            @Override
            public void onFailure(Call<CommonObject> call, Throwable t) {
                Picasso.with(getApplicationContext()).load(R.drawable.longtv_default_deactive).into(iv_default);
            }
        });

    }



    @Override
    public void setupListener() {
        imageView_back.setOnClickListener(this);
        iv_default.setOnClickListener(this);
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            accObject = bundle.getParcelable(Constants.LongTVACC_Object);
            list = bundle.getParcelableArrayList(Constants.LongTVPlan_Object);
        }
    }

    private void setupData() {
        tv_msisdn.setText(accObject.getMsisdn());
        // The plan line always shows "-"; the plans themselves are shown in the pagers below.
        tv_plan.setText("-");

        // A missing expiry is shown as "-" rather than left blank.
        if (accObject.getExpiry() == null) {
            tv_expiry.setText("-");
        } else {
            tv_expiry.setText(accObject.getExpiry());
        }

        // With an empty plan list neither pager gets an adapter, so no plan can be opened from
        // this screen.
        if (list.size() != 0) {
            // The swipe pager gets fragment pages built from the same plans and account, animated
            // with a fade factor of 0.6.
            vp_plan.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), this, list, accObject));
            vp_plan.setAnimationEnabled(true);
            vp_plan.setFadeEnabled(true);
            vp_plan.setFadeFactor(0.6f);

            ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            UltraPagerAdapter mAdapter = new UltraPagerAdapter(true, getApplicationContext(), list, accObject);
            mAdapter.setListener(new UltraPagerAdapter.onClicklistener() {
                @Override
                public void click(AccountObject accObject, FeaturesPlanObject object) {
                    Intent intent = new Intent(getApplicationContext(), Activity_LongTvFeaturePlan.class);
                    Bundle bundle = new Bundle();
                    // These keys match what Activity_LongTvFeaturePlan.getData reads back.
                    bundle.putParcelable(Constants.LongTVACC_Object, accObject);
                    bundle.putParcelable(Constants.LongTV_Object, object);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            ultraViewPager.setAdapter(mAdapter);
            // Sizing for the carousel: each page takes 0.6 of the width, and the pager's height is
            // measured from its content up to 800.
            ultraViewPager.setMultiScreen(0.6f);
            ultraViewPager.setItemRatio(1.0d);
            ultraViewPager.setRatio(2.0f);
            ultraViewPager.setMaxHeight(800);
            ultraViewPager.setAutoMeasureHeight(true);
        }
        // The icon shows the stored default state: active when the feature flag equals STATUS_ONE,
        // inactive otherwise.
        if (accObject.getFeature().equals(Constants.STATUS_ONE)) {
            Picasso.with(getApplicationContext()).load(R.drawable.longtv_default_active).into(iv_default);
        } else {
            Picasso.with(getApplicationContext()).load(R.drawable.longtv_default_deactive).into(iv_default);
        }
    }
}
