/*
 * Shows the user's transfer history as a paged list loaded over HTTP with Volley. onCreateView
 * reads the profile from the fragment arguments, binds the views, attaches a scroll listener and
 * requests page 0 through getdata, which replaces the list and installs a new adapter. When the
 * last row becomes visible, the listener calls getotherdata with the page after the last one
 * loaded, and that response is appended to the same list the adapter wraps. The scroll listener
 * and both response handlers share the fields next, pages and isLoading to decide whether another
 * page may be fetched, and tapping a row opens a detail dialog.
 */
package com.example.itp.mmspot.Activity.Main_Activity.History;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_Transfer;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Dialog.History.HistoryFragmentDialog;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.Transfer_DataController;
import com.example.itp.mmspot.Util.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Transfer extends BaseFragment {

    ListView listview;
    Dialog dialog;
    /**
     * Backing list for the adapter. getdata clears and refills it, while getotherdata appends to
     * it and only notifies the adapter, which works because the adapter holds this same list.
     */
    ArrayList<Transfer_DataController> arraylist = new ArrayList<Transfer_DataController>();
    ListViewAdapter_Transfer adapter;


    Activity activity;
    Context context;
    LoginObject login_user;
    ProfileObject user;
    ImageView image_loading;


    /**
     * JSON keys read from the response envelope and from each element of its data array.
     */
    String TAG_TOTAL = "total";
    String TAG_PERPAGE = "perPage";
    String TAG_CURRENTPAGE = "currentPage";
    String TAG_HASNEXT = "hasNext";
    String TAG_NEXTPAGE = "nextPage";
    String TAG_DATA = "data";
    String TAG_TRANSFER_DATETIME = "transfer_datetime";
    String TAG_TRANSFER_AMOUNT = "transfer_amount";
    String TAG_FROM = "transfer_from";
    String TAG_TO = "transfer_to";
    String TAG_TRANSACTION_ID = "transaction_id";
    String TAG_REF = "ref";
    /**
     * The server's hasNext value, as text, from the last parsed page. The literal "false" blocks
     * further page requests, and the empty starting value allows them.
     */
    String next = "";

    TextView textView_norecordfound;

    /**
     * currentPage as reported by the last parsed response. The scroll listener requests this value
     * plus one.
     */
    int pages = 1;


    int pagenumber = 0;
    /**
     * Set when the scroll listener decides to load more and cleared by the responses, so reaching
     * the end repeatedly while scrolling does not fire several requests at once.
     */
    boolean isLoading = false;

    RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the list, page counters and request
        // queue survive while the view is recreated.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers. Clearing the field makes getQueue build a new
        // queue if a request is made again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    private RequestQueue getQueue() {
        if (requestQueue == null) {
            // Built lazily from the application context so the queue does not hold the activity.
            // context must already be set, which onCreateView does before any request.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_history_transfer, null);
        activity = getActivity();
        context = getActivity();
        // getuserdata must run before getdata, because the request URL reads the mobile number and
        // language from user.
        getuserdata();
        setupLayout(root);
        setupListener();



        int position = listview.getLastVisiblePosition();
        listview.smoothScrollToPosition(position);

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // These two guards skip the paging check until the list has an adapter with rows.
                if (listview.getAdapter() == null) {
                    //nothing has been added to the list yet
                    return;
                }
                if (listview.getAdapter().getCount() == 0) {
                    //nothing has been added to the list yet
                    return;
                } else {
                    // The last row is on screen when first plus visible equals total. For example,
                    // with rows 5 to 9 visible out of 10, 5 + 5 == 10, so if pages is 1 the
                    // listener asks for page 2.
                    if (visibleItemCount + firstVisibleItem == totalItemCount && !isLoading) {
                        isLoading = true;
                        pagenumber = pages + 1;
                        // A hasNext of "false" from the server suppresses the request. So does the
                        // reset done at the start of each response when parsing then fails.
                        if (next.equals("false")) {
                        } else {
                            getotherdata(pagenumber);
                        }
                    }
                }
            }
        });
        // The first page is requested as 0. Later pages are numbered from the currentPage the
        // server returns.
        getdata(0);
        return root;
    }

    public void getdata(int pagenumber) {
        image_loading.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        RequestQueue queue = getQueue();
        String url = "https://api.example/api/API/app_api_v2/ver28/NewTransferHistory.php?dealerCode=" + user.getMobileno() + "&authCode=YOUR_AUTH_CODE&language=" + getLanguage(user.getLanguage()) + "&page=" + pagenumber;

        VolleyCustomRequest mRequest = new VolleyCustomRequest(Request.Method.GET, url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                image_loading.setVisibility(View.INVISIBLE);
                try {
                    isLoading = false;
                    // Paging is disabled first, so if any later step throws, the scroll listener
                    // stops requesting pages. It is re-enabled only by the assignment from hasNext
                    // near the end.
                    next = "false";
                    try {
                        String resultcode = response.getString("resultCode");
                        // Any non-empty resultCode shows the server's description as the
                        // empty-state text and ends handling here. If resultCode is absent,
                        // getString throws, the inner catch swallows it, and parsing continues
                        // with the page data.
                        if (!resultcode.isEmpty() || resultcode.equalsIgnoreCase("2")) {
                            String message = response.getString("description");
                            textView_norecordfound.setVisibility(View.VISIBLE);
                            textView_norecordfound.setText(message);
                            return;
                        }
                        textView_norecordfound.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }

                    String total = response.getString(TAG_TOTAL);
                    String perpage = response.getString(TAG_PERPAGE);
                    String currentpage = response.getString(TAG_CURRENTPAGE);
                    String hasnext = response.getString(TAG_HASNEXT);
                    String nextpage = response.getString(TAG_NEXTPAGE);
                    JSONArray jsonarray = response.getJSONArray(TAG_DATA);
                    // The first page replaces whatever the list held, so reloading does not
                    // duplicate rows.
                    arraylist.clear();

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject obj = jsonarray.getJSONObject(i);
                        String datetime = obj.getString(TAG_TRANSFER_DATETIME);
                        String amount = obj.getString(TAG_TRANSFER_AMOUNT);
                        String from = obj.getString(TAG_FROM);
                        String to = obj.getString(TAG_TO);
                        String transactionid = obj.getString(TAG_TRANSACTION_ID);
                        String ref = obj.getString(TAG_REF);
                        String smsref = obj.getString("sms_ref");
                        String total_with_sms_pay = obj.getString("total_with_sms_pay");
                        String transfer_amount = obj.getString("sms_transfer_amount");

                        // Each row also carries the page envelope values. The constructor takes
                        // sms_transfer_amount before total_with_sms_pay, which is the reverse of
                        // the order they are read.
                        arraylist.add(new Transfer_DataController(total, perpage, currentpage, hasnext, nextpage, datetime, amount, from, to, transactionid, ref,smsref,transfer_amount,total_with_sms_pay));
                    }
                    // A new adapter wraps the same list. Its click listener passes the tapped row
                    // to a history dialog fragment. getotherdata later depends on this adapter
                    // existing.
                    adapter = new ListViewAdapter_Transfer(context, arraylist);
                    adapter.setupListener(new ListViewAdapter_Transfer.onclickListener() {
                        @Override
                        public void getDetails(Transfer_DataController transfer_data) {
                            HistoryFragmentDialog fragment = HistoryFragmentDialog.newInstance(null, null, transfer_data, null);
                            showDialogFragment(getFragmentManager(), fragment, "");
                        }

                    });
                    int currentPosition = listview.getFirstVisiblePosition();
                    int newItem = adapter.getCount();

                    View v = listview.getChildAt(0);
                    int bottom = v == null ? 0 : v.getBottom();

                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    next = hasnext;
                    // next is updated before this line. A non-numeric currentPage therefore throws
                    // into the catch below with paging already re-enabled and pages unchanged.
                    pages = Integer.parseInt(currentpage);


                } catch (Exception e) {
                    // The empty-state text is shown only when the list holds no rows, so rows
                    // parsed before a failure stay visible.
                    if (arraylist.isEmpty()) {
                        textView_norecordfound.setVisibility(View.VISIBLE);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                image_loading.setVisibility(View.INVISIBLE);

            }
        }) {
        };

        // Each attempt waits up to 30000 ms. retry rethrows the error, so a failure reaches
        // onErrorResponse without resending.
        mRequest.setRetryPolicy(new RetryPolicy() {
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
        queue.add(mRequest);
    }

    /**
     * Fetches a later page and appends its rows to the list the current adapter already wraps. The
     * scroll listener calls it only once getdata has installed an adapter with rows.
     */
    public void getotherdata(int pagenumber) {
        image_loading.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        RequestQueue queue = getQueue();
        String url = "https://api.example/api/API/app_api_v2/ver28/NewTransferHistory.php?dealerCode=" + user.getMobileno() + "&authCode=YOUR_AUTH_CODE&language=" + getLanguage(user.getLanguage()) + "&page=" + pagenumber;

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                image_loading.setVisibility(View.INVISIBLE);
                try {
                    isLoading = false;
                    next = "false";

                    String total = response.getString(TAG_TOTAL);
                    String perpage = response.getString(TAG_PERPAGE);
                    String currentpage = response.getString(TAG_CURRENTPAGE);
                    String hasnext = response.getString(TAG_HASNEXT);
                    String nextpage = response.getString(TAG_NEXTPAGE);
                    JSONArray jsonarray = response.getJSONArray(TAG_DATA);

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject obj = jsonarray.getJSONObject(i);
                        String datetime = obj.getString(TAG_TRANSFER_DATETIME);
                        String amount = obj.getString(TAG_TRANSFER_AMOUNT);
                        String from = obj.getString(TAG_FROM);
                        String to = obj.getString(TAG_TO);
                        String transactionid = obj.getString(TAG_TRANSACTION_ID);
                        String ref = obj.getString(TAG_REF);
                        String smsref = obj.getString("sms_ref");
                        String total_with_sms_pay = obj.getString("total_with_sms_pay");
                        String transfer_amount = obj.getString("sms_transfer_amount");


                        arraylist.add(new Transfer_DataController(total, perpage, currentpage, hasnext, nextpage, datetime, amount, from, to, transactionid, ref,smsref,transfer_amount,total_with_sms_pay));
                    }

                    // The existing adapter is only notified, so the list keeps its scroll position
                    // while the new rows appear below.
                    adapter.notifyDataSetChanged();
                    next = hasnext;
                    pages = Integer.parseInt(currentpage);
                    // The empty-state text follows the list size after appending.
                    if (arraylist.size() == 0) {
                        textView_norecordfound.setVisibility(View.VISIBLE);
                    } else {
                        textView_norecordfound.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                image_loading.setVisibility(View.INVISIBLE);
                // Clearing isLoading lets the next scroll to the end retry the same page, because
                // pages was not advanced.
                isLoading = false;
            }
        }) {
        };

        // Same retry behaviour as in getdata.
        request.setRetryPolicy(new RetryPolicy() {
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
        queue.add(request);
    }

    @Override
    public void setupLayout(ViewGroup parent) {
        // These views must be bound before onCreateView uses listview, and before the response
        // handlers touch the loading image and the empty-state text.
        listview = (ListView) parent.findViewById(R.id.listview);
        textView_norecordfound = (TextView) parent.findViewById(R.id.textView_norecordfound);
        image_loading = (ImageView) parent.findViewById(R.id.image_loading);

    }

    @Override
    public void setupListener() {

    }

    private void getuserdata() {
        Bundle bundle = getArguments();
        // Without arguments, both profile fields stay null.
        if (bundle != null) {
            login_user = bundle.getParcelable(Constants.LOGIN_OBJECT);
            user = bundle.getParcelable(Constants.PROFILE_OBJECT);
        }
    }
}
