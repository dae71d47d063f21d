/*
 * Shows the signed-in number's reward dashboard. onCreate fills profile, number, airtime and the
 * stored reward balance from DeviceInfo and the labels from TextInfo. It puts "0.00" in the three
 * totals, wires the buttons and calls updateMrs (request 103) to refresh the balance. onResume,
 * which also runs after the first onCreate, calls updateMrsDashboard (request 106). That call
 * fills the totals and the redemption, top-up and usage fields that the three reward buttons pass
 * to Utils.showMrsRewardDialog.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.AutoResizeTextView;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

public class MrsActivity extends Activity
{
	private CoordinatorLayout coordinatorLayout;
	/**
	 * These breakdown fields start null and are only set by the dashboard callback. A reward
	 * button tapped before that response arrives passes nulls to the dialog.
	 */
	String awarded_redemption;
	String awarded_topup;
	String awarded_usage;
	/**
	 * This is first loaded from the stored "batchname" in onCreate, then replaced by the value
	 * from each dashboard response.
	 */
	String batch_name;
	ArrayList<String> awarded_array= new ArrayList<>();
	String pending_redemption;
	String pending_topup;
	String pending_usage;
	ArrayList<String> pending_array= new ArrayList<>();
	String earned_redemption;
	String earned_topup;
	String earned_usage;
	ArrayList<String> earned_array= new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mrs);

		DeviceInfo.loadFont(this);
		DeviceInfo.setTypefaceTxtView(((TextView)findViewById(R.id.app_title)));
		DeviceInfo.setTypefaceTxtView2(((TextView)findViewById(R.id.dash_txt_profile_name)));
		DeviceInfo.setTypefaceTxtView(((TextView)findViewById(R.id.dash_txt_mobile_no)));
		DeviceInfo.setTypefaceTxtView2(((TextView)findViewById(R.id.dash_txt_airtime_bal)));
		DeviceInfo.setTypefaceTxtView2(((TextView)findViewById(R.id.dash_txt_mrs_bal)));
		DeviceInfo.setTypefaceTxtView(((TextView)findViewById(R.id.dash_txt_amount)));
		DeviceInfo.setTypefaceTxtView(((TextView)findViewById(R.id.dash_txt_mrs)));
		DeviceInfo.setTypefaceTxtView2(((TextView)findViewById(R.id.txt_title_total_awarded)));
		DeviceInfo.setTypefaceTxtView2(((TextView)findViewById(R.id.txt_total_awarded)));
		DeviceInfo.setTypefaceTxtView2(((TextView)findViewById(R.id.txt_title_total_pending)));
		DeviceInfo.setTypefaceTxtView2(((TextView)findViewById(R.id.txt_total_pending)));
		DeviceInfo.setTypefaceTxtView2(((TextView)findViewById(R.id.txt_title_total_earned)));
		DeviceInfo.setTypefaceTxtView2(((TextView)findViewById(R.id.txt_total_earned)));
		DeviceInfo.setTypefaceTxtView2(((TextView)findViewById(R.id.txt_view_website)));



		// The "" + prefix turns a null stored value into "null", so the fallback to "name" happens
		// only when "reg_name1" is stored as an empty string.
		String name = ""+DeviceInfo.loadData("reg_name1", this);

		if(name.equalsIgnoreCase("")) {
			((TextView) findViewById(R.id.dash_txt_profile_name)).setText(Html.fromHtml("" + DeviceInfo.loadData("name", this)));
		}
		else
		{
			((TextView) findViewById(R.id.dash_txt_profile_name)).setText(Html.fromHtml("" + DeviceInfo.loadData("reg_name1", this)));
		}

		batch_name = DeviceInfo.loadData("batchname", this);

		((TextView)findViewById(R.id.dash_txt_airtime_bal)).setText(Html.fromHtml(TextInfo.dash_airtime_bal));
		((TextView)findViewById(R.id.txt_view_website)).setText(Html.fromHtml(TextInfo.view_full_details));
		((TextView)findViewById(R.id.dash_txt_mrs_bal)).setText(Html.fromHtml(TextInfo.mrs_balance));
		((TextView)findViewById(R.id.txt_total_awarded)).setText("0.00");
		((TextView)findViewById(R.id.txt_total_pending)).setText("0.00");
		((TextView)findViewById(R.id.txt_total_earned)).setText("0.00");

		((TextView)findViewById(R.id.txt_title_total_awarded)).setText(Html.fromHtml(TextInfo.total_reward_awarded));
		((TextView)findViewById(R.id.txt_title_total_pending)).setText(Html.fromHtml(TextInfo.reward_pending));
		((TextView)findViewById(R.id.txt_title_total_earned)).setText(Html.fromHtml(TextInfo.total_reward_earned));

		((AutoResizeTextView)findViewById(R.id.dash_txt_mobile_no)).setText(Html.fromHtml(DeviceInfo.loadData("msisdn",this)));
		((AutoResizeTextView)findViewById(R.id.dash_txt_amount)).setText(Html.fromHtml(DeviceInfo.loadData("airtime",this)));
		((AutoResizeTextView)findViewById(R.id.dash_txt_mrs)).setText(Html.fromHtml(DeviceInfo.loadData("mrs",this)));


		// The community button is hidden, though the listener below is still attached to it.
		findViewById(R.id.btn_community).setVisibility(View.INVISIBLE);

		// Only URLs starting with "http" are loaded, with spaces encoded as %20. A missing value
		// throws here and is printed rather than propagated.
		try
		{
			String pic_url = DeviceInfo.loadData("pic_url", MrsActivity.this);
			if(pic_url.startsWith("http")) {
				pic_url = ("" + pic_url).replace(" ", "%20");
				Picasso.with(MrsActivity.this).load(pic_url).into((ImageView) findViewById(R.id.imageview_drawer_profile));
			}
		} catch (Throwable err) {
			err.printStackTrace();
		}

		findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.btn_community).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(MrsActivity.this,MrsCommunityActivity.class);
				startActivity(it);
			}
		});

		findViewById(R.id.btn_view_website).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MrsActivity.this, WebViewActivityV4.class);
				// The literal "6" is prepended directly to the stored number, and the language
				// comes from TextInfo at tap time.
				intent.putExtra("url","https://portal.rewards.example/login_app.php?msisdn=6"+DeviceInfo.loadData("msisdn", MrsActivity.this)+"&lang="+ TextInfo.getLanguage(MainApplication.getInstance()));
				intent.putExtra("title", "MRS");
				startActivity(intent);
			}
		});

		findViewById(R.id.btn_mrs_awarded).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog's listener does nothing. The values shown are whatever the last
				// dashboard response left in the fields.
				Utils.showMrsRewardDialog(MrsActivity.this,TextInfo.total_reward_awarded, awarded_redemption, awarded_topup, awarded_usage, batch_name,new Utils.DialogListItemsResponse() {
					@Override
					public void getPosition(int items, String batchname) {

					}
				});


			}
		});

		findViewById(R.id.btn_mrs_pending).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.showMrsRewardDialog(MrsActivity.this, TextInfo.reward_pending, pending_redemption, pending_topup, pending_usage, batch_name,new Utils.DialogListItemsResponse() {
					@Override
					public void getPosition(int items, String batchname) {

					}
				});
			}
		});

		findViewById(R.id.btn_mrs_earned).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.showMrsRewardDialog(MrsActivity.this, TextInfo.total_reward_earned, earned_redemption, earned_topup, earned_usage, batch_name,new Utils.DialogListItemsResponse() {
					@Override
					public void getPosition(int items, String batchname) {

					}
				});
			}
		});
		// Together with onResume, this sends two requests on every launch: this one for the
		// balance and the dashboard one for the totals.
		updateMrs();

	}

	/**
	 * Only the success callback is handled. The new balance is saved under "mrs" so the next
	 * onCreate shows it straight away, and it is also put on screen now.
	 */
	public void updateMrs()
	{
		Map<String,String> params2 = new HashMap<String,String>();
		params2.put("msisdn", DeviceInfo.loadData("msisdn",this));
		Data.getInstance().callAPI((short) 103, params2, new CompletedDataCallback() {
			@Override
			public void completedSuccessRequest(String msg) {
				DeviceInfo.saveData("mrs",""+msg,MrsActivity.this);
				((AutoResizeTextView)findViewById(R.id.dash_txt_mrs)).setText(msg);
			}
		});
	}

	/**
	 * Shows a progress dialog that either callback dismisses, and fills the totals and breakdown
	 * fields from the response.
	 */
	public void updateMrsDashboard()
	{
		MainApplication.getInstance().showProgressDialog(MrsActivity.this);

		Map<String,String> params = new HashMap<String,String>();
		params.put("msisdn", DeviceInfo.loadData("msisdn", this));

		Data.getInstance().callAPI((short) 106, params, new CompletedDataCallback() {
			@Override
			public void completedGetMrsDashboardSuccess(String total_awarded, String total_pending, String total_earned, String batchname, ArrayList<JSONObject> awardList, ArrayList<JSONObject> pendingList, ArrayList<JSONObject> earnedList) {
				MainApplication.getInstance().dismissProgressDialog();

				((TextView)findViewById(R.id.txt_total_awarded)).setText(total_awarded);
				((TextView)findViewById(R.id.txt_total_pending)).setText(total_pending);
				((TextView)findViewById(R.id.txt_total_earned)).setText(total_earned);
				batch_name = batchname;



				// Each pass overwrites the fields, so only the last object's values remain. For
				// example, with two objects, the second's redemption, top-up and usage are kept.
				// An empty list leaves the earlier values unchanged.
				for(int i=0;i<awardList.size();i++)
				{
					JSONObject obj = awardList.get(i);
					awarded_redemption = Data.getJsonData(obj,"redemption");
					awarded_topup = Data.getJsonData(obj,"topup");
					awarded_usage = Data.getJsonData(obj,"usage");
				}

				for(int i=0;i<pendingList.size();i++)
				{
					JSONObject obj = pendingList.get(i);
					pending_redemption = Data.getJsonData(obj,"redemption");
					pending_topup = Data.getJsonData(obj,"topup");
					pending_usage = Data.getJsonData(obj,"usage");
				}

				for(int i=0;i<earnedList.size();i++)
				{
					JSONObject obj = earnedList.get(i);
					earned_redemption = Data.getJsonData(obj,"redemption");
					earned_topup = Data.getJsonData(obj,"topup");
					earned_usage = Data.getJsonData(obj,"usage");
				}
			}

			@Override
			public void completedGetLoginFail(String msg) {
				MainApplication.getInstance().dismissProgressDialog();
				// The alert uses the application context rather than this activity.
				Utils.showAlertDialog(getApplicationContext(), TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
			}
		});

	}


	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen, so each resume refetches the dashboard behind a
		// progress dialog.
		updateMrsDashboard();
	}
}
