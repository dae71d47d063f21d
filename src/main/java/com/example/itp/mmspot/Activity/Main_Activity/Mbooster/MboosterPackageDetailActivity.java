/*
 * Shows one voucher package and one of its denominations passed in by MboosterPackageActivity, and
 * hands them to MboosterConfirmationActivity when purchase is tapped. onCreate must run getData
 * before setData, because setData dereferences both objects, so the screen needs both extras. The
 * banner is sized to 42 percent of the screen width. Once the window has focus, the logo is moved
 * so that it straddles the banner's bottom edge.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Mbooster;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityMboosterPackageDetailBinding;

import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.Mbooster.MboosterDenonList;
import com.example.itp.mmspot.Model.Mbooster.MboosterPackageObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

public class MboosterPackageDetailActivity extends BaseActivity implements View.OnClickListener {

    ActivityMboosterPackageDetailBinding binding;
    MboosterPackageObject object;
    /**
     * Denomination chosen on the previous screen; it supplies the MA amount, total value and
     * quantity shown here.
     */
    MboosterDenonList denonObject;

    /**
     * Measured view heights; both stay zero until the first onWindowFocusChanged.
     */
    int height_logo = 0;
    int height_banner = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mbooster_package_detail);
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));

        setuptypefacebook();
        getData();
        setData();
        setbannerize();

        binding.imageViewBack.setOnClickListener(this);
        binding.btnPurchase.setOnClickListener(this);
        binding.imageViewBack.setOnClickListener(this);


    }

    @Override
    public void setupListener() {

    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_purchase:

                // The confirmation screen receives the package, its title, and the denomination's
                // MA amount as the amount to redeem.
                Intent intent = new Intent(getApplicationContext(), MboosterConfirmationActivity.class);
                Bundle b = new Bundle();
                b.putParcelable(Constants.INTENT_MBOOSTER_PACKAGE, object);
                b.putString(Constants.NAME, object.getPackage_title());
                b.putString(Constants.REDEEMAMOUNT, denonObject.getMa_amount());
                intent.putExtras(b);
                startActivity(intent);

                break;

            case R.id.imageView_back:

                finish();

                break;
        }
    }


    private void setData() {
        binding.tvTitle.setText(TextInfo.MBOOSTER_DETAIL);
        binding.btnPurchase.setText(TextInfo.MBOOSTER_CONFIRM_CONVERT);
        binding.toolbarTitle.setText(TextInfo.MBOOSTER_VOUCHER);
        binding.tvAmountTitle.setText(TextInfo.MBOOSTER_GET_EXTRA);
        binding.tvTerm.setText(object.getPackage_description());
        binding.tvTermTitle.setText(TextInfo.TERMSANDCONDITION);
        binding.tvVouchertitle.setText(TextInfo.MBOOSTER_CONVERT_AMOUNT + " \n" + denonObject.getMa_amount() + " " + TextInfo.M_AIRTIME);
        binding.tvAmount.setText(TextInfo.MBOOSTER_TOTAL_VALUE + ":" + denonObject.getTotal_Value()+"eV");
        binding.tvInclude.setText(object.getPackage_name() + " " + TextInfo.MBOOSTER_VOUCHER + " x " + denonObject.getQuantity() + TextInfo.MBOOSTER_PCS);
        binding.tvInclude2.setText(object.getPackage_name() + " " + TextInfo.MBOOSTER_VOUCHER + " x " + denonObject.getQuantity() + TextInfo.MBOOSTER_PCS);

        Picasso.with(getApplicationContext()).load(object.getPackage_image2()).into(binding.imageViewLogo);
        Picasso.with(getApplicationContext()).load(object.getPackage_bg_image()).into(binding.ivBanner);

    }


    private void getData() {

        Bundle b = getIntent().getExtras();

        // With no extras, both objects stay null.
        if (b != null) {
            object = b.getParcelable(Constants.INTENT_MBOOSTER_PACKAGE);
            denonObject = b.getParcelable(Constants.INTENT_MBOOSTER_DENON);
        }


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Heights are read here because views have no measured size during onCreate; this runs
        // again on every focus change.
        height_logo = binding.imageViewLogo.getHeight();
        height_banner = binding.ivBanner.getHeight();

        // let the logo overlap the bottom edge of the banner by half its height
        int halfLogoHeight = (height_logo / 2);
        // Example: a 453 px banner and a 200 px logo give a half height of 100 and a top margin of
        // 353, which puts the logo's centre on the banner's bottom edge.
        int topMargin = height_banner - halfLogoHeight;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.imageViewLogo.getLayoutParams();
        lp.setMargins(0, topMargin, 0, 0);
        binding.imageViewLogo.setLayoutParams(lp);

    }

    private void setbannerize() {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        ViewGroup.LayoutParams params = binding.ivBanner.getLayoutParams();
        // Uses the same 42 percent of width as the slider on the package list screen.
        params.height = (width * 42 / 100);

        binding.ivBanner.setLayoutParams(params);

    }

}
