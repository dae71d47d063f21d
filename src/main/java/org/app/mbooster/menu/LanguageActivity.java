/*
 * Lets the user pick English or Chinese: each option button stores a language code through
 * TextInfo.setLanguage, drops the static view held by MerchantFragmentV2 and restarts
 * DashboardActivityV3 in a fresh task so screens are rebuilt in the chosen language. DeviceInfo's
 * timer is cancelled in onCreate and recounted in onStop, and onResume hands the activity to
 * DeviceInfo.onRestart. The class also holds a click switch that routes login, back,
 * forgot-password and sign-up ids. It also holds a terms dialog whose decline button restarts at
 * MainMenuActivity and whose agree button only closes it.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.dashboard.DashboardActivityV3;
import org.app.mbooster.dashboard.MerchantFragmentV2;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;

public class LanguageActivity extends Activity implements View.OnClickListener {

	private CoordinatorLayout coordinatorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language);
		// Runs before the setTypefaceTxtView calls below, which style the title and both option
		// labels.
		DeviceInfo.loadFont(this);
		findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		findViewById(R.id.btn_option_english).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any Throwable from the switch is swallowed, so a failure leaves the user on this
				// screen with no message.
				try {
					TextInfo.setLanguage(LanguageActivity.this, "EN");
					// Nulls the static view field shared with MerchantFragmentV2 so the view held
					// there is not carried into the restarted dashboard.
					MerchantFragmentV2.view = null;
					Intent intent = new Intent(LanguageActivity.this, DashboardActivityV3.class);
					// CLEAR_TASK with NEW_TASK finishes every activity in the task, this one
					// included, so Back from the dashboard does not return here.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				} catch (Throwable err) {
				}
			}
		});
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.option_txt_english));
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.option_txt_chinese));
		findViewById(R.id.btn_option_chinese).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Same sequence as the English button, with the code CN.
					TextInfo.setLanguage(LanguageActivity.this, "CN");
					MerchantFragmentV2.view = null;
					Intent intent = new Intent(LanguageActivity.this, DashboardActivityV3.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				} catch (Throwable er) {

				}
			}
		});
		((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.language));
		// The timer stays cancelled while this screen is open; onStop starts its count again.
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


	@Override
	public void onClick(View v) {
		DeviceInfo.exitSoftKeyboard(this, v);
		// Ids not listed fall through with no action beyond hiding the soft keyboard.
		switch (v.getId()) {
			case R.id.btn_login:
				// Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, and
				// CLEAR_TASK makes TACActivity the only activity left.
				Intent activity = new Intent(MainApplication.getInstance(), TACActivity.class);
				activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(activity);
				break;
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_forgot_pwd:
				Intent activity1 = new Intent(this, WebViewActivity.class);
				// The web screen reads its page address and heading from the url and title extras.
				activity1.putExtra("url", "https://api.service.example/app.php?r=site/forgotPassword");
				activity1.putExtra("title", "Forgot Password");
				startActivity(activity1);
				break;
			case R.id.btn_sign_up:
				Intent activity2 = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
				activity2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(activity2);
				break;
		}
	}

	/**
	 * Builds and shows the terms dialog on the given context; any error while building it is
	 * printed and the dialog is not shown.
	 */
	public void showTermConditionDialog(Context content) {
		try {
			final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
			dialog.setContentView(R.layout.tnc_dialog);
			((TextView) dialog.findViewById(R.id.txt_title)).setText(Html.fromHtml(TextInfo.tnc_title));
			((TextView) dialog.findViewById(R.id.dialog_msg2)).setText(Html.fromHtml(TextInfo.tnc_desc));
			DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.txt_title));
			DeviceInfo.setTypefaceTxtView((TextView) dialog.findViewById(R.id.dialog_msg2));
			dialog.setOnKeyListener(new Dialog.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
					// Consuming the Back key means the dialog closes only through its two buttons.
					if (arg1 == KeyEvent.KEYCODE_BACK) {
						return true;
					}
					return false;
				}
			});
			// The decline button, labelled with tnc_no_agree, closes the dialog and restarts the
			// app at MainMenuActivity in a cleared task.
			dialog.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Intent activity = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
					activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(activity);
				}
			});
			dialog.findViewById(R.id.btn_topup_continue).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			DeviceInfo.setTypefaceBtn(dialog.findViewById(R.id.btn_topup_continue));
			DeviceInfo.setTypefaceBtn(dialog.findViewById(R.id.btn_clear));
			((Button) dialog.findViewById(R.id.btn_topup_continue)).setText(Html.fromHtml(TextInfo.tnc_agree));
			((Button) dialog.findViewById(R.id.btn_clear)).setText(Html.fromHtml(TextInfo.tnc_no_agree));

			Window window = dialog.getWindow();
			// Wrap-content sizing with centre gravity keeps the dialog a centred box sized to its
			// text.
			window.setLayout(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
			dialog.show();
		} catch (Throwable err) {
			err.printStackTrace();
		}
	}
}
