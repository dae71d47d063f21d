/*
 * Shows a scrolling list of the user's payment history, loaded page by page over HTTP with Volley.
 * onCreateView reads the user from the fragment arguments, binds the views and attaches a scroll
 * listener, then calls getdata for the first page. getdata parses the JSON reply into row objects,
 * stores them in the shared arraylist and builds the adapter. When the list is scrolled to its
 * end, getotherdata fetches the next page and appends to that same list. The fields next, pages
 * and isLoading carry paging state between responses, and getotherdata depends on the adapter that
 * getdata created.
 */
package com.example.itp.mmspot.Activity.Main_Activity.History;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_ScanAndRedeem;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Dialog.History.HistoryFragmentDialog;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.ScanAndRedeem_DataController;
import com.example.itp.mmspot.Util.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Scan extends BaseFragment {
    Activity activity;
    Context context;
    ListView listview;
    /**
     * Backing list for the adapter; getdata and getotherdata both append to it, and onCreateView
     * empties it before reloading.
     */
    ArrayList<ScanAndRedeem_DataController> arraylist = new ArrayList<>();
    ListViewAdapter_ScanAndRedeem adapter;
    Dialog dialog;
    ImageView image_loading;
    String language;
    ProfileObject user;
    LoginObject login_user;
    TextView textView_norecordfound;
    /**
     * JSON keys read from the reply: the first six are page-level fields, the rest are fields of
     * each row in the data array.
     */
    String TAG_TOTAL = "total";
    String TAG_PERPAGE = "perPage";
    String TAG_CURRENTPAGE = "currentPage";
    String TAG_HASNEXT = "hasNext";
    String TAG_NEXTPAGE = "nextPage";
    String TAG_DATA = "data";
    String TAG_PAYMENR_DATETIME = "payment_datetime";
    String TAG_TO_COMPANY_NAME = "to_company_name";
    String TAG_TO_MERCHANT_ID = "to_merchant_id";
    String TAG_REF = "ref";
    String TAG_TOTAL_PAY = "total_pay";
    String TAG_TOTAL_MTR_PAY = "total_MTR_pay";
    String TAG_TRANSACTION_ID = "transaction_id";
    String TAG_DESC1 = "desc1";
    String TAG_DESC2 = "desc2";
    /**
     * Holds the last reply's hasNext value as a string; the text "false" stops further page
     * requests.
     */
    String next = "";
    /**
     * Page number the server last reported as currentPage, used to work out which page to ask for
     * next.
     */
    int pages = 1;
    int pagenumber = 0;
    /**
     * Set while a next-page request is in flight, so repeated onScroll callbacks near the bottom
     * do not start duplicate requests.
     */
    boolean isLoading = false;
    RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the same fragment instance across configuration changes, so its fields persist;
        // onCreateView still clears the list and reloads from page 0.
        this.setRetainInstance(true);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v;
        v = (ViewGroup) inflater.inflate(R.layout.fragment_history_scan, null);
        activity = getActivity();
        context = getActivity();
        getuserdata();
        setupLayout(v);
        setupListener();

        final int lastItem = listview.getLastVisiblePosition();
        listview.smoothScrollToPosition(lastItem);

        // Fires getotherdata when the last row becomes visible, which starts endless-scroll
        // paging.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Scroll events can arrive before getdata has set an adapter or added rows, and
                // getotherdata needs that adapter to exist, so those events are ignored.
                if (listview.getAdapter() == null)
                    return;

                if (listview.getAdapter().getCount() == 0)
                    return;

                // The list is at its end when the first visible index plus the visible count
                // equals the total. For example, 5 + 10 = 15 rows means the bottom is reached.
                // isLoading is set before the next check, so this block runs once until a reply or
                // error clears it.
                if ((visibleItemCount + firstVisibleItem) == totalItemCount && !isLoading) {
                    isLoading = true;
                    // After a reply with currentPage "1", pages is 1, so this asks for page 2.
                    pagenumber = pages + 1;

                    // The value "false" comes from the server's hasNext, or from a reply that
                    // failed to parse.
                    if (!next.equals("false"))
                        getotherdata(pagenumber);
                }

            }
        });

        // Starts from an empty list and page 0 each time the view is created, so retained rows are
        // not shown twice.
        arraylist.clear();
        pagenumber = 0;
        getdata(pagenumber);

        return v;
    }

    /**
     * Loads the first page and creates a new adapter over arraylist. It needs user to have been
     * set by getuserdata, because the URL is built from its mobile number and language.
     */
    public void getdata(int page) {

        image_loading.setVisibility(View.VISIBLE);
        final HashMap<String, String> params = new HashMap<String, String>();
        RequestQueue queue = getQueue();
        String url = "https://payments.example/api/API/app_api_v2/ver28/NewPaymentHistory.php?dealerCode="
                + user.getMobileno() + "&authCode=AUTH_CODE_PLACEHOLDER" + "&language=" + getLanguage(user.getLanguage()) + "&page=" + page;

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url, params,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        image_loading.setVisibility(View.INVISIBLE);
                        try {
                            // Paging is turned off before parsing. It is turned back on at the end
                            // only if the whole page parses.
                            isLoading = false;
                            next = "false";
                            // The inner try swallows a missing resultCode or description, so a
                            // reply without them still goes on to normal parsing.
                            try {
                                String resultcode = response.getString("resultCode");

                                if (!resultcode.isEmpty()) {
                                    String description = response.getString("description");
                                    // resultCode "2" with no rows yet shows the server's
                                    // description as the empty-state message, and nothing is
                                    // parsed. With rows already present, the message is hidden
                                    // instead.
                                    if (resultcode.equalsIgnoreCase("2") && arraylist.size() == 0) {
                                        textView_norecordfound.setVisibility(View.VISIBLE);
                                        textView_norecordfound.setText(description);
                                        return;
                                    } else {
                                        textView_norecordfound.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception ex) {
                            }

                            // getString and getJSONArray throw if a key is missing, which jumps to
                            // the outer catch and leaves next as "false".
                            String total = response.getString(TAG_TOTAL);
                            String perPage = response.getString(TAG_PERPAGE);
                            String currentPage = response.getString(TAG_CURRENTPAGE);
                            String hasNext = response.getString(TAG_HASNEXT);
                            String nextPage = response.getString(TAG_NEXTPAGE);
                            ScanAndRedeem_DataController datacontroller;
                            JSONArray jsonArray = response.getJSONArray(TAG_DATA);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String payment_datetime = jsonObject.getString(TAG_PAYMENR_DATETIME);
                                String to_company_name = jsonObject.getString(TAG_TO_COMPANY_NAME);
                                String to_merchant_id = jsonObject.getString(TAG_TO_MERCHANT_ID);
                                String ref = jsonObject.getString(TAG_REF);
                                String total_pay = jsonObject.getString(TAG_TOTAL_PAY);
                                String total_MTR_pay = jsonObject.getString(TAG_TOTAL_MTR_PAY);
                                String transaction_id = jsonObject.getString(TAG_TRANSACTION_ID);
                                String desc1 = jsonObject.getString(TAG_DESC1);
                                String desc2 = jsonObject.getString(TAG_DESC2);
                                String total_pay_ma = jsonObject.getString("total_pay_ma");
                                String total_pay_mrs = jsonObject.getString("total_pay_mrs");
                                String sms_ref = jsonObject.getString("sms_ref");
                                String sms_total_pay = jsonObject.getString("sms_total_pay");
                                String sms_total_pay_ma = jsonObject.getString("sms_total_pay_ma");
                                String total_with_sms_pay = jsonObject.getString("total_with_sms_pay");
                                // Each row stores the page-level values (total, perPage,
                                // currentPage, hasNext, nextPage) along with its own payment
                                // fields.
                                datacontroller = new ScanAndRedeem_DataController(total, perPage, currentPage, hasNext, nextPage, payment_datetime,
                                        to_company_name, to_merchant_id, ref, total_pay, total_MTR_pay, transaction_id, desc1, desc2, total_pay_ma,
                                        total_pay_mrs,sms_ref,sms_total_pay,sms_total_pay_ma,total_with_sms_pay);

                                arraylist.add(datacontroller);

                            }
                            // A fresh adapter is built over the shared arraylist. Tapping a row
                            // opens HistoryFragmentDialog with that row's data object.
                            adapter = new ListViewAdapter_ScanAndRedeem(context, arraylist);
                            adapter.setupListener(new ListViewAdapter_ScanAndRedeem.onclickListener() {
                                @Override
                                public void getDetails(ScanAndRedeem_DataController controller) {
                                    HistoryFragmentDialog dialog = HistoryFragmentDialog.newInstance(controller, null, null, null);
                                    showDialogFragment(getFragmentManager(), dialog, "");
                                }
                            });
                            listview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            int index = listview.getFirstVisiblePosition();
                            int atPosition = adapter.getCount();
                            View v = listview.getChildAt(0);
                            int top = (v == null) ? 0 : (v.getBottom());
                            // Paging state is updated last, so a row or number that fails to parse
                            // leaves next as "false". parseInt throws on a non-numeric
                            // currentPage, which also lands in the catch.
                            next = hasNext;
                            pages = Integer.parseInt(currentPage);
                        } catch (Exception e) {
                            // If the first page cannot be parsed and no rows exist, the
                            // empty-state text is shown with whatever text the layout already
                            // holds.
                            Log.e("Fragment_Scan", "Failed to parse history response", e);
                            if (arraylist.isEmpty())
                                textView_norecordfound.setVisibility(View.VISIBLE);
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed first-page request only hides the loading image.
                image_loading.setVisibility(View.INVISIBLE);
            }
        }) {
        };
        // Each attempt waits up to 30000 ms. retry rethrows the error, so Volley delivers the
        // failure to the error listener instead of sending the request again.
        RetryPolicy mRetryPolicy = new RetryPolicy() {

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
        };
        request.setRetryPolicy(mRetryPolicy);
                queue.add(request);
    }

    /**
     * Fetches a later page and appends its rows to arraylist, then refreshes the adapter created
     * by getdata. Unlike getdata, it does not check resultCode and does not replace the adapter.
     * The scroll listener calls it only after that adapter exists.
     */
    public void getotherdata(int page) {

        image_loading.setVisibility(View.VISIBLE);
        final HashMap<String, String> params = new HashMap<String, String>();
        RequestQueue queue = getQueue();
        String url = "https://payments.example/api/API/app_api_v2/ver28/NewPaymentHistory.php?dealerCode="
                + user.getMobileno() + "&authCode=AUTH_CODE_PLACEHOLDER" + "&language=" + getLanguage(user.getLanguage()) + "&page=" + page;


        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url, params,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        image_loading.setVisibility(View.INVISIBLE);
                        try {
                            isLoading = false;
                            // As in getdata, paging stays off unless the page parses completely.
                            next = "false";
                            String total = response.getString(TAG_TOTAL);
                            String perPage = response.getString(TAG_PERPAGE);
                            String currentPage = response.getString(TAG_CURRENTPAGE);
                            String hasNext = response.getString(TAG_HASNEXT);
                            String nextPage = response.getString(TAG_NEXTPAGE);
                            ScanAndRedeem_DataController datacontroller;
                            JSONArray jsonArray = response.getJSONArray(TAG_DATA);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String payment_datetime = jsonObject.getString(TAG_PAYMENR_DATETIME);
                                String to_company_name = jsonObject.getString(TAG_TO_COMPANY_NAME);
                                String to_merchant_id = jsonObject.getString(TAG_TO_MERCHANT_ID);
                                String ref = jsonObject.getString(TAG_REF);
                                String total_pay = jsonObject.getString(TAG_TOTAL_PAY);
                                String total_MTR_pay = jsonObject.getString(TAG_TOTAL_MTR_PAY);
                                String transaction_id = jsonObject.getString(TAG_TRANSACTION_ID);
                                String desc1 = jsonObject.getString(TAG_DESC1);
                                String desc2 = jsonObject.getString(TAG_DESC2);
                                String total_pay_ma = jsonObject.getString("total_pay_ma");
                                String total_pay_mrs = jsonObject.getString("total_pay_mrs");
                                String sms_ref = jsonObject.getString("sms_ref");
                                String sms_total_pay = jsonObject.getString("sms_total_pay");
                                String sms_total_pay_ma = jsonObject.getString("sms_total_pay_ma");
                                String total_with_sms_pay = jsonObject.getString("total_with_sms_pay");
                                datacontroller = new ScanAndRedeem_DataController(total, perPage, currentPage, hasNext, nextPage, payment_datetime,
                                        to_company_name, to_merchant_id, ref, total_pay, total_MTR_pay, transaction_id, desc1, desc2, total_pay_ma,
                                        total_pay_mrs,sms_ref,sms_total_pay,sms_total_pay_ma,total_with_sms_pay);

                                arraylist.add(datacontroller);
                            }
                            // The adapter already wraps arraylist, so notifying it is enough to
                            // show the appended rows.
                            adapter.notifyDataSetChanged();
                            next = hasNext;
                            // A failure anywhere above skips this line and leaves next as "false",
                            // which ends paging. Parse errors in this method are silently dropped.
                            pages = Integer.parseInt(currentPage);
                        } catch (Exception e) {

                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                image_loading.setVisibility(View.INVISIBLE);
                // Clearing isLoading on error lets the next scroll to the bottom try the same page
                // again, because next and pages are unchanged.
                isLoading = false;
            }
        }) {
        };
        // Same policy as in getdata: a 30000 ms timeout and no repeat attempts.
        RetryPolicy mRetryPolicy = new RetryPolicy() {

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
        };
        request.setRetryPolicy(mRetryPolicy);
        queue.add(request);
    }

    @Override
    public void setupLayout(ViewGroup view) {
        listview = (ListView) view.findViewById(R.id.listview);
        image_loading = (ImageView) view.findViewById(R.id.image_loading);
        textView_norecordfound = (TextView) view.findViewById(R.id.textView_norecordfound);
    }

    @Override
    public void setupListener() {

    }

    /**
     * Reads the login and profile objects from the fragment arguments. Without arguments, user
     * stays null and the first getdata call fails when building its URL.
     */
    private void getuserdata() {

        Bundle bd = getArguments();
        if (bd != null) {
            login_user = bd.getParcelable(Constants.LOGIN_OBJECT);
            user = bd.getParcelable(Constants.PROFILE_OBJECT);
        }
    }

    /**
     * Lazily creates one queue that both request methods share. It is built on the application
     * context so it does not hold the activity.
     */
    private RequestQueue getQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts pending requests. Clearing the field makes a later getQueue
        // call build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
}
