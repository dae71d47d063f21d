/*
 * Runs a top-up form. onCreate styles and labels the views, requests the list of selectable
 * amounts through loadData, and wires buttons to scan a code, fill in the stored msisdn, pick an
 * amount, clear the form and confirm. The picked amount is held in amoutStrId and in the amount
 * label, whose placeholder text also marks that nothing is picked. Confirming chains three
 * Data.callAPI requests (74, then 53, then 55), each started from the previous one's success
 * callback, with a progress dialog around them and an alert on any failure. Scan results come back
 * through onActivityResult into the number field.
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
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;
import org.json.JSONObject;

public class TopUpActivity extends Activity implements View.OnClickListener{

	/**
	 * Amount entries behind the picker. The list is static, so all instances of this activity
	 * share it, and index i must match index i of reqAmoutList because the picker reports
	 * positions in that list.
	 */
	public static ArrayList<JSONObject> amout = new ArrayList<JSONObject>();
	
	/**
	 * Display names for the picker, built in the same order as amout.
	 */
	public static ArrayList<String> reqAmoutList = new ArrayList<String>();
	
	public String senderName="";

	/**
	 * Id of the picked amount, sent as the value parameter of request 55. An empty string means
	 * nothing is picked; the clear button and a finished top-up both reset it to that.
	 */
	public String amoutStrId = "";
	private CoordinatorLayout coordinatorLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topup);
		// The CoordinatorLayout is created here and laid over the whole content area so that the
		// snackbars shown by loadData have a parent view.
		coordinatorLayout = new CoordinatorLayout(this);
		((ViewGroup) findViewById(android.R.id.content)).addView(coordinatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		DeviceInfo.loadFont(this);
		DeviceInfo.cancelTimer();
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.topup_txt_merchantid));
		DeviceInfo.setTypefaceTxtView2(findViewById(R.id.topup_txt_scancode));
		DeviceInfo.setTypefaceTxtView2(findViewById(R.id.topup_txt_amount));
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.topup_txt_select_amount));
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.topup_txt_mym2careid));
		DeviceInfo.setTypefaceTxtView2(findViewById(R.id.topup_txt_desc));
		
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_balance_title));
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_balance));
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_mrs_title));
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_mrs));

		DeviceInfo.setTypefaceTxtView2(findViewById(R.id.topup_txt_clear));
		DeviceInfo.setTypefaceTxtView2(findViewById(R.id.topup_txt_confirm));
		
		DeviceInfo.setTypefaceEditView(findViewById(R.id.edittext_topup_merchatid_value));
		DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_topup_txt_description));
		
		findViewById(R.id.btn_scanbarcode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new IntentIntegrator(TopUpActivity.this).initiateScan();
			}
		});
		
		findViewById(R.id.btn_mym2careid).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the stored msisdn into the number field. Any Throwable is swallowed, and
				// the field keeps its old text.
				try{
					((EditText)findViewById(R.id.edittext_topup_merchatid_value)).setText(Html.fromHtml(""+DeviceInfo.loadData("msisdn", TopUpActivity.this)));
				}catch(Throwable err){}
			}
		});
		
		findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView)findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.topup_title));
		((TextView)findViewById(R.id.topup_txt_merchantid)).setText(Html.fromHtml(TextInfo.topup_mmspotid));
		((TextView)findViewById(R.id.txt_balance_title)).setText(Html.fromHtml(TextInfo.dash_airtime_bal));
		((TextView)findViewById(R.id.txt_mrs_title)).setText(Html.fromHtml(TextInfo.mrs_balance));
		((TextView)findViewById(R.id.topup_txt_scancode)).setText(Html.fromHtml(TextInfo.topup_scan));
		((TextView)findViewById(R.id.topup_txt_select_amount)).setText(Html.fromHtml(TextInfo.topup_requested_amount));
		((TextView)findViewById(R.id.topup_txt_mym2careid)).setText(Html.fromHtml(TextInfo.topup_mym2careid));
		((TextView)findViewById(R.id.topup_txt_amount)).setText(Html.fromHtml(TextInfo.topup_amount));
		((TextView)findViewById(R.id.topup_txt_desc)).setText(Html.fromHtml(TextInfo.topup_desc));
		((TextView)findViewById(R.id.topup_txt_clear)).setText(Html.fromHtml(TextInfo.topup_clear));
		((TextView)findViewById(R.id.topup_txt_confirm)).setText(Html.fromHtml(TextInfo.topup_confirm));
		
		// The picker lists are filled in loadData's success callback, so until that callback runs
		// the picker has no entries.
		loadData();
		
		((TextView)findViewById(R.id.txt_balance)).setText(DeviceInfo.loadData("airtime", this));
		((TextView)findViewById(R.id.txt_mrs)).setText(DeviceInfo.loadData("mrs", this));
		
		findViewById(R.id.btn_request_amout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// reqAmoutList is read at tap time, so the dialog shows the list from the latest
				// load. For example, tapping the third name gives position 2, and amout.get(2)
				// supplies both the id kept in amoutStrId and the name shown in the label.
				Utils.showListDialog(TopUpActivity.this, reqAmoutList, new Utils.DialogListItemsResponse() {
					@Override
					public void getPosition(int position, String title) {
						
						JSONObject amountStr = amout.get(position);
						amoutStrId = ""+Data.getJsonData(amountStr, "id");
						((TextView)findViewById(R.id.topup_txt_select_amount)).setText(Html.fromHtml(""+Data.getJsonData(amountStr, "name")));
					}
				});
			}
		});
		
		// Resets the form. The label goes back to the placeholder text, which confirm treats as no
		// amount chosen, and amoutStrId is emptied to match.
		findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TextView)findViewById(R.id.topup_txt_select_amount)).setText(Html.fromHtml(TextInfo.topup_requested_amount));
				amoutStrId = "";
				((EditText)findViewById(R.id.edittext_topup_merchatid_value)).setText(Html.fromHtml(""));
				((EditText)findViewById(R.id.edit_topup_txt_description)).setText(Html.fromHtml(""));
			}
		});
		
		findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Two checks run in order: first an empty number field, then an amount label still
				// equal to the placeholder, compared as text ignoring case. amoutStrId itself is
				// not checked.
				if (((EditText)findViewById(R.id.edittext_topup_merchatid_value)).getText().toString().equalsIgnoreCase("")) {
					Utils.showAlertDialog(TopUpActivity.this, TextInfo.dialog_msg, TextInfo.dialog_error_m2careid, TextInfo.dialog_okay);
				}else if (((TextView)findViewById(R.id.topup_txt_select_amount)).getText().toString().equalsIgnoreCase(TextInfo.topup_requested_amount)) {
					Utils.showAlertDialog(TopUpActivity.this, TextInfo.dialog_msg, TextInfo.dialog_error_choose_amount, TextInfo.dialog_okay);
				}else {
					// Request 74 sends only user_id and the number entered. The confirmation
					// dialog is shown only after it succeeds.
					String userid = ""+DeviceInfo.loadData("id", TopUpActivity.this);
					Map<String, String> params = new HashMap<String, String>();
					params.put("user_id", ""+userid);
					params.put("msisdn", ""+((EditText)findViewById(R.id.edittext_topup_merchatid_value)).getText());
					
					MainApplication.getInstance().showProgressDialog(TopUpActivity.this);
					Data.getInstance().callAPI((short) 74, params, new CompletedDataCallback() {
						@Override
						public void completedSuccessRequest(String msg) {
							MainApplication.getInstance().dismissProgressDialog();
							// The confirmation dialog shows the entered number and the amount
							// label. The title its callback receives is sent below as the
							// password.
							Utils.showConfirmationDialog(
									TopUpActivity.this,
									TextInfo.topup_confirmation,
									""+((EditText)findViewById(R.id.edittext_topup_merchatid_value)).getText(),
									"",
									""+((TextView)findViewById(R.id.topup_txt_select_amount)).getText(),
									TextInfo.topup_amount,
									TextInfo.topup_mmspotid,
									new Utils.DialogListItemsResponse() {
										@Override
										public void getPosition(int position,
												final String title) {
											// The progress dialog shown here is dismissed on each
											// way out of the chain: failure of 53, or success or
											// failure of 55.
											MainApplication.getInstance().showProgressDialog(TopUpActivity.this);
											// Request 53 takes no parameters. Its success message
											// becomes the access_token of request 55, so 55 only
											// starts after 53 succeeds.
											Data.getInstance().callAPI((short) 53, null, new CompletedDataCallback() {
												@Override
												public void completedSuccessRequest(
														final String msg) {													
													// The fields are read again here, at callback time,
													// so the values sent are the ones in the form when
													// 53 completes.
													String userid = ""+DeviceInfo.loadData("id", TopUpActivity.this);
													Map<String, String> params = new HashMap<String, String>();
													params.put("user_id", ""+userid);
													params.put("password", ""+title);
													params.put("receiver", ""+((EditText)findViewById(R.id.edittext_topup_merchatid_value)).getText());
													params.put("value", ""+amoutStrId);
													params.put("code", "4001");
													params.put("description", ""+((EditText)findViewById(R.id.edit_topup_txt_description)).getText());
													params.put("access_token", ""+msg);

													Data.getInstance().callAPI((short) 55, params, new CompletedDataCallback() {
														@Override
														public void completedSuccessRequest(String msg) {
															MainApplication.getInstance().dismissProgressDialog();
															
															// The dialog arguments are built as strings from the
															// fields before the reset just below clears them.
															// Reversing that order would show empty values.
															// Nothing runs when this dialog reports a position,
															// because its callback is empty.
															Utils.showSuccessDialogV2(
																	TopUpActivity.this,
																	TextInfo.topup_title+" "+TextInfo.success_msg,
																	TextInfo.dialog_topup_to,
																	"",
																	""+msg,
																	""+((EditText)findViewById(R.id.edittext_topup_merchatid_value)).getText(),
																	""+((EditText)findViewById(R.id.edit_topup_txt_description)).getText(),
																	"RM "+amoutStrId,
																	TextInfo.dialog_amount,
																	new Utils.DialogListItemsResponse() {
																		@Override
																		public void getPosition(int position,
																				String title) {
																		}
																	});
														

															((TextView)findViewById(R.id.topup_txt_select_amount)).setText(Html.fromHtml(TextInfo.topup_requested_amount));
															// Same reset as the clear button, leaving the form
															// ready for another top-up.
															amoutStrId = "";
															((EditText)findViewById(R.id.edittext_topup_merchatid_value)).setText(Html.fromHtml(""));
															((EditText)findViewById(R.id.edit_topup_txt_description)).setText(Html.fromHtml(""));
														}
														
														@Override
														public void completedGetLoginFail(String msg) {
															MainApplication.getInstance().dismissProgressDialog();
															// Failures of 55 show the message text passed back
															// by Data in an alert.
															Utils.showAlertDialog(TopUpActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
														}
													});
												}
												
												@Override
												public void completedGetLoginFail(String msg) {
													MainApplication.getInstance().dismissProgressDialog();
													Utils.showAlertDialog(TopUpActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
												}
											});
										}
									});

						}
						
						@Override
						public void completedGetLoginFail(String msg) {
							MainApplication.getInstance().dismissProgressDialog();
							Utils.showAlertDialog(TopUpActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
						}
					});

				}
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		DeviceInfo.onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Each stop goes to DeviceInfo.reCountHomeTimer, and onResume makes the matching
		// DeviceInfo.onRestart call.
		DeviceInfo.reCountHomeTimer(this);
	}
	
	public void loadData(){
		// Both static lists are emptied and then replaced, so entries from an earlier load are
		// gone before the request starts.
		amout.clear();
		reqAmoutList.clear();
		amout = new ArrayList<JSONObject>();
		TopUpActivity.reqAmoutList = new ArrayList<String>();
		MainApplication.getInstance().showProgressDialog(this);
		Data.getInstance().callAPI((short) 54, null, new CompletedDataCallback(){
			@Override
			public void completedSuccessRequest(String msg) {
				MainApplication.getInstance().dismissProgressDialog();
				
				// Copies each entry's name, in order, into reqAmoutList. With n entries in amout,
				// the picker gets n names at positions 0 to n-1.
				for (int i = 0; i < amout.size(); i++) {
					JSONObject amountStr = amout.get(i);
					reqAmoutList.add(Data.getJsonData(amountStr, "name"));
				}
			}
			
			@Override
			public void completedGetLoginFail(String msg) {
				MainApplication.getInstance().dismissProgressDialog();
				// The NONET failure code is shown as a fixed connection message; any other failure
				// text is shown as given.
				if (msg.equalsIgnoreCase("NONET")) {
					DeviceInfo.SnacksBar(coordinatorLayout, "Failed to Communicate with Server, Please try again later...");
                }else {
    				DeviceInfo.SnacksBar(coordinatorLayout, msg);
                }
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// parseActivityResult returns null for results that did not come from the scanner, and
		// those go to the default handling.
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		if (result != null) {
			// Null contents means the scan ended without a code.
			if (result.getContents() == null) {
				Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
			} else {
				// The scanned text is shown in a toast and also placed in the number field.
				Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
				((EditText)findViewById(R.id.edittext_topup_merchatid_value)).setText(Html.fromHtml(""+result.getContents()));
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before the id switch, for every tap.
		DeviceInfo.exitSoftKeyboard(this, v);
		switch (v.getId()) {
		
		case R.id.btn_back:
			finish();
			break;

		// btn_login and btn_sign_up both start their screen in a new task with the current task
		// cleared.
		case R.id.btn_login: {
			Intent intent = new Intent(MainApplication.getInstance(),
					TACActivity.class);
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
		case R.id.btn_sign_up : {
			Intent intent = new Intent(MainApplication.getInstance(),
					MainMenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			break;
		}

		}
	}
	
	/**
	 * Builds and shows a terms dialog. Any Throwable while building it is printed and the method
	 * returns.
	 */
	public void showTermConditionDialog(Context content){
		try {
			final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
			dialog.setContentView(R.layout.tnc_dialog);

			((TextView) dialog.findViewById(R.id.txt_title)).setText(Html.fromHtml(TextInfo.tnc_title));
			((TextView) dialog.findViewById(R.id.dialog_msg2)).setText(Html.fromHtml(TextInfo.tnc_desc));

			DeviceInfo.setTypefaceTxtView(((TextView) dialog.findViewById(R.id.txt_title)));
			DeviceInfo.setTypefaceTxtView(((TextView) dialog.findViewById(R.id.dialog_msg2)));
			
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
					// The back key is consumed, so the dialog closes only through its two buttons.
					if (keyCode == KeyEvent.KEYCODE_BACK){
						return true;
					}
					return false;
				}
			});
			
			// Declining closes the dialog and starts MainMenuActivity in a fresh task, leaving
			// this screen.
			dialog.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Intent intent = new Intent(MainApplication.getInstance(),MainMenuActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}
			});
			
			// Agreeing only closes the dialog and stays on the form.
			dialog.findViewById(R.id.btn_topup_continue).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			DeviceInfo.setTypefaceBtn(((Button) dialog.findViewById(R.id.btn_topup_continue)));
			DeviceInfo.setTypefaceBtn(((Button) dialog.findViewById(R.id.btn_clear)));
			
			((Button) dialog.findViewById(R.id.btn_topup_continue)).setText(Html.fromHtml(TextInfo.tnc_agree));
			((Button) dialog.findViewById(R.id.btn_clear)).setText(Html.fromHtml(TextInfo.tnc_no_agree));

			Window window = dialog.getWindow();
			// Sizes the window to its content and centres it on screen.
			window.setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);

			dialog.show();
		} catch (Throwable err) {
			err.printStackTrace();
		}
	}
	
}
