/*
 * Shows a paged payment history list, fetched as JSON over Volley and extended as the user
 * scrolls. onCreateView reads the username and language from the "loginPrefs" preferences. It then
 * either requests the first page through getdata or, when the retained arraylist already holds
 * rows, binds those rows to a new adapter. getdata creates the adapter and sets the empty-state
 * text. The scroll listener then calls getotherdata for later pages, which appends to the same
 * list and only notifies the existing adapter, so getdata has to succeed first. The fields
 * isLoading, next and the static pages are shared by the listener and both response handlers; they
 * gate and number the follow-up requests.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.Data_Controller.ScanAndRedeem_DataController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Scan extends Fragment {

    // All static variables

    static String TAG_TOTAL="total";
    /**
     * JSON keys for the paging fields of the response envelope, read alongside TAG_TOTAL; every
     * row object gets a copy of these values.
     */
    static String TAG_PERPAGE="perPage";
    static String TAG_CURRENTPAGE="currentPage";
    static String TAG_HASNEXT="hasNext";
    static String TAG_NEXTPAGE="nextPage";
    static String TAG_DATA="data";

    /**
     * Keys read from each element of the data array; every one must be present, or getString
     * throws and parsing of that response stops.
     */
    static String TAG_PAYMENR_DATETIME = "payment_datetime";
    static String TAG_TO_COMPANY_NAME = "to_company_name";
    static String TAG_TO_MERCHANT_ID = "to_merchant_id";
    static String TAG_REF = "ref";
    static String TAG_TOTAL_PAY = "total_pay";
    static String TAG_TOTAL_MTR_PAY = "total_MTR_pay";
    static String TAG_TRANSACTION_ID="transaction_id";
    static String TAG_DESC1="desc1";
    static String TAG_DESC2="desc2";

    static String TAG_DEALER_CODE = "dealerCode";
    static String TAG_AUTHCODE = "authCode";
    static String TAG_LANGUAGE = "language";
    static String TAG_PAGE = "page";

    /**
     * Last page number the server reported as currentPage. It is static, so all Fragment_Scan
     * instances share it and it outlives any single instance; the scroll listener requests pages +
     * 1.
     */
    static int pages=1;

    String Username,language;
    Dialog dialog;

    Context context;
    Activity activity;

    ListView listview;
    ListViewAdapter_ScanAndRedeem adapter;
    /**
     * Rows gathered from every page loaded so far. Because the instance is retained, this list
     * survives view recreation, and onCreateView reuses it instead of fetching again.
     */
    ArrayList<ScanAndRedeem_DataController> arraylist = new ArrayList<ScanAndRedeem_DataController>();

    TextView textView_norecordfound;
    /**
     * Set by the scroll listener before a page request and cleared by the responses, so repeated
     * scroll callbacks at the bottom do not start duplicate requests.
     */
    boolean isLoading=false;
    /**
     * Holds the server's hasNext string; only the exact text "false" stops further page requests.
     * It starts empty, so it does not block anything before the first response.
     */
    String next ="";

    /**
     * Starts at 0, so the first request asks for page 0; after that it is pages + 1. For example,
     * once the server reports currentPage 2, the next request asks for page 3.
     */
    int pagenumber = 0;

    /**
     * Created lazily by getRequestQueue and stopped and cleared in onDestroy.
     */
    private RequestQueue sharedQueue;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Keeps this fragment object, with arraylist, pages and next, across configuration
        // changes, so only the view is rebuilt.
        setRetainInstance( true );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState )
    {
        View myInflatedView = inflater.inflate( R.layout.fragment_history_scan, container, false );

        // Mode 0 is private mode; a missing username becomes "" and a missing language becomes
        // "EN".
        SharedPreferences sharedPreferencesc = getActivity().getSharedPreferences("loginPrefs",0);
        Username = sharedPreferencesc.getString("username", "");
        language = sharedPreferencesc.getString("language","EN");

        // Both fields refer to the host activity; context is used for the dialog, the adapters and
        // the request queue.
        context = activity = getActivity();

        listview = (ListView)myInflatedView.findViewById(R.id.listview);

        textView_norecordfound = (TextView)myInflatedView.findViewById(R.id.textView_norecordfound);

        int index = listview.getLastVisiblePosition();
        listview.smoothScrollToPosition(index);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState){

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
                // Paging stays inactive until an adapter is set and holds rows, so the empty list
                // shown before the first response cannot trigger a request.
                if(listview.getAdapter()!= null){
                    if(listview.getAdapter().getCount()==0){
                    }else{
                        // The last row is on screen when this sum equals totalItemCount. For
                        // example, first visible 12 plus 8 visible equals 20 of 20 rows, which
                        // triggers a load.
                        int lastInScreen = firstVisibleItem + visibleItemCount;

                        // load the next page once the end of the list is visible
                        if(lastInScreen == totalItemCount && !isLoading){

                            // The flag is set even when next is "false", so after the last page it
                            // stays true and the listener stops reacting.
                            isLoading=true;
                            pagenumber = pages+1;
                            if(!next.equals("false")){
                                getotherdata(pagenumber);
                            }
                        }
                    }
                }

            }
        });

        // An empty list means a first creation, so page 0 is fetched. Otherwise the retained rows
        // are shown again without a network call.
        if(arraylist.size()==0){
            getdata(pagenumber);
        }else{
            adapter = new ListViewAdapter_ScanAndRedeem(context,arraylist);
            listview.setAdapter(adapter);
        }

        return myInflatedView;
    }
    //get data

    public void getdata(final int page) {
        // The dialog is dismissed in both the success and the error callback.
        final Dialog dialog = Utils.showImageDialog(context);

        Map<String, String> params = new HashMap<>();
        RequestQueue requestQueue = getRequestQueue();
        // Every input goes in the query string, since the request is a GET with an empty params
        // map; Username and language are concatenated as they are.
        String URL = "https://wallet.example/api/API/app_api_v2/ver25/NewPaymentHistory.php?dealerCode="+Username+"&authCode=1001&language="+language+"&page="+page;
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET,URL,params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();

                try {
                    // Reset before parsing, so any exception below leaves next as "false" and
                    // paging stops.
                    isLoading=false;
                    next ="false";

                    try{

                        // resultCode is optional. A missing key throws a JSONException that the
                        // inner catch swallows, so parsing of the page continues; when the code is
                        // non-empty, its description appears only if no rows exist yet.
                        String resultcode = response.getString("resultCode");
                        if(!resultcode.isEmpty()){
                            final String description = response.getString("description");

                            if(arraylist.size()==0){
                                textView_norecordfound.setVisibility(View.VISIBLE);
                                textView_norecordfound.setText(description);
                            }else{
                                textView_norecordfound.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception e){
                    }

                    // A missing envelope key throws here and drops the whole page: no adapter is
                    // created and the outer catch swallows the error.
                    final String total = response.getString(TAG_TOTAL);
                    final String perPage = response.getString(TAG_PERPAGE);
                    final String currentPage = response.getString(TAG_CURRENTPAGE);
                    final String hasNext = response.getString(TAG_HASNEXT);
                    final String nextPage = response.getString(TAG_NEXTPAGE);

                    // Each element becomes one row appended to arraylist. If one field is missing,
                    // rows already appended stay in the list but the adapter below is not rebuilt.
                    JSONArray jsonarray = response.getJSONArray(TAG_DATA);
                    for (int i=0;i<jsonarray.length();i++){
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        final String payment_datetime = jsonobject.getString(TAG_PAYMENR_DATETIME);
                        final String to_company_name = jsonobject.getString(TAG_TO_COMPANY_NAME);
                        final String to_merchant_id = jsonobject.getString(TAG_TO_MERCHANT_ID);
                        final String ref = jsonobject.getString(TAG_REF);
                        final String total_pay = jsonobject.getString(TAG_TOTAL_PAY);
                        final String total_MTR_pay = jsonobject.getString(TAG_TOTAL_MTR_PAY);
                        final String transaction_id = jsonobject.getString(TAG_TRANSACTION_ID);
                        final String desc1 = jsonobject.getString(TAG_DESC1);
                        final String desc2 = jsonobject.getString(TAG_DESC2);
                        final String total_pay_ma = jsonobject.getString("total_pay_ma");
                        final String total_pay_mrs = jsonobject.getString("total_pay_mrs");

                        arraylist.add(new ScanAndRedeem_DataController(total,perPage,currentPage,hasNext,nextPage,payment_datetime,to_company_name,to_merchant_id,ref,total_pay,total_MTR_pay,transaction_id,desc1,desc2,total_pay_ma,total_pay_mrs));

                    }

                    // The adapter wraps arraylist itself; getotherdata relies on this field being
                    // set so that it can just notify it.
                    adapter = new ListViewAdapter_ScanAndRedeem(context,arraylist);
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    int index = listview.getFirstVisiblePosition();
                    int count = adapter.getCount();
                    View view = listview.getChildAt(0);
                    int top=0;
                    if(view!=null){
                        top = view.getBottom();
                    }

                    // next is updated before the parse below, so a non-numeric currentPage still
                    // records hasNext but leaves pages unchanged.
                    next =hasNext;
                    pages = Integer.parseInt(currentPage);

                }catch(Exception e){
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the dialog is closed; the list stays empty and no paging state changes.
                dialog.dismiss();
            }
        }){};
        // 30-second timeout. retry rethrows the error, so Volley hands the first failure straight
        // to the error listener without another attempt.
        jsonObjReq.setRetryPolicy(new RetryPolicy() {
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
        // Volley delivers the callbacks on the main thread, so they can touch the views and shared
        // fields directly.
        requestQueue.add(jsonObjReq);
    }
    /**
     * Fetches the page given by the scroll listener and appends its rows. If getdata never created
     * the adapter, the notify call throws and the catch below swallows it.
     */
    public void getotherdata(final int page) {
        final Dialog dialog = Utils.showImageDialog(context);

        Map<String, String> params = new HashMap<>();
        RequestQueue requestQueue = getRequestQueue();
        String URL = "https://wallet.example/api/API/app_api_v2/ver25/NewPaymentHistory.php?dealerCode="+Username+"&authCode=1001&language="+language+"&page="+page;
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET,URL,params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();

                try{
                    isLoading=false;
                    // Same reset as in getdata: a failed parse leaves paging stopped.
                    next = "false";

                    final String total =response.getString(TAG_TOTAL);
                    final String perPage =response.getString(TAG_PERPAGE);
                    final String currentPage =response.getString(TAG_CURRENTPAGE);
                    final String hasNext =response.getString(TAG_HASNEXT);
                    final String nextPage =response.getString(TAG_NEXTPAGE);

                    JSONArray jsonarray = response.getJSONArray(TAG_DATA);
                    for (int i=0;i<jsonarray.length();i++){
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        final String payment_datetime = jsonobject.getString(TAG_PAYMENR_DATETIME);
                        final String to_company_name = jsonobject.getString(TAG_TO_COMPANY_NAME);
                        final String to_merchant_id = jsonobject.getString(TAG_TO_MERCHANT_ID);
                        final String ref = jsonobject.getString(TAG_REF);
                        final String total_pay = jsonobject.getString(TAG_TOTAL_PAY);
                        final String total_MTR_pay = jsonobject.getString(TAG_TOTAL_MTR_PAY);
                        final String transaction_id = jsonobject.getString(TAG_TRANSACTION_ID);
                        final String desc1 = jsonobject.getString(TAG_DESC1);
                        final String desc2 = jsonobject.getString(TAG_DESC2);
                        final String total_pay_ma = jsonobject.getString("total_pay_ma");
                        final String total_pay_mrs = jsonobject.getString("total_pay_mrs");

                        arraylist.add(new ScanAndRedeem_DataController(total,perPage,currentPage,hasNext,nextPage,payment_datetime,to_company_name,to_merchant_id,ref,total_pay,total_MTR_pay,transaction_id,desc1,desc2,total_pay_ma,total_pay_mrs));
                    }

                    // Notifying the existing adapter is enough because it wraps the same arraylist
                    // that just grew.
                    adapter.notifyDataSetChanged();

                    next = hasNext;
                    pages = Integer.parseInt(currentPage);

                }catch (Exception e){
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Clearing the flag lets a later scroll to the bottom retry the same page, since
                // pages did not change.
                isLoading=false;
            }
        }){};
        jsonObjReq.setRetryPolicy(new RetryPolicy() {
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
        requestQueue.add(jsonObjReq);
    }

    /**
     * Built from the application context and reused for every request this instance makes.
     */
    private RequestQueue getRequestQueue() {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sharedQueue != null) {
            // Stopping the queue halts its dispatch threads; setting it to null makes any later
            // call build a new queue.
            sharedQueue.stop();
            sharedQueue = null;
        }
    }

}
