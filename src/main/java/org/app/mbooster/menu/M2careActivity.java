/*
 * Shows the account summary for the stored msisdn. onCreate styles the text views, fills the
 * msisdn and batch label from DeviceInfo.loadData, maps the batch name to a display label and
 * background, then calls loadM2care; pull-to-refresh calls it again. loadM2care shows a progress
 * dialog and asks Data for request 108 with the msisdn. The success callback dismisses the dialog,
 * fills balance, status, expiry and freebies, and rebuilds the plan and booster lists with new
 * PlanAdapters. The six list fields live across loads and are cleared at the start of each
 * callback, so a refresh replaces rows rather than appending them.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.tab.PlanAdapter;
import org.json.JSONObject;

public class M2careActivity extends Activity {
    /**
     * Parallel lists: index i in each holds the plan_name, balance_quota and reset_date of the
     * same entry in planArray.
     */
    ArrayList<String> data_plan = new ArrayList<>();
    ArrayList<String> data_quota = new ArrayList<>();
    ArrayList<String> data_expiry = new ArrayList<>();
    PlanAdapter data_adapter;

    /**
     * Same three-list layout for the entries of boosterArray.
     */
    ArrayList<String> booster_plan = new ArrayList<>();
    ArrayList<String> booster_quota = new ArrayList<>();
    ArrayList<String> booster_expiry = new ArrayList<>();
    PlanAdapter booster_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m2care);
        DeviceInfo.loadFont(this);
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_msisdn));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_status));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_batch));

        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_airtime_bal));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_balance));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_bal_expiry));

        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_data_plan));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_booster));

        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_freebies));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_internet_remain));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_voice_remain));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_sms_remain));

        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_internet_bal));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_voice_bal));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_sms_bal));

        ((TextView) findViewById(R.id.txt_msisdn)).setText(Html.fromHtml(DeviceInfo.loadData("msisdn", this)));
        ((TextView) findViewById(R.id.txt_batch)).setText(Html.fromHtml(DeviceInfo.loadData("batchname", this)));
        findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // INVISIBLE keeps each section's space until the first response decides whether to show it
        // or collapse it to GONE.
        findViewById(R.id.view_freebies).setVisibility(View.INVISIBLE);
        findViewById(R.id.view_data_plan).setVisibility(View.INVISIBLE);
        findViewById(R.id.view_booster).setVisibility(View.INVISIBLE);
        // The batch name is lower-cased, so matching ignores case, and the first matching
        // substring wins. For example "Supreme_Plan" becomes "supreme_plan", misses the first five
        // tests and matches "supreme", giving the label M88 with the m88 background. A name
        // matching none of the eight keeps the raw batch name as text and the layout's default
        // background.
        if (DeviceInfo.loadData("batchname", this).toLowerCase().contains("imperial")) {
            ((TextView) findViewById(R.id.txt_batch)).setText("M2888");
            findViewById(R.id.view_batchname).setBackgroundResource(R.drawable.m2care_m2888_bg);
        } else if (DeviceInfo.loadData("batchname", this).toLowerCase().contains("v2888")) {
            ((TextView) findViewById(R.id.txt_batch)).setText("V2888");
            findViewById(R.id.view_batchname).setBackgroundResource(R.drawable.m2care_m2888_bg);
        } else if (DeviceInfo.loadData("batchname", this).toLowerCase().contains("triple")) {
            ((TextView) findViewById(R.id.txt_batch)).setText("M888");
            findViewById(R.id.view_batchname).setBackgroundResource(R.drawable.m2care_m888_bg);
        } else if (DeviceInfo.loadData("batchname", this).toLowerCase().contains("m888")) {
            ((TextView) findViewById(R.id.txt_batch)).setText("M888");
            findViewById(R.id.view_batchname).setBackgroundResource(R.drawable.m2care_m888_bg);
        } else if (DeviceInfo.loadData("batchname", this).toLowerCase().contains("supreme")) {
            ((TextView) findViewById(R.id.txt_batch)).setText("M88");
            findViewById(R.id.view_batchname).setBackgroundResource(R.drawable.m2care_m88_bg);
        } else if (DeviceInfo.loadData("batchname", this).toLowerCase().contains("ent_mula")) {
            ((TextView) findViewById(R.id.txt_batch)).setText("M88");
            findViewById(R.id.view_batchname).setBackgroundResource(R.drawable.m2care_m88_bg);
        } else if (DeviceInfo.loadData("batchname", this).toLowerCase().contains("y33")) {
            ((TextView) findViewById(R.id.txt_batch)).setText("Y33");
            findViewById(R.id.view_batchname).setBackgroundResource(R.drawable.m2care_y33_bg);
        } else if (DeviceInfo.loadData("batchname", this).toLowerCase().contains("m1688")) {
            ((TextView) findViewById(R.id.txt_batch)).setText("M1688");
            findViewById(R.id.view_batchname).setBackgroundResource(R.drawable.m2care_m1688_bg);
        }
        // First load; the refresh listener below repeats it on demand.
        loadM2care();
        // pull to refresh reloads the account info
        ((SwipeRefreshLayout) findViewById(R.id.swiperefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SwipeRefreshLayout) findViewById(R.id.swiperefresh)).setRefreshing(false);
                loadM2care();
            }
        });
    }

    public void loadM2care() {
        // Dismissed in the success callback below.
        MainApplication.getInstance().showProgressDialog(this);
        Map<String, String> param = new HashMap<>();
        param.put("msisdn", DeviceInfo.loadData("msisdn", this));
        // Request code 108 selects the call inside Data, and the msisdn is the only parameter.
        // Only the M2care success method of the callback is overridden here.
        Data.getInstance().callAPI((short) 108, param, new CompletedDataCallback() {
            @Override
            public void completedGetM2careSuccess(String balance, String freebies, String free_call, String free_sms, String freebies_expiry, String status, String account_expiry, String account_active, String simreg_name, ArrayList<JSONObject> planArray, ArrayList<JSONObject> boosterArray) {
                MainApplication.getInstance().dismissProgressDialog();
                ((TextView) findViewById(R.id.txt_balance)).setText("RM " + balance);
                ((TextView) findViewById(R.id.txt_status)).setText(status);
                ((TextView) findViewById(R.id.txt_bal_expiry)).setText("Expiry: " + account_expiry);

                // The freebies flag arrives as a string; only "1", compared ignoring case, shows
                // the call and SMS allowances.
                if (freebies.equalsIgnoreCase("1")) {
                    findViewById(R.id.view_freebies).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txt_voice_bal)).setText(free_call + " Minutes");
                    ((TextView) findViewById(R.id.txt_sms_bal)).setText(free_sms + " SMS");
                } else {
                    findViewById(R.id.view_freebies).setVisibility(View.INVISIBLE);
                }

                // drop entries from a previous load before filling the lists again
                data_plan.clear();
                // Without clearing, each refresh would append another copy of every row to the
                // adapters.
                data_quota.clear();
                data_expiry.clear();
                booster_plan.clear();
                booster_quota.clear();
                booster_expiry.clear();

                // An empty array collapses the section with GONE instead of showing an empty list.
                if (planArray.size() > 0) {
                    findViewById(R.id.view_data_plan).setVisibility(View.VISIBLE);
                    // Each JSON entry adds one value to each of the three lists, so all three keep
                    // the same length and PlanAdapter can read row i from each.
                    for (int i = 0; i < planArray.size(); i++) {
                        data_plan.add(Data.getJsonData(planArray.get(i), "plan_name"));
                        data_quota.add(Data.getJsonData(planArray.get(i), "balance_quota"));
                        data_expiry.add(Data.getJsonData(planArray.get(i), "reset_date"));
                    }
                    // A new adapter and layout manager are set on every load rather than notifying
                    // the old adapter.
                    data_adapter = new PlanAdapter(data_plan, data_quota, data_expiry);
                    ((RecyclerView) findViewById(R.id.recycler_data)).setLayoutManager(new LinearLayoutManager(M2careActivity.this));
                    ((RecyclerView) findViewById(R.id.recycler_data)).setAdapter(data_adapter);
                } else {
                    findViewById(R.id.view_data_plan).setVisibility(View.GONE);
                }
                // The booster section follows the same rule: shown and refilled when the array has
                // entries, collapsed otherwise.
                if (boosterArray.size() > 0) {
                    findViewById(R.id.view_booster).setVisibility(View.VISIBLE);
                    for (int i = 0; i < boosterArray.size(); i++) {
                        booster_plan.add(Data.getJsonData(boosterArray.get(i), "plan_name"));
                        booster_quota.add(Data.getJsonData(boosterArray.get(i), "balance_quota"));
                        booster_expiry.add(Data.getJsonData(boosterArray.get(i), "reset_date"));
                    }
                    booster_adapter = new PlanAdapter(booster_plan, booster_quota, booster_expiry);
                    ((RecyclerView) findViewById(R.id.recycler_booster)).setLayoutManager(new LinearLayoutManager(M2careActivity.this));
                    ((RecyclerView) findViewById(R.id.recycler_booster)).setAdapter(booster_adapter);
                } else {
                    findViewById(R.id.view_booster).setVisibility(View.GONE);
                }
            }
        });
    }
}
