/*
 * Builds the dashboard screen. onCreateView inflates the layout, wires each shortcut button to
 * start an activity or show a dialog, fills balances and the profile name from values saved
 * through DeviceInfo, and requests banner entries that become slides in an image slider. onResume
 * then refreshes the airtime and MRS balances through Data requests, asks whether to show the MRS
 * launch dialog, and reloads the profile picture and name. Each balance callback saves the
 * returned value through DeviceInfo and writes it into the static view, so the cached text shown
 * at creation is replaced once a request succeeds. The slider reports page changes back through
 * onPageSelected, which records the current banner index.
 */
package org.app.mbooster.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.menu.MrsActivity;
import org.app.mbooster.menu.NewHistoryActivity;
import org.app.mbooster.menu.PaymentActivity;
import org.app.mbooster.menu.ReloadActivity;
import org.app.mbooster.menu.TopUpActivity;
import org.app.mbooster.menu.TransferActivity;
import org.app.mbooster.menu.UserProfileActivity;
import org.app.mbooster.menu.UtilityActivity;
import org.app.mbooster.model.BannerModel;
import org.app.mbooster.util.AutoResizeTextView;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

/**
 * Of the listener interfaces implemented here, only the page change callback onPageSelected does
 * anything; the slider click and page scroll methods are empty and onTouch returns false.
 */
public class MainFragmentV2 extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, View.OnTouchListener  {
    public static ViewPager pager;
    /**
     * Root inflated by onCreateView; because it is static, it is shared by all instances, and
     * every callback below finds its widgets through it, so it always refers to the layout
     * inflated last.
     */
    public static View view = null;
    /**
     * Bundle key written by newInstance and read back in onCreateView.
     */
    private static final String ARG_DEFAULTPAGE = "defaultpage";
    private int selectedPage;

    public ArrayList<BannerModel> allBanner = null;
    /**
     * Index of the slider page last selected, written by onPageSelected; it starts at 0 before any
     * page change is reported.
     */
    public int currBanner = 0;
    private SliderLayout mDemoSlider;
    ImageView mrs_blink;

    /**
     * Puts the page into the argument bundle instead of a field, so the value is still there when
     * the framework recreates the fragment.
     */
    public static MainFragmentV2 newInstance(int page){
        MainFragmentV2 fragment = new MainFragmentV2();
        Bundle args = new Bundle();
        args.putInt(ARG_DEFAULTPAGE,page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getArguments() is read without a null check, so the fragment must be created through
     * newInstance or this line throws.
     */
    public View onCreateView(final LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        selectedPage = getArguments().getInt(ARG_DEFAULTPAGE);
        view = inflater.inflate(R.layout.mainfragment_dashboardv2, container, false);
        DeviceInfo.loadFont(getActivity());

        mrs_blink = (ImageView) view.findViewById(R.id.img_mrs);

        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        ((SwipeRefreshLayout) view.findViewById(R.id.swiperefresh)).setRefreshing(false);
                        updateAirtime();
                    }
                }
        );

        view.findViewById(R.id.btn_discovery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The discovery button only shows a coming-soon alert and opens no screen.
                Utils.showAlertDialog(getActivity(), TextInfo.dialog_msg, TextInfo.dialog_error_comingsoon, TextInfo.dialog_okay);
            }
        });

        view.findViewById(R.id.btn_barcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appending "" turns a null saved msisdn into the text "null" rather than passing
                // null to the dialog.
                Utils.showQrDialog(getActivity(), DeviceInfo.loadData("msisdn", getActivity())+"");
            }
        });

        view.findViewById(R.id.btn_user_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), UserProfileActivity.class);
                startActivity(it);
            }
        });

        view.findViewById(R.id.btn_reload_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), ReloadActivity.class);
                startActivity(it);
            }
        });

        view.findViewById(R.id.btn_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), TransferActivity.class);
                startActivity(it);
            }
        });

        view.findViewById(R.id.btn_merchant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), UtilityActivity.class);
                startActivity(it);
            }
        });

        view.findViewById(R.id.btn_scanpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), PaymentActivity.class);
                // Resets the static input shared with PaymentActivity to empty before launching
                // it, so a value set on an earlier launch is not carried over.
                PaymentActivity.input = "";
                startActivity(it);
            }
        });


        view.findViewById(R.id.btn_topup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), TopUpActivity.class);
                startActivity(it);
            }
        });

        view.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), MrsActivity.class);
                startActivity(it);
            }
        });


             view.findViewById(R.id.btn_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), NewHistoryActivity.class);
                startActivity(it);
            }
        });

        view.findViewById(R.id.btn_reload_airtime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same path as pull-to-refresh, so both update the airtime balance the
                // same way.
                updateAirtime();
            }
        });

        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_airtime_bal));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_amount));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_btn_discovery));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_history));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_merchat));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_mobile_no));
        // The profile name alone gets setTypefaceTxtView2, a different setter from every other
        // label here.
        DeviceInfo.setTypefaceTxtView2(view.findViewById(R.id.dash_txt_profile_name));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_register));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_reload));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_rm));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_scanplay));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_topup));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_transfer));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_mrs));
        DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.dash_txt_mrs_bal));

        // Shows the last saved balances and profile until the requests started in onResume answer.
        // Anything thrown in this block skips its remaining assignments, but the fixed labels
        // after it are still set.
        try {
            ((AutoResizeTextView) view.findViewById(R.id.dash_txt_amount)).setText(Html.fromHtml(DeviceInfo.loadData("airtime", getActivity())+""));
            ((AutoResizeTextView) view.findViewById(R.id.dash_txt_mrs_bal)).setText(Html.fromHtml(DeviceInfo.loadData("mrs", getActivity())+""));
            // The registered name wins when it is non-empty, otherwise the plain name is shown;
            // since appending "" turns null into "null", a missing value counts as non-empty and
            // takes the second branch.
            if ((DeviceInfo.loadData("reg_name1", getActivity())+"").equalsIgnoreCase(""))
                ((TextView) view.findViewById(R.id.dash_txt_profile_name)).setText(Html.fromHtml(DeviceInfo.loadData("name", getActivity())+""));
            else
                ((TextView) view.findViewById(R.id.dash_txt_profile_name)).setText(Html.fromHtml(DeviceInfo.loadData("reg_name1", getActivity())+""));
            ((AutoResizeTextView) view.findViewById(R.id.dash_txt_mobile_no)).setText(Html.fromHtml(DeviceInfo.loadData("msisdn", getActivity())+""));
        }catch (Throwable e){
        }
        ((TextView) view.findViewById(R.id.dash_txt_btn_discovery)).setText(Html.fromHtml(TextInfo.dash_discovery));
        ((TextView) view.findViewById(R.id.dash_txt_mrs)).setText(Html.fromHtml(TextInfo.mrs_balance));
        ((TextView) view.findViewById(R.id.dash_txt_topup)).setText(Html.fromHtml(TextInfo.dash_topup));
        ((TextView) view.findViewById(R.id.dash_txt_transfer)).setText(Html.fromHtml(TextInfo.dash_transfer));
        ((TextView) view.findViewById(R.id.dash_txt_scanplay)).setText(Html.fromHtml(TextInfo.dash_scan));
        ((TextView) view.findViewById(R.id.dash_txt_register)).setText(Html.fromHtml(TextInfo.dash_mrs));
        ((TextView) view.findViewById(R.id.dash_txt_merchat)).setText(Html.fromHtml(TextInfo.dash_utilities));
        ((TextView) view.findViewById(R.id.dash_txt_history)).setText(Html.fromHtml(TextInfo.dash_history));
        ((TextView) view.findViewById(R.id.dash_txt_airtime_bal)).setText(Html.fromHtml(TextInfo.dash_airtime_bal));
        ((TextView) view.findViewById(R.id.dash_txt_reload)).setText(Html.fromHtml(TextInfo.dash_reload));

        ((ImageView) view.findViewById(R.id.banner)).setVisibility(View.GONE);
        // The banner image and slider area start hidden; the slider area is shown only once a
        // slide is actually added in the callback below.
        view.findViewById(R.id.slide_banner).setVisibility(View.GONE);
        // Request 72 is sent without parameters; only the array callback does any work, the
        // success and failure callbacks are empty.
        Data.getInstance().callAPI((short) 72, null, new CompletedDataCallback() {
            @Override
            public void completedSuccessRequest(String msg) {

            }

            public void completedArrJsonSuccessRequest(ArrayList<JSONObject> msg)
            {
                try {
                    // Each JSON object becomes at most one slide; an empty list adds none and
                    // leaves the slider area hidden.
                    for (int i = 0; i < msg.size(); i++) {
                        // Declared final so each slide's click listener keeps its own entry rather
                        // than the last one in the loop.
                        final JSONObject msg1 = msg.get(i);
                        // Only entries whose banner value begins with "http" become slides; a
                        // value starting with "https" also passes, anything else is skipped
                        // without notice.
                        if(Data.getJsonData(msg1, "banner").startsWith("http")) {
                            TextSliderView textSliderView = new TextSliderView(getActivity());
                            try {
                                textSliderView
                                        .image(Data.getJsonData(msg1, "banner"))
                                        .setScaleType(BaseSliderView.ScaleType.CenterInside);
                                // The click target depends on the entry: a name containing "mrs"
                                // in any case, for example "MRS Promo", shows the MRS user guide;
                                // any other name opens the entry's url.
                                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        if (Data.getJsonData(msg1, "name").toLowerCase().contains("mrs")) {
                                            Utils.showMrsUserGuideDialog(getActivity(), "");
                                        } else {
                                            // other banners open their url in a browser
                                            try {
                                                // If no installed app can handle the url or it fails
                                                // to parse, the exception is caught and the click
                                                // does nothing.
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Data.getJsonData(msg1, "url")));
                                                startActivity(browserIntent);
                                            }catch (Throwable er){}
                                        }
                                    }
                                });

                                // Made visible on every slide added, so a single qualifying entry
                                // is enough to show the slider.
                                view.findViewById(R.id.slide_banner).setVisibility(View.VISIBLE);
                                ((SliderLayout) view.findViewById(R.id.slider)).addSlider(textSliderView);

                            } catch (Exception e) {
                            }
                        }
                    }
                    ((SliderLayout) view.findViewById(R.id.slider)).addOnPageChangeListener(MainFragmentV2.this);
                }catch (Exception e){}
            }

            @Override
            public void completedGetLoginFail(String error) {

            }
        });

        // Loads the mrs_star drawable into the image found at the start of onCreateView through
        // Glide.
        Glide.with(getActivity()).load(R.drawable.mrs_star).into(mrs_blink);
        return view;
    }

    @Override
    public void onResume() {
        // Runs each time the screen comes back, for example after any launched activity closes, so
        // balances and profile are refreshed on every return.
        super.onResume();

        // The three requests below are independent; their callbacks may arrive in any order and
        // each touches only its own widgets.
        updateAirtime();
        updateMrs();
        mrsPopout();

        try {
            String pic_url = DeviceInfo.loadData("pic_url", getActivity());
            // Only a saved value starting with "http" is loaded; if the saved value is null,
            // startsWith throws and the catch below logs it.
            if (pic_url.startsWith("http")) {

                // Spaces are encoded before loading, so "my photo.jpg" becomes "my%20photo.jpg".
                Picasso.with(getActivity())
                        .load((""+pic_url).replace(" ", "%20"))
                        .into((ImageView) view.findViewById(R.id.imageview_drawer_profile));
            }
        }catch (Throwable err){
            err.printStackTrace();
        }

        try {
            // Repeats the name rule from onCreateView so a name changed on another screen shows on
            // return.
            if ((DeviceInfo.loadData("reg_name1", getActivity())+"").equalsIgnoreCase(""))
                ((TextView) view.findViewById(R.id.dash_txt_profile_name)).setText(Html.fromHtml( DeviceInfo.loadData("name", getActivity())+""));
            else
                ((TextView) view.findViewById(R.id.dash_txt_profile_name)).setText(Html.fromHtml( DeviceInfo.loadData("reg_name1", getActivity())+""));
        }catch (Throwable err){
            err.printStackTrace();
        }
    }

    /**
     * Sends request 112 with the saved msisdn; only when the first returned string equals
     * "success", ignoring case, is the launch dialog shown, with the second string passed to it.
     */
    public void mrsPopout(){
            Map<String, String> params = new HashMap<String, String>();
            params.put("msisdn", DeviceInfo.loadData("msisdn", getActivity()));
            Data.getInstance().callAPI((short) 112, params, new CompletedDataCallback() {
                @Override
                public void completedGetVersionSuccess(String msg, String msg2) {
                    if(msg.equalsIgnoreCase("success"))
                        Utils.showMrsLaunchDialog(getActivity(), msg2);
                }
            });
        }

    /**
     * Sends request 57 with the saved id as user_id; on success the returned string is both saved
     * as "airtime" and shown, so the next onCreateView starts from it. The failure callback is
     * empty, leaving the old balance on screen.
     */
    public void updateAirtime(){
        try {
            String user_id = DeviceInfo.loadData("id", getActivity());
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", user_id);
            Data.getInstance().callAPI((short) 57, params, new CompletedDataCallback() {
                @Override
                public void completedSuccessRequest(String msg2) {
                    try {
                        DeviceInfo.saveData("airtime", "" + msg2, getActivity());
                        ((AutoResizeTextView) view.findViewById(R.id.dash_txt_amount)).setText(Html.fromHtml(msg2+""));
                    }catch (Throwable err){}
                }

                @Override
                public void completedGetLoginFail(String error) {

                }
            });
        }catch (Throwable e){}
    }

    /**
     * Sends request 103 with the saved msisdn and, on success, saves the result as "mrs" and shows
     * it; unlike updateAirtime this method has no surrounding try block.
     */
    public void updateMrs(){
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("msisdn", DeviceInfo.loadData("msisdn", getActivity()));

        Data.getInstance().callAPI((short) 103, params2, new CompletedDataCallback() {
            @Override
            public void completedSuccessRequest(String msg) {
                // Update Balance
                DeviceInfo.saveData("mrs", ""+msg, getActivity());
                ((AutoResizeTextView) view.findViewById(R.id.dash_txt_mrs_bal)).setText(Html.fromHtml(msg+""));
            }

        });
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currBanner in step with the slide the user or the slider moved to.
        currBanner = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
