/*
 * Shows a subscriber's data balance: one total ring, one plan ring, one booster ring, a list of
 * extra balances and a button that leads to more data. onCreate reads the msisdn and language from
 * the arguments. onCreateView wires the views and starts loadM2care. loadM2care POSTs those two
 * values with Volley and writes the JSON reply into the text views, rings, list and section
 * opacities. The same call also saves data_plan, plan_status and status_message into fields. The
 * get-more button reads those fields, so it does nothing until a reply has been parsed.
 * Pull-to-refresh and the first load both go through loadM2care, and onDestroy stops the shared
 * request queue.
 */
package com.example.itp.mmspot.Fragment.m2care;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import at.grabner.circleprogress.CircleProgressView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.m2care.InternetPlanActivity;
import com.example.itp.mmspot.Adapter.m2care.BalanceAdapter;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataBalanceFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Despite the generic names, onCreate reads the first argument as the msisdn and the second as
     * the language.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private View view;

    /**
     * Sent as "msisdn" in every balance request.
     */
    String Username;
    String language;


    CircleProgressView circle1;
    CircleProgressView circle2;
    CircleProgressView circle3;


    BalanceAdapter balance_adapter;

    /**
     * Created on the first load, reused by later refreshes, and stopped and set to null in
     * onDestroy.
     */
    RequestQueue mRequestQueue;


    /**
     * Four parallel lists in which index i of each belongs to the same balance entry. They are
     * cleared and refilled on every parsed reply.
     */
    ArrayList<String> balance_name_list = new ArrayList<>();
    ArrayList<String> balance_amount_list = new ArrayList<>();
    ArrayList<String> balance_expiry_list = new ArrayList<>();
    ArrayList<String> balance_total_list = new ArrayList<>();

    /**
     * Plan and booster sections and the freebies section; the reply dims them to 0.35 alpha or
     * restores them to full opacity.
     */
    View view_plan;
    View view_booster;
    View view_freebies;

    TextView total_plan;
    TextView total_due;
    TextView total_quota;
    TextView total_left;

    TextView plan_plan;
    TextView plan_due;
    TextView plan_quotas;
    TextView plan_left;

    TextView booster_plans;
    TextView booster_due;
    TextView booster_quotas;
    TextView booster_left;

    /**
     * Copied from the last reply whose keys were all read. They stay null until then, which is
     * what makes the button check dataplan for null.
     */
    String plan_status;
    String status_msg;
    String dataplan;



    RecyclerView recyclerBalance;
    /**
     * Puts param1 (the msisdn) and param2 (the language) into the arguments that onCreate reads
     * back.
     */
    public static DataBalanceFragment newInstance(String param1, String param2) {
        DataBalanceFragment fragment = new DataBalanceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }






    public DataBalanceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, Username and language stay null and are sent that way as request
        // parameters.
        if (getArguments() != null) {
            Username = getArguments().getString(ARG_PARAM1);
            language = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        //initalize the font
        view = inflater.inflate(R.layout.fragment_data_balance, container, false);
        // Book is used for labels and dates, and Medium for the three quota figures.
        final Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Gotham-Book.ttf");
        final Typeface myTypeface2 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Gotham-Medium.ttf");





        // Filled from the reply as follows: circle1 takes plan_quota_angle, circle2 takes
        // booster_quota_angle and circle3 takes total_quota_angle.
        circle1 = (CircleProgressView) view.findViewById(R.id.circleView);
        circle2 = (CircleProgressView) view.findViewById(R.id.circleView2);
        circle3 = (CircleProgressView) view.findViewById(R.id.circleView3);

        //ini circle
        circle1.setRimColor(Color.parseColor("#B8B8B8"));
        circle1.setBarColor(Color.parseColor("#FBAA1D"),Color.parseColor("#EF3637"),Color.parseColor("#DB2C67"));

        circle2.setRimColor(Color.parseColor("#B8B8B8"));
        circle2.setBarColor(Color.parseColor("#FBAA1D"),Color.parseColor("#EF3637"),Color.parseColor("#DB2C67"));

        circle3.setRimColor(Color.parseColor("#B8B8B8"));
        circle3.setBarColor(Color.parseColor("#FBAA1D"),Color.parseColor("#EF3637"),Color.parseColor("#DB2C67"));


        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hide the refresh indicator right away and reload the balance
                SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
                // The spinner is stopped before the request finishes, so it gives no sign of when
                // new data arrives.
                mSwipeRefreshLayout.setRefreshing(false);
               loadM2care();
            }
        });


        //TOTAL
        total_due = (TextView) view.findViewById(R.id.txt_total_due);
        total_plan = (TextView) view.findViewById(R.id.txt_total_plan);
        total_quota = (TextView) view.findViewById(R.id.txt_total_quota_left);
        total_left = (TextView) view.findViewById(R.id.txt_total_balance);


        //PLAN
        plan_due = (TextView) view.findViewById(R.id.txt_plan_due);
        plan_plan = (TextView) view.findViewById(R.id.txt_plan);
        plan_quotas = (TextView) view.findViewById(R.id.txt_plan_quota_left);
        plan_left = (TextView) view.findViewById(R.id.txt_plan_balance);


        //BOOSTER
        booster_due = (TextView) view.findViewById(R.id.txt_booster_due);
        booster_plans = (TextView) view.findViewById(R.id.txt_booster);
        booster_quotas = (TextView) view.findViewById(R.id.txt_booster_quota_left);
        booster_left = (TextView) view.findViewById(R.id.txt_booster_balance);

        //bottom view
        view_plan = (View)view.findViewById(R.id.view_plan);
        view_booster = (View)view.findViewById(R.id.view_booster);
        view_freebies = (View)view.findViewById(R.id.view_freebies);


        //list view
        recyclerBalance = (RecyclerView)view.findViewById(R.id.recycler_balance);



        //initialize text
        ((TextView) view.findViewById(R.id.txt_more_data)).setText(TextInfo.M2CARE_GET_HIGHSPEED_INTERNET);
        ((TextView) view.findViewById(R.id.txt_freebies)).setText(TextInfo.M2CARE_FREEBIES);


        total_plan.setTypeface(myTypeface);
        total_due.setTypeface(myTypeface);
        total_quota.setTypeface(myTypeface2);
        total_left.setTypeface(myTypeface);


        plan_due.setTypeface(myTypeface);
        plan_plan.setTypeface(myTypeface);
        plan_quotas.setTypeface(myTypeface2);
        plan_left.setTypeface(myTypeface);


        booster_due.setTypeface(myTypeface);
        booster_plans.setTypeface(myTypeface);
        booster_quotas.setTypeface(myTypeface2);
        booster_left.setTypeface(myTypeface);


        ((TextView) view.findViewById(R.id.txt_more_data)).setTypeface(myTypeface);
        ((TextView) view.findViewById(R.id.txt_freebies)).setTypeface(myTypeface);


        // The choice depends on the last reply. If dataplan is "1", the plans screen opens titled
        // as boosters; any other value opens it titled as plans. In both cases plan_status must be
        // "1", otherwise status_msg is shown in a dialog instead. plan_status cannot be null here,
        // because it is assigned in the same step as dataplan.
        view.findViewById(R.id.btn_get_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),InternetPlanActivity.class);

               if(dataplan != null){
                   if (dataplan.equalsIgnoreCase("1")) {
                       if (plan_status.equalsIgnoreCase("1")) {
                           intent.putExtra("title", TextInfo.M2CARE_INTERNET_BOOSTER);
                           // Request code 1001 is used for both the booster and the plan screen.
                           startActivityForResult(intent, 1001);
                       } else {
                           DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                               @Override
                               public void onClick(DialogInterface dialog, int which) {
                                   switch (which){
                                       case DialogInterface.BUTTON_POSITIVE:
                                           dialog.dismiss();
                                           break;
                                   }
                               }
                           };
                           android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                           // The dialog cannot be cancelled, so it closes only through its OK
                           // button.
                           builder.setCancelable(false).setMessage(status_msg)
                                   .setPositiveButton(TextInfo.DIALOG_OKAY,dialogClickListener).show();
                       }
                   } else {
                       if (plan_status.equalsIgnoreCase("1")) {
                           intent.putExtra("title", TextInfo.M2CARE_INTERNET_PLANS);
                           startActivityForResult(intent, 1001);
                       } else {
                           DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                               @Override
                               public void onClick(DialogInterface dialog, int which) {
                                   switch (which){
                                       case DialogInterface.BUTTON_POSITIVE:
                                           dialog.dismiss();
                                           break;
                                   }
                               }
                           };
                           android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                           builder.setCancelable(false).setMessage(status_msg)
                                   .setPositiveButton(TextInfo.DIALOG_OKAY,dialogClickListener).show();
                       }
                   }
               }

            }
        });


        // Initial load; pull-to-refresh repeats the same call later.
        loadM2care();

        return view;
    }




    public void loadM2care(){

        String url ="http://203.0.113.10/api/dataBalance";


        // Sent as POST parameters; the reply is expected to be a JSON object with the keys read in
        // onResponse.
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("language", language);


        // The queue is created lazily because onDestroy sets it to null, and a later load must
        // still have one.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity());
        }

        VolleyCustomRequest sr = new VolleyCustomRequest(Request.Method.POST ,url, params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {


                        // getString throws if any key is missing, and the catch below discards the
                        // error. A missing key among these reads therefore leaves the screen and
                        // the saved fields unchanged. A failure later on, for example parseFloat
                        // on "abc", leaves the screen partly updated.
                        try {
                            String total_balance = response.getString("total_balance");
                            String total_quota_angle = response.getString("total_quota_angle");
                            String total_date = response.getString("total_date");
                            String plan_name = response.getString("plan_name");
                            String plan_quota = response.getString("plan_quota");
                            String plan_balance = response.getString("plan_balance");
                            String plan_quota_angle = response.getString("plan_quota_angle");
                            String booster_quota = response.getString("booster_quota");
                            String booster_balance = response.getString("booster_balance");
                            String booster_quota_angle = response.getString("booster_quota_angle");
                            String plan_date = response.getString("plan_date");
                            String booster_date = response.getString("booster_date");
                            String data_plan = response.getString("data_plan");
                            String booster_plan = response.getString("booster_plan");
                            String freebies = response.getString("freebies");
                            String plan_status_string = response.getString("plan_status");
                            String plan_status_message = response.getString("status_message");



                            // Kept for the get-more button, which reads them outside this
                            // callback.
                            plan_status = plan_status_string;
                            status_msg = plan_status_message;
                            dataplan = data_plan;



                            // If data_plan is "1", names, due dates and "balance" labels are
                            // shown. Otherwise those labels are blanked, but the total and plan
                            // figures and their rings are still updated.
                            if (data_plan.equalsIgnoreCase("1")){
                                //total
                                total_plan.setText(plan_name);
                                total_due.setText(TextInfo.M2CARE_DUE +total_date);
                                total_quota.setText(total_balance);
                                total_left.setText(TextInfo.M2CARE_BALANCE.toLowerCase());
                                // The angle arrives as a string, such as "120", and is parsed to
                                // 120.0f for the ring animation.
                                Float total_quota_angle_float = Float.parseFloat(total_quota_angle);
                                circle3.setValueAnimated(total_quota_angle_float);

                                plan_due.setText(TextInfo.M2CARE_DUE +plan_date);
                                plan_left.setText(TextInfo.M2CARE_BALANCE.toLowerCase());
                                plan_plan.setText(plan_quota);
                                plan_quotas.setText(plan_balance);
                                Float plan_quota_angle_float = Float.parseFloat(plan_quota_angle);
                                circle1.setValueAnimated(plan_quota_angle_float);

                            }
                            else{
                                //total
                                total_plan.setText("");
                                total_due.setText("");
                                total_quota.setText(total_balance);
                                total_left.setText("");
                                Float total_quota_angle_float = Float.parseFloat(total_quota_angle);
                                circle3.setValueAnimated(total_quota_angle_float);


                                plan_due.setText("");
                                plan_left.setText("");
                                plan_plan.setText("");
                                plan_quotas.setText(plan_balance);
                                Float plan_quota_angle_float = Float.parseFloat(plan_quota_angle);
                                circle1.setValueAnimated(plan_quota_angle_float);


                            }


                            //list view
                            JSONArray balance_array = response.getJSONArray("balance");

                            // An empty array still clears the lists and attaches an empty adapter,
                            // so entries from a previous reply disappear.
                            if(balance_array.length() != 0) {
                                balance_name_list.clear();
                                balance_expiry_list.clear();
                                balance_amount_list.clear();
                                balance_total_list.clear();

                                // Each element adds one value to each of the four lists at the
                                // same index, which keeps them aligned for BalanceAdapter.
                                for (int i = 0; i < balance_array.length(); i++) {
                                    JSONObject obj = balance_array.getJSONObject(i);

                                    String balance_name = obj.getString("balance_name");
                                    String balance_amount = obj.getString("balance_amount");
                                    String balance_expiry = obj.getString("balance_expiry");
                                    String balance_total = obj.getString("balance_total");

                                    balance_name_list.add(balance_name);
                                    balance_expiry_list.add(balance_expiry);
                                    balance_amount_list.add(balance_amount);
                                    balance_total_list.add(balance_total);
                                }

                                // A new adapter is built on every reply instead of refreshing the
                                // old one.
                                balance_adapter = new BalanceAdapter(balance_name_list, balance_amount_list, balance_expiry_list, balance_total_list);
                                recyclerBalance.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclerBalance.setAdapter(balance_adapter);
                            } else {
                                balance_name_list.clear();
                                balance_expiry_list.clear();
                                balance_amount_list.clear();
                                balance_total_list.clear();
                                balance_adapter = new BalanceAdapter(balance_name_list, balance_amount_list, balance_expiry_list, balance_total_list);
                                recyclerBalance.setAdapter(balance_adapter);
                            }







                            //booster
                            if(booster_plan.equalsIgnoreCase("0")){
                                // If booster_plan is "0", the booster name and label are blanked,
                                // but the balance and ring are still shown. The due text is blank
                                // in both branches.
                                booster_due.setText("");
                                booster_left.setText("");
                                booster_plans.setText("");
                                booster_quotas.setText(booster_balance);
                                Float booster_quota_angle_float = Float.parseFloat(booster_quota_angle);
                                circle2.setValueAnimated(booster_quota_angle_float);
                            }
                            else{
                                booster_due.setText("");
                                booster_left.setText(TextInfo.M2CARE_BALANCE.toLowerCase());
                                booster_plans.setText(booster_quota);
                                booster_quotas.setText(booster_balance);
                                Float booster_quota_angle_float = Float.parseFloat(booster_quota_angle);
                                circle2.setValueAnimated(booster_quota_angle_float);

                            }


                            //checker
                            if(data_plan.equalsIgnoreCase("1")){
                                // The plan and booster sections are at full opacity when either
                                // data_plan or booster_plan is "1". For example, data_plan "0"
                                // with booster_plan "1" gives 1. Only when neither is "1" are both
                                // sections dimmed to 0.35.
                                view_plan.setAlpha(1);
                                view_booster.setAlpha(1);
                            }
                            else{
                                if(booster_plan.equalsIgnoreCase("1")) {
                                    view_plan.setAlpha(1);
                                    view_booster.setAlpha(1);
                                }
                                else{
                                    view_plan.setAlpha(0.35f);
                                    view_booster.setAlpha(0.35f);
                                }

                            }


                            // If freebies is "0", both the freebies header and the balance list
                            // are dimmed; any other value shows them fully.
                            if(freebies.equalsIgnoreCase("0")){
                                view_freebies.setAlpha(0.35f);
                                recyclerBalance.setAlpha(0.35f);
                            }
                            else{
                                view_freebies.setAlpha(1);
                                recyclerBalance.setAlpha(1);
                            }
                        }
                        catch (Exception e){
                        }


                    }
                }, new Response.ErrorListener() {
            // On a network or server error the screen keeps its last values, and the spinner has
            // already been stopped.
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }){

        };

        /** Pass the custom Retry Policy defined below to this request */
        sr.setRetryPolicy(new RetryPolicy() {
            // Each attempt waits up to 30000 ms. retry() rethrows the error, so the first failure
            // goes straight to the error listener without another attempt.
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

        // Every refresh adds a new request to the queue; an earlier request that is still running
        // is not cancelled.
        mRequestQueue.add(sr);


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping and clearing the queue means any later loadM2care call builds a fresh queue.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

    /**
     * Left empty; this fragment finds and styles its views inside onCreateView.
     */
    @Override
    public void setupLayout(ViewGroup view) {

    }

    /**
     * Left empty; click and refresh listeners are attached inside onCreateView.
     */
    @Override
    public void setupListener() {

    }





}
