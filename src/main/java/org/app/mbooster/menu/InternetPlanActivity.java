/*
 * Lists two groups of offers, plans and boosters, fetched in one server call for the stored msisdn
 * and shown in two RecyclerViews. Each group keeps five lists (id, name, validity, quota, charge)
 * filled in the same index order, so a tapped position reads one offer from all five and passes it
 * to PlanDetailActivity with type "1" or "2". Booster details are opened for a result, and
 * RESULT_OK for request 1001 closes this screen with RESULT_OK as well, passing the outcome up to
 * its own caller.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import org.app.mbooster.tab.InternetPlanAdapter;
import org.app.mbooster.util.RecyclerItemClickListener;
import org.json.JSONObject;

public class InternetPlanActivity extends Activity {

	InternetPlanAdapter booster_adapter;
	InternetPlanAdapter plan_adapter;

	/**
	 * Plan lists that line up by index: entry i in all five describes one offer, so they are
	 * always appended together.
	 */
	ArrayList<String> plan_id 		= new ArrayList<>();
	ArrayList<String> plan_name 	= new ArrayList<>();
	ArrayList<String> plan_validity = new ArrayList<>();
	ArrayList<String> plan_quota 	= new ArrayList<>();
	ArrayList<String> plan_charge 	= new ArrayList<>();


	/**
	 * Booster lists that line up by index in the same way as the plan lists.
	 */
	ArrayList<String> booster_id 		= new ArrayList<>();
	ArrayList<String> booster_name 		= new ArrayList<>();
	ArrayList<String> booster_validity 	= new ArrayList<>();
	ArrayList<String> booster_quota 	= new ArrayList<>();
	ArrayList<String> booster_charge 	= new ArrayList<>();

	String title="";

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_internet_plan);

		DeviceInfo.loadFont(this);
		DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.app_title));
		DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.txt_internet));
		DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.txt_booster));


		findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				InternetPlanActivity.this.finish();
			}
		});

		try{

			// The title extra, if present, becomes the header; with no extras bundle the call
			// throws, the exception is ignored, and the layout's own text stays.
			title = getIntent().getExtras().getString("title");
			((TextView) findViewById(R.id.app_title)).setText(title);
		}catch(Exception err){}


		((RecyclerView) findViewById(R.id.recycler_plan)).addOnItemTouchListener(
				new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
					// The position indexes the plan lists directly; plan details are started
					// without expecting a result, unlike boosters.
					@Override
					public void onItemClick(View view, int position) {

						Intent it = new Intent(getApplicationContext(), PlanDetailActivity.class);
						it.putExtra("id", plan_id.get(position));
						it.putExtra("name", plan_name.get(position));
						it.putExtra("validity", plan_validity.get(position));
						it.putExtra("quota", plan_quota.get(position));
						it.putExtra("charge", plan_charge.get(position));
						it.putExtra("type","1");
						startActivity(it);
					}
				})
		);
		((RecyclerView) findViewById(R.id.recycler_booster)).addOnItemTouchListener(
				new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {

						Intent it = new Intent(getApplicationContext(), PlanDetailActivity.class);
						it.putExtra("id", booster_id.get(position));
						it.putExtra("name", booster_name.get(position));
						it.putExtra("validity", booster_validity.get(position));
						it.putExtra("quota", booster_quota.get(position));
						it.putExtra("charge", booster_charge.get(position));
						it.putExtra("type","2");
						// Request code 1001 is the one checked in onActivityResult.
						startActivityForResult(it,1001);
					}
				})
		);


		loadM2carePlan();
	}


	/**
	 * Fetches both groups with request 110, fills the lists and attaches both adapters on success.
	 * An empty group hides its header but still gets an empty adapter. The lists are only appended
	 * to here, and the method is called once, from onCreate.
	 */
	public void loadM2carePlan(){
		MainApplication.getInstance().showProgressDialog(this);
		Map<String, String> data = new HashMap<>();
		data.put("msisdn", DeviceInfo.loadData("msisdn", this));
		Data.getInstance().callAPI((short) 110,data, new CompletedDataCallback() {
			@Override
			public void completedGetM2carePlanSuccess(ArrayList<JSONObject> mplan, ArrayList<JSONObject> msboost) {
				MainApplication.getInstance().dismissProgressDialog();

				if(mplan.size()>0) {
					for (int i = 0; i < mplan.size(); i++) {
						plan_id.add(Data.getJsonData(mplan.get(i), "offerId"));
						plan_name.add(Data.getJsonData(mplan.get(i), "offerName"));
						plan_validity.add(Data.getJsonData(mplan.get(i), "offerValidity"));
						plan_charge.add(Data.getJsonData(mplan.get(i), "offerCharge"));
						plan_quota.add(Data.getJsonData(mplan.get(i), "offerQuota"));
					}
				}else{
					findViewById(R.id.header_plan).setVisibility(View.GONE);
				}

				// The adapter gets the same list objects the click listener reads, together with
				// the group marker "1".
				plan_adapter = new InternetPlanAdapter(plan_id,plan_name,plan_validity,plan_quota,plan_charge,"1");
				((RecyclerView) findViewById(R.id.recycler_plan)). setLayoutManager(new LinearLayoutManager(InternetPlanActivity.this));
				((RecyclerView) findViewById(R.id.recycler_plan)).setAdapter(plan_adapter);

				if(msboost.size()>0) {
					for (int i = 0; i < msboost.size(); i++) {
						booster_id.add(Data.getJsonData(msboost.get(i), "offerId"));
						booster_name.add(Data.getJsonData(msboost.get(i), "offerName"));
						booster_validity.add(Data.getJsonData(msboost.get(i), "offerValidity"));
						booster_charge.add(Data.getJsonData(msboost.get(i), "offerCharge"));
						booster_quota.add(Data.getJsonData(msboost.get(i), "offerQuota"));
					}
				}else{
					findViewById(R.id.header_booster).setVisibility(View.GONE);
				}

				// The booster group gets the same setup with marker "2", matching the "type" extra
				// its click listener sends.
				booster_adapter = new InternetPlanAdapter(booster_id,booster_name,booster_validity,booster_quota,booster_charge,"2");
				((RecyclerView) findViewById(R.id.recycler_booster)). setLayoutManager(new LinearLayoutManager(InternetPlanActivity.this));
				((RecyclerView) findViewById(R.id.recycler_booster)).setAdapter(booster_adapter);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a booster detail screen finishing with RESULT_OK closes this screen; other results
		// leave it open.
		if (requestCode == 1001) {
			if(resultCode == Activity.RESULT_OK){
				Intent returnIntent = new Intent();
				setResult(Activity.RESULT_OK,returnIntent);
				finish();
			}

		}
	}
}
