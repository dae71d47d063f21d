/*
 * Fetches vouchers from a remote endpoint and lists them in a searchable RecyclerView, then opens
 * a detail screen for a tapped voucher or the voucher list screen from the title or button.
 * getList is the only source of data: it posts the search text with location and language, parses
 * the JSON array into VoucherObject items appended to the shared list, and rebuilds the adapter.
 * Each new search clears that list right after the request is queued, so a response always fills
 * an empty list. A single lazily created RequestQueue is reused across searches and stopped in
 * onDestroy.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomArrayRequest;
import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.ScanRedeemVoucher.ListScanRedeemVoucherAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherNewObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityScanRedeemVoucher extends BaseActivity implements View.OnClickListener{

    //TextView
    TextView
                    tv_myvoucher,
                    tv_voucher_title,
                    tv_mairtime,
                    tv_description,
                    tv_notfound,
                    toolbar_title;

    //RelativeLayout
    RelativeLayout
                    layout_title;

    //RecyclerView
    RecyclerView
                    rv_voucherList;

    //EditText
    EditText
            inputSearch;

    //Adapter
    ListScanRedeemVoucherAdapter
            adapter;

    //List
    List<VoucherObject> list = new ArrayList<>();
    /**
     * Passed as a parcelable array extra to ActivityVoucherList from both the button and the title
     * layout; nothing in this class adds to it.
     */
    List<VoucherNewObject> newList = new ArrayList<>();

    //Button
    Button
                btn_my_voucher;

    //ImageView
    ImageView
                        imageView_clear;

    ImageButton btn_back;

    /**
     * Created on the first getList call and reused by every later search; onDestroy stops it only
     * if it was ever created.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sr_voucher);
        setuptypefacebook();
        // The first fetch uses whatever is in inputSearch at this point, so the views must already
        // be bound; the response arrives later, after the RecyclerView layout below is set.
        getList();
        setStatusBarTransparent(true);
        setListLayout();
        setLanguage();
        inputSearch.addTextChangedListener(textWatcher());

        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The request is only queued here, and Volley delivers the response on the
                    // main thread after this handler returns, so the clear on the next line still
                    // runs first and the new results are never mixed with the old.
                    getList();
                    list.clear();
                    //hide keyboard
                    hideKeyboardFrom(getApplicationContext(), inputSearch);

                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageView_clear:
                // Empties the search box, which also hides the clear icon through the text
                // watcher, then refetches the unfiltered list and clears the old items before the
                // response appends.
                inputSearch.setText(Constants.EMPTY);
                getList();
                list.clear();
                break;

            case R.id.btn_my_voucher:
                Intent intent= new Intent(getApplicationContext(), ActivityVoucherList.class);

                Bundle bundle= new Bundle();
                bundle.putParcelableArrayList(Constants.VoucherNewObject, (ArrayList<? extends Parcelable>) newList);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.layout_title:
                Intent i= new Intent(getApplicationContext(), ActivityVoucherList.class);

                Bundle b= new Bundle();
                b.putParcelableArrayList(Constants.VoucherNewObject, (ArrayList<? extends Parcelable>) newList);
                i.putExtras(b);
                startActivity(i);
                break;

            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's dispatchers so queued requests are no longer processed once the
            // screen is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    // to check if EditText is empty
    private TextWatcher textWatcher(){
        // Keeps the clear icon in step with the search box: visible while there is text, INVISIBLE
        // (still taking layout space) when it is empty.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!inputSearch.getText().toString().equals("")){
                    imageView_clear.setVisibility(View.VISIBLE);
                }else{
                    imageView_clear.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    @Override
    public void setupLayout() {
        tv_myvoucher = findViewById(R.id.tv_myvoucher);
        tv_voucher_title = findViewById(R.id.tv_voucher_title);
        tv_mairtime = findViewById(R.id.tv_mairtime);
        tv_description = findViewById(R.id.tv_description);
        tv_notfound = findViewById(R.id.tv_notfound);
        layout_title = findViewById(R.id.layout_title);
        rv_voucherList = findViewById(R.id.rv_voucherList);
        toolbar_title = findViewById(R.id.toolbar_title);
        inputSearch = findViewById(R.id.inputSearch);
        imageView_clear = findViewById(R.id.imageView_clear);
        btn_back = findViewById(R.id.btn_back);
        btn_my_voucher = findViewById(R.id.btn_my_voucher);
    }

    @Override
    public void setupListener() {
        layout_title.setOnClickListener(this);
        imageView_clear.setOnClickListener(this);
        btn_my_voucher.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    // connect server and parsing json
    private void getList() {
        String url = "https://voucher-service.example/api/API/app_api_v2/ver26a/voucher_bap";
        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_TOKEN, Constants.API_MMSPOT);
        params.put(Constants.API_AUTHCODE, Constants.AUTHCODE_VOUCHER);
        params.put(Constants.API_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));

        params.put("lat",String.valueOf(Activity_Login.current_lat));
        params.put("long",String.valueOf(Activity_Login.current_lot));
        params.put("search", inputSearch.getText().toString());

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // Response and error listeners both read and write the activity's list field, not a local
        // copy.
        RequestQueue queue = requestQueue;
        VolleyCustomArrayRequest request = new VolleyCustomArrayRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        // getString throws when a key is missing, and the catch below ends the
                        // whole loop: with three elements and a bad second one, only the first
                        // stays in list.
                        try {
                            for (int i= 0; i < jsonArray.length(); i++) {

                                JSONObject object = jsonArray.getJSONObject(i);

                                String productId = object.getString("mid");
                                String business_name = object.getString("company");
                                String shop_name = object.getString("shop");
                                String productName = object.getString("title");
                                String productDescription = object.getString("desc");
                                String productAmount = object.getString("vamount");
                                String productDuration = object.getString("vduration");
                                String productImage = object.getString("image");
                                String productStatus = object.getString("vstatus");
                                String company_id = object.getString("merchantid");
                                String distance = object.getString("km");
                                String sold_out = object.getString("soldout");

                                VoucherObject obj = new VoucherObject(productId, business_name,
                                        shop_name, productName, productDescription,
                                        productAmount, productDuration, productImage,
                                        productStatus, company_id, distance, sold_out);
                                list.add(obj);

                            }

                        } catch (Exception e) {

                        }


                        // A fresh adapter is built on every non-empty result instead of updating
                        // the old one, and its click listener is set again each time, opening
                        // VoucherDetails with the tapped voucher as a parcelable extra.
                        if(list.size()!=0){
                            tv_notfound.setVisibility(View.GONE);
                            adapter = new ListScanRedeemVoucherAdapter(getApplicationContext(), list, ActivityScanRedeemVoucher.this, getDeviceId(ActivityScanRedeemVoucher.this.getApplicationContext()));
                            rv_voucherList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            adapter.setListener(new ListScanRedeemVoucherAdapter.ClickListener() {
                                @Override
                                public void toDetail(VoucherObject object) {
                                    Intent intent = new Intent (getApplicationContext(), VoucherDetails.class);
                                    Bundle bundle= new Bundle();
                                    bundle.putParcelable(Constants.VoucherObject, object);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });

                        }else{
                            tv_notfound.setVisibility(View.VISIBLE);
                            tv_notfound.setText(TextInfo.NO_RECORD_FOUND);
                            // Shows the not-found text and notifies any adapter from an earlier
                            // search so it can redraw; on the first empty result no adapter exists
                            // yet.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request keeps whatever is already in list; the not-found text appears
                // only when the list is empty, for example right after a search cleared it.
                if(list.size()!=0) {
                    tv_notfound.setVisibility(View.GONE);
                }else{
                    tv_notfound.setVisibility(View.VISIBLE);
                    tv_notfound.setText(TextInfo.NO_RECORD_FOUND);
                }
            }
        }) {

        };

        // Custom policy: 30 * 1000 = 30000 ms timeout, retry count 0, and retry rethrows the
        // error, so the first timeout or failure goes straight to the error listener.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30 * 1000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                throw volleyError;
            }
        });
        queue.add(request);
    }

    //Set Language in this activity
    private void setLanguage(){

        btn_my_voucher.setText(TextInfo.MY_VOUCHERS);
        inputSearch.setHint(TextInfo.SEARCH);
        toolbar_title.setText(TextInfo.ACTIVITY_VOUCHER);
    }

    // Set Layout in this Recyclerview
    private void setListLayout(){

        // Vertical, non-reversed list with divider lines between rows and the default add/remove
        // animations.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ActivityScanRedeemVoucher.this, LinearLayoutManager.VERTICAL, false);
        rv_voucherList.addItemDecoration(new DividerItemDecoration(ActivityScanRedeemVoucher.this, DividerItemDecoration.VERTICAL));
        rv_voucherList.setLayoutManager(mLayoutManager);
        rv_voucherList.setItemAnimator(new DefaultItemAnimator());
    }
}
