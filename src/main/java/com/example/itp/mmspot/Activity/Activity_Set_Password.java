/*
 * Lets a signed-in user change the password: the three fields are checked on the device, then a
 * form POST carries the device id, access token and both passwords, and a success reply ends the
 * screen with RESULT_OK. The LoginObject read from the launching intent supplies the access token
 * for this request and for the profile request in login. login saves profile fields to the
 * loginPrefs preferences and restarts the app at the home screen with the task cleared. A
 * connectivity receiver is registered while the screen is started, and the back key is ignored.
 */
package com.example.itp.mmspot.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Set_Password extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener,View.OnClickListener{
 
 /**
  * Stays null when the intent carries no LoginObject; changepassword and login both read its
  * access token.
  */
 LoginObject login_user;//get from intent
 Activity activity;
 EditText editText_currentpassword,editText_newpassword,editText_confirmnewpassword;
 /**
  * Form keys for the current and new password in the change request.
  */
 static String TAG_CPASSWORD="cpassword";
 static String TAG_NPASSWORD="npassword";
 Dialog dialog;
 Button button_next;
 private SharedPreferences loginPreferences;
 private SharedPreferences.Editor loginPrefsEditor;
 ImageView imageView_back;
 TextView toolbar_title,textView41;
 Context context;
 Toolbar toolbar;
 //network
 private NetworkStateReceiver networkStateReceiver;
 /**
  * Set to 1 by networkAvailable and to 0 by networkUnavailable.
  */
 private int network=0;
 String default_language="";
 private ApiInterface mAPIService; //retrofit
 private RequestQueue requestQueue;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  activity = this;
  context = this;
  getdata();//get data from intent
  setContentView(R.layout.activity_first_change_password);
  setuptypefacebook();
  // The same loginPrefs file that SplashActivity reads for "language" and "terms".
  loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
  loginPrefsEditor = loginPreferences.edit();
  mAPIService = ApiUtils.getAPIService();//retrofit
  getWindow().setSoftInputMode(
    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

  if (editText_confirmnewpassword.hasFocus() || editText_newpassword.hasFocus() || editText_currentpassword.hasFocus()) {
   getWindow().setSoftInputMode(
     WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }
  // setlanguage writes to views that are assigned in setupLayout, so those fields must already be
  // set when onCreate gets here.
  setlanguage();
 }

 public void changepassword(final String currentpassword,final String nwepassword){
  // The dialog field is replaced on each call, and both callbacks dismiss whichever dialog it
  // holds when the reply arrives.
  dialog = Utils.showImageDialog(this);
  Map<String, String> params=new HashMap<String,String>();
  params.put(Constants.API_DEVICEID,getDeviceId(getApplication()));
  params.put(Constants.API_ACCESSTOKEN,(login_user.getAccesstoken()));
  params.put(Constants.API_CUSTOM,"password");
  params.put(TAG_CPASSWORD,currentpassword);
  params.put(TAG_NPASSWORD,nwepassword);
  String changepassUrl="https://www.api-host.example/mobile/281/update";
  VolleyCustomRequest jsonObjReq=new VolleyCustomRequest(Request.Method.POST,
    changepassUrl, params,
    new Response.Listener<JSONObject>() {
     @Override
     public void onResponse(JSONObject response) {
      dialog.dismiss();
      try{
       // getInt and getString throw when a key is missing, which lands in the catch below.
       int success=response.getInt(Constants.API_SUCCESS);
       String message =response.getString(Constants.API_MESSAGE_2);
       // Only a success value of 1 counts; any other value shows the server's message in a warning
       // dialog.
       if(success==1){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
          if (which == DialogInterface.BUTTON_POSITIVE) {
           dialog.dismiss();
           // Tells the activity that started this screen that the password was changed.
           setResult(Activity.RESULT_OK);
           finish();
          }
         }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the OK button is the only way to close the dialog and finish the
        // screen.
        builder.setCancelable(false).setMessage(message)
          .setTitle(TextInfo.SUCCESS)
          .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
       }else{
        Utils.custom_Warning_dialog(activity, message);
       }
      }catch(Exception e){
       // A reply that cannot be parsed only closes the loading dialog; no message is shown.
       dialog.dismiss();
      }
     }
    }, new Response.ErrorListener() {
   // Network and HTTP errors close the loading dialog and show a warning, with no retry.
   @Override
   public void onErrorResponse(VolleyError error) {
    dialog.dismiss();
    Utils.custom_Warning_dialog(activity, TextInfo.SYSTEM_UNDER_MAINTENANCE);
   }
  }){
  };
  // One Volley queue is built on first use and reused by later calls; it is stopped in onDestroy.
  if(requestQueue==null){
   requestQueue=Volley.newRequestQueue(getApplicationContext());
  }
  requestQueue.add(jsonObjReq);
 }
 //retrofit
 public void login(){
  // Fetches the profile with the device id and access token, then stores it and opens the home
  // screen.
  dialog = Utils.showImageDialog(this);
  mAPIService.getLoginProfileListener(getDeviceId(getApplicationContext()),login_user.getAccesstoken()).enqueue(new retrofit2.Callback<ProfileObject>() {
   @Override
   public void onResponse(Call<ProfileObject> call, retrofit2.Response<ProfileObject> response) {
    dialog.dismiss();
    try{
     // A non-2xx reply only closes the loading dialog; nothing else is shown.
     if(response.isSuccessful()){
      ProfileObject output=response.body();
      if(output.getSuccess()==1){
       String fullname=output.getFullname();
       String contactno= output.getMobileno();
       String status_color=output.getStatus_color();
       String language=output.getLanguage();

       final Intent intent=new Intent(getApplicationContext(),MMspot_Home.class);
       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
       // setFlags replaces the flags set on the line above, so only NEW_TASK and CLEAR_TASK apply,
       // and the new task holds just the home screen.
       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
       Bundle bundle=new Bundle();
       // Both the login and profile objects are handed to the home screen as parcelables.
       bundle.putParcelable(Constants.LOGIN_OBJECT,login_user);
       bundle.putParcelable(Constants.PROFILE_OBJECT,output);
       intent.putExtras(bundle);
       loginPrefsEditor.putString("name", fullname);
       loginPrefsEditor.putString("username", contactno);
       loginPrefsEditor.putString("loginmobile", output.getMobileno());
       loginPrefsEditor.putString("status_color", status_color);
       // "English" becomes EN and "Chinese" becomes CN; any other value leaves the stored language
       // unchanged.
       if(language.equals("English")){
        default_language="EN";
        loginPrefsEditor.putString("language", default_language);
       }else if(language.equals("Chinese")){
        default_language="CN";
        loginPrefsEditor.putString("language", default_language);
       }
       loginPrefsEditor.putString("status_color", status_color);
       // commit writes synchronously, so the values are on disk before the home screen starts.
       loginPrefsEditor.commit();
       startActivity(intent);
      }else{
       Utils.custom_Warning_dialog(activity, output.getMessage());
      }}

    }catch (Exception ex){

    }
   }
   @Override
   public void onFailure(Call<ProfileObject> call, Throwable t) {
    dialog.dismiss();
    // Only a timeout shows a dialog; other failures just close the loading dialog.
    if(t instanceof SocketTimeoutException){
     DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
       if(which == DialogInterface.BUTTON_POSITIVE){
        dialog.dismiss();
       }
      }
     };
     AlertDialog.Builder builder = new AlertDialog.Builder(activity);
     builder.setCancelable(false).setMessage(TextInfo.SYSTEM_UNDER_MAINTENANCE).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
    }

   }
  });
 }
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  int id = item.getItemId();
  if(id == android.R.id.home){
   // onBackPressed is empty here, so the toolbar home button does nothing; true is returned for
   // every item.
   onBackPressed();
  }
  return true;
 }
 public void validatepassword(){
  // getEditText may return null, which is turned into an empty string so the checks below cannot
  // throw.
  String currentpassword = getEditText(editText_currentpassword) == null ? "" : getEditText(editText_currentpassword);
  String newpassword = getEditText(editText_newpassword) == null ? "" : getEditText(editText_newpassword);
  String confirmpassword = getEditText(editText_confirmnewpassword) == null ? "" : getEditText(editText_confirmnewpassword);

  // The "please enter" warning shows only when all three fields are empty; a filled new password
  // with an empty current one goes on to the checks below.
  if(newpassword.equals("") && currentpassword.equals("") && confirmpassword.equals("") ){
   Utils.custom_Warning_dialog(activity, TextInfo.PLEASE_ENTER);
  }else if(newpassword.length()>5){
   if(newpassword.equals(confirmpassword)){
    changepassword(currentpassword,newpassword);
   }else{
    Utils.custom_Warning_dialog(activity, TextInfo.PASSWORD+" "+TextInfo.NOT_MATCH);
   }
  }else{
   Utils.custom_Warning_dialog(activity,TextInfo.PASSWORD_MUST_BE_AT_LEAT_6_CHARACTERS);
  }
 }
 public void setlanguage(){
  toolbar_title.setText(TextInfo.CHANGE_PASSWORD_TITLE);
  textView41.setText(TextInfo.PLEASE_ENTER_YOUR_NEW_PASSWORD);
  editText_currentpassword.setHint(TextInfo.CURRENT_PASSWORD);
  editText_newpassword.setHint(TextInfo.NEW_PASSWORD);
  editText_confirmnewpassword.setHint(TextInfo.CONFIRM_PASSWORD);
  button_next.setText(TextInfo.NEXT);
 }

 //NETWORK
 @Override
 protected void onStart() {
  super.onStart();
  networkStateReceiver = new NetworkStateReceiver();
  networkStateReceiver.addListener(this);
  this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
 }

 /**
  * The receiver registered in onStart is unregistered here. The empty catch absorbs the exception
  * thrown when it is not registered.
  */
 @Override
 protected void onStop() {
  super.onStop();
  try{
   unregisterReceiver(networkStateReceiver);
  }catch(Exception e){ }
 }
 @Override
 protected void onDestroy() {
  if(requestQueue!=null){
   // Stops the queue's dispatchers so requests still pending do not call back into a destroyed
   // activity.
   requestQueue.stop();
  }
  super.onDestroy();
 }
 @Override
 protected void onResume() {
  super.onResume();
 }

 @Override
 public void networkAvailable() {
  // The flag is only written by the two callbacks.
  network=1;
 }

 @Override
 public void networkUnavailable() {
  network=0;
  if(network==0){
   // The dialog appears only when isOnline also reports no connection, so a short broadcast during
   // a network switch does not raise it.
   if(isOnline()==false){
    nonetwork(context);
   }else{
    Handler handler = new Handler();
    Runnable r = new Runnable(){
     public void run() {

     }
    };
    handler.postDelayed(r, 2000);
   }}
 }

 @Override
 public void setupLayout() {
  //toolbar
  toolbar=(Toolbar)findViewById(R.id.toolbar);
  setSupportActionBar(toolbar);
  getSupportActionBar().setDisplayShowTitleEnabled(false);

  imageView_back=(ImageView)findViewById(R.id.imageView_back);
  toolbar_title=(TextView)findViewById(R.id.toolbar_title);
  this.textView41 = (TextView) this.findViewById(R.id.textView41);
  this.editText_currentpassword = (EditText) this.findViewById(R.id.editText_currentpassword);
  this.editText_newpassword = (EditText) this.findViewById(R.id.editText_newpassword);
  this.editText_confirmnewpassword = (EditText) this.findViewById(R.id.editText_confirmnewpassword);
  this.button_next = (Button) this.findViewById(R.id.button_next);
 }

 @Override
 public void setupListener() {
  this.button_next.setOnClickListener(this);
 }
 private void getdata(){
  Bundle extras=getIntent().getExtras();
  try{
   // With no extras, getExtras returns null and the call throws; the catch leaves login_user null.
   login_user=extras.getParcelable(Constants.LOGIN_OBJECT);
  }catch(Exception ex){
  }
 }

 @Override
 public void onBackPressed() {
  // back navigation is disabled on this screen
 }

 @Override
 protected void attachBaseContext(Context newBase) {
  // The Calligraphy wrapper lets its custom fonts apply to the views inflated in this activity.
  super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
 }

 @Override
 public void onClick(View v) {
  // Only the next button is wired to this listener.
  if(v.getId() == R.id.button_next){validatepassword();}
 }
}
