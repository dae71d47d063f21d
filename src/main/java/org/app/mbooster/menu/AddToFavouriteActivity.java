/*
 * Lets the user pick a utility to add as a favourite. loadUtility fetches the list with API call
 * 105 and fills two parallel lists: utilities with each entry's id and utilitieson with its
 * availability flag. The GridViewActivity adapter displays the utilities list. Tapping an entry
 * either warns that the service is unavailable or opens FavouriteUtilityActivity for it, and a
 * RESULT_OK from that screen is passed on to this activity's own caller.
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

import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.grid.GridViewActivity;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

public class AddToFavouriteActivity extends Activity {

	private CoordinatorLayout coordinatorLayout;
	String gridViewString[] = { "astro", "syabas", "tnb",

	};

	ArrayList<String> utilities = new ArrayList<String>();
	ArrayList<String> utilitieson = new ArrayList<String>();
	ArrayList<Integer> gridViewImageId = new ArrayList<Integer>();

	GridView gridView;
	GridViewActivity billList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_to_favourite);

		DeviceInfo.loadFont(this);
		DeviceInfo.cancelTimer();

		DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));

		gridViewImageId.add(R.drawable.astro_logo);
		gridViewImageId.add(R.drawable.syabas_logo);
		gridViewImageId.add(R.drawable.tnb_logo);

		findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		((TextView) findViewById(R.id.app_title)).setText(Html
				.fromHtml(TextInfo.add_favourite));

		// The adapter wraps the same utilities list that loadUtility fills, so entries added by
		// the callback appear once notifyDataSetChanged is called on billList.
		loadUtility();

		billList = new GridViewActivity(AddToFavouriteActivity.this, utilities);
		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(billList);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A flag of 0, compared ignoring case, shows the unavailable alert. Any other
				// value opens the favourite screen with the utility id parsed as an int, so a
				// non-numeric id throws NumberFormatException.
				if(utilitieson.get(position).equalsIgnoreCase("0")) {
					Utils.showAlertDialog(AddToFavouriteActivity.this, TextInfo.dialog_msg, TextInfo.service_unavailable, TextInfo.dialog_okay);

				} else {
					Intent it = new Intent(AddToFavouriteActivity.this,
							FavouriteUtilityActivity.class);
					it.putExtra("type",
							Integer.parseInt(utilities.get(position)));
					startActivityForResult(it, 101010);
				}
			}
		});

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer to request 101010 is forwarded: this activity then sets
		// RESULT_OK itself and finishes. Any other result leaves it open.
		if (requestCode == 101010) {
			if (resultCode == RESULT_OK) {
				Intent returnIntent = new Intent();
				setResult(RESULT_OK, returnIntent);
				finish();
			}
		}
	}

	// 105-Utility
	public void loadUtility() {
		// No parameters are sent. Each returned JSON object adds one entry to both lists at the
		// same index, which keeps the positions aligned; an empty response leaves the grid empty
		// and skips the refresh.
		Data.getInstance().callAPI((short) 105, null,
				new CompletedDataCallback() {

					@Override
					public void completedArrJsonSuccessRequest(
							ArrayList<JSONObject> msg) {

						if (msg.size() > 0) {
							for (int i = 0; i < msg.size(); i++) {
								utilities.add(Data.getJsonData(msg.get(i), "utility"));
								utilitieson.add(Data.getJsonData(msg.get(i), "on"));

							}
							billList.notifyDataSetChanged();
						}
					}
				});
	}

}
