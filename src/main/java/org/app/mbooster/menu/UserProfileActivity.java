/*
 * Shows the signed-in user's profile and keeps it in step with both the values stored through
 * DeviceInfo and the server reached through Data.callAPI. onCreate applies fonts, labels and click
 * handlers, and fills the fields from stored values. It then starts the airtime and balance
 * refresh and a request (code 75) whose reply updates the stored id and name. Edits go back to the
 * server on every onPause through autoUpdateProfile, which calls updateProfile without a progress
 * dialog. A picture chosen from the gallery goes through the same update request (code 64) with a
 * dialog. A successful update reply overwrites many stored keys and reloads the picture, so later
 * screens read the server's values rather than the field contents.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.dashboard.MainFragmentV2;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

public class UserProfileActivity extends Activity implements OnClickListener{

	/**
	 * Set to each new instance in onCreate, so it refers to the most recently created profile
	 * screen.
	 */
	public static UserProfileActivity userprofile = null;
	private CoordinatorLayout coordinatorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userprofilev2);
		// Paired with onStop, which restarts the count through reCountHomeTimer once the screen is
		// no longer visible.
		DeviceInfo.cancelTimer();
		// Must run before the setTypeface calls below, which apply the font it loads.
		DeviceInfo.loadFont(this);
		userprofile = this;

		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.app_title));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_more));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_more));
		DeviceInfo.setTypefaceEditView((EditText)findViewById(R.id.profile_txt_altno));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_altno_title));
		DeviceInfo.setTypefaceEditView((EditText)findViewById(R.id.profile_txt_email));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_email_title));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_info_title));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_info_title));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_mairtime));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_mairtime_title));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_mcallno));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_mcallno_title));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_mcallbal_title));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_mcallbal));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_merchant_qr));
		DeviceInfo.setTypefaceEditView((EditText)findViewById(R.id.profile_txt_name));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_name_title));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_pic));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_pwd));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_pwd_title));
		DeviceInfo.setTypefaceEditView((EditText)findViewById(R.id.profile_txt_regname));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_regname_title));
		DeviceInfo.setTypefaceTxtView((View)findViewById(R.id.profile_txt_userinfo_title));
		// Opens the gallery picker. The chosen image comes back to onActivityResult under request
		// code 99, which is the only code that method handles.
		findViewById(R.id.btn_img_profile).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(
						Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(i, 99);
			}
		});
		// The button, the masked password value and its title all open the same password screen.
		findViewById(R.id.btn_pwd).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent itn = new Intent(UserProfileActivity.this, UpdatePasswordActivity.class);
				startActivity(itn);
			}
		});
		findViewById(R.id.profile_txt_pwd).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent itn = new Intent(UserProfileActivity.this, UpdatePasswordActivity.class);
				startActivity(itn);
			}
		});
		findViewById(R.id.profile_txt_pwd_title).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent itn = new Intent(UserProfileActivity.this, UpdatePasswordActivity.class);
				startActivity(itn);
			}
		});
		// Only values starting with "http" are loaded, and spaces are escaped, so "a b.png"
		// becomes "a%20b.png". Any failure, such as a null stored value, is printed and the
		// layout's default image stays.
		try{
			String pic_url = DeviceInfo.loadData("pic_url", UserProfileActivity.this);
			if(pic_url.startsWith("http")){
				Picasso.with(this).load((""+pic_url).replace(" ", "%20")).into(((ImageView)findViewById(R.id.imageview_drawer_profile)));
			}
		}catch(Throwable err){
			err.printStackTrace();
		}
		// The fields are filled in this order inside a single try. An exception on one line leaves
		// every later field unset and is not reported. The ""+ prefix turns a missing value into
		// the text "null". The password field gets its masking transformation before its text is
		// set.
		try{
			((EditText)findViewById(R.id.profile_txt_name)).setText(Html.fromHtml(""+DeviceInfo.loadData("reg_name1", this)));
			((TextView)findViewById(R.id.profile_txt_mcallno)).setText(Html.fromHtml(""+DeviceInfo.loadData("msisdn", this)));
			((EditText)findViewById(R.id.profile_txt_altno)).setText(Html.fromHtml(""+DeviceInfo.loadData("alternate_no", this)));
			((TextView)findViewById(R.id.profile_txt_mairtime)).setText(Html.fromHtml("RM "+DeviceInfo.loadData("airtime", this)));
			((EditText)findViewById(R.id.profile_txt_email)).setText(Html.fromHtml(DeviceInfo.loadData("email", this)));
			((TextView)findViewById(R.id.profile_txt_pwd)).setTransformationMethod(PasswordTransformationMethod.getInstance());
			((TextView)findViewById(R.id.profile_txt_pwd)).setText(Html.fromHtml(""+DeviceInfo.loadData("password", this)));
		}catch(Throwable err){}
		// The edit button and the title both focus the alternate-number field and raise the
		// keypad. The email and name rows below follow the same pattern.
		findViewById(R.id.btn_alt_no).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				DeviceInfo.showSoftKeypad(UserProfileActivity.this, (EditText)findViewById(R.id.profile_txt_altno));
			}
		});
		findViewById(R.id.profile_txt_altno_title).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				DeviceInfo.showSoftKeypad(UserProfileActivity.this, (EditText)findViewById(R.id.profile_txt_altno));
			}
		});
		findViewById(R.id.btn_email).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				DeviceInfo.showSoftKeypad(UserProfileActivity.this, (EditText)findViewById(R.id.profile_txt_email));
			}
		});
		findViewById(R.id.profile_txt_email_title).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				DeviceInfo.showSoftKeypad(UserProfileActivity.this, (EditText)findViewById(R.id.profile_txt_email));
			}
		});
		findViewById(R.id.profile_txt_name_title).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				DeviceInfo.showSoftKeypad(UserProfileActivity.this, (EditText)findViewById(R.id.profile_txt_name));
			}
		});
		findViewById(R.id.layout_setting_account_info_name).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				DeviceInfo.showSoftKeypad(UserProfileActivity.this, (EditText)findViewById(R.id.profile_txt_name));
			}
		});
		// finish still passes through onPause, so the edits on screen are sent by
		// autoUpdateProfile before the screen closes.
		findViewById(R.id.arrow_exit).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// the M2care balance opens the M2care usage and plans
		findViewById(R.id.profile_txt_mcallbal).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				startActivity(new Intent(UserProfileActivity.this, NewM2CareActivity.class));
			}
		});
		// The QR content is the stored msisdn read at click time, so it reflects any value saved
		// by a later update reply.
		findViewById(R.id.btn_merchant_qr).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Utils.showQrDialog(UserProfileActivity.this, ""+DeviceInfo.loadData("msisdn", UserProfileActivity.this));
			}
		});

		((TextView)findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.profile_title));
		((TextView)findViewById(R.id.profile_txt_info_title)).setText(Html.fromHtml(TextInfo.profile_info_title));
		((TextView)findViewById(R.id.profile_txt_pic)).setText(Html.fromHtml(TextInfo.profile_pic));
		((TextView)findViewById(R.id.profile_txt_name_title)).setText(Html.fromHtml(TextInfo.profile_name));
		((TextView)findViewById(R.id.profile_txt_email_title)).setText(Html.fromHtml(TextInfo.profile_email));
		((TextView)findViewById(R.id.profile_txt_altno_title)).setText(Html.fromHtml(TextInfo.profile_altno));
		((TextView)findViewById(R.id.profile_txt_pwd_title)).setText(Html.fromHtml(TextInfo.profile_pwd));
		((TextView)findViewById(R.id.profile_txt_userinfo_title)).setText(Html.fromHtml(TextInfo.profile_userinfo));
		((TextView)findViewById(R.id.profile_txt_regname_title)).setText(Html.fromHtml(TextInfo.profile_regname));
		((TextView)findViewById(R.id.profile_txt_mcallno_title)).setText(Html.fromHtml(TextInfo.profile_mcallsno));
		((TextView)findViewById(R.id.profile_txt_mcallbal_title)).setText(Html.fromHtml(TextInfo.m2care_balance));
		((TextView)findViewById(R.id.profile_txt_merchant_qr)).setText(Html.fromHtml(TextInfo.profile_merchantQR));
		((TextView)findViewById(R.id.profile_txt_mairtime_title)).setText(Html.fromHtml(TextInfo.profile_airtime));
		// Runs after the labels are set, because its callbacks write into the airtime and balance
		// views.
		updateAirtime();

		// The progress dialog is shown before request 75 starts, and both callbacks dismiss it. On
		// success the returned id is stored unconditionally. The name is stored and shown only
		// when non-empty, but a missing name arrives as "null" through ""+ and is still stored.
		Map<String, String> params = new HashMap<>();
		params.put("userid", ""+DeviceInfo.loadData("id", UserProfileActivity.this));
		MainApplication.getInstance().showProgressDialog(UserProfileActivity.this);
		Data.getInstance().callAPI((short) 75, params, new CompletedDataCallback(){
			@Override
			public void completedGetLoginSuccess(Map<String, String> params) {
				MainApplication.getInstance().dismissProgressDialog();
				try{
					DeviceInfo.saveData("id", ""+params.get("id"), UserProfileActivity.this);
					if(!(""+params.get("name")).equalsIgnoreCase("")){
						DeviceInfo.saveData("name", ""+params.get("name"), UserProfileActivity.this);
						((EditText)findViewById(R.id.profile_txt_regname)).setText(Html.fromHtml(""+DeviceInfo.loadData("name", UserProfileActivity.this)));
					}
				}catch(Throwable err){}
			}
			@Override
			public void completedGetLoginFail(String msg) {
				MainApplication.getInstance().dismissProgressDialog();
			}
		});
	}

	/**
	 * Sends two independent requests and reports no failure to the user. Request 57 returns the
	 * airtime as plain text, which is stored and shown with an "RM " prefix: "12.50" becomes "RM
	 * 12.50". Request 73 is sent with no parameters and returns a JSON array. Only the "amount" of
	 * its first element is shown as the balance, and an empty array throws inside the try, which
	 * leaves the old text.
	 */
	public void updateAirtime(){
		try{
			String user_id = DeviceInfo.loadData("id", this);
			Map<String, String >params = new HashMap<>();
			params.put("user_id", user_id);
			Data.getInstance().callAPI((short) 57, params, new CompletedDataCallback(){
				@Override
				public void completedSuccessRequest(String msg) {
					try{
						DeviceInfo.saveData("airtime", ""+msg, UserProfileActivity.this);
						((TextView)findViewById(R.id.profile_txt_mairtime)).setText(Html.fromHtml("RM "+msg));
					}catch(Throwable err){}
				}
				@Override
				public void completedGetLoginFail(String msg) {
				}
			});
		}catch(Throwable err){}
		try{
			Data.getInstance().callAPI((short) 73, null, new CompletedDataCallback(){
				@Override
				public void completedSuccessRequest(String msg1) {
		        }
				// The array form of the reply is the one used. The plain success callback above is
				// left empty.
				@Override
                public void completedArrJsonSuccessRequest(ArrayList<JSONObject> msg1){
                    try{
                        JSONObject msg = msg1.get(0);
                        ((TextView)findViewById(R.id.profile_txt_mcallbal)).setText(Html.fromHtml(Data.getJsonData(msg, "amount")));
                    }catch (Throwable err){
                    }
                }
				@Override
				public void completedGetLoginFail(String msg) {
				}
			});
		}catch (Throwable err){
		}
	}

	/**
	 * Runs from onPause, so it also fires when the gallery picker or the password screen opens.
	 * The name is stored locally and copied to the dashboard only when non-empty. The update
	 * request below is still sent, with the name as reg_name, even when it is empty. Because
	 * loading is false, neither success nor failure shows a dialog.
	 */
	public void autoUpdateProfile(){
		try{
			String name = ""+((EditText)findViewById(R.id.profile_txt_name)).getText();
			if(!name.equalsIgnoreCase("")){
				DeviceInfo.saveData("reg_name1", name, UserProfileActivity.this);
				((TextView)MainFragmentV2.view.findViewById(R.id.dash_txt_profile_name)).setText(Html.fromHtml(""+name));
			}
		}catch(Throwable err){}
		try{
			Map<String, String> params = new HashMap<>();
			params.put("alternate_no", ""+((EditText)findViewById(R.id.profile_txt_altno)).getText());
			params.put("email", ""+((EditText)findViewById(R.id.profile_txt_email)).getText());
			params.put("reg_name", ""+((EditText)findViewById(R.id.profile_txt_name)).getText());
			params.put("userid", ""+DeviceInfo.loadData("id", UserProfileActivity.this));
			updateProfile(params, false);
		}catch(Throwable err){}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Every pause pushes the current field values to the server, which makes this the save point
	 * for edits.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		autoUpdateProfile();
	}

	/**
	 * Any request code other than 99, or a result that is not RESULT_OK, such as a cancelled pick,
	 * is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case (99) : {
				if (resultCode == Activity.RESULT_OK) {
					try{
						Uri selectedImageUri = data.getData();
						// getPath resolves the content Uri to a file path. A null path ends the
						// upload without a message.
						String tempPath = getPath(selectedImageUri);
						if(tempPath == null) return;
						Bitmap bm= BitmapFactory.decodeFile(tempPath);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// The image is re-encoded as PNG whatever its source
						// format. If decodeFile returned null, compress throws and the catch below
						// drops the upload. recycle frees the decoded pixels once the bytes are in
						// the stream.
						bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
						bm.recycle();
						// Base64.DEFAULT wraps the output with line breaks. The string is sent
						// inside a data URI with a PNG media type, matching the PNG encoding
						// above.
						String b64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
						Map<String, String> params = new HashMap<>();
						params.put("picture", "data:image/png;base64,"+b64);
						// The current field values go with the picture, so the upload also saves
						// any unsaved edits.
						params.put("alternate_no", ""+((EditText)findViewById(R.id.profile_txt_altno)).getText());
						params.put("email", ""+((EditText)findViewById(R.id.profile_txt_email)).getText());
						params.put("reg_name", ""+((EditText)findViewById(R.id.profile_txt_name)).getText());
						params.put("userid", ""+DeviceInfo.loadData("id", UserProfileActivity.this));
						// loading is true here, so the user sees a progress dialog and then a
						// success or error dialog.
						updateProfile(params, true);
					}catch (Throwable e) {
					}
				}
				break;
			}
		}
	}

	/**
	 * Reads the MediaStore DATA column for the Uri. When the resolver returns no cursor, it falls
	 * back to the Uri's own path, and a null Uri gives null. The finally block closes the cursor
	 * even if the column lookup or read throws.
	 */
	private String getPath(Uri uri) {
		String result = null;
		if( uri != null ) {
			String[] projection = { android.provider.MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
			if(cursor != null){
				try{
					int column_index = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					result = cursor.getString(column_index);
				}finally{
					cursor.close();
				}
			}else result = uri.getPath();
		}
		return result;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the cancelTimer call in onCreate and the reCountHomeTimer call in onStop;
		// what these do is defined in DeviceInfo.
		DeviceInfo.onRestart(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		DeviceInfo.reCountHomeTimer(this);
	}

	/**
	 * Sends request 64 with the given fields. The progress dialog is shown only when loading is
	 * true. On success the dismiss call runs regardless, and the 13 profile keys in the reply are
	 * stored, each through ""+ so a missing key is saved as "null". The reply's reg_name1 is
	 * stored, while the request sends reg_name. After storing, the picture is reloaded from the
	 * new pic_url. A failure during a silent update (loading false) is dropped without any
	 * message.
	 */
	public void updateProfile(Map<String, String> params, boolean loading){
		if(loading)MainApplication.getInstance().showProgressDialog(UserProfileActivity.this);
		Data.getInstance().callAPI((short) 64, params, new CompletedDataCallback(){
			@Override
			public void completedGetLoginSuccess(Map<String, String> params) {
				MainApplication.getInstance().dismissProgressDialog();
				try{
					DeviceInfo.saveData("id", ""+params.get("id"), UserProfileActivity.this);
					DeviceInfo.saveData("name", ""+params.get("name"), UserProfileActivity.this);
					DeviceInfo.saveData("msisdn", ""+params.get("msisdn"), UserProfileActivity.this);
					DeviceInfo.saveData("airtime", ""+params.get("airtime"), UserProfileActivity.this);
					DeviceInfo.saveData("bill_address", ""+params.get("bill_address"), UserProfileActivity.this);
					DeviceInfo.saveData("email", ""+params.get("email"), UserProfileActivity.this);
					DeviceInfo.saveData("pic_url", ""+params.get("pic_url"), UserProfileActivity.this);
					DeviceInfo.saveData("bill_country", ""+params.get("bill_country"), UserProfileActivity.this);
					DeviceInfo.saveData("bill_state", ""+params.get("bill_state"), UserProfileActivity.this);
					DeviceInfo.saveData("bill_city", ""+params.get("bill_city"), UserProfileActivity.this);
					DeviceInfo.saveData("bill_postcode", ""+params.get("bill_postcode"), UserProfileActivity.this);
					DeviceInfo.saveData("reg_name1", ""+params.get("reg_name1"), UserProfileActivity.this);
					DeviceInfo.saveData("alternate_no", ""+params.get("alternate_no"), UserProfileActivity.this);
					try{
						String pic_url = DeviceInfo.loadData("pic_url", UserProfileActivity.this);
						if(pic_url.startsWith("http")){
							Picasso.with(UserProfileActivity.this).load((""+pic_url).replace(" ", "%20")).into(((ImageView)findViewById(R.id.imageview_drawer_profile)));
						}
					}catch(Throwable err){
						err.printStackTrace();
					}
					// Only a user-initiated update, such as the picture upload, confirms success.
					// Saves made by onPause stay silent.
					if(loading)Utils.showSuccessDialog(UserProfileActivity.this, TextInfo.update_success);
				}catch(Throwable err){}
			}
			@Override
			public void completedGetLoginFail(String msg) {
				// The progress dialog is dismissed only on this branch, which is the only one that
				// showed it.
				if(loading) {
					MainApplication.getInstance().dismissProgressDialog();
					Utils.showAlertDialog(UserProfileActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
				}
			}
		});
	}
	/**
	 * Shows the same confirmation that updateProfile shows after a successful upload, for callers
	 * outside this class.
	 */
	public void showSuccessDialog() {
		Utils.showSuccessDialog(this, TextInfo.update_success);
	}
	/**
	 * Handles clicks routed to the activity itself. It hides the soft keyboard for the clicked
	 * view first, then dispatches on the view id. The anonymous listeners set in onCreate do not
	 * come through here.
	 */
	@Override
	public void onClick(View v) {
		DeviceInfo.exitSoftKeyboard(this, v);
		switch (v.getId()) {
			// Built with the application context and started with NEW_TASK plus CLEAR_TASK, so the
			// existing task is cleared and Back does not return here. The sign-up case below works
			// the same way.
			case R.id.btn_login:{
				Intent intent = new Intent(MainApplication.getInstance(), TACActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				break;
			}
			case R.id.btn_back:{
				finish();
				break;
			}
			case R.id.btn_forgot_pwd:{
				// Opens the in-app web view, passing the page address and the screen title as
				// extras.
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("url", "https://api.app.example/app.php?r=site/forgotPassword");
				intent.putExtra("title", "Forgot Password");

				startActivity(intent);
				break;
			}
			case R.id.btn_sign_up:{
				Intent intent = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				break;
			}
		}
	}
	/**
	 * Builds the terms dialog on the given context and shows it at its content's size, centred.
	 * The back key is consumed, so it closes only through one of its two buttons. The no-agree
	 * button (btn_clear) dismisses it and restarts MainMenuActivity in a cleared task. The agree
	 * button (btn_topup_continue) only dismisses it. Any failure while building the dialog is
	 * printed and nothing is shown.
	 */
	public void showTermConditionDialog(Context content){
		try{
			final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
			dialog.setContentView(R.layout.tnc_dialog);
			((TextView)dialog.findViewById(R.id.txt_title)).setText(Html.fromHtml(TextInfo.tnc_title));
			((TextView)dialog.findViewById(R.id.dialog_msg2)).setText(Html.fromHtml(TextInfo.tnc_desc));
			DeviceInfo.setTypefaceTxtView((TextView)dialog.findViewById(R.id.txt_title));
			DeviceInfo.setTypefaceTxtView((TextView)dialog.findViewById(R.id.dialog_msg2));
			dialog.setOnKeyListener(new Dialog.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
					// consume the back key so the dialog stays open
					return keyCode==KeyEvent.KEYCODE_BACK;
				}
			});
			dialog.findViewById(R.id.btn_clear).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Intent intent = new Intent(MainApplication.getInstance(), MainMenuActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}
			});
			dialog.findViewById(R.id.btn_topup_continue).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			DeviceInfo.setTypefaceBtn((View)dialog.findViewById(R.id.btn_topup_continue));
			DeviceInfo.setTypefaceBtn((View)dialog.findViewById(R.id.btn_clear));

			((Button)dialog.findViewById(R.id.btn_topup_continue)).setText(Html.fromHtml(TextInfo.tnc_agree));
			((Button)dialog.findViewById(R.id.btn_clear)).setText(Html.fromHtml(TextInfo.tnc_no_agree));
			// The window size and gravity are set after setContentView and before show, so the
			// dialog opens at wrap-content size in the centre.
			Window window = dialog.getWindow();
			window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
			dialog.show();
		}catch(Throwable err){err.printStackTrace();}
	}
}
