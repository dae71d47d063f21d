/*
 * The optional last step of sign-up. It reuses the e-mail layout with the password field hidden,
 * accepts one alternate mobile number and posts it with the stored user id as request 64. When
 * Data delivers an object reply to completedGetLoginSuccess, the returned number is saved and the
 * main menu opens as a new task. Skip goes straight there, and failures show the server's message.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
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

/**
 * Last sign-up step: links an alternate mobile number to the stored user id (request 64), then
 * opens the main menu to log in. Skip opens the main menu without saving.
 */
public class MobiNoActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emailv2);
		DeviceInfo.loadFont(this);

		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_skip).setOnClickListener(this);
		// Only one number is entered here, so the layout's password field is hidden.
		findViewById(R.id.edit_login_pwd).setVisibility(View.GONE);

		((TextView) findViewById(R.id.form_title)).setText(Html.fromHtml(TextInfo.mobi_welcome));
		((EditText) findViewById(R.id.edit_login_email)).setHint(Html.fromHtml(TextInfo.mobi_alt));
		((EditText) findViewById(R.id.edit_login_email)).setInputType(InputType.TYPE_CLASS_PHONE);
		((TextView) findViewById(R.id.btn_txt_login)).setText(TextInfo.signup_next);
		((TextView) findViewById(R.id.txt_skip)).setText(Html.fromHtml(TextInfo.mobi_skip));
		DeviceInfo.cancelTimer();
	}

	@Override
	public void onClick(View btn) {
		DeviceInfo.exitSoftKeyboard(this, btn);
		// Skip does not check the field or send anything.
		if (btn.getId() == R.id.btn_skip) {
			openMainMenu();
			return;
		}
		String no = ((EditText) findViewById(R.id.edit_login_email)).getText().toString().trim();
		// Accepts 9 to 12 digits only. For example, "0123456789" passes, while "+60123456789"
		// fails on the plus sign.
		if (!no.matches("\\d{9,12}")) {
			Utils.showAlertDialog(this, TextInfo.dialog_msg, TextInfo.reset_dialog_enter_userid, TextInfo.dialog_okay);
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("alternate_no", no);
		// The user id comes from the "id" value saved earlier in sign-up.
		params.put("userid", "" + DeviceInfo.loadData("id", this));
		MainApplication.getInstance().showProgressDialog(this);
		Data.getInstance().callAPI((short) 64, params, new CompletedDataCallback() {
			@Override
			public void completedGetLoginSuccess(Map<String, String> userdata) {
				MainApplication.getInstance().dismissProgressDialog();
				// The saved number is the one the server returns, not the one typed.
				DeviceInfo.saveData("alternate_no", "" + userdata.get("alternate_no"), MobiNoActivity.this);
				openMainMenu();
			}

			@Override
			public void completedGetLoginFail(String msg) {
				MainApplication.getInstance().dismissProgressDialog();
				Utils.showAlertDialog(MobiNoActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
			}
		});
	}

	private void openMainMenu() {
		Intent activity = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
		// Clearing the task means Back from the main menu cannot return to the sign-up screens.
		activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(activity);
	}
}
