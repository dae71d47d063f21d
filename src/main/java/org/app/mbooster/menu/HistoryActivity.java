/*
 * Shows a transaction history screen where the user picks a report type and one of the last three
 * months, and each pick reloads the list through a server call. onCreate builds two pairs of lists
 * that line up by index: picker labels with their codes, and month labels with the "MMMM yyyy"
 * strings actually sent. The picker callbacks store the chosen code or month in historyType and
 * monthname, so changing one picker reuses the other's current choice. loadHistory clears the
 * content layout, sends user id, month and code, and inflates one row per returned JSON object,
 * placing the amount in the credit or debit column by code and sign.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

public class HistoryActivity extends Activity implements View.OnClickListener {

	/**
	 * Month string sent as month_year. It is first set to the bare month name, then overwritten
	 * with the "MMMM yyyy" form of the current month before the first load; the month picker later
	 * sets it from monthAct.
	 */
	public String monthname = "";
	public String thismonth = "";
	public String lastmonth = "";
	public String previousmonth = "";
	/**
	 * Code of the current report type, starting at the first entry of listid; the month picker
	 * passes it back into loadHistory so a month change keeps the same type.
	 */
	public String historyType = "1001";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_history);
		DeviceInfo.loadFont(this);
		DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.app_title));
		DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.reg_txt_reporttype_value));
		DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.reg_txt_month_value));
		DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.history_txt_credit));
		DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.history_txt_debit));

		((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.history_title));
		((TextView) findViewById(R.id.history_txt_credit)).setText(Html.fromHtml(TextInfo.history_credit));
		((TextView) findViewById(R.id.history_txt_debit)).setText(Html.fromHtml(TextInfo.history_debit));

		// Report-type labels for the picker; index i here matches code i in listid, so both lists
		// must keep the same order and length.
		final ArrayList<String> list = new ArrayList<>();
		list.add(TextInfo.merchant_payment);
		list.add(TextInfo.merchant_reload);
		list.add(TextInfo.merchant_transfer);
		list.add(TextInfo.merchant_topup);

		Calendar thisCal = Calendar.getInstance(TimeZone.getDefault());
		thisCal.get(Calendar.YEAR);
		thisCal.get(Calendar.MONTH);
		// Full month name, a space, then the four-digit year; this is the form the server
		// receives, not the label the user sees.
		thismonth = (String) DateFormat.format("MMMM yyyy", thisCal.getTime());

		Calendar lastCal = Calendar.getInstance(TimeZone.getDefault());
		// Calendar.add also moves the year, so from January this gives December of the previous
		// year.
		lastCal.add(Calendar.MONTH,-1);
		lastmonth = (String) DateFormat.format("MMMM yyyy", lastCal.getTime());

		Calendar previousCal = Calendar.getInstance(TimeZone.getDefault());
		// Two months back with the same year rollover, so January gives November of the previous
		// year.
		previousCal.add(Calendar.MONTH,-2);
		previousmonth = (String) DateFormat.format("MMMM yyyy", previousCal.getTime());

		// Month name only, with no year; both monthname and the month label are overwritten below
		// before the first load.
		monthname = (String) DateFormat.format("MMMM", new Date());

		((TextView) findViewById(R.id.reg_txt_month_value)).setText(monthname);

		// Codes sent as "code", in the same order as the labels in list.
		final ArrayList<String> listid = new ArrayList<>();
		listid.add("1001");
		listid.add("2001");
		listid.add("3001");
		listid.add("4001");

		findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});



		// The picker returns the chosen index, which selects the code from listid, while the
		// returned title becomes the visible label.
		findViewById(R.id.btn_reporttype).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.showListDialog(HistoryActivity.this, list, new Utils.DialogListItemsResponse() {
					@Override
					public void getPosition(int items, String title) {
						((TextView) findViewById(R.id.reg_txt_reporttype_value)).setText(title);
						// Kept so a later month change reloads the same report type.
						historyType = "" + listid.get(items);
						// Uses monthname, so the month already picked stays in effect.
						loadHistory(monthname, listid.get(items));
					}
				});
			}
		});

		// Month labels for the picker; index i matches monthAct, which holds the formatted string
		// actually sent for that choice.
		final ArrayList<String> month = new ArrayList<>();
		month.add(TextInfo.this_month);
		month.add(TextInfo.last_month);
		month.add(TextInfo.previous_month);

		final ArrayList<String> monthAct = new ArrayList<>();
		monthAct.add(thismonth);
		monthAct.add(lastmonth);
		monthAct.add(previousmonth);

		findViewById(R.id.btn_month).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.showListDialog(HistoryActivity.this, month, new Utils.DialogListItemsResponse() {
					@Override
					public void getPosition(int items, String title) {
						((TextView) findViewById(R.id.reg_txt_month_value)).setText(title);
						// The shown label and the sent value differ: the server gets the "MMMM
						// yyyy" string at the same index as the picked label.
						monthname = monthAct.get(items);
						loadHistory(monthname, historyType);
					}
				});
			}
		});

		((TextView) findViewById(R.id.reg_txt_reporttype_value)).setText(TextInfo.merchant_payment);
		((TextView) findViewById(R.id.reg_txt_month_value)).setText(TextInfo.this_month);
		// Initial state is the payment type and the current month, matching the two labels set
		// just above.
		monthname = monthAct.get(0);
		loadHistory(monthname, "1001");
		historyType = "1001";

		// Cancels the DeviceInfo timer while this screen is created; onStop calls reCountHomeTimer
		// when the screen leaves view.
		DeviceInfo.cancelTimer();

	}

	@Override
	protected void onResume() {
		super.onResume();
		DeviceInfo.onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		DeviceInfo.reCountHomeTimer(this);
	}

	/**
	 * Replaces the rows in main_content with the history for month_year and code. Old rows are
	 * removed before the request goes out, so the list stays empty if the call fails and a
	 * no-result alert is shown instead. Exceptions are swallowed both here and in the row loop; in
	 * the loop a failure stops adding rows after the one that threw.
	 */
	public void loadHistory(String month_year, final String code) {
		try {
			((LinearLayout) findViewById(R.id.main_content)).removeAllViews();
			Map<String, String> data = new HashMap<>();
			data.put("user_id", ""+DeviceInfo.loadData("id", this));
			data.put("month_year", month_year);
			data.put("code", code);
			MainApplication.getInstance().showProgressDialog(this);
			// Request 69 is sent with the map; both callbacks must dismiss the progress dialog
			// shown just above.
			Data.getInstance().callAPI((short) 69, data, new CompletedDataCallback() {
				@Override
				public void completedArrJsonSuccessRequest(ArrayList<JSONObject> msg) {
					MainApplication.getInstance().dismissProgressDialog();
					try {
						// One history_items row is inflated per JSON object and appended in the
						// order the server returned them.
						for (int i = 0; i < msg.size(); i++) {

							final View view = LayoutInflater.from(HistoryActivity.this).inflate(R.layout.history_items, null);
							DeviceInfo.setTypefaceTxtView((View) view.findViewById(R.id.history_txt_name));
							DeviceInfo.setTypefaceTxtView((View) view.findViewById(R.id.history_txt_address));
							DeviceInfo.setTypefaceTxtView((View) view.findViewById(R.id.history_txt_address2));
							DeviceInfo.setTypefaceTxtView((View) view.findViewById(R.id.history_txt_contact));
							DeviceInfo.setTypefaceTxtView((View) view.findViewById(R.id.history_txt_debit));
							DeviceInfo.setTypefaceTxtView((View) view.findViewById(R.id.history_txt_credit));
							String tranId = "" + Data.getJsonData(msg.get(i), "Transaction ID");
							try {
								Log.e("devuser", tranId);
								// Long transaction ids are wrapped before their last 10 characters
								String str = tranId;
								// Example: a 15-character id becomes its first 5 characters, a
								// newline, then its last 10; ids of 12 characters or fewer stay on
								// one line.
								if(str.length() > 12) {
									int sub = str.length() - 10;
									str = str.substring(0, str.length() - 10);
									str = str + "\n" + tranId.substring(sub);
									tranId = str;
									Log.e("devuser", tranId);
								}
							}catch(Throwable err){}
							((TextView) view.findViewById(R.id.history_txt_address)).setText(tranId);
							((TextView) view.findViewById(R.id.history_txt_address2)).setText("" + Data.getJsonData(msg.get(i), "Description"));
							((TextView) view.findViewById(R.id.history_txt_contact)).setText("" + Data.getJsonData(msg.get(i), "Date"));

							// For code 2001 the amount always goes to the credit column with the
							// sender as name, and its sign is not checked.
							if (code.equalsIgnoreCase("2001")) {
								((TextView) view.findViewById(R.id.history_txt_credit)).setText("     " + Data.getJsonData(msg.get(i), "Amount"));
								((TextView) view.findViewById(R.id.history_txt_debit)).setText("");
								((TextView) view.findViewById(R.id.history_txt_name)).setText("" + Data.getJsonData(msg.get(i), "Sender"));
							}

							// For the other three codes the sign picks the column: "-" means debit
							// with Receiver, "+" means credit with Sender, and the sign is
							// stripped, so "-12.50" shows "12.50" under debit. An unsigned amount
							// is shown as debit with Receiver.
							if (code.equalsIgnoreCase("3001") || code.equalsIgnoreCase("1001") || code.equalsIgnoreCase("4001")) {
								if (Data.getJsonData(msg.get(i), "Amount").startsWith("-")) {
									((TextView) view.findViewById(R.id.history_txt_credit)).setText("");
									((TextView) view.findViewById(R.id.history_txt_debit)).setText("     "+Data.getJsonData(msg.get(i), "Amount").replace("-",""));
									((TextView) view.findViewById(R.id.history_txt_name)).setText("" + Data.getJsonData(msg.get(i), "Receiver"));
								} else if (Data.getJsonData(msg.get(i), "Amount").startsWith("+")) {
									((TextView) view.findViewById(R.id.history_txt_debit)).setText("");
									((TextView) view.findViewById(R.id.history_txt_credit)).setText("     "+Data.getJsonData(msg.get(i), "Amount").replace("+",""));
									((TextView) view.findViewById(R.id.history_txt_name)).setText("" + Data.getJsonData(msg.get(i), "Sender"));
								} else {
									((TextView) view.findViewById(R.id.history_txt_credit)).setText("");
									((TextView) view.findViewById(R.id.history_txt_debit)).setText("     "+Data.getJsonData(msg.get(i), "Amount"));
									((TextView) view.findViewById(R.id.history_txt_name)).setText("" + Data.getJsonData(msg.get(i), "Receiver"));
								}
							}
							((LinearLayout) findViewById(R.id.main_content)).addView(view);
						}
					} catch (Throwable err) {
					}
				}

				// Rows were already cleared before the call, so on failure the user sees an empty
				// list plus the no-result alert.
				@Override
				public void completedGetLoginFail(String errorMsg) {
					MainApplication.getInstance().dismissProgressDialog();
					Utils.showAlertDialog(HistoryActivity.this, TextInfo.dialog_msg, TextInfo.no_result, TextInfo.dialog_okay);
				}
			});

		} catch (final Throwable err) {
		}

	}

	/**
	 * Hides the soft keyboard first, then branches on the clicked view id; two branches restart
	 * the task at another screen, one closes this screen, and one opens WebViewActivity with url
	 * and title extras.
	 */
	@Override
	public void onClick(View paramView) {
		DeviceInfo.exitSoftKeyboard(this, paramView);
		switch (paramView.getId()) {
			case R.id.btn_login:
				Intent intent = new Intent(MainApplication.getInstance(), TACActivity.class);
				// CLEAR_TASK only takes effect together with NEW_TASK; together they drop the back
				// stack, so back from the new screen does not return here.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				break;
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_forgot_pwd:
				Intent i = new Intent(this, WebViewActivity.class);
				i.putExtra("url", "https://api.mobileapp.example/app.php?r=site/forgotPassword");
				i.putExtra("title", "Forgot Password");
				startActivity(i);

				break;
			case R.id.btn_sign_up:
				Intent intent1 = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent1);
				break;
		}
	}

	/**
	 * Builds and shows a terms dialog in the given context. Declining clears the task and opens
	 * MainMenuActivity, agreeing only dismisses the dialog, and any exception is printed with no
	 * dialog shown.
	 */
	public void showTermConditionDialog(final Context content) {
		try {

			final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
			dialog.setContentView(R.layout.tnc_dialog);
			((TextView) dialog.findViewById(R.id.txt_title)).setText(Html.fromHtml(TextInfo.tnc_title));
			((TextView) dialog.findViewById(R.id.dialog_msg2)).setText(Html.fromHtml(TextInfo.tnc_desc));

			DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_title));
			DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.dialog_msg2));

			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Consuming the back key keeps the dialog open, so it can only be closed with
					// one of its two buttons.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						return true;
					}
					return false;
				}
			});

			dialog.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Intent intent1 = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent1);
				}
			});

			dialog.findViewById(R.id.btn_topup_continue).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			DeviceInfo.setTypefaceBtn((View) dialog.findViewById(R.id.btn_topup_continue));
			DeviceInfo.setTypefaceBtn((View) dialog.findViewById(R.id.btn_clear));

			((Button) dialog.findViewById(R.id.btn_topup_continue)).setText(Html.fromHtml(TextInfo.tnc_agree));
			((Button) dialog.findViewById(R.id.btn_clear)).setText(Html.fromHtml(TextInfo.tnc_no_agree));

			Window window = dialog.getWindow();
			window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
			dialog.show();
		} catch (Throwable err) {
			err.printStackTrace();
		}
	}
}
