/*
 * Shows a user's reload history as a paged list fetched over HTTP with Volley. onCreateView reads
 * the login and profile objects from the fragment arguments, clears the shared arraylist and
 * requests page 0 through getdata, which builds the adapter and binds it to the ListView. A scroll
 * listener then calls getotherdata for later pages, appending rows to the same arraylist and
 * refreshing the existing adapter. The fields isLoading, pages and next are shared by the listener
 * and both response handlers and decide whether another page is requested. Tapping a row opens a
 * details dialog, and onDestroy stops the request queue.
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_Reload;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Dialog.History.HistoryFragmentDialog;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.Reload_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Reload extends BaseFragment {
    // Activity
    Activity activity;
    Context context;

    // Layout
    ListView listview;
    /**
     * Spinner shown while any request is in flight and hidden when its response or error arrives.
     */
    ImageView image_loading;
    /**
     * Shown when the first page comes back with result code "2" or cannot be parsed, or when a
     * later page leaves the list empty.
     */
    TextView textView_norecordfound;
    /**
     * Created in each getdata response and reused by getotherdata, which only notifies it after
     * appending to arraylist.
     */
    ListViewAdapter_Reload adapter;

    // Dialog
    Dialog dialog;

    // Network
    RequestQueue queue;

    // String
    String language;

    // ArrayList
    ArrayList<Reload_DataController> arraylist = new ArrayList<Reload_DataController>();

    // Listview Json
    String TAG_TOTAL = "total";
    /**
     * JSON keys of the page-level fields; each parsed row also stores these values, so every row
     * carries its page's totals and paging flags.
     */
    String TAG_PERPAGE = "perPage";
    String TAG_CURRENTPAGE = "currentPage";
    String TAG_HASNEXT = "hasNext";
    String TAG_NEXTPAGE = "nextPage";
    String TAG_DATA = "data";

    // Listview
    String TAG_RELOAD_DATETIME = "reload_datetime";
    /**
     * JSON keys read from each element of the data array; a row missing any of them throws and
     * ends parsing of that response.
     */
    String TAG_RELOAD_AMOUNT = "reload_amount";
    String TAG_FROM = "reload_from";
    String TAG_TO = "reload_to";
    String TAG_METHOD = "reload_method";
    String TAG_TRANSACTION_ID = "transaction_id";
    String TAG_REF = "ref";

    // User (Object)
    ProfileObject user;
    /**
     * Both user objects come from the fragment arguments; user must be present because both
     * request methods read its mobile number and language to build the URL.
     */
    LoginObject login_user;

    // Scroller
    boolean isLoading = false;
    /**
     * pages holds the last currentPage the server reported; the scroll listener asks for pages +
     * 1.
     */
    int pages = 1;
    /**
     * Holds the server's hasNext text; only the exact string "false" stops further page requests.
     */
    String next = "";
    /**
     * Page number of the most recent request; 0 is used for the first load.
     */
    int pagenumber = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);  // keep the fragment across configuration changes
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootview = (ViewGroup) inflater.inflate(R.layout.fragment_history_reload, null);
        // Both fields hold the same host activity, which supplies the queue's application context
        // and the adapter's context.
        context = activity = getActivity();

        getuserdata();
        setupLayout(rootview);
        setupListener();
        int position = listview.getLastVisiblePosition();
        listview.smoothScrollToPosition(position);
        // Paging trigger: fires when the last row is visible and no page is loading. For example,
        // with firstVisibleItem 12, visibleItemCount 8 and totalItemCount 20, l is 20, so the next
        // page is requested.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Until getdata binds an adapter there is nothing to page, which also ensures
                // getotherdata always finds the adapter it needs.
                if (listview.getAdapter() == null) {
                    return;
                }
                if (listview.getAdapter().getCount() == 0) {
                    return;
                }
                int l = firstVisibleItem + visibleItemCount;
                if ((l == totalItemCount) && (!isLoading)) {
                    // Reached the end of the list; load the next page if there is one
                    isLoading = true;
                    pagenumber = pages + 1;
                    if (!next.equals("false")) {
                        getotherdata(pagenumber);
                    }
                }
            }
        });
        // Because the instance is retained across configuration changes, this method can run again
        // on the same fragment; clearing here stops page 0 from being appended a second time.
        arraylist.clear();
        pagenumber = 0;
        getdata(pagenumber);
        return rootview;
    }

    @Override
    public void setupLayout(ViewGroup rootview) {
        listview = (ListView) rootview.findViewById(R.id.listview);
        image_loading = (ImageView) rootview.findViewById(R.id.image_loading);
        textView_norecordfound = (TextView) rootview.findViewById(R.id.textView_norecordfound);
    }

    /**
     * Without arguments both user objects stay null, so callers must pass a bundle holding
     * PROFILE_OBJECT before the view is created.
     */
    private void getuserdata() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            login_user = bundle.getParcelable(Constants.LOGIN_OBJECT);
            user = bundle.getParcelable(Constants.PROFILE_OBJECT);
        }
    }

    /**
     * Loads the first page and builds the adapter; the queue is created lazily and reused by
     * getotherdata.
     */
    public void getdata(int pagenumber) {
        image_loading.setVisibility(View.VISIBLE);

        HashMap<String, String> headers = new HashMap<String, String>();

        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // The query carries the user's mobile number, a language value from getLanguage and the
        // requested page number.
        String url = "https://reload-service.example/api/API/app_api_v2/ver28/NewReloadHistory.php?dealerCode=" + user.getMobileno() + "&authCode=" + "AUTH_CODE_PLACEHOLDER" + "&language=" + getLanguage(user.getLanguage()) + "&page=" + pagenumber;

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.GET, url, headers,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        image_loading.setVisibility(View.INVISIBLE);
                        try {
                            isLoading = false;
                            // next is reset first, so a response that fails to parse before
                            // hasNext is stored leaves paging stopped.
                            next = "false";
                            String total, perPage, currentPage, hasNext, nextPage;
                            try {
                                // A missing resultCode or description throws into the empty catch,
                                // and parsing continues as if no code was sent; an empty code
                                // skips the check.
                                String resultCode = response.getString("resultCode");
                                if (!resultCode.isEmpty()) {
                                    String description = response.getString("description");
                                    // A result code of "2" while the list is still empty shows
                                    // the server's description instead of rows and returns before
                                    // the data is read.
                                    if (resultCode.equalsIgnoreCase("2") && arraylist.size() == 0) {
                                        textView_norecordfound.setVisibility(View.VISIBLE);
                                        textView_norecordfound.setText(description);
                                        return;
                                    } else {
                                        // A non-"2" code, or "2" with rows already present, hides
                                        // the message and falls through to parsing.
                                        textView_norecordfound.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            total = response.getString(TAG_TOTAL);
                            perPage = response.getString(TAG_PERPAGE);
                            currentPage = response.getString(TAG_CURRENTPAGE);
                            hasNext = response.getString(TAG_HASNEXT);
                            nextPage = response.getString(TAG_NEXTPAGE);

                            // Rows parsed before a failing element stay in arraylist, but the
                            // exception skips building the adapter below.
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

                                Reload_DataController wp = new Reload_DataController(total, perPage, currentPage, hasNext, nextPage,
                                        reload_datetime, reload_amount, reload_from, reload_to, reload_method, transaction_id, ref);

                                // Binding all data
                                arraylist.add(wp);
                            }
                            // Pass the results into ListViewAdapter_Reload
                            adapter = new ListViewAdapter_Reload(context, arraylist);
                            adapter.setupListener(new ListViewAdapter_Reload.onclickListener() {
                                @Override
                                public void getDetails(Reload_DataController reload_dataController) {
                                    HistoryFragmentDialog newFragment = HistoryFragmentDialog.newInstance(null, reload_dataController,null,null);
                                    showDialogFragment(getFragmentManager(), newFragment, "");
                                }
                            });
                            // Position and top offset of child 0 are read before setAdapter,
                            // because binding a new adapter resets the ListView's scroll position.
                            int currentPosition = listview.getFirstVisiblePosition();
                            int items = adapter.getCount();
                            int index = 0;
                            View v = listview.getChildAt(index);
                            int top = (v == null) ? 0 : (v.getTop());
                            // Binds the Adapter to the ListView
                            listview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            // items was read from this same adapter, so the offset is zero. The
                            // list stays on the previous first visible row, at that row's top
                            // edge.
                            listview.setSelectionFromTop(currentPosition + adapter.getCount() - items, top);

                            // hasNext is stored before currentPage is parsed, so a non-numeric
                            // currentPage still updates next but leaves pages at its old value.
                            next = hasNext;
                            pages = Integer.parseInt(currentPage);
                        } catch (Exception e) {
                            // Any parsing failure with no rows shows the no-record view with its
                            // layout default text instead of a server description.
                            if (arraylist.isEmpty()) {
                                textView_norecordfound.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                image_loading.setVisibility(View.INVISIBLE);
                // Only an authentication failure gets a user-visible reaction, the session-expired
                // dialog; other errors just hide the spinner, and isLoading is left unchanged.
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(context);
                }
            }
        }) {
        };
        // retry rethrows every error, so a failed or timed-out request is not attempted again and
        // goes straight to the error listener; each attempt waits up to 30000 ms.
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
        queue.add(jsonRequest);
    }

    /**
     * Appends a later page to arraylist; it relies on the adapter bound by getdata, which the
     * scroll listener guarantees by returning while the ListView has no adapter.
     */
    public void getotherdata(int pagenumber) {
        image_loading.setVisibility(View.VISIBLE);

        HashMap<String, String> headers = new HashMap<String, String>();

        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        String url = "https://reload-service.example/api/API/app_api_v2/ver28/NewReloadHistory.php?dealerCode=" + user.getMobileno() + "&authCode=" + "AUTH_CODE_PLACEHOLDER" + "&language=" + getLanguage(user.getLanguage()) + "&page=" + pagenumber;

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.GET, url, headers,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        image_loading.setVisibility(View.INVISIBLE);
                        try {
                            isLoading = false;
                            // As in getdata, next is cleared first so a response that fails to
                            // parse stops further paging.
                            next = "false";
                            String total, perPage, currentPage, hasNext, nextPage;
                            // Unlike getdata, no resultCode is read here; a response without the
                            // page fields throws and is silently ignored after the spinner is
                            // hidden.
                            total = response.getString(TAG_TOTAL);
                            perPage = response.getString(TAG_PERPAGE);
                            currentPage = response.getString(TAG_CURRENTPAGE);
                            hasNext = response.getString(TAG_HASNEXT);
                            nextPage = response.getString(TAG_NEXTPAGE);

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

                                Reload_DataController wp = new Reload_DataController(total, perPage, currentPage, hasNext, nextPage,
                                        reload_datetime, reload_amount, reload_from, reload_to, reload_method, transaction_id, ref);

                                // Binding all data
                                arraylist.add(wp);
                            }
                            // Appending to the list the adapter already holds and notifying it
                            // keeps the current scroll position, so no selection restore is
                            // needed.
                            adapter.notifyDataSetChanged();
                            next = hasNext;
                            pages = Integer.parseInt(currentPage);
                            // The no-record view is set from the total row count after the append,
                            // not from this page alone.
                            if(arraylist.size() == 0){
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
                // Clearing isLoading on error lets the next end-of-list scroll request the same
                // page again.
                isLoading = false;
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(context);
                }
            }
        }) {
        };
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
        queue.add(jsonRequest);
    }

    @Override
    public void setupListener() {

    }

    @Override
    public void onDestroy() {
        if (queue != null) {
            // Stopping halts the queue's dispatchers, and nulling it makes getdata or getotherdata
            // build a new queue if called later.
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }
}
