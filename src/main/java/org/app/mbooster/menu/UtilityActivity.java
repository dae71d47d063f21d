/*
 * Shows a grid of bill-payment tiles and routes each tap to the right screen. The grid has a
 * favourites tile first, then one tile per utility returned by API call 105. onCreate calls
 * loadUtility and then builds the GridViewActivity adapter over the same utilities list, so the
 * asynchronous callback fills that list and refreshes the adapter. utilities and utilitieson are
 * parallel lists indexed by grid position. Tapping the favourites tile fetches favourites through
 * API call 99 and shows a dialog that opens either the favourite list or a prefilled payment.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import org.app.mbooster.grid.GridViewActivity;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

public class UtilityActivity extends Activity  {

	GridViewActivity billList;
	GridView gridView;
	String[] gridViewString = {"favourite","astro","syabas","tnb"};
	ArrayList<Integer> gridViewImageId = new ArrayList<Integer>();
	/**
	 * Utility codes by grid position, with a placeholder "0" at index 0 for the favourites tile;
	 * each later entry is parsed as the PayBillActivity type.
	 */
	ArrayList<String> utilities = new ArrayList<String>();
	/**
	 * The "on" flag for each entry in utilities, at the same index; "0" marks the service as
	 * unavailable.
	 */
	ArrayList<String> utilitieson = new ArrayList<String>();
	/**
	 * These four lists are parallel, one entry per favourite, and are rebuilt from scratch on each
	 * favourites fetch.
	 */
	ArrayList<String> mfremark = new ArrayList<String>();
	ArrayList<String> mfacc = new ArrayList<String>();
	ArrayList<String> mftype = new ArrayList<String>();
	ArrayList<String> mfid = new ArrayList<String>();
	private CoordinatorLayout coordinatorLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_utility);
		DeviceInfo.loadFont(this);
		DeviceInfo.cancelTimer();
		
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
		
		String lang = TextInfo.getLanguage(MainApplication.getInstance());
		// Only an exact "en" (any case) gets the English favourites image; every other language
		// falls back to the _cn one.
		if(lang.equalsIgnoreCase("en")){
			gridViewImageId.add(R.drawable.favourite);
		}else{
			gridViewImageId.add(R.drawable.favourite_cn);
		}
		
		gridViewImageId.add(R.drawable.astro_logo);
		gridViewImageId.add(R.drawable.syabas_logo);
		gridViewImageId.add(R.drawable.tnb_logo);
				
		findViewById(R.id.arrow_exit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UtilityActivity.this.finish();
					}
		});
		
		((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.dash_utilities));

		// The request is asynchronous, and its callback fills utilities, the same list object
		// handed to the adapter below, so later changes show once it notifies the adapter.
		loadUtility();
		billList = new GridViewActivity(UtilityActivity.this, utilities);
		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(billList);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Position 0 is always the favourites tile, so its utilitieson placeholder is
				// never consulted.
				if(position == 0){
					Map<String, String> params = new HashMap<String, String>();
					// Concatenating with "" turns whatever loadData returns into a String for the
					// request map.
					params.put("msisdn", "" + DeviceInfo.loadData("msisdn", UtilityActivity.this));
					MainApplication.getInstance().showProgressDialog(UtilityActivity.this);
					Data.getInstance().callAPI((short) 99, params, new CompletedDataCallback() {// GET ALL FAVOURITE
						@Override
					    public void completedArrJsonSuccessRequest(ArrayList<JSONObject> favourite) {
							MainApplication.getInstance().dismissProgressDialog();
							// Clearing first keeps repeated taps from appending duplicates to the
							// lists shared with the dialog.
							mfid.clear(); mftype.clear(); mfacc.clear(); mfremark.clear();
					    	for(int i=0;i<favourite.size();i++){
					    		mfid.add(Data.getJsonData(favourite.get(i), "mfid"));
					    		mftype.add(Data.getJsonData(favourite.get(i), "mftype"));
					    		mfacc.add(Data.getJsonData(favourite.get(i), "mfacc"));
					    		mfremark.add(Data.getJsonData(favourite.get(i), "mfremark"));
					    	}
					    	Utils.showFavouriteListDialog(UtilityActivity.this, mfid, mftype, mfacc, mfremark, new Utils.DialogMultiListItemsResponse() {
								@Override 
								public void getPosition(int items, String mfid, String mftype, String mfacc, String mfremark) {
									// Dialog choice 0 opens the full favourite list; choice 1 pays
									// the chosen favourite, passing its account and remark as the
									// reference.
									if(items == 0){
										Intent it = new Intent(UtilityActivity.this, FavouriteListActivity.class);
										startActivity(it);
									}else if(items == 1){
										Intent it = new Intent(UtilityActivity.this, PayBillActivity.class);
										it.putExtra("from", "favourite");
										// mftype must be a numeric string here, because parseInt
										// throws NumberFormatException otherwise.
										it.putExtra("type", Integer.parseInt(mftype));
										it.putExtra("account", mfacc);
										it.putExtra("reference", mfremark);
										startActivity(it);
									}
							    }
							});
					    }
						@Override
						public void completedGetLoginFail(String msg) {
							MainApplication.getInstance().dismissProgressDialog();
					    }
					});
				}else{
					// Example: a response of [{utility:"3",on:"1"},{utility:"5",on:"0"}] gives
					// utilities ["0","3","5"] and utilitieson ["0","1","0"], so tapping position 2
					// shows the unavailable alert and position 1 opens PayBillActivity with type
					// 3.
					if(utilitieson.get(position).equalsIgnoreCase("0")){
						Utils.showAlertDialog(UtilityActivity.this, TextInfo.dialog_msg, TextInfo.service_unavailable,TextInfo.dialog_okay);
					}else{
						Intent it = new Intent(UtilityActivity.this, PayBillActivity.class);
						it.putExtra("from", "utility");
						it.putExtra("type", Integer.parseInt(utilities.get(position).toString()));
						it.putExtra("account", "");
						it.putExtra("reference", "");
						startActivity(it);
					}
				}
			}});
	}
	
	public void loadUtility(){
		MainApplication.getInstance().showProgressDialog(UtilityActivity.this);
		Data.getInstance().callAPI((short) 105, null, new CompletedDataCallback() {// LOAD UTILITY LIST
			@Override
		    public void completedArrJsonSuccessRequest(ArrayList<JSONObject> msg) {
				MainApplication.getInstance().dismissProgressDialog();
				// An empty response adds nothing, not even the placeholder, so the grid stays
				// empty and the adapter is not notified.
				if(msg.size()>0){
					// The placeholder keeps list indexes aligned with grid positions, where the
					// favourites tile sits at 0.
					utilities.add("0");
					utilitieson.add("0");
					for(int i=0;i<msg.size();i++){
						utilities.add(Data.getJsonData(msg.get(i), "utility"));
						utilitieson.add(Data.getJsonData(msg.get(i), "on"));
					}
			    	billList.notifyDataSetChanged();
				}
		    }
			@Override
			public void completedGetLoginFail(String msg) {
				MainApplication.getInstance().dismissProgressDialog();
		    }
		});
	}
}
