/*
 * Shows the voucher package screen: a banner slider, a package list, a popup advert and a button
 * that opens or installs a companion app. onCreate sets static text, the list layout and the
 * slider height, then requests the popup advert once. onResume requests banners, packages and the
 * user's balance again each time the screen returns. getMA stores the balance in MAValue, and the
 * package tap handler reads it: only BIZ_SERIES users whose balance covers a denomination's amount
 * can open MboosterPackageDetailActivity. Request failures only close the progress dialog where
 * one is shown.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Mbooster;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityMboosterBinding;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.WebViewBannerGreenActivity;
import com.example.itp.mmspot.Adapter.Mbooster.MboosterPackageAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.mbooster.MboosterAdverstimentDialog;
import com.example.itp.mmspot.Dialog.mbooster.MboosterProhibitUserDialog;
import com.example.itp.mmspot.Model.Mbooster.MboosterDenonList;
import com.example.itp.mmspot.Model.Mbooster.MboosterPackageList;
import com.example.itp.mmspot.Model.Mbooster.MboosterPackageObject;
import com.example.itp.mmspot.Model.PopupAdsList;
import com.example.itp.mmspot.Model.slider_item;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.DescriptionAnimation2;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.CustomSliderLayout;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MboosterPackageActivity extends BaseActivity implements View.OnClickListener {

    ActivityMboosterBinding binding;
    MboosterPackageAdapter adapter;
    /**
     * Banner entries from the latest banner response; cleared on each reload and read only for
     * their count when choosing slider settings.
     */
    ArrayList<slider_item> sitems = new ArrayList<>();
    /**
     * Holds the pipe-joined banner record being built in the banner loop.
     */
    String plus;
    /**
     * Popup advert image, set from the advert response and passed to the advert dialog.
     */
    String image = "";
    /**
     * Balance parsed by getMA; stays null until a balance response parses, and the package tap
     * handler treats null as not enough.
     */
    Double MAValue;
    /**
     * Created on demand by getMA and reused across onResume calls; stopped in onDestroy so no more
     * queued requests are dispatched once the activity is gone.
     */
    private RequestQueue requestQueue;

    /**
     * Request code passed when checkDownload opens the store page.
     */
    public int DOWNLOAD_REQUEST_CODE = 2;

    @Override
    protected void onDestroy() {
        // The queue exists only after getMA has run at least once.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mbooster);
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));


        setData();
        setuptypefacebook();
        setupRecyclerPattern();
        setBannerHeight();
        // Requested here rather than in onResume, so the popup advert appears once per activity
        // creation and not on every return to the screen.
        getAdvertisment();

        binding.buttonShopping.setOnClickListener(this);
        binding.imageViewBack.setOnClickListener(this);
    }

    @Override
    public void setupListener() {

    }

    @Override
    public void setupLayout() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // These three requests run every time the screen comes to the foreground, so banners,
        // packages and balance are refreshed after returning from the detail screen or the store.
        getbanner();

        getMboosterPackage();

        getMA();


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:

                finish();

                break;

            case R.id.button_shopping:

                checkDownload();

                break;
        }
    }

    private void checkDownload() {

        // Checks whether the companion app is installed, looking it up by its package id through
        // the base class helper.
        boolean isInstalled = isInstallApp("org.app.mbooster");

        if (isInstalled) {
            PackageManager manager = getPackageManager();
            Intent openActivity = manager.getLaunchIntentForPackage("org.app.mbooster");
            // getLaunchIntentForPackage returns null when the package has no launcher entry, and
            // then the tap does nothing.
            if (openActivity != null) {
                startActivity(openActivity);
            }
        } else {

            // When the app is not installed, its store listing opens so the user can install it.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=org.app.mbooster&hl=en_US");
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(playStoreIntent, DOWNLOAD_REQUEST_CODE);

        }
    }


    private void setupRecyclerPattern() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // Vertical list with a divider between rows; the adapter is attached later, when the
        // package response arrives.
        binding.rvList.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        binding.rvList.setLayoutManager(mLayoutManager);

    }

    private void getMboosterPackage() {


        ApiInterfaceMCalls mApiService = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
        // Sends the user's mobile number, the fixed auth, reference and merchant constants,
        // today's date in the package date pattern and the language code.
        mApiService.getMboosterPackage(MMspot_Home.user.getMobileno(), Constants.AUTHCODE_MBOOSTER_PACKAGE, Constants.API_MBOOSTER_REQUESTREF, getCurrentDate(Constants.MBOOSTER_DATE_PATTERN), Constants.MBOOSTER_MERCHANT_ID, getLanguage(MMspot_Home.user.getLanguage()), Constants.API_MMSPOT).enqueue(new Callback<MboosterPackageList>() {
            @Override
            public void onResponse(Call<MboosterPackageList> call, final Response<MboosterPackageList> response) {
                // Unsuccessful responses and failures leave the list unchanged; on success a new
                // adapter replaces any earlier one, since this runs on every onResume.
                if (response.isSuccessful()) {

                    adapter = new MboosterPackageAdapter(MboosterPackageActivity.this, response.body().getList());
                    binding.rvList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    adapter.setListener(new MboosterPackageAdapter.ClickListener() {
                        @Override
                        public void toDetail(MboosterPackageObject object, MboosterDenonList list) {

                            // Strips commas from the balance text and parses it again; a null
                            // MAValue means no balance has been parsed yet, and mAmount is then
                            // null too.
                            Double mAmount = MAValue == null ? null : Double.valueOf(String.valueOf(MAValue).replace(",", ""));

                            // Only BIZ_SERIES users may convert; every other user type gets the
                            // prohibit dialog whatever the balance.
                            if (MMspot_Home.user.getUsertype().equalsIgnoreCase(Constants.BIZ_SERIES)) {

                                // Example: a balance of 50.0 with a denomination ma_amount of "30"
                                // opens the detail screen, while an ma_amount of "80", or no
                                // balance at all, shows the insufficient balance warning.
                                if (mAmount != null && mAmount >= Double.parseDouble(list.getMa_amount())) {

                                    Intent intent = new Intent(getApplicationContext(), MboosterPackageDetailActivity.class);
                                    Bundle b = new Bundle();
                                    // The detail screen reads both parcelables back under these
                                    // same keys and needs both of them.
                                    b.putParcelable(Constants.INTENT_MBOOSTER_PACKAGE, object);
                                    b.putParcelable(Constants.INTENT_MBOOSTER_DENON, list);
                                    intent.putExtras(b);
                                    startActivity(intent);

                                } else {

                                    Utils.custom_Warning_dialog(MboosterPackageActivity.this, TextInfo.INSUFFICIENT_BALANCE);
                                }

                            } else {

                                android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
                                MboosterProhibitUserDialog dialog = MboosterProhibitUserDialog.newInstance("");
                                showDialogFragment(fm, dialog, "prohibit");

                            }


                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<MboosterPackageList> call, Throwable t) {
            }

        });
    }

    private void setBannerHeight() {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        ViewGroup.LayoutParams params = binding.slider.getLayoutParams();
        // The slider is 42 percent of the screen width, using integer division: a 1080-pixel-wide
        // screen gives 45360 / 100 = 453 pixels.
        params.height = (width * 42 / 100);
        binding.slider.setLayoutParams(params);
    }

    public void getbanner() {
        String deviceID = getDeviceId(getApplicationContext());
        String accessToken = MMspot_Home.login_user.getAccesstoken();

        ApiUtils.getAPIService().getMboosterBanner(deviceID, accessToken, getLanguage(MMspot_Home.user.getLanguage())).enqueue(new Callback<slider_item>() {
            @Override
            public void onResponse(Call<slider_item> call, Response<slider_item> response) {


                // Each banner is packed as "image|link|id|name" under its list index as key, then
                // unpacked below to build one slide per entry.
                HashMap<String, String> url_maps = new HashMap<>();
                sitems.clear();
                // Clearing both lists first keeps slides from piling up, since this runs on every
                // onResume.
                binding.slider.removeAllSliders();
                // Any exception while reading the body, such as a null body from an error
                // response, is swallowed, and only the entries mapped before it become slides.
                try {

                    slider_item resource = response.body();
                    List<slider_item> s = new ArrayList<>();

                    s = resource.getBanner_result();

                    for (int x = 0; x < s.size(); x++) {
                        String imgId = s.get(x).getId();
                        String imgName = s.get(x).getName();
                        String banner_image = s.get(x).getImg();
                        String banner_url = s.get(x).getUrl();
                        // Spaces in the image URL are percent-encoded so the image loader gets a
                        // valid URL.
                        String normalImgUrl = s.get(x).getImg().replace(" ", "%20");

                        // An empty link becomes "%20", the marker the click listener checks to
                        // skip navigation.
                        if (banner_url.isEmpty()) {
                            banner_url = "%20";
                            plus = normalImgUrl + "|" + banner_url + "|" + imgId + "|" + imgName;
                        } else {
                            plus = normalImgUrl + "|" + banner_url + "|" + imgId + "|" + imgName;
                        }


                        sitems.add(new slider_item(imgId, imgName, banner_image, banner_url));

                        url_maps.put(String.valueOf(x), plus);
                    }
                } catch (Exception e) {

                }

                for (String name : url_maps.keySet()) {


                    // The pipe is escaped because a bare "|" in a regex is alternation and would
                    // split between every character.
                    String[] split = url_maps.get(name).split("\\|");

                    String img = split[0];
                    String bannerUrl = split[1];
                    String id = split[2];
                    String bannerName = split[3];


                    final String url = bannerUrl;
                    final String bannerid = id;
                    final String banner_name = bannerName;


                    CustomSliderLayout textSliderView = new CustomSliderLayout(getApplicationContext().getApplicationContext());
                    textSliderView
                            .image(img)
                            .setScaleType(BaseSliderView.ScaleType.Fit);


                    textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {

                            // "%20" marks a banner without a link
                            if (!url.equals("%20")) {

                                // The click is reported with the banner id before the link opens
                                // in the web view screen.
                                BannerClick(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), bannerid, Constants.BANNER_MAIN);
                                Intent intent = new Intent(getApplicationContext(), WebViewBannerGreenActivity.class);

                                intent.putExtra("name", banner_name);
                                intent.putExtra("link", url);

                                startActivity(intent);

                            }
                        }
                    });
                    //add your extra information
                    textSliderView.bundle(new Bundle());
                    // Stores the map key, the banner's index as text, in the slide's bundle.
                    textSliderView.getBundle().putString("extra", name);

                    binding.slider.addSlider(textSliderView);

                }


                // With fewer than two banners, auto-cycling is stopped. Otherwise the same
                // transformer, indicator, animation and 4000 ms duration are set and cycling is
                // left untouched.
                if (sitems.size() < 2) {
                    binding.slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    binding.slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    binding.slider.setCustomAnimation(new DescriptionAnimation2());
                    binding.slider.setDuration(4000);
                    binding.slider.stopAutoCycle();

                } else {
                    binding.slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    binding.slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    binding.slider.setCustomAnimation(new DescriptionAnimation2());
                    binding.slider.setDuration(4000);
                }

            }

            @Override
            public void onFailure(Call<slider_item> call, Throwable t) {
            }
        });
    }


    private void getAdvertisment() {
        String deviceID = getDeviceId(getApplicationContext());
        String accessToken = MMspot_Home.login_user.getAccesstoken();

        ApiUtils.getAPIService().getPopupAds(deviceID, accessToken, "mbooster").enqueue(new Callback<PopupAdsList>() {
            @Override
            public void onResponse(Call<PopupAdsList> call, Response<PopupAdsList> response) {

                int success;
                if (response.isSuccessful()) {

                    success = response.body().getSuccess();
                    ArrayList<slider_item> banner = response.body().getPopupads();

                    if (success == 1) {

                        // After this loop, image holds the last advert's image.
                        for (int i = 0; i < banner.size(); i++) {
                            String status = banner.get(i).getId();
                            String statusid = banner.get(i).getName();
                            image = banner.get(i).getImg();
                            String imageurl = banner.get(i).getUrl();
                        }

                    }


                    // The dialog is shown whenever the advert list is non-empty, whatever the
                    // success flag says.
                    if (banner.size() > 0) {

                        FragmentManager fm = getSupportFragmentManager();
                        MboosterAdverstimentDialog dialog = MboosterAdverstimentDialog.newInstance(image);
                        dialog.setupListener(new MboosterAdverstimentDialog.DialogListener() {
                            @Override
                            public void close() {
                                // When the advert closes, a non-BIZ_SERIES user gets the prohibit
                                // dialog right away; any exception here is swallowed.
                                try {
                                    if (!MMspot_Home.user.getUsertype().equalsIgnoreCase(Constants.BIZ_SERIES)) {
                                        FragmentManager fm = getSupportFragmentManager();
                                        MboosterProhibitUserDialog dialog = MboosterProhibitUserDialog.newInstance("");
                                        showDialogFragment(fm, dialog, "prohibit");
                                    }
                                } catch (Exception e) {

                                }


                            }
                        });
                        showDialogFragment(fm, dialog, "");

                    }


                }

            }

            @Override
            public void onFailure(Call<PopupAdsList> call, Throwable t) {

            }
        });
    }

    public void setData() {

        binding.toolbarTitle.setText(TextInfo.MBOOSTER_VOUCHERS);
        binding.buttonShopping.setText(TextInfo.LET_SHOP_NOW);

        // Any language code other than EN gets the CN drawable.
        if (getLanguage(MMspot_Home.user.getLanguage()).equalsIgnoreCase("EN")) {

            Picasso.with(getApplicationContext()).load(R.drawable.mbooster_banner_convert_en).into(binding.ivConvert);

        } else {

            Picasso.with(getApplicationContext()).load(R.drawable.mbooster_banner_convert_cn).into(binding.ivConvert);

        }

    }

    private void getMA() {

        // Every response and error path below dismisses this progress dialog.
        showProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());
        // One request queue is created on the first call and reused afterwards.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        RequestQueue sr = requestQueue;

        // POSTs the mobile number as a parameter and expects a JSON reply with an "ma" field.
        VolleyCustomRequest jsonObReq = new VolleyCustomRequest(Request.Method.POST, "https://balance-service.example/api/API/app_api_v2/ver28/getBalance.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dismissProgressDialog();
                        try {

                            String ma = response.getString("ma");
                            // Parsed with US grouping, so "1,234.50" becomes 1234.5; a missing
                            // field or text that does not parse leaves MAValue unchanged.
                            Number n = NumberFormat.getInstance(Locale.US).parse(ma);
                            MAValue = n.doubleValue();

                        } catch (Exception e) {

                            dismissProgressDialog();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                dismissProgressDialog();

            }
        }) {
        };
        final int MY_SOCKET_TIMEOUT_MS = 5000;

        // 5000 ms socket timeout, one retry and the default backoff multiplier.
        jsonObReq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        sr.add(jsonObReq);


    }
}
