/*
 * Shows a user's roaming data balance and lets them pick between plans. onCreate reads the user
 * name and language from the arguments. onCreateView binds the views and starts loadM2care, which
 * POSTs them with Volley and fills four parallel plan lists from the JSON reply. It then draws the
 * first plan, or a single top-level balance when the reply has no plans, into the text views and a
 * circular progress view. A swipe refresh or the plan picker reuses the same lists and views. The
 * "get more" button branches on the plan status saved by the last reply.
 */
package com.example.itp.mmspot.Fragment.m2care;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import at.grabner.circleprogress.CircleProgressView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.m2care.RoamingPlanActivity;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoamingBalanceFragment extends BaseFragment {

    /**
     * param1 becomes Username, which loadM2care sends as "msisdn", and param2 becomes language;
     * onCreate reads both back through the same keys.
     */
    public static RoamingBalanceFragment newInstance(String param1, String param2) {
        RoamingBalanceFragment fragment = new RoamingBalanceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    CircleProgressView circle3;
    View view, view_plan;
    TextView total_due, total_plan, total_quota, total_left;
    ImageView dropDown;
    /**
     * Starts empty, so the get-more button does nothing until a reply has been parsed; "1" opens
     * the plan screen and any other value shows status_msg.
     */
    String plan_status = "";
    /**
     * The four lists are parallel: index i in each describes the same plan. They are filled
     * together in loadM2care and read together by the plan picker, so they must stay the same
     * length.
     */
    ArrayList<String> plan_name = new ArrayList<>();
    ArrayList<String> plan_angle = new ArrayList<>();
    ArrayList<String> plan_balance = new ArrayList<>();
    ArrayList<String> plan_quota = new ArrayList<>();
    String Username,language,status_msg;
    /**
     * Created on the first load and reused by every refresh; onDestroy stops it and sets it to
     * null.
     */
    RequestQueue requestQueue;

    public RoamingBalanceFragment() {
        // Required empty public constructor
    }

    /**
     * Left empty; all view setup is done in onCreateView.
     */
    @Override
    public void setupLayout(ViewGroup contentView) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, Username and language stay null and are still put into the request
        // parameters.
        if (getArguments() != null) {
            Username = getArguments().getString(ARG_PARAM1);
            language = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_roaming_balance, container, false);

        Typeface Font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.ttf");
        Typeface Font3 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Medium.ttf");

        circle3 = (CircleProgressView) view.findViewById(R.id.circleView3);
        circle3.setRimColor(Color.parseColor("#B8B8B8"));
        // The bar is given three colors, drawn over the grey rim.
        circle3.setBarColor(Color.parseColor("#FBAA1D"), Color.parseColor("#EF3637"), Color.parseColor("#DB2C67"));

        total_due = (TextView) view.findViewById(R.id.txt_total_due);
        total_plan = (TextView) view.findViewById(R.id.txt_total_plan);
        total_quota = (TextView) view.findViewById(R.id.txt_total_quota_left);
        total_left = (TextView) view.findViewById(R.id.txt_total_balance);
        dropDown = (ImageView) view.findViewById(R.id.imageView_drop);
        view_plan = view.findViewById(R.id.view_plan);

        total_plan.setTypeface(Font2);
        total_due.setTypeface(Font2);
        total_quota.setTypeface(Font3);
        total_left.setTypeface(Font2);

        TextView moreData = (TextView) view.findViewById(R.id.txt_more_data);
        moreData.setTypeface(Font2);

        moreData.setText(TextInfo.M2CARE_GET_DAY_PASS);

        final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once rather than when the reply arrives, so it does
                // not track the request.
                mSwipeRefreshLayout.setRefreshing(false);
                loadM2care();
            }
        });

        // The first load starts only after every view field is assigned, because the reply handler
        // writes straight into them.
        loadM2care();

        view.findViewById(R.id.btn_get_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Comparisons ignore case; an empty status means no reply has been parsed yet.
                if (!plan_status.equalsIgnoreCase("")) {
                    if (plan_status.equalsIgnoreCase("1")) {
                        Intent intent = new Intent(getActivity(), RoamingPlanActivity.class);
                        // Starts the plan screen with request code 1001.
                        startActivityForResult(intent, 1001);
                    } else {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button is handled, and the dialog is not
                                // cancelable, so OK is the only way to close it.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setCancelable(false).setMessage(status_msg).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                    }
                }
            }
        });


        view.findViewById(R.id.planLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only with two or more plans, matching when loadM2care makes the
                // drop-down arrow visible.
                if (plan_name.size() > 1) {
                    Utils.showListDialog(getActivity(), plan_name, new Utils.DialogListItemsResponse() {
                        @Override
                        public void getPosition(int i, String s) {
                            // Choosing index i shows the same fields that loadM2care shows for
                            // plan 0. A non-numeric angle string throws from parseFloat here.
                            total_plan.setText(plan_name.get(i).toString() + "\n" + plan_quota.get(i).toString());
                            total_due.setText("");
                            total_quota.setText(plan_balance.get(i).toString());
                            Float angle = Float.parseFloat(plan_angle.get(i).toString());
                            circle3.setValueAnimated(angle);
                        }
                    });
                }
            }
        });

        return view;
    }

    /**
     * Sends msisdn and language, then on success rebuilds the plan lists and redraws the views. It
     * runs once at view creation and on every swipe refresh.
     */
    public void loadM2care() {
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", Username);
        params.put("language", language);

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(Request.Method.POST, "http://203.0.113.10/api/roamingBalance", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Logs the whole reply under the tag "jk".
                        Log.d("jk", response.toString());
                        // Any JSON or number-format exception stops the remaining view updates
                        // with no message.
                        try {

                            String balance = response.getString("plan_balance");
                            String plan_quota_angle = response.getString("plan_quota_angle");
                            // This local shadows the field, hence the qualified assignment below.
                            String plan_status = response.getString("plan_status");
                            String status_message = response.getString("status_message");

                            RoamingBalanceFragment.this.plan_status = plan_status;
                            status_msg = status_message;

                            // Cleared before refilling so that a refresh does not append duplicate
                            // plans.
                            plan_name.clear();
                            plan_angle.clear();
                            plan_balance.clear();
                            plan_quota.clear();

                            JSONArray array = response.getJSONArray("array");
                            // With plans, plan 0 is shown. For example, two plans give plan 0's
                            // name and quota, its balance, the balance label, full opacity and a
                            // visible arrow. With an empty array, the top-level plan_balance and
                            // plan_quota_angle are shown instead and view_plan is dimmed to 0.35
                            // alpha.
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject objectArray = array.getJSONObject(i);
                                    plan_name.add(objectArray.getString("name"));
                                    plan_angle.add(objectArray.getString("angle"));
                                    plan_balance.add(objectArray.getString("balance"));
                                    plan_quota.add(objectArray.getString("quota"));
                                }
                                total_plan.setText(plan_name.get(0).toString() + "\n" + plan_quota.get(0).toString());
                                total_due.setText("");
                                total_quota.setText(plan_balance.get(0).toString());
                                total_left.setText(TextInfo.M2CARE_BALANCE.toLowerCase());

                                // Angles arrive as strings; for example, "75.5" is parsed to 75.5f
                                // and animated on the circle.
                                Float angle = Float.parseFloat(plan_angle.get(0).toString());
                                circle3.setValueAnimated(angle);
                                view_plan.setAlpha(1);
                            } else {

                                total_plan.setText("");
                                total_due.setText("");
                                total_quota.setText(balance);
                                total_left.setText("");

                                Float angle = Float.parseFloat(plan_quota_angle);
                                circle3.setValueAnimated(angle);
                                view_plan.setAlpha(0.35f);
                            }

                            // Two or more plans show the arrow that hints the plan layout can be
                            // tapped.
                            if (array.length() > 1) {
                                dropDown.setVisibility(View.VISIBLE);
                            } else {
                                dropDown.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored, so the views keep whatever the last successful reply
            // set.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };
        // Add the request to the RequestQueue.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued with an initial timeout of zero and Volley's default retry count
        // and backoff multiplier.
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Left empty; listeners are attached in onCreateView.
     */
    @Override
    public void setupListener() {

    }

    @Override
    public void onDestroy() {
        // Stopping halts the queue's dispatching, and nulling it makes a later loadM2care build a
        // fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

}
