/*
 * Shows the about screen: an HTML title from TextInfo, the installed version name read through the
 * PackageManager, and an arrow that closes the activity. On resume and on stop it calls into
 * DeviceInfo. Its click switch sends the login, back, password and sign-up ids to their screens.
 * Its terms dialog opens the main menu when the user declines and only dismisses itself when the
 * user agrees.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;

public class AboutActivity extends Activity implements View.OnClickListener {

	private CoordinatorLayout coordinatorLayout;

	public String monthname = "";
	public String thismonth = "";
	public String lastmonth = "";
	public String previousmonth = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		DeviceInfo.loadFont(this);

		DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.about_txt));

		findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		((TextView) findViewById(R.id.app_title)).setText(Html
				.fromHtml(TextInfo.about_title));

		// If the package lookup throws, the error is swallowed and version stays empty, so the
		// label reads just V followed by a space.
		String version = "";

		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			version = pInfo.versionName;
		} catch (Throwable e) {
		}

		((TextView) findViewById(R.id.about_txt)).setText(Html
				.fromHtml("V " + version));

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
	 * Each click first hides the keyboard. The login and sign-up cases start TACActivity and
	 * MainMenuActivity with CLEAR_TASK and NEW_TASK, which replaces the whole task. The password
	 * case instead pushes a WebViewActivity on top, passing the page address and heading as the
	 * url and title extras.
	 */
	@Override
	public void onClick(View v) {
		DeviceInfo.exitSoftKeyboard(this, v);
		switch (v.getId()) {
		case R.id.btn_login:
			Intent intent3 = new Intent(MainApplication.getInstance(),
					TACActivity.class);
			intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent3);
			break;

		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_forgot_pwd:
			Intent i3 = new Intent(this, WebViewActivity.class);
			i3.putExtra("url", "https://api.provider.example/app.php?r=site/forgotPassword");
			i3.putExtra("title", "Forgot Password");
			startActivity(i3);
			break;

		case R.id.btn_sign_up:
			Intent intent = new Intent(MainApplication.getInstance(),
					MainMenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Uses the same layout as the intro terms dialog but keeps the web view and header views
	 * visible; the back key is swallowed, so the user must press one of the two buttons.
	 */
	public void showTermConditionDialog(Context content) {
		try {
			final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
			dialog.setContentView(R.layout.tnc_dialog);

			((TextView) dialog.findViewById(R.id.txt_title)).setText(Html
					.fromHtml(TextInfo.tnc_title));
			((TextView) dialog.findViewById(R.id.dialog_msg2)).setText(Html
					.fromHtml(TextInfo.tnc_desc));

			DeviceInfo.setTypefaceTxtView((TextView) dialog
					.findViewById(R.id.txt_title));
			DeviceInfo.setTypefaceTxtView((TextView) dialog
					.findViewById(R.id.dialog_msg2));

			// Swallow the back key so the dialog must be answered
			dialog.setOnKeyListener(new Dialog.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {

						return true;
					} else
						return false;
				}
			});

			// Declining does not call finish here; instead CLEAR_TASK with NEW_TASK clears the
			// task and starts MainMenuActivity as its new root.
			dialog.findViewById(R.id.btn_clear).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							Intent intent = new Intent(
									MainApplication.getInstance(),
									MainMenuActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
									| Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);

						}
					});

			// Agreeing only closes the dialog and stores nothing.
			dialog.findViewById(R.id.btn_topup_continue).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();

						}
					});

			DeviceInfo.setTypefaceBtn((Button) dialog
					.findViewById(R.id.btn_topup_continue));
			DeviceInfo.setTypefaceBtn((Button) dialog
					.findViewById(R.id.btn_clear));
			((Button) dialog.findViewById(R.id.btn_topup_continue))
					.setText(Html.fromHtml(TextInfo.tnc_agree));
			((Button) dialog.findViewById(R.id.btn_clear)).setText(Html
					.fromHtml(TextInfo.tnc_no_agree));

			Window window = dialog.getWindow();
			window.setLayout(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
			dialog.show();
		} catch (Throwable err) {
			err.printStackTrace();
		}
	}
}
