/*
 * Shows a paged top-up history list, fetched as JSON over Volley and extended as the user scrolls.
 * onCreateView reads the username and language from "loginPrefs" and either loads page 0 through
 * getdata or binds the rows retained from before to a new adapter. Reaching the bottom of the list
 * calls getotherdata with pages + 1; that method appends to the same arraylist and notifies the
 * adapter that getdata created. isLoading, next and the static pages coordinate the listener with
 * both response handlers. Both methods drop the first character of the username before sending it
 * as dealerCode.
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
import com.example.itp.mmspot.Data_Controller.Topup_DataController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Topup extends Fragment {

    // All static variables

    static String TAG_TOTAL="total";
    /**
     * JSON keys for the paging fields of the response, read alongside TAG_TOTAL and copied into
     * every row.
     */
    static String TAG_PERPAGE="perPage";
    static String TAG_CURRENTPAGE="currentPage";
    static String TAG_HASNEXT="hasNext";
    static String TAG_NEXTPAGE="nextPage";
    static String TAG_DATA="data";

    /**
     * Keys read from each element of the data array; the type description is read under the
     * literal key "topup_type_desc".
     */
    static String TAG_TOPUP_DATETIME = "topup_datetime";
    static String TAG_TOPUP_AMOUNT = "topup_amount";
    static String TAG_TO = "topup_to";
    static String TAG_TRANSACTION_ID="transaction_id";
    static String TAG_REF="ref";

    String Username,language;
    Dialog dialog;

    Context context;
    Activity activity;

    ListView listview;
    ListViewAdapter_Topup adapter;
    ArrayList<Topup_DataController> arraylist = new ArrayList<Topup_DataController>();


    TextView textView_norecordfound;
    /**
     * The server's hasNext string; only the exact text "false" stops further page requests.
     */
    String next ="";

    /**
     * Last currentPage from the server. It is static, so all Fragment_Topup instances share it.
     */
    static int pages =1;
    /**
     * Starts at 0 for the first request; after that the listener sets it to pages + 1, so
     * currentPage 4 leads to a request for page 5.
     */
    int pagenumber=0;
    /**
     * Set before a page request and cleared by the responses, so the scroll callbacks do not start
     * a second request while one is running.
     */
    boolean isLoading = false;
    /**
     * Created lazily by getRequestQueue; the locals of the same name in the fetch methods come
     * from that getter.
     */
    private RequestQueue requestQueue;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Retaining the instance keeps arraylist and the paging fields when the view is rebuilt.
        setRetainInstance( true );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View myInflatedView = inflater.inflate(R.layout.fragment_history_reload, container, false);

        context = activity = getActivity();

        SharedPreferences sharedPreferencesc = getActivity().getSharedPreferences("loginPrefs", 0);
        Username = sharedPreferencesc.getString("username", "");
        language = sharedPreferencesc.getString("language","EN");

        listview = (ListView) myInflatedView.findViewById(R.id.listview);

        textView_norecordfound = (TextView)myInflatedView.findViewById(R.id.textView_norecordfound);

        int index = listview.getLastVisiblePosition();
        listview.smoothScrollToPosition(index);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Paging starts only once an adapter with rows is set, so the empty initial list
                // cannot trigger a request.
                if (listview.getAdapter() != null) {
                    if (listview.getAdapter().getCount() == 0) {
                    } else {
                        // The last row is visible when this sum equals totalItemCount; for
                        // example, 15 + 5 equals 20 of 20 rows.
                        int lastInScreen = firstVisibleItem + visibleItemCount;

                        // load the next page once the end of the list is visible
                        if (lastInScreen == totalItemCount && !isLoading) {

                            // Set even when next is "false", so after the last page the listener
                            // stops reacting.
                            isLoading = true;
                            pagenumber = pages + 1;
                            if (!next.equals("false")) {
                                getotherdata(pagenumber);
                            }
                        }
                    }
                }
            }
        });

        // Only a first creation fetches; a recreated view reuses the retained rows.
        if (arraylist.isEmpty()) {
            getdata(pagenumber);
        } else {
            adapter = new ListViewAdapter_Topup(context, arraylist);
            listview.setAdapter(adapter);
        }
        return myInflatedView;
    }

    public void getdata(final int page) {
        final Dialog dialog = Utils.showImageDialog(context);

        Map<String, String> params = new HashMap<>();
        RequestQueue requestQueue = getRequestQueue();
        // substring(1) drops the first character of Username, so "X123" is sent as "123". An empty
        // Username would throw StringIndexOutOfBoundsException here, before any request is made.
        String URL = "https://wallet.example/api/API/app_api_v2/ver25/NewTopUpHistory.php?dealerCode="+Username.substring(1)+"&authCode=4001&language="+language+"&page="+page;
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET,URL,params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();

                try {
                    isLoading = false;
                    // Reset before parsing, so a failure leaves paging stopped.
                    next = "false";
                    try {
                        // resultCode is optional; a missing key is swallowed by the inner catch
                        // and parsing continues. The description is shown only while the list is
                        // empty.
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
                    } catch (Exception e) {
                    }

                    final String total = response.getString(TAG_TOTAL);
                    final String perPage = response.getString(TAG_PERPAGE);
                    final String currentPage = response.getString(TAG_CURRENTPAGE);
                    final String hasNext = response.getString(TAG_HASNEXT);
                    final String nextPage = response.getString(TAG_NEXTPAGE);

                    // Each element becomes one row in arraylist; a missing field aborts the rest
                    // of the page and ends in the catch below.
                    JSONArray jsonarray = response.getJSONArray(TAG_DATA);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        final String topup_datetime = jsonobject.getString(TAG_TOPUP_DATETIME);
                        final String topup_amount = jsonobject.getString(TAG_TOPUP_AMOUNT);
                        final String topup_to = jsonobject.getString(TAG_TO);
                        final String transaction_id = jsonobject.getString(TAG_TRANSACTION_ID);
                        final String ref = jsonobject.getString(TAG_REF);
                        final String topup_type = jsonobject.getString("topup_type_desc");

                        arraylist.add(new Topup_DataController(total, perPage, currentPage, hasNext, nextPage, topup_datetime, topup_amount, topup_to, transaction_id, ref,topup_type));
                    }

                    adapter = new ListViewAdapter_Topup(context, arraylist);

                    int index = listview.getFirstVisiblePosition();
                    int count = adapter.getCount();
                    View view = listview.getChildAt(0);
                    int top = 0;
                    if(view!=null) {
                        top = view.getBottom();
                    }

                    // The adapter is bound only after parsing succeeds, and getotherdata later
                    // notifies this same instance.
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // Assigned before the parse, so a non-numeric currentPage keeps hasNext but
                    // leaves pages unchanged.
                    next = hasNext;
                    pages = Integer.parseInt(currentPage);

                } catch (Exception e) {
                    // On any parse failure with no rows, the empty-state view is shown with
                    // whatever text it already holds.
                    if (arraylist.size() == 0) {
                        textView_norecordfound.setVisibility(View.VISIBLE);
                    }
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the dialog is closed; isLoading was already false for this first request.
                dialog.dismiss();
            }
        }){};
        // 30-second timeout. Rethrowing in retry sends the first failure directly to the error
        // listener.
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
    public void getotherdata(final int page) {
        final Dialog dialog = Utils.showImageDialog(context);

        Map<String, String> params = new HashMap<>();
        RequestQueue requestQueue = getRequestQueue();
        // Same endpoint and dealerCode rule as getdata, with the requested page number.
        String URL = "https://wallet.example/api/API/app_api_v2/ver25/NewTopUpHistory.php?dealerCode="+Username.substring(1)+"&authCode=4001&language="+language+"&page="+page;
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET,URL,params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();

                try {
                    isLoading = false;
                    // Reset first, so a parse failure stops further paging.
                    next = "false";

                    final String total = response.getString(TAG_TOTAL);
                    final String perPage = response.getString(TAG_PERPAGE);
                    final String currentPage = response.getString(TAG_CURRENTPAGE);
                    final String hasNext = response.getString(TAG_HASNEXT);
                    final String nextPage = response.getString(TAG_NEXTPAGE);

                    JSONArray jsonarray = response.getJSONArray(TAG_DATA);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        final String topup_datetime = jsonobject.getString(TAG_TOPUP_DATETIME);
                        final String topup_amount = jsonobject.getString(TAG_TOPUP_AMOUNT);
                        final String topup_to = jsonobject.getString(TAG_TO);
                        final String transaction_id = jsonobject.getString(TAG_TRANSACTION_ID);
                        final String ref = jsonobject.getString(TAG_REF);
                        final String topup_type = jsonobject.getString("topup_type_desc");

                        arraylist.add(new Topup_DataController(total, perPage, currentPage, hasNext, nextPage, topup_datetime, topup_amount, topup_to, transaction_id, ref, topup_type));
                    }

                    // The adapter wraps arraylist, so notifying it shows the appended rows. With
                    // no adapter yet, this throws and the catch swallows it.
                    adapter.notifyDataSetChanged();

                    next = hasNext;
                    pages = Integer.parseInt(currentPage);

                    // Unlike getdata, each later page updates the empty-state view: it is hidden
                    // once rows exist.
                    if(arraylist.size()==0){
                        textView_norecordfound.setVisibility(View.VISIBLE);
                    }else{
                        textView_norecordfound.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Clearing the flag lets the next scroll to the bottom request the same page
                // again.
                isLoading = false;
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
     * Uses the application context, and the single queue serves every request this instance makes.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stops dispatching for this instance; setting it to null lets getRequestQueue build a
            // fresh queue if asked again.
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
