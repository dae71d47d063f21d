/*
 * Shows the Wi-Fi pass balance screen, loading it when the view is created and again on each
 * swipe-to-refresh. Every load is a two-step chain: a GET to a fixed URL whose first
 * space-separated token becomes a "mac" value, then a POST of that value and the user's mobile
 * number to a balance endpoint whose JSON fills the access-code texts, two circle gauges, the
 * error banner and the connected-device list. A device's button runs the same first step and then
 * a logout call, which on success reloads the balance. The extend button runs the first step and
 * then opens the day-pass activity. All flows share one lazily created Volley queue, stopped in
 * onDestroy, and the dialog field, which the first step opens and a later callback in the chain
 * closes.
 */
package com.example.itp.mmspot.Fragment.m2care.wifi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.FragmentWifiBalanceBinding;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.m2care.wifi.M2careWifiGuideActivity;
import com.example.itp.mmspot.Activity.m2care.wifi.WifiDayPassActivity;
import com.example.itp.mmspot.Adapter.m2care.WifiMacAdpater;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.m2care.mWifi.WifiMacModel;
import com.example.itp.mmspot.Util.RecyclerItemClickListener;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WifiBalanceFragment extends BaseFragment {

    FragmentWifiBalanceBinding binding;
    /**
     * The first four come from newInstance arguments. Username is the mobile number sent to the
     * balance endpoint, and balance and expiry are forwarded to the day-pass activity. language
     * and accesstoken are read from preferences in onCreateView.
     */
    String status, name, balance, expiry, Username, language, accesstoken;
    /**
     * Progress dialog for the current chain, assigned anew by each getDeviceMacAddressForAction
     * call, so a callback dismisses whichever dialog was opened last.
     */
    Dialog dialog;

    WifiMacAdpater wifiMacAdpater;
    /**
     * Backing list for recyclerViewMac; this same instance is cleared and refilled on each
     * successful balance reply, and the adapter is rebuilt around it when the reply lists devices.
     */
    ArrayList<WifiMacModel> wifimacList = new ArrayList<>();
    /**
     * Created on first use by getRequestQueue and stopped and cleared in onDestroy.
     */
    RequestQueue requestQueue;
    /**
     * Kept so the previous touch listener can be removed before a new one is added on the next
     * refresh.
     */
    RecyclerItemClickListener macItemTouchListener;

    public WifiBalanceFragment() {

    }

    /**
     * Puts the four values into the argument bundle under the keys that onCreate reads back, so
     * they survive fragment re-creation.
     */
    public static WifiBalanceFragment newInstance(String status,String name,String balance,String expiry){
        WifiBalanceFragment fragment = new WifiBalanceFragment();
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
        // Without arguments all four fields stay null, so the day-pass activity would later
        // receive null balance and expiry extras.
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wifi_balance,container,false);
        setStatusBarTransparent(true);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // Read from the static home-screen user object, so MMspot_Home.user must be set before
        // this view is created.
        Username = MMspot_Home.user.getMobileno();
        language = sharedPreferences.getString("language", "");
        accesstoken = sharedPreferences.getString("accesstoken", "");
        // Listeners and static texts are set up before the first load, so the error banner starts
        // hidden and the buttons already react while the load runs.
        setupListener();
        initContent();

        getDeviceMacAddressForAction(ActionType.GET_BALANCE,"");

        return binding.getRoot();
    }

    @Override
    public void setupLayout(ViewGroup container) {
    }

    @Override
    public void setupListener() {
        binding.btnExtendsWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDeviceMacAddressForAction(ActionType.EXTEND_WIFI,"");

            }
        });

        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; the dialog opened by the load shows progress
                // instead.
                binding.swiperefresh.setRefreshing(false);
                getDeviceMacAddressForAction(ActionType.GET_BALANCE,"");
            }
        });
    }

    private void initContent(){
        // Hidden here and shown only by getWifiBalanceTask when a reply carries a message or fails
        // to parse.
        binding.layoutError.setVisibility(View.GONE);
        //Update Language

        binding.btnExtendsWifi.setText(TextInfo.MCALLS_360_M2CARE_EXTENDS_WIFI);
        binding.textViewDevicesConnected.setText(TextInfo.MCALLS_WIFI_DEVICES_CONNECTED);
        binding.textViewBalance.setText(TextInfo.MCALLS_WIFI_BALANCE);
        binding.textViewRemaining.setText(TextInfo.MCALLS_WIFI_REMAINING);
        binding.textViewHour.setText(TextInfo.MCALLS_WIFI_HOURS);
        binding.textViewDay.setText(TextInfo.MCALLS_WIFI_DAYS);

        //Circle View
        binding.circleView1.setRimColor(Color.parseColor("#B8B8B8"));
        // Both gauges share one rim colour and one three-colour bar; getWifiBalanceTask feeds
        // hours into circleView1 and days into circleView2.
        binding.circleView1.setBarColor(Color.parseColor("#FBAA1D"), Color.parseColor("#EF3637"), Color.parseColor("#DB2C67"));
        binding.circleView2.setRimColor(Color.parseColor("#B8B8B8"));
        binding.circleView2.setBarColor(Color.parseColor("#FBAA1D"), Color.parseColor("#EF3637"), Color.parseColor("#DB2C67"));

    }

    /**
     * Tells getDeviceMacAddressForAction which follow-up to run once the first request finishes.
     */
    private enum ActionType {
        GET_BALANCE,
        WIFI_LOGOUT,
        EXTEND_WIFI
    }

    /**
     * First step of every flow: it opens the progress dialog, fetches a fixed URL as text and
     * branches on actionType. mac is read only by WIFI_LOGOUT, where it names the device to
     * disconnect; other callers pass "". For GET_BALANCE and WIFI_LOGOUT the dialog stays open
     * until the follow-up POST answers.
     */
    public void getDeviceMacAddressForAction(ActionType actionType, String mac) {
        dialog = Utils.show360ImageDialog(getContext());


        // Left empty and returned by getParams below.
        Map<String, String> params = new HashMap<>();

        RequestQueue requestQueue = getRequestQueue();
        String url = "http://ezxcess.antlabs.com/www/pub/login/params.php";

        StringRequest activeRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (actionType == ActionType.GET_BALANCE) {
                            try {
                                if (response.equalsIgnoreCase(null)) {
                                    getWifiBalanceTask("");

                                } else {
                                    // Only the first space-separated token is passed on: a reply
                                    // "abc def" sends mac "abc", and a reply without spaces is
                                    // sent whole.
                                    String[] parts = response.split(" ");
                                    String pos = parts[0];
                                    getWifiBalanceTask(pos);
                                }
                            } catch (Exception e) {
                                Log.d("jk", e.toString());
                            }
                        } else if (actionType == ActionType.WIFI_LOGOUT) {
                            try {
                                if (response.equalsIgnoreCase(null)) {
                                    logoutDeviceFromWifi("",mac);
                                } else {
                                   String[] parts = response.split(" ");
                                    String pos = parts[0];
                                    logoutDeviceFromWifi(pos,mac);
                                }
                            } catch (Exception e) {
                                Log.d("jk", e.toString());
                            }
                        }else if (actionType == ActionType.EXTEND_WIFI){
                            dialog.dismiss();
                            try {
                                if (response.equalsIgnoreCase(null)) {
                                    Log.d("jk", "null");
                                } else {
                                    response.split(" ");

                                    // Request code 1001 tags the result that comes back from the
                                    // day-pass activity.
                                    Intent intent = new Intent(getActivity(),WifiDayPassActivity.class).putExtra("balance",balance).putExtra("expiry",expiry);
                                    startActivityForResult(intent,1001);

                                }
                            } catch (Exception e) {
                                Log.d("jk", e.toString());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On error, balance and logout still go ahead with an empty mac, so the
                        // second request runs even when the first URL can't be reached.
                        if (actionType == ActionType.GET_BALANCE) {
                            getWifiBalanceTask("");
                        } else if (actionType == ActionType.WIFI_LOGOUT) {
                            logoutDeviceFromWifi("",mac);
                        }else if (actionType == ActionType.EXTEND_WIFI){
                            dialog.dismiss();
                            // Nothing is shown when the error text is empty or the fragment is
                            // detached. Otherwise the user may continue to the day-pass activity
                            // without the first step.
                            if (error.toString().equalsIgnoreCase("") || getActivity() == null){

                            }else {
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

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        activeRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(activeRequest);

    }

    /**
     * Second step of a balance load: it posts the mobile number and the token from the first step,
     * and the reply fills the screen. Any missing key or unparsable angle jumps to the catch,
     * which shows the try-again banner.
     */
    public void getWifiBalanceTask(String mac) {

        Map<String, String> params = new HashMap<>();
        params.put("mmspot_id", Username);
        params.put("mac", mac);

        RequestQueue requestQueue = getRequestQueue();
        String url = "http://203.0.113.10/api/wifiVoucherBalance";

        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {


                            // All ten values are read before any view changes, so a reply missing
                            // one of them leaves the screen as it was apart from the error banner.
                            String code = response.getString("code");
                            String valid_from = response.getString("valid_from");
                            String valid_until = response.getString("valid_until");
                            String validity = response.getString("validity");
                            String login = response.getString("login");
                            String day = response.getString("balance_day");
                            String hour = response.getString("balance_hour");
                            String day_angle = response.getString("angle_day");
                            String hour_angle = response.getString("angle_hour");
                            String message = response.getString("message");

                            binding.textViewCode.setText(TextInfo.M2CARE_YOUR_ACCESS_CODE + ": " + code);
                            binding.textViewStart.setText(TextInfo.MCALLS_WIFI_START + valid_from);
                            binding.textViewExpiry.setText(TextInfo.MCALLS_WIFI_EXPIRY + valid_until);
                            binding.textViewWifipass.setText(TextInfo.M2CARE_MCALLS_WIFI + validity + " Day Pass");

                            // A login of "0" sets both gauges to 360. Otherwise the angle strings
                            // are parsed as floats, so angle_day "180" gives circleView2 the value
                            // 180.
                            if (login.equalsIgnoreCase("0")){
                                binding.circleView1.setValueAnimated(360f);
                                binding.circleView2.setValueAnimated(360f);
                            }else {
                                Float day_angle_float = Float.parseFloat(day_angle);
                                binding.circleView2.setValueAnimated(day_angle_float);
                                Float hour_angle_float = Float.parseFloat(hour_angle);
                                binding.circleView1.setValueAnimated(hour_angle_float);
                            }

                            // An empty message hides the banner, which clears an error left by an
                            // earlier load.
                            if (message.equalsIgnoreCase("")){
                                binding.layoutError.setVisibility(View.GONE);
                            }else {
                                binding.layoutError.setVisibility(View.VISIBLE);
                                binding.textViewError.setText(message);
                            }




                            binding.textViewDayLeft.setText(day);
                            binding.textViewHourLeft.setText(hour);

                            // The list is emptied and the old adapter notified before the device
                            // array is read, so a reply with no devices leaves an empty list
                            // rather than the previous one.
                            wifimacList.clear();
                            if (wifiMacAdpater != null) {
                                wifiMacAdpater.notifyDataSetChanged();
                            }
                            // A reply without a device array lands in the catch after the texts
                            // and gauges above have already been updated.
                            JSONArray devicearray = response.getJSONArray("device");
                            if (devicearray.length() > 0){

                                for (int i = 0; i<devicearray.length(); i++){
                                    JSONObject deviceObject = devicearray.getJSONObject(i);
                                    WifiMacModel macModel = new WifiMacModel();
                                    macModel.mac_address = deviceObject.getString("mac_address");
                                    wifimacList.add(macModel);
                                }
                                // A new adapter is built on each reply with devices; its button
                                // callback sends the tapped entry's address into the logout flow.
                                wifiMacAdpater = new WifiMacAdpater(getActivity(), wifimacList,new WifiMacAdpater.MyAdapterListener() {
                                    @Override
                                    public void onButtonClick(View v, int position) {
                                        Log.d("jk",wifimacList.get(position).mac_address);
                                        getDeviceMacAddressForAction(ActionType.WIFI_LOGOUT,wifimacList.get(position).mac_address);
                                    }
                                });
                                binding.recyclerViewMac.setLayoutManager(new LinearLayoutManager(getActivity()));
                                binding.recyclerViewMac.setAdapter(wifiMacAdpater);
                                // The old listener is removed first so repeated refreshes don't
                                // stack touch listeners; the new one has an empty click handler.
                                if (macItemTouchListener != null) {
                                    binding.recyclerViewMac.removeOnItemTouchListener(macItemTouchListener);
                                }
                                macItemTouchListener = new RecyclerItemClickListener(getActivity(),new RecyclerItemClickListener.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                    }
                                });
                                binding.recyclerViewMac.addOnItemTouchListener(macItemTouchListener);
                            }

                        } catch (Exception e) {
                            dialog.dismiss();
                            binding.layoutError.setVisibility(View.VISIBLE);
                            binding.textViewError.setText(TextInfo.TRY_AGAIN);
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error only the dialog closes; the screen keeps what it
                        // showed before.
                        dialog.dismiss();
                    }
                }){
        };


        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(postRequest);

    }

    /**
     * Second step of a device logout: mac is the token from the first step and client_mac is the
     * address chosen in the list. A success of 1 shows a confirmation whose OK reloads the balance
     * through the full chain; any other value shows the not-found message.
     */
    public void logoutDeviceFromWifi(String mac,String client_mac) {

        Map<String, String> params = new HashMap<>();
        params.put("client_mac", client_mac);
        params.put("mac", mac);

        RequestQueue requestQueue = getRequestQueue();
        String url = "http://203.0.113.10/api/wifiDeviceLogout";

        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        Log.d("jk", response.toString());
                        try {
                            if (response.getInt("success") == 1) {
                                new AlertDialog.Builder(getActivity()).setCancelable(false)
                                        .setMessage(TextInfo.M2CARE_DEVICE_DISCONNECTED)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                getDeviceMacAddressForAction(ActionType.GET_BALANCE, "");
                                            }
                                        }).show();
                            } else {
                                new AlertDialog.Builder(getActivity()).setCancelable(false)
                                        .setMessage(TextInfo.M2CARE_DEVICE_NOT_FOUND)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }


                        } catch (Exception e) {
                            // A reply without an integer success key only closes the dialog and
                            // shows no message.
                            dialog.dismiss();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }
                }){
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(postRequest);

    }

    /**
     * Builds the shared queue on first use from the application context, so it needs the fragment
     * to be attached when first called.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext().getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers and drops the reference, so a later getRequestQueue call
        // would build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Opens the Wi-Fi guide screen.
     */
    private void goToWifiUserGuideActivity(){
        Intent wifiGuideIntent = new Intent(getContext(), M2careWifiGuideActivity.class);
        startActivity(wifiGuideIntent);
    }
}
