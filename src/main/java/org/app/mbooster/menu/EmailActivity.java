/*
 * Collects an e-mail address plus a confirmation entry and links the address to the saved user id
 * through API 64. onCreate sets fonts, hints and label texts and registers the login and skip
 * buttons with onClick. When the two entries match, the request is sent; on success every returned
 * profile field is saved through DeviceInfo and MobiNoActivity replaces the task. Skipping goes
 * straight to MainMenuActivity without saving anything.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;

public class EmailActivity extends Activity implements View.OnClickListener {
	private CoordinatorLayout coordinatorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emailv2);
		DeviceInfo.loadFont(this);

		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorlayout_mainmenu);

		// This activity itself is the click listener, and onCreate registers only these two
		// buttons with it.
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_skip).setOnClickListener(this);

		DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.form_title));
		((TextView) findViewById(R.id.form_title)).setText(Html.fromHtml(TextInfo.email_welcome));

		DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.btn_txt_login));
		DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_skip));

		DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_login_email));
		DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_login_pwd));

		((EditText) findViewById(R.id.edit_login_email))
				.setHint(Html.fromHtml(TextInfo.email_addr));
		((EditText) findViewById(R.id.edit_login_pwd))
				.setHint(Html.fromHtml(TextInfo.email_confirm));

		DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.btn_txt_login));
		((TextView) findViewById(R.id.btn_txt_login))
				.setText(TextInfo.signup_next);
		((TextView) findViewById(R.id.txt_skip)).setText(Html.fromHtml(
				TextInfo.mobi_skip));
		DeviceInfo.cancelTimer();

	}

	@Override
	public void onClick(View btn) {
		// The soft keyboard is dismissed for every tap before the button is handled.
		DeviceInfo.exitSoftKeyboard(this, btn);
		switch (btn.getId()) {
		case R.id.btn_login:

			// The second field holds the e-mail confirmation
			if (!(((EditText) findViewById(R.id.edit_login_email)).getText()
					+ "").equalsIgnoreCase(((EditText) findViewById(R.id.edit_login_pwd))
					.getText() + "")) {
				Utils.showAlertDialog(this, TextInfo.dialog_msg,TextInfo.meil_notmatch_title, TextInfo.dialog_okay);
				break;
			}

			// API 64 gets the typed address and the saved user id; if loadData returns null, the
			// "" prefix sends the text "null".
			Map<String, String> params = new HashMap<String, String>();
			params.put("email",""+ ((EditText) findViewById(R.id.edit_login_email))
							.getText());
			params.put("userid", "" + DeviceInfo.loadData("id", this));

			MainApplication.getInstance().showProgressDialog(this);
			Data.getInstance().callAPI((short) 64, params,
					new CompletedDataCallback() {

						@Override
						public void completedGetLoginSuccess(
								Map<String, String> userdata) {

							MainApplication.getInstance().dismissProgressDialog();
							// Each returned profile field is saved under the same key, and a key
							// missing from userdata is stored as the text "null"; saving finishes
							// before the next screen is started.
							try {
								DeviceInfo.saveData("id", ""+   userdata.get("id"), EmailActivity.this);
								DeviceInfo.saveData("name", ""+ userdata.get("name"), EmailActivity.this);
								DeviceInfo.saveData("msisdn", ""+ userdata.get("msisdn"), EmailActivity.this);
								DeviceInfo.saveData("airtime", ""+ userdata.get("airtime"), EmailActivity.this);
								DeviceInfo.saveData("bill_address", ""+ userdata.get("bill_address"), EmailActivity.this);
								DeviceInfo.saveData("email", ""+ userdata.get("email"), EmailActivity.this);
								DeviceInfo.saveData("pic_url", ""+ userdata.get("pic_url"), EmailActivity.this);
								DeviceInfo.saveData("bill_country", ""+ userdata.get("bill_country"), EmailActivity.this);
								DeviceInfo.saveData("bill_state", ""+ userdata.get("bill_state"), EmailActivity.this);
								DeviceInfo.saveData("bill_city", ""+ userdata.get("bill_city"), EmailActivity.this);
								DeviceInfo.saveData("bill_postcode", ""+ userdata.get("bill_postcode"), EmailActivity.this);
								DeviceInfo.saveData("reg_name1", ""+ userdata.get("reg_name1"), EmailActivity.this);

								DeviceInfo.saveData("alternate_no", ""+ userdata.get("alternate_no"), EmailActivity.this);

							} catch (Throwable t) {

							}

							Intent activity = new Intent(
									MainApplication.getInstance(),
									MobiNoActivity.class);
							// NEW_TASK with CLEAR_TASK empties the current task, so Back cannot
							// return to this form; Android applies CLEAR_TASK only together with
							// NEW_TASK.
							activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(activity);
						}

						@Override
						public void completedGetLoginFail(String string) {
							// On failure the server message is shown and the user stays on this
							// form to correct the address.
							MainApplication.getInstance().dismissProgressDialog();
							Utils.showAlertDialog(EmailActivity.this,
									TextInfo.dialog_msg, string,
									TextInfo.dialog_okay);
						}
					});

			break;

		case R.id.btn_skip:
			// Skipping clears the task in the same way before opening the main menu.
			Intent activity = new Intent(MainApplication.getInstance(),
					MainMenuActivity.class);
			activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(activity);
			break;

		case R.id.btn_back:
			this.finish();
			break;

		case R.id.btn_forgot_pwd:
			// Opens the web view page, passing the page address and its title as the url and title
			// extras.
			Intent intent = new Intent(this,WebViewActivity.class);
			intent.putExtra("url","https://api.shop.example/app.php?r=site/forgotPassword");
			intent.putExtra("title","Forgot Password");
			startActivity(intent);
			break;

		}

	}

}
