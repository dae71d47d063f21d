/*
 * Shows the signed-in user's community totals and member list on one screen. onCreate applies
 * fonts and label texts to the views, hides the empty-list message, makes the exit arrow close the
 * screen, and then calls loadCommunity. loadCommunity shows a progress dialog, sends the stored
 * msisdn to request 107 through Data, and handles one of two callbacks. On success, the four
 * returned strings fill the total fields. Each JSON object in the returned array becomes a row in
 * the recycler. On failure, the dialog is dismissed and the server message is shown in an alert.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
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
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.tab.MrsCommunityAdapter;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

public class MrsCommunityActivity extends Activity {
    MrsCommunityAdapter adapter;

    /**
     * Parallel lists. Index i of each list holds one member's msisdn, status, username and point,
     * all read from the same JSON object in one loop pass. They must stay the same length for the
     * adapter to pair them row by row.
     */
    ArrayList<String> id,status,name,point;
    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrs_community);
        id = new ArrayList<String>();
        status = new ArrayList<String>();
        name = new ArrayList<String>();
        point = new ArrayList<String>();

        DeviceInfo.loadFont(MrsCommunityActivity.this);
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_user));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_mcalls_user));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_mmspot_user));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_inactive_user));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_total_user));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_total_mcalls_user));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_total_mmspot_user));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_total_inactive_user));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_community_member));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_no_community));
        ((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.my_community));
        ((TextView) findViewById(R.id.txt_user)).setText(Html.fromHtml(TextInfo.total_user));
        ((TextView) findViewById(R.id.txt_mcalls_user)).setText(Html.fromHtml(TextInfo.total_active_mcalls_user));
        ((TextView) findViewById(R.id.txt_mmspot_user)).setText(Html.fromHtml(TextInfo.total_active_mmspot_user));
        ((TextView) findViewById(R.id.txt_inactive_user)).setText(Html.fromHtml(TextInfo.total_inactive_user));
        ((TextView) findViewById(R.id.txt_community_member)).setText(Html.fromHtml(TextInfo.community_member));
        ((TextView) findViewById(R.id.txt_no_community)).setText(Html.fromHtml(TextInfo.no_community_member));
        // The empty message starts hidden, so it does not flash before the response arrives. The
        // success callback then decides whether to show it.
        findViewById(R.id.txt_no_community).setVisibility(View.INVISIBLE);

        findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // The load starts once, from onCreate. Nothing else in this screen calls it again.
        loadCommunity();



    }

    public void loadCommunity(){
        // The dialog stays up until one of the two callbacks below dismisses it.
        MainApplication.getInstance().showProgressDialog(MrsCommunityActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        // The phone number comes from the value stored under "msisdn", not from anything on this
        // screen.
        params.put("msisdn",DeviceInfo.loadData("msisdn",MrsCommunityActivity.this));
        // The short code 107 selects the request. Only the dashboard-success and login-fail
        // callbacks are overridden here, so the answer arrives through one of those two.
        Data.getInstance().callAPI((short) 107, params, new CompletedDataCallback () {
            @Override
            public void completedGetMrsDashboardSuccess(String awarded,String pending,String earned,String batchname,
                                                        ArrayList<JSONObject> awardedArray,
                                                        ArrayList<JSONObject> pendingArray,
                                                        ArrayList<JSONObject> earnedArray){
                MainApplication.getInstance().dismissProgressDialog();
                ((TextView) findViewById(R.id.txt_total_user)).setText(awarded);
                ((TextView) findViewById(R.id.txt_total_mcalls_user)).setText(pending);
                ((TextView) findViewById(R.id.txt_total_mmspot_user)).setText(earned);
                ((TextView) findViewById(R.id.txt_total_inactive_user)).setText(batchname);

                // For example, an array of three objects adds three entries to each list, and the
                // message stays hidden. An empty array skips the loop and shows the message.
                if(awardedArray.size() > 0){
                    for(int i= 0;i< awardedArray.size(); i++){

                        id.add(Data.getJsonData(awardedArray.get(i),"msisdn"));
                        status.add(Data.getJsonData(awardedArray.get(i),"status"));
                        name.add(Data.getJsonData(awardedArray.get(i),"username"));
                        point.add(Data.getJsonData(awardedArray.get(i),"point"));


                        // The adapter wraps the four list fields themselves. Once the last loop
                        // pass finishes, the recycler has one row for every object that was read.
                        adapter = new MrsCommunityAdapter(id,status,name,point);
                        ((RecyclerView) findViewById(R.id.recycler_community)).setLayoutManager(new LinearLayoutManager(MrsCommunityActivity.this));
                        ((RecyclerView) findViewById(R.id.recycler_community)).setAdapter(adapter);
                    }

                    findViewById(R.id.txt_no_community).setVisibility(View.INVISIBLE);

                }else{
                    findViewById(R.id.txt_no_community).setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void completedGetLoginFail(String msgError){


                MainApplication.getInstance().dismissProgressDialog();

                // The alert is built on the application context and uses the message text returned
                // by the failed call.
                Utils.showAlertDialog(getApplicationContext(),
                        TextInfo.dialog_msg, msgError, TextInfo.dialog_okay);


            }
        });

    }
}
