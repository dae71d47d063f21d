/*
 * Lists the user's reload history page by page and fetches the next page from a remote endpoint
 * when the list is scrolled to its end. getdata() loads the first page and binds a fresh
 * ListViewAdapter_Reload. getotherdata() loads later pages and appends them to the same arraylist
 * through the existing adapter. isLoading, next and the static pages coordinate this: the scroll
 * listener asks for page pages + 1 only while no request is running and the last hasNext was not
 * "false". The instance is retained across configuration changes, so a recreated view reuses rows
 * already loaded instead of fetching again.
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
import com.example.itp.mmspot.Data_Controller.Reload_DataController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Reload extends Fragment {

    Context context;
    Activity activity;
    String Username, language;
    ListView listview;
    ListViewAdapter_Reload adapter;
    ArrayList<Reload_DataController> arraylist = new ArrayList<Reload_DataController>();
    /**
     * Set by the scroll listener before a page request and cleared when a response arrives, so one
     * scroll to the bottom triggers at most one request.
     */
    boolean isLoading = false;
    /**
     * Holds the last hasNext string; the value "false" stops further page requests.
     */
    String next = "";
    Dialog dialog;
    /**
     * Created lazily by getRequestQueue() and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    /**
     * Page passed to the next request; it starts at 0 for the first getdata() call.
     */
    int pagenumber = 0;
    /**
     * Static, so it is shared by every instance. It holds the currentPage from the last parsed
     * response and starts at 1.
     */
    static int pages = 1;
    TextView textView_norecordfound;
    /**
     * JSON keys for the page metadata and for each reload record inside the "data" array.
     */
    static String TAG_TOTAL = "total";
    static String TAG_PERPAGE = "perPage";
    static String TAG_CURRENTPAGE = "currentPage";
    static String TAG_HASNEXT = "hasNext";
    static String TAG_NEXTPAGE = "nextPage";
    static String TAG_DATA = "data";
    static String TAG_RELOAD_DATETIME = "reload_datetime";
    static String TAG_RELOAD_AMOUNT = "reload_amount";
    static String TAG_FROM = "reload_from";
    static String TAG_TO = "reload_to";
    static String TAG_METHOD = "reload_method";
    static String TAG_TRANSACTION_ID = "transaction_id";
    static String TAG_REF = "ref";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and therefore arraylist, alive across configuration changes, which
        // is what makes the non-empty branch in onCreateView reachable.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Built on the application context, so the queue does not hold a reference to the activity.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }


    @Override
    public View onCreateView(LayoutInflater localLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View myInflatedView = localLayoutInflater.inflate(R.layout.fragment_history_reload, paramViewGroup, false);
        context = activity = getActivity();

        listview = (ListView)myInflatedView.findViewById(R.id.listview);
        textView_norecordfound = (TextView)myInflatedView.findViewById(R.id.textView_norecordfound);

        SharedPreferences settings = getActivity().getSharedPreferences("loginPrefs", 0);
        Username = settings.getString("username", "");
        language = settings.getString("language", "EN");

        int lastVisiblePosition = listview.getLastVisiblePosition();
        listview.smoothScrollToPosition(lastVisiblePosition);

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // No page is requested until getdata() has bound an adapter with at least one row,
                // which also guarantees the adapter field getotherdata() uses is set.
                if (listview.getAdapter() == null) {
                    return;
                }
                if (listview.getAdapter().getCount() == 0) {
                    return;
                }
                // For example, if the first visible row is 5 and 10 rows are visible out of 15,
                // lastPosition is 15, which equals the total, so the end has been reached.
                int lastPosition = firstVisibleItem + visibleItemCount;
                if ((lastPosition == totalItemCount) && (!isLoading)) {
                    isLoading = true;
                    // With pages at 1 after the first response, this requests page 2.
                    pagenumber = pages + 1;
                    // When next is "false", isLoading stays true, so no further requests are made
                    // from scrolling.
                    if(!next.equals("false")) {
                        getotherdata(pagenumber);
                    }
                }
            }
        });

        // An empty list means nothing has been loaded yet; otherwise the retained rows are rebound
        // without a request.
        if (arraylist.isEmpty()) {
            getdata(pagenumber);
        } else {
            adapter = new ListViewAdapter_Reload(context, arraylist);
            listview.setAdapter(adapter);
        }

        return myInflatedView;

    }
    /**
     * Fetches one page, shows any server message, appends the records, and binds a new adapter
     * while trying to keep the scroll position. The page number travels in the URL query; the
     * params map is empty.
     */
    public void getdata(int page) {
        // This local dialog shadows the field of the same name and is the one both listeners
        // dismiss.
        Dialog dialog = Utils.showImageDialog(context);
        Map<String, String> params = new HashMap<String, String>();

        RequestQueue requestQueue = getRequestQueue();
        String URL_RELOAD = "https://api.example/api/API/app_api_v2/ver25/NewReloadHistory.php?dealerCode=" + Username + "&authCode=2001&language=" + language + "&page=" + page;

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET,
                URL_RELOAD,
                params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            isLoading = false;
                            // Set to "false" before parsing, so if parsing throws, paging stays
                            // stopped until a later response succeeds.
                            next = "false";

                            try {
                                // An optional resultCode block. If the key is missing, getString
                                // throws into the empty inner catch and parsing continues. If
                                // resultCode is non-empty, its description is shown only while no
                                // rows exist.
                                String resultcode = response.getString("resultCode");
                                if (!resultcode.isEmpty()) {
                                    String description = response.getString("description");
                                    if (arraylist.size() == 0) {
                                        textView_norecordfound.setVisibility(View.VISIBLE);
                                        textView_norecordfound.setText(description);
                                    } else {
                                        textView_norecordfound.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                            }

                            // The page metadata is copied into every record built from this
                            // response.
                            String total = response.getString(TAG_TOTAL);
                            String perPage = response.getString(TAG_PERPAGE);
                            String currentPage = response.getString(TAG_CURRENTPAGE);
                            String hasNext = response.getString(TAG_HASNEXT);
                            String nextPage = response.getString(TAG_NEXTPAGE);

                            JSONArray jsonarray = response.getJSONArray(TAG_DATA);
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                String reload_datetime = jsonobject.getString(TAG_RELOAD_DATETIME);
                                String reload_amount = jsonobject.getString(TAG_RELOAD_AMOUNT);
                                String reload_from = jsonobject.getString(TAG_FROM);
                                String reload_to = jsonobject.getString(TAG_TO);
                                String reload_method = jsonobject.getString(TAG_METHOD);
                                String transaction_id = jsonobject.getString(TAG_TRANSACTION_ID);
                                String ref = jsonobject.getString(TAG_REF);

                                arraylist.add(new Reload_DataController(total, perPage, currentPage, hasNext, nextPage, reload_datetime, reload_amount, reload_from, reload_to, reload_method, transaction_id, ref));

                            }

                            // Pass the results into the adapter
                            adapter = new ListViewAdapter_Reload(context, arraylist);

                            // Records the first visible row and its bottom edge (0 when no child
                            // exists) before rebinding resets the list.
                            int index = listview.getFirstVisiblePosition();

                            // oldcount is read from the new adapter over the same list, so it
                            // equals the count after binding. The target position below therefore
                            // works out to index.
                            int oldcount = adapter.getCount();

                            View v = listview.getChildAt(0);
                            int offset = (v == null) ? 0 : v.getBottom();

                            // Binds the Adapter to the ListView
                            listview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            listview.setSelectionFromTop(adapter.getCount() + index - oldcount, offset);

                            // Only reached if everything above parsed, so next and pages always
                            // reflect the last complete response.
                            next = hasNext;
                            // A non-numeric currentPage throws NumberFormatException into the
                            // outer catch, leaving pages unchanged.
                            pages = Integer.parseInt(currentPage);


                        } catch (Exception e) {
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }
                }) {};

        ;
        // Allows up to 30000 ms per attempt. Here retry() returns normally, which Volley's network
        // layer takes as permission to try the request again.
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

            }
        });
        requestQueue.add(jsonObjReq);
    }

    /**
     * Fetches a later page and appends its records to arraylist through the adapter getdata()
     * already bound. It relies on the scroll listener having checked that an adapter exists.
     */
    public void getotherdata(int page)
    {
        Dialog dialog = Utils.showImageDialog(context);

        Map<String, String> params = new HashMap<String, String>();

        RequestQueue requestQueue = getRequestQueue();
        String URL_RELOAD = "https://api.example/api/API/app_api_v2/ver25/NewReloadHistory.php?dealerCode=" + Username + "&authCode=2001&language=" + language + "&page=" + page;

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET,
                URL_RELOAD,
                params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {

                            isLoading = false;
                            // As in getdata(), paging is halted unless the response parses all the
                            // way to the assignment of hasNext below.
                            next = "false";

                            String total = response.getString(TAG_TOTAL);
                            String perPage = response.getString(TAG_PERPAGE);
                            String currentPage = response.getString(TAG_CURRENTPAGE);
                            String hasNext = response.getString(TAG_HASNEXT);
                            String nextPage = response.getString(TAG_NEXTPAGE);

                            JSONArray jsonarray = response.getJSONArray(TAG_DATA);
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                String reload_datetime = jsonobject.getString(TAG_RELOAD_DATETIME);
                                String reload_amount = jsonobject.getString(TAG_RELOAD_AMOUNT);
                                String reload_from = jsonobject.getString(TAG_FROM);
                                String reload_to = jsonobject.getString(TAG_TO);
                                String reload_method = jsonobject.getString(TAG_METHOD);
                                String transaction_id = jsonobject.getString(TAG_TRANSACTION_ID);
                                String ref = jsonobject.getString(TAG_REF);

                                arraylist.add(new Reload_DataController(total, perPage, currentPage, hasNext, nextPage, reload_datetime, reload_amount, reload_from, reload_to, reload_method, transaction_id, ref));

                            }

                            // Appending to the shared list and notifying keeps the current scroll
                            // position, with no rebinding needed.
                            adapter.notifyDataSetChanged();

                            next = hasNext;
                            pages = Integer.parseInt(currentPage);

                            // Shows the no-record view with whatever text it already holds only
                            // when the list is still empty after the append.
                            if(arraylist.size() == 0)
                            {
                                textView_norecordfound.setVisibility(View.VISIBLE);
                            }
                            else
                            {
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
                        // Clearing the flag on error lets a later scroll to the bottom request the
                        // same page again.
                        isLoading = false;
                    }
                }) {};

        ;
        // Unlike getdata(), retry() rethrows here, so a failed attempt goes straight to the error
        // listener and resets isLoading.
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

}
