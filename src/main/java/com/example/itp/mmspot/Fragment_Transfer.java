/*
 * Shows the signed-in user's transfer history as a paged list that grows as the user scrolls.
 * onCreateView reads the username and language from the "loginPrefs" preferences, then either
 * reuses rows kept from an earlier view or calls getdata for the first page. The scroll listener
 * calls getotherdata for each later page when the last row comes into view. Both loaders parse the
 * same JSON fields into arraylist and share the isLoading, next and pages fields that gate further
 * requests. Both requests go through one lazily built Volley queue, which onDestroy stops.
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
import com.example.itp.mmspot.Data_Controller.Transfer_DataController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Transfer extends Fragment {
    /**
     * Keys of the paging fields at the top level of the response; their values are copied into
     * every row built from that page.
     */
    static String TAG_TOTAL="total";
    static String TAG_PERPAGE="perPage";
    static String TAG_CURRENTPAGE="currentPage";
    static String TAG_HASNEXT="hasNext";
    static String TAG_NEXTPAGE="nextPage";
    static String TAG_DATA="data";


    /**
     * Keys read from each object in the response's data array.
     */
    static String TAG_TRANSFER_DATETIME ="transfer_datetime";
    static String TAG_TRANSFER_AMOUNT = "transfer_amount";
    static String TAG_FROM = "transfer_from";
    static String TAG_TO = "transfer_to";

    static String TAG_TRANSACTION_ID = "transaction_id";
    static String TAG_REF = "ref";

    String Username,language;
    Activity activity;
    ListView listview;
    TextView textView_norecordfound;
    ArrayList<Transfer_DataController> arraylist = new ArrayList<Transfer_DataController>();
    ListViewAdapter_Transfer adapter;
    Dialog dialog;

    /**
     * Paging state kept across callbacks: isLoading blocks overlapping page requests, next holds
     * the server's hasNext text, and a value of "false" stops further requests. pages holds the
     * last page number the server reported.
     */
    boolean isLoading = false;
    String next="";
    /**
     * Static, so the last page number is shared by every instance of this fragment and outlives
     * any one of them.
     */
    static int pages=1;

    int pagenumber=0;
    Context context;
    private RequestQueue requestQueue;

    /**
     * Retaining the instance keeps arraylist across configuration changes, so onCreateView can
     * rebind the kept rows instead of requesting them again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myInflatedView = inflater.inflate(R.layout.fragment_history_transfer, container, false);
        context=activity = getActivity();
        SharedPreferences prefs = getActivity().getSharedPreferences("loginPrefs",
                Context.MODE_PRIVATE);
        Username = prefs.getString("username", "");
        language = prefs.getString("language", "EN");
        listview = (ListView) myInflatedView.findViewById(R.id.listview);
        textView_norecordfound = (TextView) myInflatedView.findViewById(R.id.textView_norecordfound);
        int index = listview.getLastVisiblePosition();
        listview.smoothScrollToPosition(index);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Page requests start only after an adapter with at least one row exists. While the
            // first load is still pending, scrolling therefore triggers nothing.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page once the last row comes into view
                if (listview.getAdapter() != null && listview.getAdapter().getCount() != 0) {
                    int lastInScreen = firstVisibleItem + visibleItemCount;
                    // lastInScreen equals totalItemCount only when the final row is visible. For
                    // example, with rows 10 to 14 on screen out of 15 rows, 10 + 5 = 15.
                    if ((lastInScreen == totalItemCount) && !(isLoading)) {
                        isLoading = true;
                        // The page asked for is one past the last page the server reported. After
                        // a response with currentPage "3", the next request is for page 4.
                        pagenumber = pages + 1;
                        // isLoading is set before this check. Once next is "false" it stays true,
                        // so later scrolls never request another page.
                        if (!next.equals("false")) {
                            getotherdata(pagenumber);
                        }
                    }
                }
            }
        });
        // An empty list means nothing has been loaded yet, so the first page is fetched with
        // pagenumber, which starts at 0. Otherwise the rows kept by the retained instance are
        // shown again.
        if (arraylist.isEmpty()) {
            getdata(pagenumber);
        } else {
            adapter = new ListViewAdapter_Transfer(context, arraylist);
            listview.setAdapter(adapter);
        }
        return myInflatedView;
    }




    /**
     * Loads the first page and rebuilds the adapter around arraylist, which getotherdata later
     * appends to. A progress dialog stays up until the response or the error arrives.
     */
    public void getdata(int page) {
        final Dialog dialog= Utils.showImageDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        RequestQueue requestQueue = getRequestQueue();

        String URL_TRANSFER = "https://api.wallet-service.example/api/API/app_api_v2/ver25/NewTransferHistory.php?dealerCode=" + Username+"&authCode=YOUR_AUTH_CODE&language="+language+"&page="+page;


        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET,
                URL_TRANSFER,
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // next is reset to "false" before parsing. If any required field is
                            // missing, the catch below leaves paging stopped.
                            isLoading = false;
                            next = "false";

                            try {
                                // A response without resultCode throws, and the empty catch
                                // swallows it so that parsing of the page continues. A non-empty
                                // code puts the server's description into the no-record text.
                                String resultcode = response.getString("resultCode");
                                if(!resultcode.isEmpty()){
                                    String description = response.getString("description");
                                    textView_norecordfound.setVisibility(View.VISIBLE);
                                    textView_norecordfound.setText(description);
                                }else{
                                    textView_norecordfound.setVisibility(View.GONE);
                                }
                            }catch (Exception e){}

                                String total = response.getString(TAG_TOTAL);
                                String perPage = response.getString(TAG_PERPAGE);
                                String currentPage = response.getString(TAG_CURRENTPAGE);
                                String hasNext = response.getString(TAG_HASNEXT);
                                String nextPage = response.getString(TAG_NEXTPAGE);
                            JSONArray jsonarray = response.getJSONArray(TAG_DATA);

                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                                    String transfer_datetime = jsonobject.getString(TAG_TRANSFER_DATETIME);
                                    String transfer_amount = jsonobject.getString(TAG_TRANSFER_AMOUNT);
                                    String transfer_from = jsonobject.getString(TAG_FROM);
                                    String transfer_to = jsonobject.getString(TAG_TO);
                                    String transaction_id = jsonobject.getString(TAG_TRANSACTION_ID);
                                    String ref = jsonobject.getString(TAG_REF);

                                    arraylist.add(new Transfer_DataController(total, perPage, currentPage, hasNext,nextPage,
                                            transfer_datetime,transfer_amount,transfer_from,transfer_to,transaction_id,ref));
                                }
                                adapter = new ListViewAdapter_Transfer(context, arraylist);
                                int currentPosition = listview.getFirstVisiblePosition();
                                int itemCount = adapter.getCount();
                                View v = listview.getChildAt(0);
                                int top = (v == null) ? 0 : v.getBottom();
                                // The adapter is replaced rather than updated because this is the
                                // first page; later pages only notify the adapter built here.
                                listview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // hasNext and currentPage are stored only after every row has
                                // parsed. parseInt throws on a non-numeric page, and the catch
                                // then shows the no-record text.
                                next = hasNext;
                                pages = Integer.parseInt(currentPage);

                        } catch (Exception e) {
                            textView_norecordfound.setVisibility(View.VISIBLE);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }
                });
        // Each attempt gets a 30 second timeout. retry rethrows the error, so Volley reports the
        // first failure instead of repeating the request.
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
     * Fetches a later page, appends its rows to the adapter built by getdata and refreshes the
     * list. It must run only after getdata has created the adapter.
     */
    public void getotherdata(int page) {
        final Dialog dialog= Utils.showImageDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        RequestQueue requestQueue = getRequestQueue();

        String URL_TRANSFER = "https://api.wallet-service.example/api/API/app_api_v2/ver25/NewTransferHistory.php?dealerCode=" + Username+"&authCode=YOUR_AUTH_CODE&language="+language+"&page="+page;


        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET,
                URL_TRANSFER,
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            isLoading = false;
                            // As in getdata, paging stays stopped if any field fails to parse,
                            // because next is assigned the server's hasNext only at the end.
                            next = "false";

                            String total = response.getString(TAG_TOTAL);
                            String perPage = response.getString(TAG_PERPAGE);
                            String currentPage = response.getString(TAG_CURRENTPAGE);
                            String hasNext = response.getString(TAG_HASNEXT);
                            String nextPage = response.getString(TAG_NEXTPAGE);

                            JSONArray jsonarray = response.getJSONArray(TAG_DATA);

                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String transfer_datetime = jsonobject.getString(TAG_TRANSFER_DATETIME);
                                String transfer_amount = jsonobject.getString(TAG_TRANSFER_AMOUNT);
                                String transfer_from = jsonobject.getString(TAG_FROM);
                                String transfer_to = jsonobject.getString(TAG_TO);
                                String transaction_id = jsonobject.getString(TAG_TRANSACTION_ID);
                                String ref = jsonobject.getString(TAG_REF);

                                arraylist.add(new Transfer_DataController(total, perPage, currentPage, hasNext,nextPage,
                                        transfer_datetime,transfer_amount,transfer_from,transfer_to,transaction_id,ref));
                            }

                            // Rows were appended to the list the existing adapter already holds,
                            // so notifying it is enough to show them.
                            adapter.notifyDataSetChanged();
                            next = hasNext;
                            pages = Integer.parseInt(currentPage);
                            if(arraylist.size() == 0){
                                textView_norecordfound.setVisibility(View.VISIBLE);
                            }else{
                                textView_norecordfound.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        // Clearing isLoading after a network error lets the next scroll to the
                        // bottom request the same page again.
                        isLoading = false;
                    }
                });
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
     * Creates the queue on first use from the application context. After onDestroy has stopped it
     * and set it to null, the next call builds a new one.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

}
