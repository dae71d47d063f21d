package com.example.itp.mmspot.Activity.Main_Activity.Transfer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.Activity_add_new_favourite;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Model.Request_OTP;
import com.example.itp.mmspot.Model.checkOTP;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.sms.SmsListener;
import com.example.itp.mmspot.Util.sms.SmsReceiver;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Transfer extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener, SmsListener {
    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transfer);

        activity = this;
        context = this;

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());

        mApiServices = ApiUtils.getAPIService();

        SmsReceiver.bindListener(this);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView imageView_back = (ImageView)findViewById(R.id.imageView_back);

        imageView_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                onBackPressed();
            }
        });


        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        textView33 = (TextView)findViewById(R.id.textView33);
        textView_airtimetitle = (TextView)findViewById(R.id.textView_airtimetitle);
        textView36 = (TextView)findViewById(R.id.textView36);
        textView_description_title = (TextView)findViewById(R.id.textView_description_title);

        layout_main = (RelativeLayout)findViewById(R.id.layout_main);
        layout_main.setPadding(0,0,0, Utils.getSoftButtonsBarSizePort(activity));

        SharedPreferences sharedPreferencesc = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        Username = sharedPreferencesc.getString("username", "");
        accesstoken = sharedPreferencesc.getString("accesstoken", "");
        language = sharedPreferencesc.getString("language", "EN");

        txt_deviceid = Utility_Device.getDeviceID(context);

        button_scan = (Button)findViewById(R.id.button_scan);
        button_confirm = (Button)findViewById(R.id.button_confirm);
        button_clear = (Button)findViewById(R.id.button_clear);
        button_mylist = (Button)findViewById(R.id.button_mylist);

        textView_mairtime = (TextView)findViewById(R.id.textView_mairtime);

        editText_description = (EditText)findViewById(R.id.editText_description);
        editText_m2careID = (EditText)findViewById(R.id.editText_m2careID);
        editText_transfer = (EditText)findViewById(R.id.editText_transfer);

        runhttp();
        getdealercode();


        if (editText_description.hasFocus()){

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        button_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clear();
            }
        });

        button_mylist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, Activity_Transfer_MyList.class);
                startActivityForResult(intent, 10);
            }
        });

        button_scan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                editText_m2careID.setText("");

                launchActivity(qr_scan.class);
            }

        });

        button_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                CountDownTimer timer = new CountDownTimer(1500, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        button_confirm.setEnabled(false);

                    }

                    @Override
                    public void onFinish() {
                        button_confirm.setEnabled(true);

                    }
                }.start();

                DateFormat requestRefformat = new SimpleDateFormat("yyyyMMddHHmmss");
                DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String requestRef = requestRefformat.format(Calendar.getInstance().getTime());
                String datetime = datetimeformat.format(Calendar.getInstance().getTime());

                String MMSPOTID = editText_m2careID.getText().toString().trim();
                String getamount = editText_transfer.getText().toString();

                Double MA = Double.valueOf(textView_mairtime.getText().toString().replace(",", ""));

                if (!MMSPOTID.equals("")) {

                    String firstmmspotid = MMSPOTID.substring(0, 1);

                    if (firstmmspotid.equals("6")) {

                        MMspotIDCHECK = MMSPOTID.substring(1);

                    } else {

                        MMspotIDCHECK = MMSPOTID;
                    }

                    checkfav(MMSPOTID);

                    if (!getamount.equals("")) {

                        int checkamount = Integer.parseInt(getamount);

                        if (checkamount > 0) {

                            if (MA >= checkamount) {

                                gettodealercode(MMSPOTID);

                            } else {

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

                                new AlertDialog.Builder(context).setCancelable(false)
                                        .setMessage(TextInfo.INSUFFICIENT_BALANCE)
                                        .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                        .show();

                            }

                        } else {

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

                            new AlertDialog.Builder(context).setCancelable(false)
                                    .setMessage(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD)
                                    .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                    .show();

                        }

                    } else {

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

                        new AlertDialog.Builder(context).setCancelable(false)
                                .setMessage(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                .show();

                    }

                } else {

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

                    new AlertDialog.Builder(context).setCancelable(false)
                            .setMessage(TextInfo.PLEASE_ENTER+TextInfo.MMSPOT_ID)
                            .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                            .show();

                }

            }

        });

        setlanguage();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onRestart() {

        super.onRestart();

        runhttp();
        getdealercode();

    }


    @Override
    public void onPause() {

        super.onPause();

        overridePendingTransition(0, 0);

    }

    public void checktransfername(final String MMspotID) {

        final Dialog dialog = Utils.showImageDialog(this);

        String MMspotID_CHECK;

        String checkphone = MMspotID.substring(0,1);

        // The lookup expects the number with its leading country code digit
        if (checkphone.equals("6")){

            MMspotID_CHECK = MMspotID;

        }else{

            MMspotID_CHECK = "6"+MMspotID;

        }

        Map<String, String> params = new HashMap<>();

        String URL = "https://wallet.example/api/API/app_api_v2/ver25/getUserName.php?msisdn="+MMspotID_CHECK;

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET, URL, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();

                try {

                    FULLNAME = response.getString(TAG_FULLNAME);

                    if (FULLNAME.equals("null")||FULLNAME.isEmpty()) {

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

                        new AlertDialog.Builder(context).setCancelable(false)
                                .setMessage(TextInfo.PLEASE_ENTER_VALID+TextInfo.MMSPOT_ID)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                .show();

                    } else {

                        summary();

                    }

                } catch (Exception e) {


                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

            }

        }) {

        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjReq);

    }

    public void gettodealercode(final String MMSPOTID){

        final Dialog dialog = Utils.showImageDialog(this);

        TODealerCode = "";

        Map<String, String> params = new HashMap<>();

        params.put(TAGDEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_MSISDN, MMSPOTID);

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "http://www.backend.example/mobile/252/dealercode", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();

                try {

                    int success;
                    success = response.getInt(TAG_SUCCESS);

                    String message;
                    message = response.getString(TAG_MESSAGE);

                    if (success == 0) {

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

                        new AlertDialog.Builder(context).setCancelable(false)
                                .setMessage(message)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener)
                                .show();

                    } else {

                        TODealerCode = response.getString(TAG_DEALERCODE);

                        checktransfername(MMSPOTID);

                    }


                } catch (Exception e) {


                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

                if ( error instanceof AuthFailureError)  {

                    Utils.customdialog_session_expired(context);

                }

            }

        }) {

        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjReq);

    }

    public void getdealercode() {

        Map<String, String> params = new HashMap<>();

        params.put(TAGDEVICEID, txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put(TAG_MSISDN, Username);

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "http://www.backend.example/mobile/252/dealercode", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    DealerCode = response.getString(TAG_DEALERCODE);

                } catch (Exception e) {


                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {

        };

        requestQueue.add(jsonObjReq);

    }

    public void summary() {

        DateFormat requestRefformat = new SimpleDateFormat("yyyyMMddHHmmss");
        DateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        final String requestRef = requestRefformat.format(Calendar.getInstance().getTime());
        final String datetime = datetimeformat.format(Calendar.getInstance().getTime());

        final String MMSPOTID = editText_m2careID.getText().toString().trim();
        String getamount = editText_transfer.getText().toString();

        final String ref = editText_description.getText().toString().trim();


        double amount = Double.parseDouble(getamount);

        final String decimal_amount = String.format("%.2f", amount);

        Utils.Transfer_summary(context, requestRefformat, datetimeformat, requestRef, datetime, getamount,
                ref, FULLNAME, MMspotIDCHECK, otp_get, OTP_Message,
                new Utils.DialogListItemsResponse() {
                    @Override
                    public void getPosition(int items, final String text) {

                        if (items == 0) {

                            final Dialog dialog = Utils.showImageDialog(context);

                            mApiServices.checkOTP(txt_deviceid,accesstoken,"transfer",text)
                                    .enqueue(new retrofit2.Callback<checkOTP>() {
                                        @Override
                                        public void onResponse(Call<checkOTP> call,
                                                               retrofit2.Response<checkOTP> response) {

                                            if(response.isSuccessful()) {

                                                dialog.dismiss();

                                                int success = response.body().getSuccess();

                                                String message = response.body().getMessage();

                                                if (success == 1) {

                                                    transfer(requestRef, datetime, ref, MMSPOTID, decimal_amount);

                                                } else {

                                                    Utils.Transfer_Failed(context, message, FULLNAME, MMspotIDCHECK, decimal_amount,ref,
                                                            new Utils.DialogListItemsResponse() {
                                                                @Override
                                                                public void getPosition(int items, String text) {}
                                                            });

                                                }

                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<checkOTP> call, Throwable t) {

                                            dialog.dismiss();

                                        }

                                    });

                        } else if (items == 1){

                            mApiServices.requestOTP(txt_deviceid,accesstoken,"transfer")
                                    .enqueue(new retrofit2.Callback<Request_OTP>() {
                                        @Override
                                        public void onResponse(Call<Request_OTP> call, retrofit2.Response<Request_OTP> response) {

                                            if(response.isSuccessful()) {

                                                String message = response.body().getMessage();

                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<Request_OTP> call, Throwable t) {

                                        }
                                    });

                        }

                    }
                });

    }

    public void transfer(final String requestRef, final String datetime, final String ref, final String MMSPOTID, final String decimal_amount) {

        final Dialog dialog = Utils.showImageDialog(this);

        if(MMSPOTID.substring(0,1).equals("6")){

            MMSPOTID_Msisdn = MMSPOTID;

        }else if (!MMSPOTID.equals("6")){

            MMSPOTID_Msisdn = "6"+ MMSPOTID;

        }

        Map<String, String> params = new HashMap<>();

        params.put(TAG_TOKEN, "YOUR_TRANSFER_TOKEN");
        params.put(TAG_REQUESTREF, "Transfer");
        params.put(TAG_DATETIME, datetime);
        params.put(TAG_FROMDEALERCODE, Username);
        params.put(TAG_TODEALERCODE, MMSPOTID_Msisdn);
        params.put(TAG_TRANSFERAMOUNT, decimal_amount);
        params.put(TAG_REF, ref);
        params.put(TAG_AUTHCODE, "YOUR_AUTH_CODE");
        params.put(TAG_LANGUAGE, language);

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://wallet.example/api/API/app_api_v2/ver25/TransferRequestv2.php", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();

                try {

                    String resultcode = response.getString(TAG_RESULTCODE);

                    String description = response.getString(TAG_DESCIPTION);

                    if (resultcode.equals("0")) {

                        String transactionID = response.getString(TAG_TRANSACTIONID);

                        push_notification("transfer");

                        push_notification_recipient("transferto", MMSPOTID_Msisdn);

                        if (FAV_SUCCESS == 1 && !MMspotIDCHECK.equals(Username.substring(1))) {

                            promptfav(transactionID, datetime, MMSPOTID, decimal_amount, ref);

                        } else {

                            promptconfirm(transactionID, datetime, MMSPOTID, decimal_amount, ref);

                        }

                    } else if (resultcode.equals("2")) {

                        prompterror(description, MMSPOTID, decimal_amount, ref);

                    } else if (resultcode.equals("3")) {

                        prompterror(description, MMSPOTID, decimal_amount, ref);

                    } else if (resultcode.equals("4")) {

                        prompterror(description, MMSPOTID, decimal_amount, ref);

                    } else {

                        prompterror(description, MMSPOTID, decimal_amount, ref);

                    }

                } catch (Exception e) {


                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

            }

        }) {

        };

        jsonObjReq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return (int)30000;
            }

            @Override
            public int getCurrentRetryCount() {
                return (int)10000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {

            }
        });

        requestQueue.add(jsonObjReq);

    }

    public void push_notification(String type){

        Map<String, String> params = new HashMap<>();

        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);
        params.put("type", type);

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "http://www.backend.example/mobile/252/pushnotification", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {


            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


            }

        }) {

        };

        requestQueue.add(jsonObjReq);

    }

    public void push_notification_recipient(String type, String MMSPOT_MSISDN){

        Map<String, String> params = new HashMap<>();

        params.put("phoneno", MMSPOT_MSISDN);
        params.put("type", type);

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "http://www.backend.example/mobile/252/pushnotification", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {


            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


            }

        }) {

        };

        requestQueue.add(jsonObjReq);

    }

    public void runhttp() {

        Map<String, String> params = new HashMap<>();

        params.put(TAG_MSISDN, Username);

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://wallet.example/api/API/app_api_v2/ver25/getMA.php", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    String ma;

                    ma = response.getString(TAG_MA);

                    textView_mairtime.setText(ma);

                } catch (Exception e) {


                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {

        };

        requestQueue.add(jsonObjReq);


    }

    public void checkfav(final String MMSPOTID) {

        Map<String, String> params = new HashMap<>();

        params.put("deviceid", txt_deviceid);
        params.put(TAG_ACCESSTOKEN, accesstoken);
        params.put("custom", "contact");
        params.put("remark", "");
        params.put("contact", MMSPOTID);


        RequestQueue requestQueue = Volley.newRequestQueue(context);

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "http://www.backend.example/mobile/252/favcheck", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    int success;
                    success = response.getInt(TAG_SUCCESS);

                    FAV_SUCCESS = success;

                } catch (Exception e) {


                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {

        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjReq);

    }

    public void promptconfirm(String transactionID, String datetime, String MMSPOTID, String decimal_amount, String description) {

        runhttp();
        clear();

        final Dialog dialogtransfer = new Dialog(context, R.style.Theme_Dialog);
        dialogtransfer.setContentView(R.layout.dialog_transfer_summary);

        Window window = dialogtransfer.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        dialogtransfer.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogtransfer.setCancelable(false);
        dialogtransfer.show();

        TextView textView_transaction_ID = (TextView)dialogtransfer.findViewById(R.id.textView_transaction_ID);
        TextView textView_datetime = (TextView)dialogtransfer.findViewById(R.id.textView_message);
        Button button_ok_success = (Button)dialogtransfer.findViewById(R.id.button_ok_success);
        ImageView imageView_close = (ImageView)dialogtransfer.findViewById(R.id.imageView_close);
        TextView textView_m2CareID = (TextView)dialogtransfer.findViewById(R.id.textView_bapID);
        TextView textView_name = (TextView)dialogtransfer.findViewById(R.id.textView_name);
        TextView textView_amount = (TextView)dialogtransfer.findViewById(R.id.textView_amount);
        TextView textView_daysvalid = (TextView)dialogtransfer.findViewById(R.id.textView_daysvalid);
        TextView textView_description = (TextView)dialogtransfer.findViewById(R.id.textView_description);
        TextView textView48 = (TextView)dialogtransfer.findViewById(R.id.textView48);
        TextView textView49 = (TextView)dialogtransfer.findViewById(R.id.textView49);
        TextView textView51 = (TextView)dialogtransfer.findViewById(R.id.textView51);
        TextView textView53 = (TextView)dialogtransfer.findViewById(R.id.textView53);
        TextView textView56 = (TextView)dialogtransfer.findViewById(R.id.textView56);

        textView48.setText(TextInfo.TRANSFER_SUCCESSFUL);
        textView49.setText(TextInfo.MMSPOT_ID);
        textView51.setText(TextInfo.NAME);
        textView53.setText(TextInfo.TRANSFER_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_ok_success.setText(TextInfo.DIALOG_OKAY);

        // Long transaction IDs are split over two lines
        String tranId = transactionID;
        if (tranId.length()>12){
            String tmp1 = tranId.substring(0,tranId.length()-10);
            String tmp2 = tranId.substring(tranId.length()-10);
            tranId = tmp1+"\n"+tmp2;
        }
        textView_transaction_ID.setText(tranId);

        textView_datetime.setText(datetime);
        textView_name.setText(FULLNAME);
        textView_m2CareID.setText(MMspotIDCHECK);
        textView_amount.setText(""+decimal_amount);
        textView_description.setText(description);

        imageView_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogtransfer.dismiss();

                finish();
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

            }
        });

        button_ok_success.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialogtransfer.dismiss();

                finish();
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }

    public void promptfav(String transactionID, String datetime, final String MMSPOTID, String decimal_amount, String description) {
        runhttp();
        clear();

        final Dialog dialogaddfav = new Dialog(context, R.style.Theme_Dialog);
        dialogaddfav.setContentView(R.layout.dialog_transfer_addtofav);

        Window window = dialogaddfav.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        dialogaddfav.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogaddfav.setCancelable(false);
        dialogaddfav.show();

        TextView textView_transaction_ID = (TextView)dialogaddfav.findViewById(R.id.textView_transaction_ID);
        TextView textView_datetime = (TextView)dialogaddfav.findViewById(R.id.textView_message);
        Button button_add_fav = (Button)dialogaddfav.findViewById(R.id.button_add_fav);
        ImageView imageView_close = (ImageView)dialogaddfav.findViewById(R.id.imageView_close);
        TextView textView_m2CareID = (TextView)dialogaddfav.findViewById(R.id.textView_bapID);
        TextView textView_name = (TextView)dialogaddfav.findViewById(R.id.textView_name);
        TextView textView_amount = (TextView)dialogaddfav.findViewById(R.id.textView_amount);
        TextView textView_daysvalid = (TextView)dialogaddfav.findViewById(R.id.textView_daysvalid);
        TextView textView_description = (TextView)dialogaddfav.findViewById(R.id.textView_description);
        TextView textView48 = (TextView)dialogaddfav.findViewById(R.id.textView48);
        TextView textView49 = (TextView)dialogaddfav.findViewById(R.id.textView49);
        TextView textView51 = (TextView)dialogaddfav.findViewById(R.id.textView51);
        TextView textView53 = (TextView)dialogaddfav.findViewById(R.id.textView53);
        TextView textView56 = (TextView)dialogaddfav.findViewById(R.id.textView56);

        textView48.setText(TextInfo.TRANSFER_SUCCESSFUL);
        textView49.setText(TextInfo.MMSPOT_ID);
        textView51.setText(TextInfo.NAME);
        textView53.setText(TextInfo.TRANSFER_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_add_fav.setText(TextInfo.ADD_TO_FAV);

        textView_transaction_ID.setText(transactionID);
        textView_datetime.setText(datetime);
        textView_name.setText(FULLNAME);
        textView_m2CareID.setText(MMspotIDCHECK);
        textView_amount.setText(""+decimal_amount);
        textView_description.setText(description);

        imageView_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogaddfav.dismiss();

                finish();
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        button_add_fav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialogaddfav.dismiss();
                finish();

                Intent i = new Intent(context, Activity_add_new_favourite.class);
                i.putExtra("id", TextInfo.MMSPOT_ID);
                i.putExtra("number", MMSPOTID);
                i.putExtra("name", FULLNAME);
                startActivity(i);

            }
        });
    }

    public void prompterror(String description, String MMSPOTID, String decimal_amount, String ref) {

        final Dialog dialogtransfer = new Dialog(context, R.style.Theme_Dialog);
        dialogtransfer.setContentView(R.layout.dialog_transfer_error);

        Window window = dialogtransfer.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        dialogtransfer.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogtransfer.setCancelable(false);
        dialogtransfer.show();

        TextView textView_transaction_ID = (TextView)dialogtransfer.findViewById(R.id.textView_transaction_ID);
        TextView textView_datetime = (TextView)dialogtransfer.findViewById(R.id.textView_message);
        Button button_ok_success = (Button)dialogtransfer.findViewById(R.id.button_ok_success);
        ImageView imageView_close = (ImageView)dialogtransfer.findViewById(R.id.imageView_close);
        TextView textView_m2CareID = (TextView)dialogtransfer.findViewById(R.id.textView_bapID);
        TextView textView_name = (TextView)dialogtransfer.findViewById(R.id.textView_name);
        TextView textView_amount = (TextView)dialogtransfer.findViewById(R.id.textView_amount);
        TextView textView_daysvalid = (TextView)dialogtransfer.findViewById(R.id.textView_daysvalid);
        TextView textView_description = (TextView)dialogtransfer.findViewById(R.id.textView_description);
        TextView textView48 = (TextView)dialogtransfer.findViewById(R.id.textView48);
        TextView textView49 = (TextView)dialogtransfer.findViewById(R.id.textView49);
        TextView textView51 = (TextView)dialogtransfer.findViewById(R.id.textView51);
        TextView textView53 = (TextView)dialogtransfer.findViewById(R.id.textView53);
        TextView textView56 = (TextView)dialogtransfer.findViewById(R.id.textView56);

        textView48.setText(TextInfo.TRANSFER_SUCCESSFUL);
        textView49.setText(TextInfo.MMSPOT_ID);
        textView51.setText(TextInfo.NAME);
        textView53.setText(TextInfo.TRANSFER_AMOUNT);
        textView56.setText(TextInfo.REFERENCE);
        button_ok_success.setText(TextInfo.DIALOG_OKAY);

        textView_transaction_ID.setText(TextInfo.TRANSFER_FAILED);
        textView_datetime.setText(description);
        textView_name.setText(FULLNAME);
        textView_m2CareID.setText(MMspotIDCHECK);
        textView_amount.setText(""+decimal_amount);
        textView_description.setText(ref);

        imageView_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogtransfer.dismiss();

                finish();
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        button_ok_success.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialogtransfer.dismiss();

                finish();
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }

    public void clear() {

        editText_m2careID.setText("");
        editText_description.setText("");
        editText_transfer.setText("");

    }

    public void launchActivity(Class<?> clss) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)

                != PackageManager.PERMISSION_GRANTED) {

            mClss = clss;

            ActivityCompat.requestPermissions(Activity_Transfer.this, new String[]{

                    Manifest.permission.CAMERA
            }, ZBAR_CAMERA_PERMISSION);

        } else {

            Intent intent = new Intent(this, clss);
            intent.putExtra("scan", "transfer");
            startActivity(intent);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the contact picked from my list
        if (requestCode == 10 && data != null) editText_m2careID.setText(data.getStringExtra(Constants.INTENT_ID));
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case ZBAR_CAMERA_PERMISSION:

                if (grantResults.length > 0

                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (mClss != null) {

                        launchActivity(mClss);

                    }

                } else {

                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();

                }

        }

    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){

        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

        }

        return true;

    }

    public void setlanguage() {

        toolbar_title.setText(TextInfo.TRANSFER);
        textView33.setText(TextInfo.MMSPOT_ID);
        textView_airtimetitle.setText(TextInfo.M_AIRTIME);
        textView36.setText(TextInfo.TRANSFER_AMOUNT);
        textView_description_title.setText(TextInfo.REFERENCE);
        button_mylist.setText(TextInfo.MY_LIST);
        button_scan.setText(TextInfo.SCAN_CODE);
        button_confirm.setText(TextInfo.CONFIRM_BUTTON);
        button_clear.setText(TextInfo.CLEAR_BUTTON);

    }

    public String formatValue (double d){

        String dStr = String.valueOf(d);

        // Keep the fraction only when it has a non-zero digit
        if (dStr.matches("\\d+\\.\\d*[1-9]\\d*")){

            return dStr;

        }

        return dStr.substring(0, dStr.indexOf("."));
    }

    @Override
    protected void onStart() {

        super.onStart();

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        registerReceiver(networkStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

    }

    @Override
    protected void onStop() {

        super.onStop();

        try {

            unregisterReceiver(networkStateReceiver);

        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {

        super.onResume();

        registerReceiver(networkStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        extend();
        getOTPmessage();

    }

    @Override
    public void networkAvailable() {

        network = 1;

    }

    @Override
    public void networkUnavailable() {

        network = 0;

        if (network == 0) {

            if (!isOnline()) {

                nonetwork();

            } else {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);

            }

        }

    }

    public boolean isOnline() {

        boolean connected = false;

        try {

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            connected = cm.getActiveNetworkInfo().isConnectedOrConnecting();

        } catch (Exception e) {

        }

        return connected;

    }

    public void nonetwork() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        if (isOnline()) {

                            dialog.dismiss();

                        } else {

                            nonetwork();

                        }

                        break;
                }
            }
        };

        new AlertDialog.Builder(context).setCancelable(false)
                .setMessage(TextInfo.NO_NETWORK)
                .setPositiveButton(TextInfo.TRY_AGAIN, dialogClickListener)
                .show();

    }

    public void extend() {

        Map<String, String> params = new HashMap<>();

        params.put("deviceid", txt_deviceid);
        params.put("accesstoken", accesstoken);

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "http://www.backend.example/mobile/252/extend", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {

        };

        requestQueue.add(jsonObjReq);

    }

    public void getOTPmessage() {

        Map<String, String> params = new HashMap<>();

        params.put("token", "YOUR_SMS_TOKEN");
        params.put("stype", "Transfer");
        params.put("language", language);

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST, "https://wallet.example/api/API/app_api_v2/ver25/getSMS.php", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    OTP_Message = response.getString("message");

                } catch (Exception e) {

                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {

        };

        requestQueue.add(jsonObjReq);

    }

    @Override
    public void messageReceived(String messageText) {

        // Keep the last run of digits found in the SMS as the OTP
        Pattern pattern = Pattern.compile(OTP_REGEX);
        Matcher matcher = pattern.matcher(messageText);

        while (matcher.find()) {

            otp_get = matcher.group();

        }

    }

    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    private Class<?> mClss;

    static String TAG_MSISDN = "msisdn";
    static String TAG_MA = "ma";

    static TextView textView_mairtime;
    static int MAIRTIME=0;

    private static final int ZBAR_CAMERA_PERMISSION = 1;

    static EditText editText_m2careID;

    static String TAG_TOKEN = "token";
    static String TAG_REQUESTREF = "requestRef";
    static String TAG_DATETIME = "datetime";
    static String TAG_FROMDEALERCODE = "fromMSISDN";
    static String TAG_TODEALERCODE = "toMSISDN";
    static String TAG_TOMSISDN = "toMSISDN";
    static String TAG_TRANSFERAMOUNT = "transferAmount";
    static String TAG_REF = "ref";
    static String TAG_AUTHCODE = "authCode";
    static String TAG_LANGUAGE = "language";
    static String TAG_RESULTCODE = "resultCode";
    static String TAG_DESCIPTION = "description";
    static String TAG_NEWBALANCE = "newBalance";
    static String TAG_TRANSACTIONID = "transactionID";

    static String MMspotIDCHECK = "";
    public static final String OTP_REGEX = "[0-9]{1,6}";

    static int FAV_SUCCESS = 0;

    static String TAG_USERNAME = "username";
    static String TAG_PASSWORD = "password";
    static String TAGDEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";
    static String TAG_DEALERCODE = "dealercode";
    static String TAG_FULLNAME = "name";
    static String FULLNAME = "";

    String txt_deviceid;
    String Username;
    String accesstoken;
    String language;

    String MMSPOTID_Msisdn = "";
    String OTP_Message;
    static String DealerCode = "";
    static String TODealerCode = "";

    RelativeLayout layout_main;

    Button button_scan;
    Button button_confirm;
    Button button_clear;
    Button button_mylist;

    EditText editText_transfer;
    EditText editText_description;

    TextView textView_airtimetitle;
    TextView textView36;
    TextView textView_description_title;
    TextView toolbar_title;
    TextView textView33;

    Dialog dialog;
    Activity activity;
    Context context;

    private int network = 0;

    private NetworkStateReceiver networkStateReceiver;

    private ApiInterface mApiServices;
    private String otp_get;
    static final String TAG_SUCCESS = "success";
    static String TAG_MESSAGE = "message";

    TextView textView_transaction_ID;
    TextView textView_datetime;

}
