/*
 * Shows the three-step Wi-Fi pass purchase instructions, a button that starts the purchase and a
 * link to the guide screen. The button first sends a GET to a fixed URL on a queue built for that
 * one request. Any reply opens the day-pass activity with the balance and expiry taken from the
 * arguments. An error with text asks whether to continue anyway and opens the same activity on
 * Continue. Both callbacks close the progress dialog and stop that request's queue.
 */
package com.example.itp.mmspot.Fragment.m2care.wifi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.FragmentWifiPurchaseBinding;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.m2care.wifi.M2careWifiGuideActivity;
import com.example.itp.mmspot.Activity.m2care.wifi.WifiDayPassActivity;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

public class WifiPurchaseFragment extends BaseFragment {
    private FragmentWifiPurchaseBinding binding;

    /**
     * status, name, balance and expiry come from newInstance arguments, and only balance and
     * expiry are passed on to the day-pass activity.
     */
    String status, name, balance, expiry, Username, language, accesstoken;
    public WifiPurchaseFragment() {
    }

    /**
     * Puts the four values into the argument bundle under the keys that onCreate reads back, so
     * they survive fragment re-creation.
     */
    public static WifiPurchaseFragment newInstance(String status,String name,String balance,String expiry){
        WifiPurchaseFragment fragment = new WifiPurchaseFragment();
        Bundle args = new Bundle();
        args.putString("status",status);
        args.putString("name",name);
        args.putString("balance",balance);
        args.putString("expiry",expiry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null and null extras reach the day-pass activity.
        if (getArguments() != null) {
            try {
                status = getArguments().getString("status");
                name = getArguments().getString("name");
                balance = getArguments().getString("balance");
                expiry = getArguments().getString("expiry");
            }catch (Exception e){

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wifi_purchase, container, false);
        setStatusBarTransparent(true);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // Read from the static home-screen user object, so MMspot_Home.user must be set before
        // this view is created.
        Username = MMspot_Home.user.getMobileno();
        language = sharedPreferences.getString("language", "");
        accesstoken = sharedPreferences.getString("accesstoken", "");
        setLanguage();
        setupListener();
        return binding.getRoot();
    }

    @Override
    public void setupLayout(ViewGroup container) {
    }

    @Override
    public void setupListener() {
        binding.buttonGetWifiPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_wifi_connect();
            }
        });
        // The how-to text doubles as a link to the guide screen.
        binding.textViewHowToPurchase.setOnClickListener(v -> goToWifiUserGuideActivity());
    }

    private void setLanguage(){
        binding.textViewHowToPurchase.setText(TextInfo.M2CARE_HOW_TO_PURCHASE);
        binding.textViewStep1.setText(TextInfo.M2CARE_STEP1);
        binding.textViewStep2.setText(TextInfo.M2CARE_STEP2);
        binding.textViewStep3.setText(TextInfo.M2CARE_STEP3);
        binding.textViewStep1Detail.setText(TextInfo.M2CARE_STEP1_DETAIL);
        binding.textViewStep2Detail.setText(TextInfo.M2CARE_STEP2_DETAIL);
        binding.textViewStep3Detail.setText(TextInfo.M2CARE_STEP3_DETAIL);
        binding.buttonGetWifiPass.setText(TextInfo.M2CARE_GET_WIFI_PASS);
    }

    /**
     * Each tap builds its own queue and progress dialog. Whichever callback handles the result
     * stops that queue, so the queue serves only this one request.
     */
    public void check_wifi_connect() {
        final Dialog dialog = Utils.show360ImageDialog(getContext());

        Map<String, String> params = new HashMap<>();

        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        String url = "http://ezxcess.antlabs.com/www/pub/login/params.php";

        StringRequest activeRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        requestQueue.stop();
                        Log.d("jk",response);

                                try {
                                    // Any reply that reaches the else branch opens the day-pass
                                    // activity; request code 1001 tags its result.
                                    if (response.equalsIgnoreCase(null)) {
                                        Log.d("jk","null");
                                    } else {
                                        response.split(" ");

                                        Intent intent = new Intent(getActivity(),WifiDayPassActivity.class).putExtra("balance",balance).putExtra("expiry",expiry);
                                        startActivityForResult(intent,1001);
                                    }
                                } catch (Exception e) {
                                    Log.d("jk", e.toString());
                                }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog.dismiss();
                        requestQueue.stop();
                        // An error with empty text closes silently. Otherwise, if the fragment is
                        // still attached, the user may continue to the purchase without the first
                        // step.
                        if (error.toString().equalsIgnoreCase("")){

                        }else if (getActivity() != null) {
                            new AlertDialog.Builder(getActivity()).setCancelable(false)
                                    .setMessage(TextInfo.M2CARE_CONTINUE_WITHOUT_CONNECT)
                                    .setNegativeButton(TextInfo.DIALOG_NO, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton(TextInfo.DIALOG_CONTINUE, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                            Intent intent = new Intent(getActivity(),WifiDayPassActivity.class).putExtra("balance",balance).putExtra("expiry",expiry);
                                            startActivityForResult(intent,1001);

                                        }
                                    }).show();
                        }

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Left empty; the GET sends no parameters.
                return params;
            }
        };
        activeRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(activeRequest);

    }

    /**
     * Opens the Wi-Fi guide screen, reached from the how-to text.
     */
    private void goToWifiUserGuideActivity(){
        Intent wifiGuideIntent = new Intent(getContext(), M2careWifiGuideActivity.class);
        startActivity(wifiGuideIntent);
    }
}
