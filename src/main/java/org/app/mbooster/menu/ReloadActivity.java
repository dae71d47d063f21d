/*
 * Checks a reload amount and payment method and opens WebViewActivity on a reload URL built from
 * the stored msisdn, the amount as typed and "card" or "fpx". The rules run in order: a number
 * with at most two decimals, at least 10, at most 10000, then a method chosen. Each failure shows
 * its own alert and stops there. When payment ends, showSuccessDialog or showFailedDialog runs on
 * the instance kept in the static reload. On success the field is cleared and request 57 returns a
 * balance, which is stored under "airtime" and shown. onCreate cancels DeviceInfo's timer, and
 * onResume and onStop pass the screen back to DeviceInfo.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.HashMap;
import java.util.Map;

import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;

/**
 * Reloads M-Airtime: an amount (RM 10 to 10,000) and a payment method open the payment page in
 * WebViewActivity, which ends at mcalls://success or mcalls://failed and calls back through the
 * static reload.
 */
public class ReloadActivity extends Activity {
	/**
	 * Null until the first onCreate; each later onCreate replaces it with the newer screen.
	 */
	public static ReloadActivity reload = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_activity_reload);
		// Makes this screen the one the static callbacks reach.
		reload = this;
		DeviceInfo.loadFont(this);
		DeviceInfo.cancelTimer();

		((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.reload_title));
		((TextView) findViewById(R.id.txt_balance_title)).setText(Html.fromHtml(TextInfo.reload_airtime_bal));
		((TextView) findViewById(R.id.txt_balance)).setText(DeviceInfo.loadData("airtime", this));
		((TextView) findViewById(R.id.txt_amount_title)).setText(Html.fromHtml(TextInfo.reload_amount));
		((TextView) findViewById(R.id.txt_limit)).setText(Html.fromHtml(TextInfo.reload_limit));
		((TextView) findViewById(R.id.txt_method_title)).setText(Html.fromHtml(TextInfo.reload_payment_method));
		((TextView) findViewById(R.id.radio_creditcard)).setText(TextInfo.reload_creditcard);
		((TextView) findViewById(R.id.radio_on9bank)).setText(TextInfo.reload_on9bank);
		((TextView) findViewById(R.id.btn_confirm)).setText(TextInfo.reload_confirm);

		findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed so spaces around the number don't fail the pattern below; this same
				// trimmed text, not the parsed double, goes into the URL.
				String amount = ((EditText) findViewById(R.id.edit_reload_amount)).getText().toString().trim();
				// -1 when no radio button in the group is checked.
				int method = ((RadioGroup) findViewById(R.id.radio_method)).getCheckedRadioButtonId();
				// Anything that is not digits with an optional one- or two-digit fraction becomes
				// 0. So "abc", "1.234", "-5", "1,000" and an empty field all take the first error,
				// as do "0" and "0.00". For example, "25.5" gives 25.5, passes every check and is
				// sent as "25.5".
				double value = amount.matches("\\d+(\\.\\d{1,2})?") ? Double.parseDouble(amount) : 0;
				// Only the first failing rule is reported, so a bad amount is never also told to
				// pick a method.
				if (value == 0) {
					Utils.showAlertDialog(ReloadActivity.this, TextInfo.dialog_msg, TextInfo.dialog_error_amount, TextInfo.dialog_okay);
				} else if (value < 10) {
					Utils.showAlertDialog(ReloadActivity.this, TextInfo.dialog_msg, TextInfo.min_amount + "10.00", TextInfo.dialog_okay);
				} else if (value > 10000) {
					Utils.showAlertDialog(ReloadActivity.this, TextInfo.dialog_msg, TextInfo.max_amount + "10000.00", TextInfo.dialog_okay);
				} else if (method == -1) {
					Utils.showAlertDialog(ReloadActivity.this, TextInfo.dialog_msg, TextInfo.select_payment_method, TextInfo.dialog_okay);
				} else {
					Intent intent = new Intent(ReloadActivity.this, WebViewActivity.class);
					// Uri.Builder encodes each query value. Any checked id other than the credit
					// card button is sent as "fpx".
					intent.putExtra("url", Uri.parse(Data.BASE_URL + "reload").buildUpon()
							.appendQueryParameter("msisdn", DeviceInfo.loadData("msisdn", ReloadActivity.this))
							.appendQueryParameter("amount", amount)
							.appendQueryParameter("method", method == R.id.radio_creditcard ? "card" : "fpx").toString());
					intent.putExtra("title", TextInfo.reload_title);
					startActivity(intent);
				}
			}
		});
	}

	/** The payment went through: the new balance (request 57) is shown and stored. */
	public void showSuccessDialog() {
		Utils.showSuccessDialog(this, TextInfo.success_msg);
		((EditText) findViewById(R.id.edit_reload_amount)).setText("");
		// Request 57 is sent only the user id stored under "id".
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", DeviceInfo.loadData("id", this));
		// The callback runs later and writes the returned text to storage as well as to the view,
		// so onCreate's stored balance matches it on the next visit.
		Data.getInstance().callAPI((short) 57, params, new CompletedDataCallback() {
			@Override
			public void completedSuccessRequest(String airtime) {
				DeviceInfo.saveData("airtime", airtime, ReloadActivity.this);
				((TextView) findViewById(R.id.txt_balance)).setText(airtime);
			}
		});
	}

	/**
	 * Unlike success, the typed amount is kept for another try.
	 */
	public void showFailedDialog() {
		Utils.showAlertDialog(this, TextInfo.dialog_msg, TextInfo.reload_failed, TextInfo.dialog_okay);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return, including back from the payment page.
		DeviceInfo.onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs on every stop, including when the payment page covers this screen.
		DeviceInfo.reCountHomeTimer(this);
	}
}
