/*
 * Lets the user save a contact number with a nickname as a favourite by posting it to a remote
 * endpoint, optionally filling the number through a QR scanner. onCreate reads the signed-in
 * mobile number and the stored access token, fills the form from intent extras through getdata,
 * then wires the buttons; confirm checks the inputs and hands them to addfav, which normalises the
 * number, posts it with Volley and reports the reply in a dialog. An intent extra "from" equal to
 * "TopUp" switches to an alternate colour theme and loading dialog, and is passed on to the
 * scanner. When a number arrived prefilled, the back arrow, system back, toolbar home and the
 * success dialog's OK go to the dashboard instead of just finishing.
 */
package com.example.itp.mmspot.Activity.Main_Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.QrScanActivity;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_add_new_favourite extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener
{
    Activity activity;
    Context context;
    Dialog dialog;
    ImageView imageView_back;

    Button button_confirm,button_clear,button_scan;
    /**
     * editText_contact is static, so it can be reached without a reference to this activity
     * instance; the scan button clears it before the scanner is started.
     */
    EditText editText_name;   public static EditText editText_contact;
    TextView toolbar_title,textView_title,textView_airtimetitle;

     /**
      * Keys used as POST parameter names in addfav and as JSON field names read from its reply.
      */
     String TAG_DEVICEID="deviceid";
     String TAG_ACCESSTOKEN="accesstoken";
     String TAG_CUSTOM="custom";
     String TAG_REMARK="remark";
     String TAG_CONTACT="contact";
     String TAG_SUCCESS="success";

    /**
     * Intent extra keys read by getdata; ID, NUMBER and NAME hold what they found, and NUMBER
     * being non-empty is what routes exits to the dashboard.
     */
    String TAG_ID="id";
    String TAG_NUMBER="number";
    String TAG_NAME="name";
    String ID="";
    String NUMBER="";
    String NAME="";
    String accesstoken="";
    String TAG_MESSAGE="message";
    String Username;

    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set to 1 or 0 by the network listener callbacks below.
     */
    private int network = 0;
    /**
     * Copied from the "from" intent extra in changeTheme; checked for "TopUp" to pick the theme
     * and loading dialog, and forwarded to the scanner.
     */
    String from="";

    /**
     * Request code for the camera permission prompt, matched again in onRequestPermissionsResult.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 1;
    /**
     * Activity class remembered while the camera permission prompt is open, so it can be started
     * once permission is granted.
     */
    private Class<?> mClss;
    /**
     * Created lazily on the first addfav call and reused for later submissions; stopped in
     * onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity=this;
        context=this;
        setStatusBarTransparent(true);

        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // Own mobile number, used on confirm to stop the user adding themselves as a favourite.
        Username = MMspot_Home.user.getMobileno();
        accesstoken=prefs.getString(TAG_ACCESSTOKEN,"");
        setContentView(R.layout.activity_add_new_favourite);

        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));
        setuptypeface();

        // imageView_back is assigned in setupLayout; that must already have run here, or this call
        // fails on a null reference.
        imageView_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(!NUMBER.equals(""))
                    backToDashboard(context);
                else
                    finish();
            }
        });

        // getdata must run before the fields below are filled, since it loads ID, NUMBER and NAME
        // from the extras.
        getdata();
        textView_title.setText(ID);
        editText_contact.setText(NUMBER);
        editText_name.setText(NAME);

        button_clear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                editText_contact.setText("");
                editText_name.setText("");
            }
        });

        button_confirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String contact=editText_contact.getText().toString();
                String name=editText_name.getText().toString();
                // Drops a leading "6" from the stored own number so both forms can be compared;
                // for example "60123456789" becomes "0123456789", and then both "0123456789" and
                // "60123456789" are refused as the user's own number.
                if(Username.substring(0,1).equals("6"))
                    Username=Username.substring(1);

                // Both fields must be non-empty; either one blank shows the required-field warning
                // and nothing is sent.
                if(!contact.equals(""))
                {
                    if(!name.equals(""))
                    {
                        if(!contact.equals(Username) && !contact.equals("6"+Username))
                        {
                            addfav(contact,name);
                        }
                        else
                            Utils.custom_Warning_dialog(context, TextInfo.INVALID_CHARACTER_FORMAT_UTILITIES);
                    }
                    else
                        Utils.custom_Warning_dialog(context,TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                }
                else
                    Utils.custom_Warning_dialog(context,TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
            }
        });

        button_scan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clears the old number first, so the field shows only what the scan brings back.
                editText_contact.setText("");
                launchActivity(QrScanActivity.class);
            }
        });

        // Runs after the views are bound, since both methods set text, colours and backgrounds on
        // them.
        setLanguage();
        changeTheme();
    }

    private void changeTheme()
    {
        // Reads the "from" extra once here and keeps it in the field, so addfav and the scanner
        // launch can reuse it.
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from");
        // Only "TopUp", compared without regard to case, swaps in the alternate toolbar, button
        // and title colours; any other value or no value leaves the layout's defaults.
        if(from!=null&&from.equalsIgnoreCase("TopUp"))
        {
            Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundResource(R.drawable.bg_common_360_live);

            button_scan.setBackgroundResource(R.drawable.live360_selector_button_close);
            button_scan.setTextColor(getResources().getColor(R.color.live360_gradient_end));

            button_clear.setBackgroundResource(R.drawable.live360_selector_button_close);
            button_clear.setTextColor(getResources().getColor(R.color.live360_gradient_end));

            button_confirm.setBackgroundResource(R.drawable.live360_selector_button_click);

            textView_airtimetitle.setTextColor(getResources().getColor(R.color.live360_colorOrange));
        }
    }

    //-----------------------------------------ON RUNTIME(START)---------------------------------------//

    //Settingup default font type
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    //Disable the transition animation
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0,0);
    }

    //For verify network connection
    @Override
    protected void onStart() {
        super.onStart();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(
                android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    //Releasing network receiver
    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Wrapped so that an unregister with no matching registration does not crash the stop.
            this.unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any requests still queued or in flight, so their callbacks do not run against a
        // destroyed activity.
        if (requestQueue != null)
            requestQueue.stop();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, passing the device id and the access token loaded in onCreate.
        extend(this,getDeviceId(context),accesstoken);
    }

    public void addfav(final String contact, final String name)
    {
        // Fixed value sent as the "custom" parameter for every favourite added here.
        final String custom="contact";
        final String qurl="https://api.example/mobile/281/favadd";

            String convertContact=contact;
            // Matches any string that contains at least one letter.
            Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");

            // Normalises the number before sending: one that starts with "6" and contains letters
            // loses the "6" (for example "6abc" becomes "abc"); one with no letters that does not
            // start with "6" gets a "6" added (for example "0123456789" becomes "60123456789");
            // "60123456789" and "abc" are sent unchanged.
            if (convertContact.startsWith("6"))
            {
                if (pattern.matcher(convertContact).matches())
                    convertContact = convertContact.substring(1);
            }
            else {
                if (!pattern.matcher(convertContact).matches())
                    convertContact = "6" + convertContact;
            }

        // A local dialog, separate from the field of the same name; it stays shown until the
        // success or error callback dismisses it.
        final Dialog dialog = (from!=null&&from.equalsIgnoreCase("TopUp"))?Utils.show360ImageDialog(context):Utils.showImageDialog(context);

        Map<String, String> post_param = new HashMap<String, String>();
        post_param.put(TAG_DEVICEID, getDeviceId(context));
        post_param.put(TAG_ACCESSTOKEN, accesstoken);
        post_param.put(TAG_CUSTOM,custom);
        post_param.put(TAG_REMARK,name);
        post_param.put(TAG_CONTACT, convertContact);

        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context);
        RequestQueue queue = requestQueue;

        VolleyCustomRequest jsLoginRequest = new VolleyCustomRequest(Request.Method.POST, qurl, post_param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        try {
                            // The reply must carry both "success" and "message"; a success value
                            // of 1 means the favourite was saved, any other value shows the
                            // server's message.
                            int success = response.getInt(TAG_SUCCESS);
                            String message=response.getString(TAG_MESSAGE);

                            if(success==1)
                            {
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                dialog.dismiss();
                                                if(!NUMBER.equals(""))
                                                    backToDashboard(context);
                                                else
                                                    finish();
                                                break;
                                        }
                                    }
                                };

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                // Not cancelable, so the user must press OK, which then leaves the
                                // screen.
                                builder.setCancelable(false)
                                        .setMessage(TextInfo.FAVOURITE_ADDED)
                                        .setTitle(TextInfo.SUCCESS)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                            }
                            else
                            {
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                dialog.dismiss();
                                                break;
                                        }
                                    }
                                };
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                // On failure the dialog only closes and the form stays filled, so
                                // the user can correct it and confirm again.
                                builder.setCancelable(false).setMessage(message).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                            }
                        }catch(Exception e){}
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // An auth failure shows the session expired dialog; any other error shows a short
                // message.
                if(error instanceof AuthFailureError)
                    Utils.customdialog_session_expired(context);
                else
                    Toast.makeText(context, "Unable to add favourite, please try again", Toast.LENGTH_SHORT).show();
            }
        })
        {
        };
        // Queued without blocking; one of the two callbacks above runs later on the main thread.
        queue.add(jsLoginRequest);
    }


    //-----------------------------------------ON RUNTIME(END)-----------------------------------------//




    //Launch the scanner, asking for camera permission first if not yet granted
    public void launchActivity(Class<?> clss) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Saved before the prompt because the permission result arrives in a separate
            // callback.
            mClss = clss;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, ZBAR_CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(this, clss);
            intent.putExtra("scan", "add_new_favourite");
            intent.putExtra("from", from);
            startActivity(intent);
        }
    }

    // Process to get Camera permission
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                // An empty grantResults means the prompt was interrupted; only the first entry is
                // checked because only the camera permission is requested.
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (mClss != null) {
                        // This path starts the saved class with the same "scan" and "from" extras
                        // that launchActivity adds.
                        Intent i = new Intent(this, mClss);
                        i.putExtra("scan", "add_new_favourite");
                        i.putExtra("from", from);
                        startActivity(i);
                    }
                } else {
                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Sends toolbar home through onBackPressed so it follows the same
                // dashboard-or-finish rule; true is returned for every item, marking it handled.
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // A prefilled number goes to the dashboard; otherwise normal back handling finishes the
        // activity.
        if(!NUMBER.equals(""))
            backToDashboard(context);
        else
            super.onBackPressed();
    }

    public void getdata()
    {
        // With no extras the three fields keep their empty defaults; with extras, only NUMBER
        // falls back to "" when its key is absent.
        Bundle b=getIntent().getExtras();
        if(b!=null)
        {
            ID=b.getString(TAG_ID);
            NUMBER=b.getString(TAG_NUMBER, "");
            NAME=b.getString(TAG_NAME);
        }
    }

    public void setLanguage()
    {
        // Labels come from TextInfo rather than the layout, so they follow whatever text that
        // class supplies.
        toolbar_title.setText(TextInfo.ADD_NEW_FAVOURITE_TITLE);
        button_scan.setText(TextInfo.SCAN_CODE);
        textView_airtimetitle.setText(TextInfo.NICKNAME);
        button_confirm.setText(TextInfo.CONFIRM_BUTTON);
        button_clear.setText(TextInfo.CLEAR_BUTTON);

    }

    @Override
    public void networkAvailable() {
        network = 1;
    }

    @Override
    public void networkUnavailable() {
        network = 0;
        if(network == 0)
        {
            // The no-network screen is shown only when isOnline also reports the device offline.
            if(!isOnline())
            {
                nonetwork(context);
            }
            else
            {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The title is turned off because the screen's own toolbar_title text view shows the
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        editText_contact = (EditText) findViewById(R.id.editText_contact);
        editText_name = (EditText) findViewById(R.id.editText_name);
        textView_airtimetitle = (TextView) findViewById(R.id.textView_airtimetitle);

        button_confirm = (Button) findViewById(R.id.button_confirm);
        button_clear = (Button) findViewById(R.id.button_clear);
        button_scan = (Button) findViewById(R.id.button_scan);

        textView_title = (TextView) findViewById(R.id.textView_title);
    }

    @Override
    public void setupListener() {

    }

}
