/*
 * Shows the details of one voucher and lets the user expand its sections, go back, or move on to
 * transfer or redeem it. onCreate reads the intent extras first, then inflates the binding, then
 * fills the views in setdata and sets the localized labels in setLanguage. Which fields and
 * buttons appear depends on the extras received. A catalogue VoucherObject gets a short view with
 * no actions. Otherwise the type string selects the active, used or expired layout for the package
 * object. Click counters kept in the activity decide whether each collapsible section is open, and
 * getOTPmessage keeps the server's prompt text in OTP_MESSAGE.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher;

import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityVoucherDetailsBinding;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.ScanRedeemVoucher.ListVoucherAvailable;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster.VoucherMboosterPackageObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherCategoryObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherNewObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherUsedObject;
import com.example.itp.mmspot.Model.bap.BAP_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VoucherDetails extends BaseActivity implements View.OnClickListener {


    String getvalue = "";
    ActivityVoucherDetailsBinding binding;

    VoucherObject data;
    VoucherNewObject newData;
    VoucherUsedObject usedData;

    VoucherMboosterPackageObject object;
    VoucherCategoryObject categoryObject;

    String type;
    CountDownTimer timer;
    private ApiInterface mApiServices;
    /**
     * Holds the last message returned by getOTPmessage; it stays empty until a response with a
     * "message" key arrives, and a failed call leaves it unchanged.
     */
    String OTP_MESSAGE = "";
    String passwordOnly = "0";
    List<BAP_DataController> list = new ArrayList<>();
    ListVoucherAvailable adapter;

    /**
     * Click counters for the four collapsible sections; each starts at 1 (odd, collapsed), and an
     * even value means the section is open.
     */
    int
            voucherInfo = 1,
            times_terms = 1,
            times_how_to_use = 1,
            times_contact = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setdata, because setdata reads the fields filled here; it does not touch
        // the binding, so running it before setContentView is fine.
        getdata();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_voucher_details);
        mApiServices = ApiUtils.getAPIService();


        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar_layout));
        setStatusBarTransparent(true);
        setuptypefacebook();
        // setdata needs the binding assigned on the line above, so this order cannot be swapped.
        setdata();
        setLanguage();


        // Sizes the banner to 66% of the full screen width using integer math, for example 1080 px
        // wide gives 1080*66/100 = 712 px tall; requestLayout applies the new height.
        binding.ivImg.getLayoutParams().height = ((Resources.getSystem().getDisplayMetrics().widthPixels * 66) / 100);
        binding.ivImg.requestLayout();

        //listener
        binding.tvVoucherInfoTitle.setOnClickListener(this);
        binding.tvHowToRedeemTitle.setOnClickListener(this);
        binding.tvContactTitle.setOnClickListener(this);
        binding.tvTncTitle.setOnClickListener(this);

        binding.buttonTransfer.setOnClickListener(this);
        binding.buttonRedeem.setOnClickListener(this);

        binding.toolbarLayout.imageViewBack.setOnClickListener(this);
        binding.buttonRedeem.setOnClickListener(this);
        binding.buttonBack.setOnClickListener(this);




    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setupListener() {

    }

    @Override
    public void onClick(View view) {


        // Transfer and redeem forward the same two parcelables under the same keys getdata reads,
        // so the next screen receives the package and category unchanged.
        switch (view.getId()) {
            case R.id.button_transfer:
                Intent i = new Intent(getApplicationContext(), ActivityVoucherTransfer.class);
                Bundle b2 = new Bundle();
                b2.putParcelable(Constants.INTENT_MBOOSTER_PACKAGE, object);
                b2.putParcelable(Constants.INTENT_CATEGORY_PACKAGE,categoryObject);
                i.putExtras(b2);
                startActivity(i);
                break;
            case R.id.button_redeem:
                i = new Intent(getApplicationContext(), ActivityVoucherDiscountCode.class);
                Bundle b = new Bundle();
                b.putParcelable(Constants.INTENT_MBOOSTER_PACKAGE, object);
                b.putParcelable(Constants.INTENT_CATEGORY_PACKAGE,categoryObject);
                i.putExtras(b);
                startActivity(i);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.imageView_back:
                finish();
                break;
            case R.id.button_back:
                finish();
                break;
            // Each tap increments the counter and checks parity: the first tap makes it 2 (even),
            // showing the section with the up arrow, and the second makes it 3 (odd), hiding it
            // with the down arrow.
            case R.id.tv_voucher_info_title:
                voucherInfo++;
                if (voucherInfo % 2 == 0) {
                    binding.layoutVoucherInfo.setVisibility(View.VISIBLE);
                    binding.tvVoucherInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expandup, 0);
                } else {
                    binding.layoutVoucherInfo.setVisibility(View.GONE);
                    binding.tvVoucherInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expanddown, 0);
                }
                break;
            // Same parity toggle as the voucher info section, applied to the terms WebView.
            case R.id.tv_tnc_title:
                times_terms++;
                if (times_terms % 2 == 0) {
                    binding.wvTnc.setVisibility(View.VISIBLE);
                    binding.tvTncTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expandup, 0);
                } else {
                    binding.wvTnc.setVisibility(View.GONE);
                    binding.tvTncTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expanddown, 0);
                }
                break;
            case R.id.tv_how_to_redeem_title:

                times_how_to_use++;
                if (times_how_to_use % 2 == 0) {
                    binding.wvHowToRedeem.setVisibility(View.VISIBLE);
                    binding.tvHowToRedeemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expandup, 0);
                } else {
                    binding.wvHowToRedeem.setVisibility(View.GONE);
                    binding.tvHowToRedeemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expanddown, 0);
                }
                break;
            case R.id.tv_contact_title:

                times_contact++;
                if (times_contact % 2 == 0) {
                    binding.tvCall.setVisibility(View.VISIBLE);
                    binding.tvContactTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expandup, 0);
                } else {
                    binding.tvCall.setVisibility(View.GONE);
                    binding.tvContactTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expanddown, 0);
                }
                break;
        }

    }

    /**
     * Leaves every field null when the intent has no extras; any extra that is absent also stays
     * null.
     */
    private void getdata() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            object = b.getParcelable(Constants.INTENT_MBOOSTER_PACKAGE);
            categoryObject = b.getParcelable(Constants.INTENT_CATEGORY_PACKAGE);
            type = b.getString(Constants.API_TYPE);
            data = b.getParcelable(Constants.VoucherObject);
        }
    }


    /**
     * Fills the screen from the extras. When a VoucherObject is present, only its title,
     * description, amount and image are shown, and the method returns early. Otherwise it relies
     * on type, object and categoryObject all being present, since each is dereferenced without a
     * null check.
     */
    private void setdata() {
        // A catalogue voucher (ActivityScanRedeemVoucher) comes as a VoucherObject only.
        if (data != null) {
            binding.tvTitle.setText(data.getTitle());
            binding.tvDescription.setText(data.getDesc());
            binding.tvAmount.setText("RM " + data.getVamount());
            binding.buttonRedeem.setVisibility(View.GONE);
            binding.buttonTransfer.setVisibility(View.GONE);
            Picasso.with(getApplicationContext()).load(data.getImage()).into(binding.ivImg);
            return;
        }
        // The type string picks the state: STATUS_ZERO shows an active voucher, STATUS_ONE a used
        // one and STATUS_TWO an expired one; any other value skips all three branches but still
        // fills the common fields below.
        if (type.equals(Constants.STATUS_ZERO)) {
            binding.buttonBack.setVisibility(View.GONE);
            // Dates arrive as "yyyy-MM-dd hh:mm:ss" and are shown as "dd MMM yyyy" after the
            // localized prefix.
            binding.tvExpiry.setText(TextInfo.VALID_TILL + " " + ConvertDateTime("yyyy-MM-dd hh:mm:ss", object.getExpiry_date(), "dd MMM yyyy"));
            // Only users whose type equals BIZ_USER may transfer an active voucher; all other
            // users see the button hidden.
            if(MMspot_Home.user.getUsertype().equals(Constants.BIZ_USER)){
                binding.buttonTransfer.setVisibility(View.VISIBLE);
            }else{
                binding.buttonTransfer.setVisibility(View.GONE);
            }
        } else if (type.equals(Constants.STATUS_ONE)) {
            //used voucher, voucher info shown expanded
            binding.tvVoucherInfoTitle.setEnabled(false);
            // Removing the arrow and disabling the title keeps this section permanently open,
            // because onClick is no longer reached for it.
            binding.tvVoucherInfoTitle.setCompoundDrawables(null, null, null, null);
            binding.tvAmount.setTextColor(getResources().getColor(R.color.Mcalls_light_gray));
            binding.tvExpiry.setTextColor(getResources().getColor(R.color.Mcalls_light_gray));
            binding.layoutVoucherInfo.setVisibility(View.VISIBLE);
            binding.buttonRedeem.setVisibility(View.GONE);
            binding.buttonTransfer.setVisibility(View.GONE);
            binding.tvExpiry.setText(TextInfo.USED_ON + " " + ConvertDateTime("yyyy-MM-dd hh:mm:ss", object.getUsed_date(), "dd MMM yyyy"));
            binding.llContact.setVisibility(View.GONE);
            binding.llHowToRedeem.setVisibility(View.GONE);
            binding.llTnc.setVisibility(View.GONE);
        } else if (type.equals(Constants.STATUS_TWO)) {
            //expired voucher, voucher info shown expanded
            binding.tvVoucherInfoTitle.setEnabled(false);
            binding.tvVoucherInfoTitle.setCompoundDrawables(null, null, null, null);
            binding.tvAmount.setTextColor(getResources().getColor(R.color.Mcalls_light_gray));
            binding.tvExpiry.setTextColor(getResources().getColor(R.color.Mcalls_light_gray));
            binding.layoutVoucherInfo.setVisibility(View.VISIBLE);
            binding.buttonRedeem.setVisibility(View.GONE);
            binding.buttonTransfer.setVisibility(View.GONE);
            binding.llContact.setVisibility(View.GONE);
            binding.llHowToRedeem.setVisibility(View.GONE);
            binding.llTnc.setVisibility(View.GONE);
            binding.tvExpiry.setText(TextInfo.EXPIRED_ON + " " + ConvertDateTime("yyyy-MM-dd hh:mm:ss", object.getExpiry_date(), "dd MMM yyyy"));
        }

        binding.tvTitle.setText(object.getVoucher_name());
        binding.tvVoucher.setText(object.getVoucher_code());
        binding.tvDescription.setText(object.getVoucher_desc());

        // A category ID equal to STATUS_ONE selects the first title, and every other ID falls
        // through to the second; the banner image below uses the same test.
        if(categoryObject.getCategoryID().equals(Constants.STATUS_ONE)){
            binding.toolbarLayout.toolbarTitle.setText(TextInfo.MACPIEPRO_VOUCHER);
        }else{
            binding.toolbarLayout.toolbarTitle.setText(TextInfo.MBOOSTER_VOUCHER);
        }



        displayTextInWebView(binding.wvHowToRedeem, object.getHow_to_redeem());
        displayTextInWebView(binding.tvCall, object.getContact_info());

        binding.tvLocation.setVisibility(View.GONE);
        binding.tvEmail.setVisibility(View.GONE);
        // If any call in this block throws, the rest of the block is skipped and the fields
        // already set keep their values. The banner image below is still loaded.
        try {
            displayTextInWebView(binding.wvTnc, object.getTnc());

            binding.tvType.setText(TextInfo.CASH_VOUCHER);

            binding.tvAmount.setText("RM " + object.getVoucher_amount());
            binding.tvTransaction.setText(object.getTransaction_id());
            binding.tvPurchaseDate.setText(ConvertDateTime("yyyy-MM-dd hh:mm:ss", object.getAssigned_date(), "dd MMM yyyy"));


        } catch (Exception e) {

        }
        if (categoryObject.getCategoryID().equals(Constants.STATUS_ONE)) {
            Picasso.with(getApplicationContext()).load(R.drawable.voucher_banner_macpiepro).into(binding.ivImg);
        } else {
            Picasso.with(getApplicationContext()).load(R.drawable.voucher_banner_mbooster).into(binding.ivImg);
        }
    }




    @Override
    public void setupLayout() {

    }

    /**
     * Renders an HTML fragment in the given WebView. The background is transparent so the layout
     * behind it shows through, and zoom works by gesture without the on-screen controls. Caching
     * and form or password saving are turned off. A null base URL means relative links in the HTML
     * have no base to resolve against.
     */
    private void displayTextInWebView(WebView simpleWebView, String text) {

        simpleWebView.setBackgroundColor(Color.TRANSPARENT);
        simpleWebView.getSettings().setJavaScriptEnabled(true);
        simpleWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        simpleWebView.setScrollbarFadingEnabled(false);
        simpleWebView.getSettings().setLoadWithOverviewMode(true);
        simpleWebView.getSettings().setSupportZoom(true);
        simpleWebView.getSettings().setBuiltInZoomControls(true);
        simpleWebView.getSettings().setDisplayZoomControls(false);
        simpleWebView.getSettings().setUserAgentString("cmcimobile");
        simpleWebView.getSettings().setSaveFormData(false);
        simpleWebView.getSettings().setSavePassword(false);
        simpleWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        simpleWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);

    }

    /**
     * Resolves an image name from HTML into a drawable, for use with Html.fromHtml, which calls
     * getDrawable for each img tag.
     */
    private class ImageGetter implements Html.ImageGetter {

        public Drawable getDrawable(String source) {
            int id;

            // getIdentifier returns 0 when no resource has this name, so 0 is the "not found"
            // signal checked below.
            id = getResources().getIdentifier(source, "drawable", getPackageName());

            if (id == 0) {
                // the drawable resource wasn't found in our package, maybe it is a stock android drawable?
                id = getResources().getIdentifier(source, "drawable", "android");
            }

            if (id == 0) {
                // prevent a crash if the resource still can't be found
                return null;
            } else {
                Drawable d = getResources().getDrawable(id);
                // Html needs explicit bounds to draw the image; the drawable's own intrinsic size
                // is used so it renders unscaled.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        }
    }

    /**
     * Cancels any running countdown while the screen is not visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CountDownTimer.start restarts from the full duration, so a countdown interrupted by
        // onPause begins again rather than resuming.
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInts) {
        super.onSaveInstanceState(savedInts);
    }

    /**
     * Sets labels from TextInfo values at runtime instead of from layout strings; it runs after
     * setdata, so it overrides any of these same views that setdata touched.
     */
    private void setLanguage(){
        binding.tvVoucherTitle.setText(TextInfo.VOUCHER_CODE);
        binding.tvHowToRedeemTitle.setText(TextInfo.VOUCHER_HOW_TO_REDEEM);
        binding.tvContactTitle.setText(TextInfo.CONTACTS);
        binding.tvTncTitle.setText(TextInfo.TERMSANDCONDITION);

        binding.buttonTransfer.setText(TextInfo.TRANSFER);
        binding.buttonRedeem.setText(TextInfo.MALINDO_REDEEM);
        binding.tvVoucherInfoTitle.setText(TextInfo.VOUCHER_INFO);
        binding.buttonBack.setText(TextInfo.BACK_BUTTON);

        binding.tvPurchaseDateTitle.setText(TextInfo.DATE_OF_ISSUE);
        binding.tvTransactionTitle.setText(TextInfo.TRANSACTION_ID);
    }


    // Fetches the OTP prompt message from the server
    public void getOTPmessage() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "YOUR_API_TOKEN");
        params.put("stype", "Scan");
        // The user's stored language is converted by getLanguage before sending, so the server
        // receives that form rather than the raw setting.
        params.put("language", getLanguage(MMspot_Home.user.getLanguage()));

        Volley.newRequestQueue(getApplicationContext()).add(new VolleyCustomRequest(Request.Method.POST, "https://voucher-api.example/api/API/app_api_v2/ver28/getSMS.php", params,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            OTP_MESSAGE = response.getString("message");
                        } catch (Exception e) {
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        });
    }

}
