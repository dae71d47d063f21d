/*
 * Shows the signed-in user's received ong pow packets in a list and lets the user open one, thank
 * the sender or reject it. onCreateView reads the login and profile objects from the arguments,
 * binds the views, applies the current texts and fetches the list through the Retrofit service.
 * Opening an unopened packet reports it with ongType "1", and a successful report triggers a
 * Volley POST to the request endpoint. If that POST fails, the packet is reported again with
 * ongType "99". Rejecting goes the other way: a Volley POST first, then a Retrofit report with
 * ongType "2". Most successful paths refetch the list through getmyongpow, and several cast the
 * context to Activity_OngPackets, so that activity must host this fragment.
 */
package com.example.itp.mmspot.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.OngPow.Activity_OngPackets;
import com.example.itp.mmspot.Activity.Main_Activity.OngPow.OngPow_SelectOngPow;
import com.example.itp.mmspot.Adapter.listview.Listview_MyOngPow;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow_DC;
import com.example.itp.mmspot.Model.OngPow.OngPow_SendAPI;
import com.example.itp.mmspot.Model.OngPow.OngPow_sendthankmessage;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.malindo.Malindo_Manage_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OngPow_MyOngPow extends BaseFragment implements View.OnClickListener {
    RecyclerView listview;
    Listview_MyOngPow adapter;
    Activity activity;
    Context context;
    private ApiInterface mAPIService;
    LoginObject login_user;
    Button button_my_collection;
    TextView textView_notification;
    ProfileObject user;
    /**
     * Replaced by the argument value in getdata, which can be null if the bundle lacks the key.
     * Forwarded unchanged to the collection screen.
     */
    String allow="";
    /**
     * Replaced wholesale by each successful fetch. Adapter positions index straight into this list
     * in openOngPow.
     */
    ArrayList<OngPow_MyOngPow_DC> arrayList = new ArrayList<>();
    ArrayList<OngPow_MyOngPow_DC> item_count = new ArrayList<>();
    /**
     * Kept so each refetch can remove the previous divider before adding a new one. Without this,
     * dividers would stack on every reload.
     */
    DividerItemDecoration dividerItemDecoration;
    /**
     * Created lazily by getRequestQueue and shared by both Volley calls. Stopped and cleared in
     * onDestroy.
     */
    RequestQueue requestQueue;

    public OngPow_MyOngPow() {

    }


    @Override
    public void setupListener() {
    }

    @Override
    public void setupLayout(ViewGroup parent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_myongpow, container, false);
        // The order matters: getdata must run before getmyongpow, which needs login_user, and
        // inisview must run before setlanguage, which writes into the bound views.
        activity = getActivity();
        context=getActivity();
        getdata();
        mAPIService = ApiUtils.getAPIService();
        inisview(rootView);
        setlanguage();
        getmyongpow();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the texts on every resume so a language change made elsewhere shows without
        // recreating the fragment.
        setlanguage();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after stop lets getRequestQueue build a fresh queue if a Volley call
        // runs later.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built with the application context so the queue does not hold on to the activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public void inisview(View view) {
        listview = (RecyclerView) view.findViewById(R.id.listview);
        textView_notification = (TextView) view.findViewById(R.id.textView_norecordfound);
        button_my_collection = (Button) view.findViewById(R.id.button_my_collection);
        button_my_collection.setOnClickListener(this);
    }

    /**
     * Fallback texts, both empty, shown while TextInfo has not been loaded.
     */
    String mycollection="";
    String notification="";
    private void setlanguage(){
        // Only ONGPOW_MY_COLLECTION is checked, as the sign that the text set is loaded, before
        // NO_RECORD_FOUND is used too.
        if(TextInfo.ONGPOW_MY_COLLECTION!=null){
            textView_notification.setText(TextInfo.NO_RECORD_FOUND);
            button_my_collection.setText(TextInfo.ONGPOW_MY_COLLECTION);
        }
        else {
            textView_notification.setText(notification);
            button_my_collection.setText(mycollection);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    public void getmyongpow() {
        // Dismissed in both onResponse and onFailure.
        showProgressDialog(getContext());
        mAPIService.getMyOngPowList(getDeviceID(context), login_user.getAccesstoken(), "myongpow").enqueue(new Callback<com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow>() {
            @Override
            public void onResponse(Call<com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow> call, Response<com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    arrayList = response.body().getMyOngPow_API();
                    // reverseOrder uses the natural ordering of OngPow_MyOngPow_DC, so that class
                    // must implement Comparable. The list is shown in the reverse of that order.
                    Collections.sort(arrayList, Collections.<OngPow_MyOngPow_DC>reverseOrder());
                    adapter = new Listview_MyOngPow(context,activity,arrayList);
                    adapter.notifyDataSetChanged();
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context.getApplicationContext());
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    // Removes the divider added by an earlier fetch. See dividerItemDecoration.
                    if (dividerItemDecoration != null) {
                        listview.removeItemDecoration(dividerItemDecoration);
                    }
                    dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                    listview.addItemDecoration(dividerItemDecoration);
                    listview.setLayoutManager(mLayoutManager);
                    listview.setItemAnimator(new DefaultItemAnimator());
                    listview.setAdapter(adapter);
                }
                // Runs even when this response failed, because an adapter from an earlier fetch
                // may still exist. The listener is attached again after each new adapter is
                // created.
                if (adapter != null) {
                    adapter.setupListener(new Listview_MyOngPow.OngPowListener() {
                        @Override
                        public void rejectongpow(String receiver, String value, String refno, String transid) {

                            rejectongpow_mcalls(receiver, value, refno, transid);
                        }

                        @Override
                        public void clickOngPow(int i) {
                            openOngPow(i);
                        }
                    });
                }
                // On an unsuccessful response arrayList still holds the previous contents, so the
                // empty-state text reflects the old list.
                if(arrayList.size()==0){
                    textView_notification.setVisibility(View.VISIBLE);
                }else {
                    textView_notification.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onFailure(Call<com.example.itp.mmspot.Model.OngPow.OngPow_MyOngPow> call, Throwable t) {
                // Only timeouts show a toast. Other failures just close the progress dialog.
                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(context,TextInfo.NO_NETWORK,
                            Toast.LENGTH_LONG).show();
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * i is an adapter position into arrayList, so the list must not have been replaced between the
     * click and this call.
     */
    private void openOngPow(final int i) {
        String img, type, value;
        final String msisdn, refno, transid, addonimg;
        int thankyousent;
        msisdn = arrayList.get(i).getFrom();
        value = arrayList.get(i).getValue();
        refno = arrayList.get(i).getRefno();
        transid = arrayList.get(i).getTransid();
        thankyousent = arrayList.get(i).getThankyousent();
        addonimg=arrayList.get(i).getAddonimg();
        img=arrayList.get(i).getImg();
        type=arrayList.get(i).getType();
        // An empty open date marks the packet as unopened. The open report is sent while the
        // packet dialog below is already showing.
        if (arrayList.get(i).getOpen_date().equals("")){
            openongpow(msisdn, String.valueOf(value), refno, transid,"1");
        }
        // Passes the type twice: once with the packet fields and once beside the images.
        Utils.showOngPow_MyOngPow(context, activity,
                arrayList.get(i).getFrom(),
                arrayList.get(i).getGreeting(),
                arrayList.get(i).getType(),
                arrayList.get(i).getValue(),
                thankyousent,
                addonimg,
                img,
                type,
                new Utils.DialogListItemsResponse() {
                    @Override
                    public void getPosition(int position, String response) {
                        // Position 0 is the thank-you action. Other positions do nothing here.
                        if (position == 0) {
                            Utils.showOngPow_thanks(context, new Utils.DialogListItemsResponse() {
                                @Override
                                public void getPosition(int position, String response) {
                                    // An empty message shows a warning and sends nothing.
                                    if (response.equals("")) {
                                        Utils.custom_Warning_dialog(context,TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                                    } else {
                                        // Reads the item at i again when the message is sent, so
                                        // it relies on the list still holding the same packet at
                                        // that index.
                                        String refno = arrayList.get(i).getRefno();
                                        String transid = arrayList.get(i).getTransid();
                                        send_thankyou_message(refno, transid, response);
                                    }
                                }
                            });
                        }

                    }
                });
    }

    /**
     * Sends the rejection to the request endpoint first. The server-side rejection in rejectongpow
     * runs only if this call returns resultCode 0.
     */
    public void rejectongpow_mcalls(final String receiver, final String value, final String refno, final String transid) {
        final Dialog progressDialog = Utils.showImageDialog(context);
        String url = "https://mmspot.example/api/API/app_api_v2/ver28/request";
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_TOKEN");
        params.put("transType", "6");
        // Prefixes the sender number with "6", so "0123" is sent as "60123".
        params.put("fromMSISDN", "6" + receiver);
        params.put("toMSISDN", user.getMobileno());
        params.put("ongAmount", value);
        params.put("description", "");
        params.put("ongTID", transid);
        params.put("ongType", "2");
        params.put("authCode", "YOUR_AUTH_CODE");

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest customRequest = new VolleyCustomRequest(Request.Method.POST, url, params, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    progressDialog.dismiss();
                    // 0 is success. Any other code shows the server's description and stops there.
                    int stringResponse = response.getInt("resultCode");
                    String description = response.getString("description");
                    if (stringResponse == 0) {
                        rejectongpow(receiver, value, refno, transid);
                    } else {
                        Utils.custom_Warning_dialog(context, description);
                    }
                } catch (Exception e) {

                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog closes with no message and no retry.
                progressDialog.dismiss();

            }
        }) {
        };
        queue.add(customRequest);
    }

    public void rejectongpow(String receiver, String value, String refno, String transid) {
        // ongType "2" goes in the tenth argument, the same slot openongpow fills with "1" or "99".
        mAPIService.getOngPow(getDeviceID(context), login_user.getAccesstoken(), receiver, value, refno, transid, "", "", "", "2", "")
                .enqueue(new Callback<OngPow_SendAPI>() {
                    @Override
                    public void onResponse(Call<OngPow_SendAPI> call, Response<OngPow_SendAPI> response) {
                        // The response is not checked, so the list refresh and the notification
                        // update run even when the server rejects the call.
                        if (response.isSuccessful()) {
                        }

                        adapter.notifyDataSetChanged();
                        if(arrayList.size()==0){
                            textView_notification.setVisibility(View.VISIBLE);
                        }else {
                            textView_notification.setVisibility(View.INVISIBLE);
                        }
                        // Refetches the list. The cast on the next line needs the host activity to
                        // be Activity_OngPackets, or it throws ClassCastException.
                        getmyongpow();
                        ((Activity_OngPackets)context).getnotification();
                    }

                    @Override
                    public void onFailure(Call<OngPow_SendAPI> call, Throwable t) {
                        // On failure the list is not refreshed.
                        Toast.makeText(context, TextInfo.NO_NETWORK, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * On success, shows the server's system message and refetches the list so the thank-you state
     * updates. Failures are silent.
     */
    public void send_thankyou_message(String refno, String transid, String message) {
        mAPIService.ONG_POW_SENDTHANKMESSAGE(getDeviceID(context), login_user.getAccesstoken(), refno, transid, message).enqueue(new Callback<OngPow_sendthankmessage>() {
            @Override
            public void onResponse(Call<OngPow_sendthankmessage> call, Response<OngPow_sendthankmessage> response) {
                if (response.isSuccessful()) {
                    String systemmessage = response.body().getSystemmessage();
                    Utils.custom_Warning_dialog(context,systemmessage);
                    getmyongpow();
                }
            }

            @Override
            public void onFailure(Call<OngPow_sendthankmessage> call, Throwable t) {

            }
        });
    }

    /**
     * Called only from openongpow after a successful ongType "1" report. A result of 0 needs
     * nothing more. Any other result reports the packet again with ongType "99" and shows the
     * server's description.
     */
    public void openongpow_mcalls(final String receiver, final String transid, final int value, final String refno) {
        final Dialog progressDialog = Utils.showImageDialog(context);
        String url = "https://mmspot.example/api/API/app_api_v2/ver28/request";
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_TOKEN");
        params.put("transType", "6");
        params.put("fromMSISDN", "6" + receiver);
        params.put("toMSISDN", user.getMobileno());
        // Converts the int value back to text. For example, 10 becomes "10".
        params.put("ongAmount", String.valueOf(value));
        params.put("description", "ongpow");
        params.put("ongTID", transid);
        params.put("ongType", "1");
        params.put("authCode", "YOUR_AUTH_CODE");

        RequestQueue queue = getRequestQueue();
        VolleyCustomRequest customRequest = new VolleyCustomRequest(Request.Method.POST, url, params, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    progressDialog.dismiss();
                    int stringResponse = response.getInt("resultCode");
                    if (stringResponse == 0) {
                    } else {
                        String description = response.getString("description");
                        // ongType "99" is not "1", so that openongpow call does not come back
                        // here. The retry cannot loop.
                        openongpow(receiver, String.valueOf(value), refno, transid, "99");
                        Utils.custom_Warning_dialog(context, description);
                    }
                } catch (Exception e) {

                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

            }
        }) {
        };
        queue.add(customRequest);
    }


    /**
     * Reports the packet with the given ongType. When success is 1, "1" moves on to the Volley
     * call, and every type triggers a refetch. Otherwise the server's system message is shown.
     */
    public void openongpow(final String receiver, final String value, final String refno, final String transid, final String ongType) {
        final Dialog dialog = Utils.showImageDialog(context);
        mAPIService.getOngPow(getDeviceID(context), login_user.getAccesstoken(), receiver, value, refno, transid, "", "", "", ongType, "")
                .enqueue(new Callback<OngPow_SendAPI>() {
                    @Override
                    public void onResponse(Call<OngPow_SendAPI> call, Response<OngPow_SendAPI> response) {
                        dialog.dismiss();
                        if (response.isSuccessful()) {
                            int success = response.body().getSuccess();
                            String systemmessage = response.body().getSystemmessage();
                            if (success == 1) {
                                adapter.notifyDataSetChanged();
                                if ("1".equals(ongType)) {
                                    // value must be an integer string: "10" parses to 10, but
                                    // "10.50" would throw NumberFormatException inside this
                                    // callback.
                                    openongpow_mcalls(receiver, transid, Integer.parseInt(value), refno);
                                }
                                getmyongpow();
                            } else {
                                Utils.custom_Warning_dialog(context, systemmessage);
                            }
                        }
                        ((Activity_OngPackets)context).getnotification();
                    }

                    @Override
                    public void onFailure(Call<OngPow_SendAPI> call, Throwable t) {
                        // Only the dialog is closed. No message is shown.
                        dialog.dismiss();
                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Opens the collection screen with the login and profile objects. It passes STATUS_ONE for
        // the collection flag, STATUS_ZERO for the mair flag and the allow value from the
        // arguments.
        if (view.getId() == R.id.button_my_collection) {
            Intent intent = new Intent(context, OngPow_SelectOngPow.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
            bundle.putParcelable(Constants.PROFILE_OBJECT, user);
            intent.putExtra(Constants.INTENT_COLLECTION,Constants.STATUS_ONE);
            intent.putExtra(Constants.INTENT_MAIR,Constants.STATUS_ZERO);
            intent.putExtra(Constants.INTENT_ONGPOW_SERVICE, allow);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }



    /**
     * Converts dp to pixels using the display density and truncates the result. For example, 8dp
     * at density 2.0 gives 16 px, and 5dp at density 1.5 gives 7 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Without arguments, login_user and user stay null, and getmyongpow would fail when it reads
     * the access token.
     */
    private void getdata() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            login_user = bundle.getParcelable(Constants.LOGIN_OBJECT);
            user = bundle.getParcelable(Constants.PROFILE_OBJECT);
            allow=bundle.getString(Constants.INTENT_ONGPOW_SERVICE);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentSetStudents(ArrayList<Malindo_Manage_DataController> students);
    }
}
