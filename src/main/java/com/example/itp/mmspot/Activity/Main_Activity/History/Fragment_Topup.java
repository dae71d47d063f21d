/*
 * Shows a paged list of top-up history records fetched over HTTP with Volley, and loads further
 * pages as the user scrolls to the bottom. onCreateView binds the views, reads the login and
 * profile objects from the arguments, attaches a scroll listener and requests page 0 through
 * getdata, which builds the adapter and sets it on the list. Later pages come from getotherdata,
 * which appends to the same arraylist and refreshes that adapter, so it depends on getdata having
 * run first. The fields isLoading, next and pages coordinate the scroll listener with the
 * responses, and one lazily created request queue is stopped in onDestroy.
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
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_Topup;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Dialog.History.HistoryFragmentDialog;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.Topup.Topup_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Topup extends BaseFragment {
    TextView textView_norecordfound;
    ListView listview;
    Activity activity;
    Dialog dialog;
    ImageView image_loading;
    Context context;
    ListViewAdapter_Topup adapter;
    LoginObject login_user;
    ProfileObject user;
    String language;
    /**
     * Backing list for the adapter; getdata and getotherdata both append to it, so rows from every
     * loaded page accumulate in order.
     */
    ArrayList<Topup_DataController> arraylist = new ArrayList<>();

    String TAG_DATA="data";
    String TAG_TOPUP_DATETIME="topup_datetime";
    String TAG_TOPUP_AMOUNT="topup_amount";
    String TAG_TO="topup_to";
    String TAG_TRANSACTION_ID="transaction_id";
    String TAG_REF="ref";
    /**
     * Holds the hasNext string from the last fully parsed response; while it equals "false" the
     * scroll listener requests no further page.
     */
    String next="";
    String TAG_TOTAL="total";
    String TAG_PERPAGE="perPage";
    String TAG_CURRENTPAGE="currentPage";
    String TAG_HASNEXT="hasNext";
    String TAG_NEXTPAGE="nextPage";
    /**
     * The currentPage value of the last parsed response; the next scroll request asks for pages+1,
     * so after a response with currentPage "1" the listener requests page 2.
     */
    int pages=1;
    /**
     * The page number last requested; onCreateView resets it to 0 for the first request.
     */
    int pagenumber=0;
    /**
     * Set by the scroll listener before a request and cleared by both success handlers and by
     * getotherdata's error handler, so only one extra-page request is pending at a time.
     */
    boolean isLoading=false;
    /**
     * Created on demand by getRequestQueue and stopped and cleared in onDestroy.
     */
    RequestQueue pageQueue;


    public Fragment_Topup() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps arraylist, pages and next across configuration changes;
        // onCreateView clears the list before the first page is requested again.
        this.setRetainInstance(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_reload,null);
        activity=getActivity();
        context=activity;
        getuserdata();
        setupLayout((ViewGroup) view);

        setupListener();
        int lvposs=listview.getLastVisiblePosition();
        listview.smoothScrollToPosition(lvposs);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // These two guards stop the listener from requesting more until getdata has set an
                // adapter holding at least one row.
                if (listview.getAdapter()==null) {
                    return;
                }

                if(listview.getAdapter().getCount() == 0){
                    return;
                }

                // load the next page once the end of the list is reached
                if (firstVisibleItem+visibleItemCount == totalItemCount){

                    // When next is "false" the flag stays set after this block, so later scrolls
                    // request no page. With pages at 1, pagenumber becomes 2.
                    if(isLoading==false){
                        isLoading=true;
                        pagenumber=pages+1;
                        if(!next.equals("false")){
                            getotherdata(pagenumber);
                        }
                    }
                }

            }
        });

        arraylist.clear();
        // With pagenumber reset, getdata asks the server for page 0.
        pagenumber=0;
        getdata(pagenumber);
        return view;
    }

    public void getdata(final int page){
        image_loading.setVisibility(View.VISIBLE);
        final HashMap<String, String> params = new HashMap<String, String>();
        RequestQueue requestQueue = getRequestQueue();
        // The dealer code is the profile's mobile number and the language comes from getLanguage;
        // user must have been read from the arguments, or this line throws.
        String url = "https://topup-service.example/api/API/app_api_v2/ver28/NewTopUpHistory.php?dealerCode="+user.getMobileno()+"&authCode=YOUR_AUTH_CODE&language="+getLanguage(user.getLanguage())+"&page="+page;
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        image_loading.setVisibility(View.INVISIBLE);
                        try {
                            // next is reset to "false" before parsing and set to hasNext only once
                            // every row has been read, so an early return or a parsing error
                            // leaves paging stopped.
                            isLoading=false;
                            next="false";
                            // This inner try swallows a missing resultCode or description, so such
                            // a response falls through to the paging fields below.
                            try{
                                String resultCode= response.getString("resultCode");
                                if(!resultCode.isEmpty()) {
                                    String description = response.getString("description");

                                    // Returns before any row is parsed when the result code is "1"
                                    // or "2", leaving next as "false" so
                                    // scrolling asks for no further page.
                                    if (resultCode.equalsIgnoreCase("2") || resultCode.equalsIgnoreCase("1")) {
                                        textView_norecordfound.setVisibility(View.VISIBLE);
                                        textView_norecordfound.setText(description);
                                        return;
                                    }else {

                                        textView_norecordfound.setVisibility(View.GONE);
                                    }

                                }
                            }catch (Exception ex){}
                            // All five paging fields and the data array are required; a missing
                            // key throws and ends up in the outer catch.
                            String total = response.getString(TAG_TOTAL);
                            String perPage = response.getString(TAG_PERPAGE);
                            String currentPage = response.getString(TAG_CURRENTPAGE);
                            String hasNext = response.getString(TAG_HASNEXT);
                            String nextPage = response.getString(TAG_NEXTPAGE);
                            JSONArray innerArray = response.getJSONArray(TAG_DATA);
                                for (int j = 0; j < innerArray.length(); j++) {

                                    JSONObject innerOBJ = innerArray.getJSONObject(j);
                                    String datetime = innerOBJ.getString(TAG_TOPUP_DATETIME);
                                    String amount = innerOBJ.getString(TAG_TOPUP_AMOUNT);
                                    String to = innerOBJ.getString(TAG_TO);
                                    String transactionId = innerOBJ.getString(TAG_TRANSACTION_ID);
                                    String ref = innerOBJ.getString(TAG_REF);
                                    String topuo_type_desc = innerOBJ.getString("topup_type_desc");
                                    // Each row stores the page-level fields alongside its own
                                    // values.
                                    Topup_DataController DataController = new Topup_DataController(total,
                                            perPage,
                                            currentPage,
                                            hasNext,
                                            nextPage,
                                            datetime,
                                            amount,
                                            to,
                                            transactionId,
                                            ref,
                                            topuo_type_desc);
                                    arraylist.add(DataController);
                                }
                                // A fresh adapter wraps the shared arraylist; getotherdata later
                                // calls notifyDataSetChanged on this same adapter.
                                adapter = new ListViewAdapter_Topup(context,arraylist);
                                adapter.setupListener(new ListViewAdapter_Topup.onclickListener() {
                                    @Override
                                    public void getDetails(Topup_DataController Obj) {
                                        // The dialog gets only the tapped row; the other three
                                        // arguments are null.
                                        HistoryFragmentDialog dialog= HistoryFragmentDialog.newInstance(null,null,null,Obj);
                                        showDialogFragment(getFragmentManager(),dialog,"");
                                    }
                                });
                                int firstVisibleItem = listview.getFirstVisiblePosition();
                                int visibleItemCount = adapter.getCount();
                                View firstVisibleView = listview.getChildAt(0);
                                int offsetFirstVisible = (firstVisibleView != null) ? firstVisibleView.getBottom() : 0;
                                listview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // next is assigned before parseInt, so a non-numeric currentPage
                                // still records hasNext while pages keeps its old value.
                                next=hasNext;
                                pages=Integer.parseInt(currentPage);
                        }catch (Exception ex){
                            // On a parsing error the no-record text is shown only when no row has
                            // been loaded at all.
                            if (arraylist.isEmpty()) {
                                textView_norecordfound.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                image_loading.setVisibility(View.INVISIBLE);
                // Only an authentication failure brings up the session-expired dialog; other
                // errors just hide the loading image.
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(context);
                }

            }
        }) {

        };
        // Each attempt times out after 30000 ms, and retry rethrows the error, so Volley passes
        // the first failure straight to the error listener without retrying.
        request.setRetryPolicy(new RetryPolicy()
        {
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
        requestQueue.add(request);

    }

    /**
     * Loads a later page and appends it to the shown list; unlike getdata it reads no resultCode
     * and builds no adapter.
     */
    public void getotherdata(final int page){
        image_loading.setVisibility(View.VISIBLE);
        final HashMap<String, String> params = new HashMap<String, String>();
        RequestQueue requestQueue = getRequestQueue();
        // The dealer code is the mobile number, as in the first-page request.
        String url = "https://topup-service.example/api/API/app_api_v2/ver28/NewTopUpHistory.php?dealerCode="+user.getMobileno()+"&authCode=YOUR_AUTH_CODE&language="+getLanguage(user.getLanguage())+"&page="+page;
        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.GET, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        image_loading.setVisibility(View.INVISIBLE);
                        try {
                            isLoading=false;
                            // As in getdata, paging stays stopped unless the whole response
                            // parses.
                            next="false";
                                String total = response.getString(TAG_TOTAL);
                                String perPage = response.getString(TAG_PERPAGE);
                                String currentPage = response.getString(TAG_CURRENTPAGE);
                                String hasNext = response.getString(TAG_HASNEXT);
                                String nextPage = response.getString(TAG_NEXTPAGE);
                                JSONArray innerArray = response.getJSONArray(TAG_DATA);
                                for (int j = 0; j < innerArray.length(); j++) {

                                    JSONObject innerOBJ = innerArray.getJSONObject(j);
                                    String datetime = innerOBJ.getString(TAG_TOPUP_DATETIME);
                                    String amount = innerOBJ.getString(TAG_TOPUP_AMOUNT);
                                    String to = innerOBJ.getString(TAG_TO);
                                    String transactionId = innerOBJ.getString(TAG_TRANSACTION_ID);
                                    String ref = innerOBJ.getString(TAG_REF);
                                    String topuo_type_desc = innerOBJ.getString("topup_type_desc");
                                    Topup_DataController DataController = new Topup_DataController(total,
                                            perPage,
                                            currentPage,
                                            hasNext,
                                            nextPage,
                                            datetime,
                                            amount,
                                            to,
                                            transactionId,
                                            ref,
                                            topuo_type_desc);
                                    arraylist.add(DataController);
                                }
                                // Refreshes the adapter built by getdata, which wraps this same
                                // arraylist.
                                adapter.notifyDataSetChanged();
                                next=hasNext;
                                pages=Integer.parseInt(currentPage);
                            // Visibility depends on the total row count after appending, not on
                            // this page alone.
                            if(arraylist.size()==0){
                                textView_norecordfound.setVisibility(View.VISIBLE);

                            }else {

                                textView_norecordfound.setVisibility(View.GONE);
                            }
                        }catch (Exception ex){}

                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                image_loading.setVisibility(View.INVISIBLE);
                // pages and next are unchanged, so clearing the flag lets a later scroll to the
                // end ask for the same page again, for example page 3 when pages is 2.
                isLoading=false;
            }
        }) {

        };
        request.setRetryPolicy(new RetryPolicy()
        {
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
        requestQueue.add(request);

    }

    @Override
    public void setupListener() {

    }
    @Override
    public void setupLayout(ViewGroup view) {
        // Must run before getdata, which uses image_loading, listview and textView_norecordfound.
        listview = view.findViewById(R.id.listview);
        image_loading = view.findViewById(R.id.image_loading);
        textView_norecordfound=view.findViewById(R.id.textView_norecordfound);

    }
    /**
     * With no arguments, login_user and user stay null, and the URL building in getdata then fails
     * on user.
     */
    private void getuserdata(){
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            login_user=mArgs.getParcelable(Constants.LOGIN_OBJECT);
            user=mArgs.getParcelable(Constants.PROFILE_OBJECT);
        }

    }

    /**
     * One queue per fragment instance, built on the application context so the queue does not hold
     * the activity.
     */
    private RequestQueue getRequestQueue() {
        if (pageQueue == null) {
            pageQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return pageQueue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping halts the queue's dispatchers; clearing the field makes getRequestQueue build a
        // new queue if another request is made later.
        if (pageQueue != null) {
            pageQueue.stop();
            pageQueue = null;
        }
    }
}
