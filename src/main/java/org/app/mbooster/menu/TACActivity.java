/*
 * Shows a code-entry form: it cancels the shared DeviceInfo timer, loads fonts and fills the
 * title, description, input hint and button labels from TextInfo strings, rendering them as HTML
 * where Html.fromHtml is used. Taps reach onClick, which hides the soft keyboard first and then
 * acts on the tapped view's id.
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

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;

public class TACActivity extends Activity implements View.OnClickListener{

	private CoordinatorLayout coordinatorLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tacv2);
		DeviceInfo.cancelTimer();
		DeviceInfo.loadFont(this);
		// Found in the layout after setContentView, because findViewById only works once the
		// content view is set.
		coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinatorlayout_mainmenu);

		
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_sign_up).setOnClickListener(this);
		
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.form_title));
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.form_title2));
		((TextView)findViewById(R.id.form_title)).setText(Html.fromHtml(TextInfo.tac_welcome));
		((TextView)findViewById(R.id.form_title2)).setText(Html.fromHtml(TextInfo.tac_welcome_desc));

		DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_sign_up));
		DeviceInfo.setTypefaceTxtView2(findViewById(R.id.btn_txt_login));
		DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_login_email));
		((EditText)findViewById(R.id.edit_login_email)).setHint(Html.fromHtml(TextInfo.tac_tac_code));
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.btn_txt_login));
		((TextView)findViewById(R.id.btn_txt_login)).setText(TextInfo.signup_next);
		((TextView)findViewById(R.id.txt_sign_up)).setText(Html.fromHtml(TextInfo.tac_resend_code));
				
	}
	

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before the switch, so this happens on every tap, including ids
		// that match no case, such as btn_sign_up.
		DeviceInfo.exitSoftKeyboard(this, v);
		switch (v.getId()) {
		
		case R.id.btn_back:
			finish();
			break;

		// The next screen starts in a new task and the current task is cleared, so back does not
		// return to this form.
		case R.id.btn_login: {
			Intent intent = new Intent(MainApplication.getInstance(),
					EmailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			break;

		}
		case R.id.btn_forgot_pwd : {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url","https://api.topup-service.example/app.php?r=site/forgotPassword");
			intent.putExtra("title","Forgot Password");
			startActivity(intent);
			break;
		}
		

		}

	}

	
}
