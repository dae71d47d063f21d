/*
 * Shows a list of merchants. onCreateView inflates a container, sends request 53 and, from its
 * success callback, request 70, whose JSON array becomes one merchant_items row per entry with
 * name, address and an image loaded by Picasso. A loading indicator stays visible while the chain
 * runs and is hidden on success or on either failure, failures also showing the error in an alert.
 * The inflated view is kept in a field and returned unchanged on later calls, so the requests run
 * once per instance. Static fields point at the current instance, its inflater and container, and
 * onDestroy clears them only while they still belong to this instance.
 */
package org.app.mbooster.dashboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.daimajia.slider.library.SliderLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

public class MerchantDetailsFragmentV2 extends Fragment {
    /**
     * The instance whose view was inflated last; set in onCreateView and cleared in onDestroy.
     */
    public static MerchantDetailsFragmentV2 showAll = null;
    public static LayoutInflater inflater= null;
    /**
     * Cached root; once set, onCreateView returns it again instead of inflating and requesting
     * anew.
     */
    public View view = null;
    private static final String ARG_DEFAULTPAGE = "defaultpage";
    private int selectedPage;
    /**
     * Static handle on the row container, assigned with showAll and cleared together with it.
     */
    public static LinearLayout main = null;
    public static ViewPager pager;
    private SliderLayout mDemoSlider;
    public static MerchantDetailsFragmentV2 newInstance(int page){
        MerchantDetailsFragmentV2 fragment = new MerchantDetailsFragmentV2();
        Bundle args = new Bundle();
        args.putInt(ARG_DEFAULTPAGE,page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Everything runs inside one try block, so a failure before inflation returns null and a later
     * one returns the partly built view.
     */
    public View onCreateView(final LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        try {
            // A recreated view reuses this one with its rows already added, so no request is
            // repeated.
            if(view !=null)
                return view;

            // getArguments() is used without a null check, so the fragment must be created through
            // newInstance.
            selectedPage = getArguments().getInt(ARG_DEFAULTPAGE);
            MerchantDetailsFragmentV2.inflater = inflater;
            view = inflater.inflate(R.layout.show_merchant_list, container, false);

            showAll = this;
            main = (LinearLayout) view.findViewById(R.id.main_cotent);

            ((LinearLayout) view.findViewById(R.id.main_cotent)).removeAllViews();
            view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            // fetch an access token first, then the merchant list with it
            Data.getInstance().callAPI((short) 53, null, new CompletedDataCallback() {
                @Override
                public void completedSuccessRequest(String msg) {
                    Map<String, String> params = new HashMap<String, String>();
                    // The token from the first request is passed on as text; a null token would be
                    // sent as "null".
                    params.put("access_token", msg + "");

                    Data.getInstance().callAPI((short) 70, params, new CompletedDataCallback() {
                        public void completedArrJsonSuccessRequest(ArrayList<JSONObject> list) {
                            try {
                                for (int i = 0; i < list.size(); i++) {
                                    // This local view shadows the field, which is why the
                                    // container below is reached through
                                    // MerchantDetailsFragmentV2.this.view.
                                    View view = inflater.inflate(R.layout.merchant_items, null);
                                    DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.merchant_txt_name));
                                    DeviceInfo.setTypefaceTxtView(view.findViewById(R.id.merchant_txt_address));
                                    ((TextView) view.findViewById(R.id.merchant_txt_name)).setText(Data.getJsonData(list.get(i), "user_company") + "");
                                    ((TextView) view.findViewById(R.id.merchant_txt_address)).setText(Data.getJsonData(list.get(i), "user_address1") + ", " + Data.getJsonData(list.get(i), "user_address2"));

                                    // A row is added only after its image load is set up, so a
                                    // throw here drops that one row while the loop goes on; an
                                    // address of "A" and "B" shows as "A, B".
                                    try{
                                        Picasso.with(getActivity())
                                                .load((""+Data.getJsonData(list.get(i), "user_image")).replace(" ", "%20"))
                                                .into((ImageView) view.findViewById(R.id.app_banner));
                                        ((LinearLayout) MerchantDetailsFragmentV2.this.view.findViewById(R.id.main_cotent)).addView(view);
                                    }catch (Throwable err){
                                        err.printStackTrace();
                                    }
                                }
                            } catch (Throwable e1) {

                            }
                            // Runs even when the loop fails, because the loop's catch sits inside
                            // this callback, so the indicator is always hidden on success.
                            MerchantDetailsFragmentV2.this.view.findViewById(R.id.loading).setVisibility(View.GONE);
                        }

                        @Override
                        public void completedGetLoginFail(String error) {
                            // Failure of either request dismisses the application's progress
                            // dialog, hides the indicator and shows the error text in an alert.
                            MainApplication.getInstance().dismissProgressDialog();
                            MerchantDetailsFragmentV2.this.view.findViewById(R.id.loading).setVisibility(View.GONE);
                            Utils.showAlertDialog(getActivity(), TextInfo.dialog_msg, error, TextInfo.dialog_okay);
                        }
                    });
                }

                @Override
                public void completedGetLoginFail(String error) {
                    MainApplication.getInstance().dismissProgressDialog();
                    MerchantDetailsFragmentV2.this.view.findViewById(R.id.loading).setVisibility(View.GONE);
                    Utils.showAlertDialog(getActivity(), TextInfo.dialog_msg, error, TextInfo.dialog_okay);
                }
            });
        }catch (Throwable e){
        }

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the static fields only if this instance still owns them, so destroying an older
        // instance leaves a newer one's references in place.
        if (showAll == this) {
            showAll = null;
            MerchantDetailsFragmentV2.inflater = null;
            main = null;
        }
        super.onDestroy();
    }
}
