/*
 * Shows a searchable list of nearby vouchers fetched from the voucher endpoint and hands user taps
 * back to a host through onClicklistener. onCreateView binds the views, loads the list with an
 * empty search, and wires the search box so that both the IME search action and the clear icon
 * re-run getList. getList posts the token, auth code, language, last known coordinates and search
 * text. Its response appends parsed VoucherObject entries to the shared list field and then builds
 * a fresh adapter over that list. A host must call setListener before the user taps "My vouchers"
 * or a voucher row, since both are routed through listener.
 */
package com.example.itp.mmspot.Fragment.BottomFragment.ScanRedeemVoucher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.ActivityVoucherList;
import com.example.itp.mmspot.Adapter.ScanRedeemVoucher.ListScanRedeemVoucherAdapter;
import com.example.itp.mmspot.Base.BaseFragment;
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

public class FragmentScanRedeemVoucher extends BaseFragment implements View.OnClickListener {
    TextView tv_myvoucher, tv_voucher_title, tv_mairtime, tv_description, tv_notfound, toolbar_title;
    RelativeLayout layout_title;

    /**
     * Host callback set through setListener; it is used for the "My vouchers" button and for each
     * voucher row tap.
     */
    public onClicklistener listener;
    ImageButton btn_back;
    Button btn_my_voucher;

    RecyclerView rv_voucherList;
    EditText inputSearch;
    ImageView imageView_clear;


    ListScanRedeemVoucherAdapter adapter;
    /**
     * Created lazily by getList on the application context, then stopped and cleared in onDestroy,
     * so a later getList would build a new one.
     */
    private RequestQueue queue;

    /**
     * Shared by every getList response. Responses append to it, so a new search must empty it
     * before its response arrives.
     */
    List<VoucherObject> list = new ArrayList<>();
    /**
     * Passed to the host on "My vouchers" and bundled for ActivityVoucherList; the cast to
     * ArrayList there holds because the field is created as an ArrayList.
     */
    List<VoucherNewObject> newList = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.activity_sr_voucher, null);

        // setupLayout must run first, because getList reads inputSearch and the response touches
        // tv_notfound and rv_voucherList, all bound there.
        setupLayout(root);
        setuptypefacebook();
        getList();
        setStatusBarTransparent(true);
        setListLayout();
        inputSearch.addTextChangedListener(textWatcher());
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getList();
                    // Clearing after queuing still empties the list before the new results land,
                    // because Volley delivers the response on the main thread only after this
                    // handler returns. Without this step the new matches would be appended to the
                    // old ones.
                    list.clear();

                    hideKeyboardFrom(getActivity().getApplicationContext(), inputSearch);
                    return true;
                }
                return false;
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Texts come from TextInfo and are re-applied on every resume, so a language switch shows
        // when the user returns.
        setLanguage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending requests so that no response arrives for a destroyed view; nulling the
        // field lets getList create a new queue if needed.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case (R.id.btn_my_voucher):
                listener.intentList(newList);
                break;
            case (R.id.imageView_clear):
                // Same order as the search action: the request is queued with the now-empty search
                // text, and the old results are cleared before it answers.
                inputSearch.setText(Constants.EMPTY);
                getList();
                list.clear();
                break;

            case (R.id.layout_title):
                Intent intent = new Intent(getActivity(), ActivityVoucherList.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(Constants.VoucherNewObject, (ArrayList<VoucherNewObject>) newList);
                intent.putExtras(bundle);
                startActivity(intent);
        }

    }

    private TextWatcher textWatcher() {
        TextWatcher text = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text; INVISIBLE keeps its space in
                // the layout so the box does not shift.
                if (!(inputSearch.getText().toString().equals(""))) {
                    imageView_clear.setVisibility(View.VISIBLE);
                } else {
                    imageView_clear.setVisibility(View.INVISIBLE);
                }
            }
        };
        return text;
    }


    @Override
    public void setupLayout(ViewGroup container) {
        tv_myvoucher = container.findViewById(R.id.tv_myvoucher);
        tv_voucher_title = container.findViewById(R.id.tv_voucher_title);
        tv_mairtime = container.findViewById(R.id.tv_mairtime);
        tv_description = container.findViewById(R.id.tv_description);
        tv_notfound = container.findViewById(R.id.tv_notfound);
        layout_title = container.findViewById(R.id.layout_title);
        rv_voucherList = container.findViewById(R.id.rv_voucherList);
        toolbar_title = container.findViewById(R.id.toolbar_title);
        inputSearch = container.findViewById(R.id.inputSearch);
        imageView_clear = container.findViewById(R.id.imageView_clear);
        btn_back = container.findViewById(R.id.btn_back);
        btn_my_voucher = container.findViewById(R.id.btn_my_voucher);
        btn_back.setVisibility(View.INVISIBLE); // back btn should invisible
        // Listeners are attached here, after every view is bound, because setupListener
        // dereferences those views.
        setupListener();
    }

    @Override
    public void setupListener() {
        layout_title.setOnClickListener(this);
        imageView_clear.setOnClickListener(this);
        btn_my_voucher.setOnClickListener(this);
        btn_back.setOnClickListener(this);

    }

    private void getList() {

        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_TOKEN, Constants.API_MMSPOT);
        params.put(Constants.API_AUTHCODE, Constants.AUTHCODE_VOUCHER);
        // The language comes from the static user on MMspot_Home, so that object must already be
        // set when this fragment loads.
        params.put(Constants.API_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        // The coordinates are the last values stored statically by Activity_Login, sent as text
        // via String.valueOf.
        params.put("lat", String.valueOf(Activity_Login.current_lat));
        params.put("long", String.valueOf(Activity_Login.current_lot));
        params.put("search", inputSearch.getText().toString());
        // One RequestQueue is kept and reused for every search.
        if (queue == null) {
            queue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }

        VolleyCustomArrayRequest request = new VolleyCustomArrayRequest(Request.Method.POST, "https://api.example/api/API/app_api_v2/ver26a/voucher_bap", params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A response that arrives after the fragment is detached is dropped, since the
                // adapter, the device ID and listener lookups all need the activity.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Each element must carry all twelve fields. getString throws on a missing
                    // one, the catch below then ends the loop, and any objects parsed before it
                    // stay in list.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = response.getJSONObject(i);
                        String mid = object.getString("mid");
                        String company = object.getString("company");
                        String shop = object.getString("shop");
                        String title = object.getString("title");
                        String desc = object.getString("desc");
                        String amount = object.getString("vamount");
                        String duration = object.getString("vduration");
                        String image = object.getString("image");
                        String status = object.getString("vstatus");
                        String merchant = object.getString("merchantid");
                        String km = object.getString("km");
                        String soldout = object.getString("soldout");
                        VoucherObject data = new VoucherObject(mid, company, shop, title, desc, amount, duration, image, status, merchant, km, soldout);
                        list.add(data);
                    }

                } catch (Exception e) {

                }
                if (list.size() != 0) {
                    tv_notfound.setVisibility(View.GONE);
                    // A new adapter is built on every non-empty response over the same list
                    // object, and the row listener is attached to that new instance.
                    adapter = new ListScanRedeemVoucherAdapter(getActivity().getApplicationContext(), list, getActivity(), getDeviceID(getActivity().getApplicationContext()));
                    rv_voucherList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setListener(new ListScanRedeemVoucherAdapter.ClickListener() {
                        @Override
                        public void toDetail(VoucherObject object) {
                            listener.intentDetails(object);
                        }
                    });
                } else {
                    tv_notfound.setVisibility(View.VISIBLE);
                    tv_notfound.setText(TextInfo.NO_RECORD_FOUND);
                    // When an earlier response built an adapter, it is told to redraw; on the
                    // first load with no results there is none yet.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure nothing is parsed, and whatever list still holds decides the message.
                // After a search or clear the list has already been emptied, so "no record found"
                // shows.
                if (list.size() != 0) {
                    tv_notfound.setVisibility(View.GONE);
                } else {
                    tv_notfound.setVisibility(View.VISIBLE);
                    tv_notfound.setText(TextInfo.NO_RECORD_FOUND);
                }
            }
        }) {
        };
        request.setRetryPolicy(new RetryPolicy() {

            @Override
            public int getCurrentTimeout() {
                // Each attempt waits up to 30 * 1000 = 30000 ms before Volley reports a timeout.
                return 30 * 1000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 10000;
            }

            // Rethrows the error, so a failed attempt is not retried.
            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        queue.add(request);


    }


    private void setLanguage() {
        btn_my_voucher.setText(TextInfo.MY_VOUCHERS);
        inputSearch.setHint(TextInfo.SEARCH);
        toolbar_title.setText(TextInfo.ACTIVITY_VOUCHER);
    }

    private void setListLayout() {
        // Vertical, non-reversed list with a divider between rows. It is called once from
        // onCreateView, since every call to addItemDecoration would add another divider.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_voucherList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rv_voucherList.setLayoutManager(layoutManager);
        rv_voucherList.setItemAnimator(new DefaultItemAnimator());
    }

    public void setListener(onClicklistener listener) {
        this.listener = listener;
    }

    /**
     * intentDetails receives the tapped VoucherObject; intentList receives newList when "My
     * vouchers" is pressed.
     */
    public interface onClicklistener {
        void intentDetails(VoucherObject object);

        void intentList(List<VoucherNewObject> object);
    }


}
