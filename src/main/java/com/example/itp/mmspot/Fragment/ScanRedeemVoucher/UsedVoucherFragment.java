/*
 * Lists the user's used vouchers, fetched by a Volley POST that returns a JSON array. onCreateView
 * finds the views, reads the search text and type from the arguments, and sends the first request.
 * onResume and setSearch send it again. Each response rebuilds the list from scratch, sorts it in
 * descending order, and installs a new adapter. Taps open VoucherDetails directly when type is
 * CLASS_ACTIVITY and otherwise go to the listener. One RequestQueue is created on first use and
 * stopped in onDestroy.
 */
package com.example.itp.mmspot.Fragment.ScanRedeemVoucher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomArrayRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.VoucherDetails;
import com.example.itp.mmspot.Adapter.ScanRedeemVoucher.ListUsedVoucherAdapter;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherUsedObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UsedVoucherFragment extends BaseFragment implements View.OnClickListener{
    public onClicklistener listener ;
    ListUsedVoucherAdapter adapter;
    List<VoucherUsedObject> list = new ArrayList<VoucherUsedObject>();
    RecyclerView rv_item;
    TextView tv_recordnotfound;
    /**
     * Sent as the search parameter; empty until set from the arguments or setSearch.
     */
    String searchObject = "";
    /**
     * Chooses how a tapped voucher is opened; stays empty unless the arguments supply it.
     */
    String type = "";
    /**
     * Created lazily in getList and reused by every later request until onDestroy clears it.
     */
    RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycleview, container, false);
        inisview(view);
        // getdata runs before getList so the first request already carries the search text from
        // the arguments.
        getdata();
        getList();
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Refreshes the list each time the fragment comes back to the foreground.
        getList();
    }
    /**
     * Stores the new text and fetches again; getList clears and redraws the list too.
     */
    public void setSearch(String searchObject) {
        this.searchObject = searchObject;
        this.list.clear();
        getList();
    }

    @Override
    public void setupLayout(ViewGroup g) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Must run before any request because the response handler writes to tv_recordnotfound and
     * rv_item.
     */
    public void inisview(View v) {
        rv_item = (RecyclerView) v.findViewById(R.id.rv_item);
        tv_recordnotfound = (TextView)v.findViewById(R.id.tv_recordnotfound);
        tv_recordnotfound.setText(TextInfo.NO_RECORD_FOUND);
    }

    private void getList() {
        // Clearing and redrawing before the request removes stale rows while the new response is
        // pending.
        if(list.size() !=0){
            list.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        Map<String, String> params = new HashMap<>();
        // Fixed token and auth code, plus the current user's number and language code, go with
        // every request.
        params.put(Constants.API_TOKEN, Constants.API_MMSPOT);
        params.put(Constants.API_AUTHCODE, Constants.AUTHCODE_VOUCHER);
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());
        params.put(Constants.API_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));

        params.put("search", searchObject);

        VolleyCustomArrayRequest jsonRequest = new VolleyCustomArrayRequest(Request.Method.POST, "https://voucher-api.example/api/API/app_api_v2/ver26a/my_used_voucher", params,

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Overlapping requests (e.g. onCreateView and onResume) must not append twice
                            list.clear();
                            // Visibility follows the raw array length, before any item is parsed.
                            if(response.length() == 0){
                                tv_recordnotfound.setVisibility(View.VISIBLE);
                            }else {
                                tv_recordnotfound.setVisibility(View.GONE);
                            }
                            // getString throws if any key is missing. The catch below then ends
                            // the whole rebuild, empties the list and shows the not-found text.
                            for (int list_count=0; list_count<response.length();list_count++){
                                JSONObject current = response.getJSONObject(list_count);

                                String company = current.getString(Constants.API_COMPANY);
                                String shop = current.getString(Constants.API_SHOP);
                                String title = current.getString(Constants.API_TITLE);
                                String desc = current.getString(Constants.API_DESC);
                                String redeemat = current.getString(Constants.API_REDEEMAT);
                                String contact = current.getString(Constants.API_CONTACT);
                                String website = current.getString(Constants.API_WEBSITE);
                                String tnc = current.getString(Constants.API_TNC);
                                String image = current.getString(Constants.API_IMAGE);
                                String mid = current.getString(Constants.API_MID);
                                String voucherid = current.getString(Constants.API_VOUCHERID);
                                String vocuheramount = current.getString(Constants.API_VOUCHERAMOUNT);
                                String buydate = current.getString(Constants.API_BUYDATE);
                                String usedate = current.getString(Constants.API_USEDATE);
                                String expirydate = current.getString(Constants.API_EXPIRYDATE);
                                String searchdata = current.getString(Constants.API_SEARCHDATA);
                                String qrcode = current.getString(Constants.API_QRCODE);
                                String merchantid = current.getString(Constants.API_MERCHANTID);

                                list.add(new VoucherUsedObject(company, shop, title, desc, redeemat, contact, website, tnc, image, mid, voucherid, vocuheramount, buydate, usedate, expirydate, searchdata, qrcode, "", merchantid));
                            }

                            // Collections.reverseOrder relies on VoucherUsedObject's compareTo, so
                            // the list shows in descending order of that comparison; if it cannot
                            // be compared, the catch below handles it.
                            Collections.sort(list, Collections.reverseOrder());

                            // A new adapter over the rebuilt list replaces the previous one on
                            // each response, with "used" passed as its mode.
                            adapter = new ListUsedVoucherAdapter(getActivity(), list, getActivity(), getDeviceID(getActivity()), "used");
                            rv_item.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            adapter.setListener(new ListUsedVoucherAdapter.ClickListener() {
                                @Override
                                public void toDetail(VoucherUsedObject object) {
                                    // type comes from the arguments, so the caller decides whether
                                    // taps start VoucherDetails or go to the listener, which must
                                    // then be set.
                                    if (type.equals(Constants.CLASS_ACTIVITY)) {
                                        Intent intent = new Intent(getContext(), VoucherDetails.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable(Constants.VoucherUsedObject, object);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        listener.intentUsedToDetails(object);
                                    }
                                }
                            });

                        } catch (Exception e){
                            // Any parsing or adapter failure ends with an empty list and the
                            // not-found text shown.
                            e.printStackTrace();
                            list.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            tv_recordnotfound.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };

        // Each attempt waits up to 30000 ms, and retry rethrows, so the first timeout or failure
        // ends the request and no retry is made.
        jsonRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 10000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        // Add the request to the RequestQueue.
        if (queue == null) {
            // Created from the activity on first use and kept for later calls.
            queue = Volley.newRequestQueue(getActivity());
        }
        queue.add(jsonRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping halts dispatch of pending requests; nulling the field makes a later getList
        // build a fresh queue.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
    }

    /**
     * Expects arguments to be set; a non-empty bundle supplies the search text and type, while an
     * empty one keeps the defaults and empties the list.
     */
    private void getdata(){
        Bundle getdata = getArguments();
        if(getdata.size() != 0) {
            searchObject = getdata.getString(Constants.INTENT_SEARCH);
            type = getdata.getString(Constants.API_TYPE);
        }else{
            list.clear();
        }
    }

    public void setListener(onClicklistener listener) {
        this.listener = listener;
    }

    @Override
    public void setupListener() {

    }

    public interface onClicklistener{
        void intentUsedToDetails(VoucherUsedObject mdata);
    }
}
