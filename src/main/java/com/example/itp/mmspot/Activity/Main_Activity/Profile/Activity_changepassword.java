/*
 * Lets the user change their password. The login and profile objects come from the launching
 * intent. submit checks the three fields on screen; when they pass, changepassword posts the
 * current and new password with the device id and access token through a Volley queue kept by this
 * screen. A success reply shows the server message in a dialog whose OK button finishes the
 * screen. Other replies show a warning, and an auth failure shows the session-expired dialog. A
 * connectivity receiver is registered between onStart and onStop and reports network loss through
 * networkUnavailable.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_changepassword extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener
{
    Context context;

    /**
     * Keys for the change-password request body and its reply. The success branch reads "Message"
     * with a capital M rather than TAG_MESSAGE.
     */
    String TAG_DEVICEID = "deviceid";
    String TAG_ACCESSTOKEN = "accesstoken";
    String TAG_CUSTOM = "custom";
    String TAG_CPASSWORD = "cpassword";
    String TAG_NPASSWORD = "npassword";
    String TAG_SUCCESS = "success";
    String TAG_MESSAGE = "message";


    /**
     * Both activity and context are set to this in onCreate.
     */
    Activity activity;
    Toolbar toolbar;
    ProfileObject user;
    LoginObject login_user;
    EditText editText_currentpassword,editText_newpassword,editText_confirmnewpassword;
    TextView textView_error,textView41,toolbar_title;

    ImageView imageView_back;
    Button button_next;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
        context =this;
        // getdata must run before anything reads login_user, since onResume and changepassword
        // both use its access token.
        getdata();
        // The view fields read just below and in setlanguage are filled by setupLayout. This class
        // never calls setupLayout directly, so those fields must already be bound when
        // setContentView returns.
        setContentView(R.layout.activity_changepassword);
        setuptypefacebook();
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));
        // ADJUST_PAN shifts the window to keep the focused field above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if(editText_confirmnewpassword.hasFocus()||editText_newpassword.hasFocus()||editText_currentpassword.hasFocus()){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        }


        setlanguage();
    }

    private NetworkStateReceiver networkStateReceiver;
    /**
     * Records whether networkStateReceiver is currently registered, so onResume does not register
     * it again.
     */
    private boolean receiverRegistered = false;
    private RequestQueue queue;

    @Override
    protected void onStart()
    {
        super.onStart();
        // A fresh receiver is made on each start; onResume registers it only when not yet registered.
        networkStateReceiver =new  NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Set here so the onResume that follows onStart skips its own registration.
        receiverRegistered = true;

    }
    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        try
        {
            // Any exception from unregistering is swallowed, so onStop always completes and the
            // flag is cleared.
            unregisterReceiver(networkStateReceiver);
        }catch (Exception e){

        }
        receiverRegistered = false;

    }

    @Override
    protected void onDestroy()
    {
        // The queue exists only if a change was submitted; stopping it halts its dispatch threads
        // as the screen is destroyed.
        if (queue != null)
        {
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Registers only when the flag says no registration is in place, so the same receiver is
        // not added twice.
        if (!receiverRegistered)
        {
            this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }

        // extend is called on every resume with this device's id and the current access token, so
        // login_user must be non-null here.
        extend(context, getDeviceId(getApplicationContext()), login_user.getAccesstoken());
    }


    public void  changepassword(String current_password, String new_password)
    {

        // This dialog serves as the loading indicator and is dismissed in every callback path
        // below.
        final Dialog dialog =  Utils.showImageDialog(this);

        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_DEVICEID,  getDeviceId(context));
        params.put(TAG_ACCESSTOKEN, login_user.getAccesstoken());
        params.put(TAG_CUSTOM, "password");
        params.put(TAG_CPASSWORD, current_password);
        params.put(TAG_NPASSWORD, new_password);

        // Created on the first submission and reused for later attempts from the same screen.
        if (queue == null)
        {
            queue =  Volley.newRequestQueue(context);
        }

        VolleyCustomRequest jsonObjectRequest = new VolleyCustomRequest(
                Request.Method.POST,
                "https://www.api.example/mobile/281/update",
                params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        dialog.dismiss();
                        try
                        {
                            int success = response.getInt(TAG_SUCCESS);

                            // Only success == 1 counts as a change. Any other value shows the
                            // server's message as a warning and keeps the screen open.
                            if (success == 1)
                            {
                                final String message = response.getString("Message");
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        switch (which)
                                        {
                                            case DialogInterface.BUTTON_POSITIVE:
                                            dialog.dismiss();
                                            finish();

                                            case DialogInterface.BUTTON_NEGATIVE:

                                                break;
                                        }
                                    }
                                };

                                // The dialog has only a positive button and cannot be cancelled,
                                // so the user must press OK, which finishes this screen.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false).setMessage(message).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener);
                                builder.show();
                            }
                            else
                            {
                                final String message = response.getString(TAG_MESSAGE);
                                Utils.custom_Warning_dialog(context,message);
                            }
                        } catch (Exception e) {
                            // A reply missing the success field or the expected message key lands
                            // here. The dialog is dismissed again and no message is shown.
                            dialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        dialog.dismiss();
                        // Only auth failures get a visible response, the session-expired dialog;
                        // other Volley errors just close the loading dialog.
                        if (e instanceof AuthFailureError) {
                            Utils.customdialog_session_expired(context);
                        }
                    }
                })
        {
        };
        queue.add(jsonObjectRequest);
    }


    private void submit()
    {

        // Checks run in order, and the first failing one sets textView_error and stops. First, all
        // three fields must give non-null text from getEditText. Next, the new password must be
        // longer than 5 characters, and last it must equal the confirmation. For example, "abc12"
        // fails the length check, while "abc123" confirmed as "abc124" fails the match check. The
        // current password is only sent, never checked here.
        if (getEditText(editText_newpassword) != null)
        {

            if (getEditText(editText_currentpassword) != null)
            {
                    if (getEditText(editText_confirmnewpassword) != null) {
                        textView_error.setVisibility(View.INVISIBLE);

                        // length() > 5 means at least 6 characters, matching the error text shown
                        // in the else branch.
                        if (getEditText(editText_newpassword).length() > 5) {
                            textView_error.setVisibility(View.INVISIBLE);
                            if (getEditText(editText_newpassword).equals(getEditText(editText_confirmnewpassword))) {

                                changepassword(getEditText(editText_currentpassword), getEditText(editText_newpassword));

                            } else {
                                textView_error.setVisibility(View.VISIBLE);
                                textView_error.setText(TextInfo.PASSWORD + " " +TextInfo.NOT_MATCH);
                            }
                        } else {
                            textView_error.setVisibility(View.VISIBLE);
                            textView_error.setText(TextInfo.PASSWORD_MUST_BE_AT_LEAT_6_CHARACTERS);
                        }

                } else {

                    textView_error.setVisibility(View.VISIBLE);
                        textView_error.setText(TextInfo.PASSWORD_ERROR);
                }

            } else {

                textView_error.setVisibility(View.VISIBLE);
                    textView_error.setText(TextInfo.PASSWORD_ERROR);

            }

        } else {

              textView_error.setVisibility(View.VISIBLE);
                textView_error.setText(TextInfo.PASSWORD_ERROR);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true;
    }
    public void setlanguage(){
        toolbar_title.setText(TextInfo.CHANGE_PASSWORD_TITLE);
        textView41.setText(TextInfo.PLEASE_ENTER_YOUR_NEW_PASSWORD);

        editText_currentpassword.setHint(TextInfo.CURRENT_PASSWORD);
        editText_newpassword.setHint(TextInfo.NEW_PASSWORD);
        editText_confirmnewpassword.setHint(TextInfo.CONFIRM_PASSWORD);

        button_next.setText(TextInfo.NEXT);

    }

    /**
     * 1 after networkAvailable, 0 after networkUnavailable.
     */
    private int network = 0;
    @Override
    public void networkAvailable() {
        network = 1;
    }


    @Override
    public void networkUnavailable() {
        network =0;

        if(network==0){
            // The no-network notice is shown only when isOnline also reports no connection at this
            // moment.
            if (!isOnline())
            {
               nonetwork(context);
            } else
            {
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                    }
                }, 2000);
            }
        }
    }


    @Override
    public void setupLayout()
    {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar with its own title hidden; toolbar_title
        // carries the visible title set in setlanguage.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        textView41 = (TextView)findViewById(R.id.textView41);
        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        imageView_back = (ImageView)findViewById(R.id.imageView_back);

        editText_currentpassword = (EditText)findViewById(R.id.editText_currentpassword);
        editText_newpassword = (EditText)findViewById(R.id.editText_newpassword);
        editText_confirmnewpassword= (EditText)findViewById(R.id.editText_confirmnewpassword);
        textView_error = (TextView)findViewById(R.id.textView_error);
        button_next = (Button)findViewById(R.id.button_next);
    }

    @Override
    public void setupListener() {

        imageView_back.setOnClickListener(this);
        button_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back finishes the screen. Next runs the checks in submit, which sends the request only
        // when they all pass.
        int id = view.getId();
        switch (id)
        {
            case R.id.imageView_back:
                finish();
                break;

            case R.id.button_next:


                submit();
                break;
        }
    }
    private void getdata(){
        Bundle extras = getIntent().getExtras();
        // With no extras, user and login_user stay null, yet onResume reads login_user's access
        // token without a check.
        if (extras != null) {
            user = extras.getParcelable(Constants.PROFILE_OBJECT);
            login_user = extras.getParcelable(Constants.LOGIN_OBJECT);
        }
    }
}
