/*
 * Collects the TAC sent to the number stored under "otp_msisdn" and submits it with API request
 * 67. On success the screen closes and opens PasswordActivityOTP; on failure it shows an error
 * alert. The static pwdReset handle and Constant.TACClass set to "pwdReset" let detectTAC submit a
 * code that arrives from elsewhere through the same request while this screen is open. A 60-second
 * CountDownTimer keeps the resend button hidden until it ends, and resend asks request 66 for a
 * new code. The onClick handler also serves password-setting, sign-up, forgot-password and back
 * buttons.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import org.app.mbooster.util.Constant;
import org.app.mbooster.util.Utils;

public class PasswordResetTACActivity extends Activity implements View.OnClickListener {

	private CoordinatorLayout coordinatorLayout;
    /**
     * Static handle so that detectTAC, which has no instance, can reach the live screen. It is set
     * in onCreate and cleared in onDestroy.
     */
    public static PasswordResetTACActivity pwdReset = null;

	/**
	 * Set true on each timer tick and false in onFinish; reCountTimer only builds a new timer
	 * while this is false.
	 */
	public boolean countingDown = false;
	/**
	 * Last timer built by reCountTimer. It is cancelled before a new one is built and again in
	 * onDestroy, so no tick touches views after the screen is gone.
	 */
	public CountDownTimer currentTimer = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_tac);
		pwdReset = this;

		// Stays "pwdReset" while this screen lives; onDestroy and a successful detectTAC reset it
		// to "".
		Constant.TACClass = "pwdReset";

		// Set type face
		DeviceInfo.loadFont(this);
		DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.reset_txt_title));
		DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.reset_txt_desc));
		DeviceInfo.setTypefaceTxtView2((TextView) findViewById(R.id.btn_txt_submit));
		DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.reset_txt_resend));
		DeviceInfo.setTypefaceTxtView((TextView) findViewById(R.id.reset_txt_timer));
		DeviceInfo.setTypefaceEditView((EditText) findViewById(R.id.edit_reset_mobileno));

		// Set text
		((TextView) findViewById(R.id.reset_txt_resend)).setText(Html.fromHtml(TextInfo.reset_tac_resend));
		((TextView) findViewById(R.id.reset_txt_desc)).setText(Html.fromHtml(TextInfo.reset_tac_desc 
																+ "<br/>" + DeviceInfo.loadData("otp_msisdn", this)));
		((TextView) findViewById(R.id.reset_txt_title)).setText(Html.fromHtml(TextInfo.reset_title));
		((TextView) findViewById(R.id.reset_txt_timer)).setText("");
				
		
		((TextView) findViewById(R.id.btn_txt_submit)).setText(Html.fromHtml(TextInfo.reg_submit));

		// Submit button: verify the entered TAC
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request carries the stored number and the typed code. Prefixing "" turns a
				// null loaded value into the text "null" instead of a null entry.
				Map<String, String> params = new HashMap<>();
				params.put("msisdn", "" + DeviceInfo.loadData("otp_msisdn", PasswordResetTACActivity.this));
				params.put("otp", "" + ((EditText) findViewById(R.id.edit_reset_mobileno)).getText());

				// The typed code is also kept under "otp"; a failed save is ignored so the request
				// is still sent.
				try {
					DeviceInfo.saveData("otp", "" + ((EditText) findViewById(R.id.edit_reset_mobileno)).getText().toString(),
							PasswordResetTACActivity.this);
				} catch (Throwable e) {

				}

				// The progress dialog opened here is dismissed in both callbacks, whichever one
				// the request ends in.
				MainApplication.getInstance().showProgressDialog(PasswordResetTACActivity.this);
				Data.getInstance().callAPI((short) 67, params, new CompletedDataCallback(){

					@Override
					public void completedSuccessRequest(String msg) {
						MainApplication.getInstance().dismissProgressDialog();
                        // Finishing before starting the next screen takes this one off the back
                        // stack, so back does not return to the TAC entry.
                        PasswordResetTACActivity.this.finish();
                        Intent intent =  new Intent(MainApplication.getInstance(),PasswordActivityOTP.class);
                        PasswordResetTACActivity.this.startActivity(intent);
					}

					@Override
					public void completedGetLoginFail(String msg) {
						MainApplication.getInstance().dismissProgressDialog();
						Utils.showAlertDialog(PasswordResetTACActivity.this, TextInfo.dialog_msg,
								TextInfo.reset_dialog_error_msg, TextInfo.reset_dialog_error_btn);
					}

				});

			}
		});

		// Started at creation, so the resend button is hidden for the first 60 seconds.
		reCountTimer();
		
		findViewById(R.id.btn_resend).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				resend();
				// A resend restarts the wait, hiding the button again until the new countdown
				// ends.
				reCountTimer();
			}
		});

		DeviceInfo.cancelTimer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so a later screen does not read a stale TAC target.
		Constant.TACClass = "";
		if (currentTimer != null) {
			currentTimer.cancel();
		}
		// Only cleared when it still points here, so a newer instance that already took the handle
		// keeps it.
		if (pwdReset == this) {
			pwdReset = null;
		}
	}

	/**
	 * Sends the given code with request 67, the same request as the submit button, using pwdReset
	 * as its context. Any Throwable raised while building or sending the request is caught and
	 * dropped, so a failure leaves the screen unchanged.
	 */
	public static void detectTAC(String otp) {
		try {
			Map<String, String> params = new HashMap<>();
			params.put("msisdn", "" + DeviceInfo.loadData("otp_msisdn", pwdReset));
			params.put("otp", "" + otp);
			
			try {
				DeviceInfo.saveData("otp", "" + otp, pwdReset);
			} catch (Throwable e) {

			}

			MainApplication.getInstance().showProgressDialog(pwdReset);
			Data.getInstance().callAPI((short) 67, params, new CompletedDataCallback(){
				
				@Override
				public void completedSuccessRequest(String msg) {
					MainApplication.getInstance().dismissProgressDialog();
					pwdReset.finish();
                    Intent intent =  new Intent(MainApplication.getInstance(),PasswordActivityOTP.class);
                    pwdReset.startActivity(intent);
					// Reset here as well as in onDestroy.
					Constant.TACClass = "";
				}

				@Override
				public void completedGetLoginFail(String msg) {
					MainApplication.getInstance().dismissProgressDialog();
					Utils.showAlertDialog(pwdReset, TextInfo.dialog_msg,
							TextInfo.reset_dialog_error_msg, TextInfo.reset_dialog_error_btn);
				}

			});
		} catch (Throwable e) {

		}
	}

	/**
	 * Sends only the stored number. Both outcomes just close the progress dialog, so the user sees
	 * no message either way.
	 */
	public void resend() {
		Map<String, String> params = new HashMap<>();
		params.put("msisdn", "" + DeviceInfo.loadData("otp_msisdn", this));
		
		MainApplication.getInstance().showProgressDialog(this);
		Data.getInstance().callAPI((short) 66, params,
				new CompletedDataCallback() {

					@Override
					public void completedSuccessRequest(String msg) {
						MainApplication.getInstance().dismissProgressDialog();
					}

					@Override
					public void completedGetLoginFail(String msg) {
						MainApplication.getInstance().dismissProgressDialog();
					}

				});

	}

	public void reCountTimer() {
		try {
			if(currentTimer!=null){
				currentTimer.cancel();
			}
			
			if(!countingDown) {
			// Runs for 60000 ms with a tick each 1000 ms. The label uses integer division, so
			// 45300 ms left shows "45".
			currentTimer = new CountDownTimer(60000, 1000) {
				public void onTick(long millisUntilFinished) {
					countingDown = true;
					// "EN" in any letter case gets the English label; every other language gets
					// the Chinese one.
					if (TextInfo.getLanguage(PasswordResetTACActivity.this).equalsIgnoreCase("EN")) {
						((TextView) findViewById(R.id.reset_txt_timer)).setText("Resend in "
								+ (millisUntilFinished / 1000) + " secs");
					} else {
						((TextView) findViewById(R.id.reset_txt_timer)).setText(
								(millisUntilFinished / 1000) + "秒后重发");
					}

					// Hidden on every tick; only onFinish shows it again.
					findViewById(R.id.btn_resend).setVisibility(View.GONE);
				}

				public void onFinish() {
					((TextView) findViewById(R.id.reset_txt_timer)).setText("");
					findViewById(R.id.btn_resend).setVisibility(View.VISIBLE);
					countingDown = false;
				}
			}.start();
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onClick(View v) {
		// The keyboard is closed before any action, including the mismatch alert.
		DeviceInfo.exitSoftKeyboard(this, v);
		switch (v.getId()) {
		case R.id.btn_login: {
			// The two fields must match exactly. On a mismatch only the alert is shown and
			// nothing is sent.
			if (!("" + ((EditText) findViewById(R.id.edit_login_email)).getText()).equals(""
					+ ((EditText) findViewById(R.id.edit_login_pwd)).getText())) {

				Utils.showAlertDialog(this, TextInfo.dialog_msg, TextInfo.password_notmatch_title, TextInfo.dialog_okay);
				return;
			}

			// The first field's text is the new password, sent with request 64 together with the
			// stored user "id".
			Map<String, String> params = new HashMap<>();
			params.put("password", "" + ((EditText) findViewById(R.id.edit_login_email)).getText());
			params.put("userid", "" + DeviceInfo.loadData("id", this));
			MainApplication.getInstance().showProgressDialog(this);
			Data.getInstance().callAPI((short) 64, params, new CompletedDataCallback() {
				@Override
				public void completedGetLoginSuccess(Map<String, String> params) {

					MainApplication.getInstance().dismissProgressDialog();

					try {
						// Each returned field is stored. A missing key is saved as the text
						// "null", and any error is swallowed so navigation still happens.
						DeviceInfo.saveData("id", "" + params.get("id"), PasswordResetTACActivity.this);
						DeviceInfo.saveData("name", "" + params.get("name"), PasswordResetTACActivity.this);
						DeviceInfo.saveData("msisdn", "" + params.get("msisdn"), PasswordResetTACActivity.this);
						DeviceInfo.saveData("airtime", "" + params.get("airtime"), PasswordResetTACActivity.this);
						DeviceInfo.saveData("bill_address", "" + params.get("bill_address"), PasswordResetTACActivity.this);
						DeviceInfo.saveData("email", "" + params.get("email"), PasswordResetTACActivity.this);
						DeviceInfo.saveData("pic_url", "" + params.get("pic_url"), PasswordResetTACActivity.this);

						DeviceInfo.saveData("bill_country", "" + params.get("bill_country"), PasswordResetTACActivity.this);
						DeviceInfo.saveData("bill_state", "" + params.get("bill_state"), PasswordResetTACActivity.this);
						DeviceInfo.saveData("bill_city", "" + params.get("bill_city"), PasswordResetTACActivity.this);
						DeviceInfo.saveData("bill_postcode", "" + params.get("bill_postcode"), PasswordResetTACActivity.this);

						DeviceInfo.saveData("reg_name1", "" + params.get("reg_name1"), PasswordResetTACActivity.this);
						DeviceInfo.saveData("alternate_no", "" + params.get("alternate_no"), PasswordResetTACActivity.this);
					} catch (Throwable t) {
					}

					Intent intent = new Intent(MainApplication.getInstance(), EmailActivity.class);
					// NEW_TASK with CLEAR_TASK empties the back stack, so EmailActivity becomes
					// the only screen.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}

				@Override
				public void completedGetLoginFail(String msg) {
					MainApplication.getInstance().dismissProgressDialog();
					// On failure the alert shows the message passed to this callback.
					Utils.showAlertDialog(PasswordResetTACActivity.this, TextInfo.dialog_msg,
							msg, TextInfo.dialog_okay);
				}

			});

		}
			break;
		case R.id.btn_sign_up: {
			Intent intent = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
			// Clears the back stack the same way, making MainMenuActivity the root.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
			break;
		case R.id.btn_forgot_pwd: {
			// The web screen gets its page address and title as the "url" and "title" extras.
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", "https://api.service-host.example/app.php?r=site/forgotPassword");
			intent.putExtra("title", "Forgot Password");
			startActivity(intent);
		}
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

}
