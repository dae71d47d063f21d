/*
 * Shows the user's data-plan usage, booster usage, credit balance and extra balance entries for
 * the stored msisdn. onCreate fills the name, status and number from stored data and maps the
 * stored batch name to a label. The first matching substring decides the label, and if none match,
 * the layout's text stays. onCreate also wires the exit arrow, the get-more button and
 * pull-to-refresh. onResume calls loadM2care every time the screen comes to the front. That covers
 * the first display and the return from the plan screen. loadM2care sends request 109 and redraws
 * the labels, the three progress circles and the balance list from the answer. The answer also
 * stores the plan flag that the get-more button reads.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import at.grabner.circleprogress.CircleProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.tab.BalanceAdapter;
import org.json.JSONObject;

public class NewM2CareActivity extends Activity {
    /**
     * Holds the data_plan value from the latest response. It stays empty until the first answer
     * arrives.
     */
    String dataplan = "";
    BalanceAdapter balance_adapter;
    /**
     * Four parallel lists for the balance recycler, where index i describes one balance entry.
     * Each response clears and refills them before a new BalanceAdapter is built on them.
     */
    ArrayList<String> balance_name_list = new ArrayList<String>();
    ArrayList<String> balance_amount_list = new ArrayList<String>();
    ArrayList<String> balance_expiry_list = new ArrayList<String>();
    ArrayList<String> balance_total_list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_m2care);

        DeviceInfo.loadFont(NewM2CareActivity.this);
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_username));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_status));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_msisdn));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_total_due));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_plan_due));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_booster_due));

        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_total_balance));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_plan_balance));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_booster_balance));

        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_plan_quota_left));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_booster_quota_left));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_total_quota_left));


        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_more_data));

        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_plan));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_total_plan));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_booster));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_batch));

        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_m2care_airtime));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_freebies));

        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_balance));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_balance_expiry));


        ((TextView) findViewById(R.id.txt_username)).setText(DeviceInfo.loadData("reg_name1",NewM2CareActivity.this));
        ((TextView) findViewById(R.id.txt_status)).setText("ACTIVE");
        ((TextView) findViewById(R.id.txt_msisdn)).setText(DeviceInfo.loadData("msisdn",NewM2CareActivity.this));

        // The booster section starts hidden. The callback shows it only when booster_plan is not
        // "0".
        findViewById(R.id.view_booster).setVisibility(View.GONE);

        findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without passing a result back.
                finish();
            }
        });

        findViewById(R.id.btn_get_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plan screen is opened with a title extra. When this screen comes back to the
                // front, onResume reloads the usage data.
                Intent it = new Intent(getApplicationContext(), InternetPlanActivity.class);
                // "1" in any case sends "Boosters". Anything else, including the empty value
                // before the first response, sends "Plans".
                if(dataplan.equalsIgnoreCase("1")) {
                    it.putExtra("title","Boosters");
                }else{
                    it.putExtra("title","Plans");
                }

                // The result goes through startActivityForResult with request code 1001.
                startActivityForResult(it,1001);


            }
        });

        // Map the stored batch name to its display label
        if(DeviceInfo.loadData("batchname", NewM2CareActivity.this).toLowerCase().contains("imperial")){
            ((TextView) findViewById(R.id.txt_batch)).setText("M2888");
        }
        else if(DeviceInfo.loadData("batchname", NewM2CareActivity.this).toLowerCase().contains("v2888")){
            ((TextView) findViewById(R.id.txt_batch)).setText("V2888");
        }else if(DeviceInfo.loadData("batchname", NewM2CareActivity.this).toLowerCase().contains("triple")){
            ((TextView) findViewById(R.id.txt_batch)).setText("M888");
        }else if(DeviceInfo.loadData("batchname", NewM2CareActivity.this).toLowerCase().contains("m888")){
            ((TextView) findViewById(R.id.txt_batch)).setText("M888");
        }else if(DeviceInfo.loadData("batchname", NewM2CareActivity.this).toLowerCase().contains("supreme")){
            ((TextView) findViewById(R.id.txt_batch)).setText("M88");
        }else if(DeviceInfo.loadData("batchname", NewM2CareActivity.this).toLowerCase().contains("ent_mula")){
            ((TextView) findViewById(R.id.txt_batch)).setText("M88");
        }else if(DeviceInfo.loadData("batchname", NewM2CareActivity.this).toLowerCase().contains("y33")){
            ((TextView) findViewById(R.id.txt_batch)).setText("Y33");
        }else if(DeviceInfo.loadData("batchname", NewM2CareActivity.this).toLowerCase().contains("m1688")){
            ((TextView) findViewById(R.id.txt_batch)).setText("M1688");
        }

        ((SwipeRefreshLayout) findViewById(R.id.swiperefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // The swipe spinner is stopped right away. From here on, loadM2care's progress dialog
            // shows that a reload is under way.
            @Override
            public void onRefresh() {
                ((SwipeRefreshLayout) findViewById(R.id.swiperefresh)).setRefreshing(false);

                loadM2care();
            }
        });


    }

    @Override
    protected void onResume(){
        super.onResume();
        // This runs after onCreate and again each time the screen resumes, so the data is fetched
        // at least once per visit.
        loadM2care();
    }

    /**
     * Each call resets the colours of the three circles, sends the stored msisdn with code 109,
     * and redraws everything from completedGetM2careUsageSuccess. Overlapping calls from a resume
     * and a swipe each send their own request.
     */
    public void loadM2care(){
        MainApplication.getInstance().showProgressDialog(NewM2CareActivity.this);
        ((CircleProgressView) findViewById(R.id.circleView)).setRimColor(Color.parseColor("#B8B8B8"));
        ((CircleProgressView) findViewById(R.id.circleView)).setBarColor(Color.parseColor("#FBAA1D"), Color.parseColor("#EF3637"), Color.parseColor("#DB2C67"));
        ((CircleProgressView) findViewById(R.id.circleView2)).setRimColor(Color.parseColor("#B8B8B8"));
        ((CircleProgressView) findViewById(R.id.circleView2)).setBarColor(Color.parseColor("#FBAA1D"), Color.parseColor("#EF3637"), Color.parseColor("#DB2C67"));
        ((CircleProgressView) findViewById(R.id.circleView3)).setRimColor(Color.parseColor("#B8B8B8"));
        ((CircleProgressView) findViewById(R.id.circleView3)).setBarColor(Color.parseColor("#FBAA1D"), Color.parseColor("#EF3637"), Color.parseColor("#DB2C67"));


        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn",DeviceInfo.loadData("msisdn",NewM2CareActivity.this));
        Data.getInstance().callAPI((short) 109, params, new CompletedDataCallback () {
            @Override
            public void completedGetM2careUsageSuccess(String simreg_name,
                                                       String data_plan,
                                                       String booster_plan,
                                                       String status,
                                                       String total_quota,
                                                       String total_balance,
                                                       String total_quota_angle,
                                                       String plan_name,
                                                       String plan_quota,
                                                       String plan_balance,
                                                       String plan_quota_angle,
                                                       String booster_quota,
                                                       String booster_balance,
                                                       String booster_quota_angle,
                                                       String plan_date,
                                                       String booster_date,
                                                       String balance_amount,
                                                       String balance_expiry,
                                                       String freebies,
                                                       String total_date,
                                                       ArrayList<JSONObject> balanceArray){

                // The dialog is dismissed before any views are touched, so it also closes if a
                // later line throws.
                MainApplication.getInstance().dismissProgressDialog();

                ((TextView) findViewById(R.id.txt_balance)).setText("RM "+balance_amount);
                ((TextView) findViewById(R.id.txt_balance_expiry)).setText("expiry: "+balance_expiry);

                // The flag is kept so that the get-more button can choose its title without
                // another request.
                dataplan = data_plan;

                // With the flag equal to "1", the total circle and labels come from the response.
                // Otherwise the labels show placeholders and circleView3 is left at its previous
                // value.
                if(data_plan.equalsIgnoreCase("1")) {
                    ((TextView) findViewById(R.id.txt_total_plan)).setText(plan_name);
                    ((TextView) findViewById(R.id.txt_total_due)).setText("Due: "+total_date);
                    ((TextView) findViewById(R.id.txt_total_quota_left)).setText(total_balance);
                    ((TextView) findViewById(R.id.txt_total_balance)).setText("balance");
                    // total_quota_angle must be a numeric string. For example, "72.5" animates
                    // circleView3 to 72.5. A non-numeric value makes parseFloat throw a
                    // NumberFormatException inside the callback.
                    Float total_angle = Float.parseFloat(total_quota_angle);
                    ((CircleProgressView) findViewById(R.id.circleView3)).setValueAnimated(total_angle);
                } else {
                    ((TextView) findViewById(R.id.txt_total_plan)).setText("");
                    ((TextView) findViewById(R.id.txt_total_due)).setText("No Data Plan");
                    ((TextView) findViewById(R.id.txt_total_quota_left)).setText("0.0GB");
                    ((TextView) findViewById(R.id.txt_total_balance)).setText("");
                }

                // Any value other than "0" (compared without case) shows the booster section. The
                // plan and booster circles are set only in this branch, so with "0" they keep
                // their earlier values while hidden.
                if(!booster_plan.equalsIgnoreCase("0")) {
                    findViewById(R.id.view_booster).setVisibility(View.VISIBLE);

                    // Both angles are parsed before either circle is set. A bad value in either
                    // one stops the branch before any booster label changes.
                    Float plan_angle = Float.parseFloat(plan_quota_angle);
                    Float booster_angle = Float.parseFloat(booster_quota_angle);



                    ((CircleProgressView) findViewById(R.id.circleView)).setValueAnimated(plan_angle);
                    ((CircleProgressView) findViewById(R.id.circleView2)).setValueAnimated(booster_angle);

                    ((TextView) findViewById(R.id.txt_plan_due)).setText(plan_date);
                    ((TextView) findViewById(R.id.txt_booster_due)).setText(booster_date);

                    ((TextView) findViewById(R.id.txt_plan)).setText(plan_quota);
                    ((TextView) findViewById(R.id.txt_booster)).setText(booster_quota);

                    ((TextView) findViewById(R.id.txt_plan_due)).setText("Due: "+plan_date);

                    ((TextView) findViewById(R.id.txt_plan_quota_left)).setText(plan_balance);
                    ((TextView) findViewById(R.id.txt_booster_due)).setText("Due: "+booster_date);
                    ((TextView) findViewById(R.id.txt_booster_quota_left)).setText(booster_balance);


                }else{
                    // The section is hidden again if a later response reports no booster, even
                    // after an earlier response showed it.
                    findViewById(R.id.view_booster).setVisibility(View.GONE);
                }

                // The lists are cleared before refilling because this callback runs on every
                // resume and swipe. Appending alone would repeat every entry, and an empty
                // answer must not leave the old ones.
                balance_name_list.clear();
                balance_expiry_list.clear();
                balance_amount_list.clear();
                balance_total_list.clear();

                // An empty array leaves all four lists empty. The adapter below is still built, so
                // the recycler then shows no rows.
                if(balanceArray.size() > 0){

                    for(int i= 0;i< balanceArray.size(); i++){

                        // Each entry supplies four keys through Data.getJsonData. For example, two
                        // entries give each list two items in the same order.
                        balance_name_list.add(Data.getJsonData(balanceArray.get(i),"balance_name"));
                        balance_expiry_list.add(Data.getJsonData(balanceArray.get(i),"balance_expiry"));
                        balance_amount_list.add(Data.getJsonData(balanceArray.get(i),"balance_amount"));
                        balance_total_list.add(Data.getJsonData(balanceArray.get(i),"balance_total"));
                    }
                }


                // A fresh adapter and layout manager are attached on every response. The recycler
                // always reflects the lists as they were just refilled.
                balance_adapter = new BalanceAdapter(balance_name_list,balance_amount_list,balance_expiry_list,balance_total_list);
                ((RecyclerView) findViewById(R.id.recycler_balance)).setLayoutManager(new LinearLayoutManager(NewM2CareActivity.this));
                ((RecyclerView) findViewById(R.id.recycler_balance)).setAdapter(balance_adapter);

                // A freebies value of "0", in any case, dims both the freebies view and the
                // balance list to 35% opacity. Other values show them at full opacity.
                if(freebies.equalsIgnoreCase("0")){
                    findViewById(R.id.view_freebies).setAlpha(0.35f);
                    findViewById(R.id.recycler_balance).setAlpha(0.35f);
                } else {
                    findViewById(R.id.view_freebies).setAlpha(1f);
                    findViewById(R.id.recycler_balance).setAlpha(1f);
                }
            }
        });


    }


}
