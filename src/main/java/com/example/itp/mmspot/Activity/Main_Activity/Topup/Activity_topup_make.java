/*
 * Lets the user send a top-up of a chosen package value to a recipient number and pay for it from
 * one of two balances shown on screen. On start it loads both balance labels and the package list.
 * Tapping the amount row opens TopupPackage, whose choice fills TopupValue, showDay and
 * dayValidity. Confirm looks up the recipient's name, parses the two balances back from their
 * labels and offers a payment button for each; the chosen button sets Trantype and opens a
 * password summary. A correct password triggers the top-up request, whose result shows a success,
 * favourite-prompt or failure dialog. All Volley calls share one static request queue and write
 * their results into fields that later steps read.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Topup;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.Activity_add_new_favourite;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.QrScanActivity;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.Topup.TopupPackage;
import com.example.itp.mmspot.Dialog.transaction.Failed_Transaction.Failed_Topup;
import com.example.itp.mmspot.Dialog.transaction.Process_Topup;
import com.example.itp.mmspot.Dialog.transaction.Success_Transaction.Success_Topup;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.Topup.TopupList;
import com.example.itp.mmspot.Model.Topup.TopupObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Screen logic and click handling live together: the activity is its own click listener for the
 * main buttons and its own listener for connectivity changes reported by NetworkStateReceiver.
 */
public class Activity_topup_make extends BaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener, View.OnClickListener
{
    Toolbar toolbar;
    TextView toolbar_title, textView_MRS, textView21, textView33, textView36, textView_amount,
            textView_description_title, textView_mairtime, textView_airtimetitle;
    ImageView imageView_back;
    LinearLayout layout_select_topup;
    RelativeLayout layout_main;
    Spinner spinner_amount;
    Button button_confirm, button_scan, button_mylist, button_clear;
    EditText editText_description, editText_m2careID;
    Process_Topup dialog_TopupSummary;
    Failed_Topup dialog_TopupFailed;
    Success_Topup dialog_TopupSuccess;
    Dialog dialog;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * FULLNAME holds the recipient name from the last dealercode lookup; it is shown in the
     * summary, success, failure and favourite dialogs and passed to the add-favourite screen.
     */
    String FULLNAME = "";
    /**
     * Starts empty and is replaced by the package list once getTopupPackage succeeds, so opening
     * the package picker before then shows an empty list.
     */
    List<TopupObject> object = new ArrayList<>();
    TopupPackage topupPackage;
    /**
     * Stays null until getOTPmessage gets a response; summary passes whatever it holds to the
     * summary dialog.
     */
    String OTP_Message;
    /**
     * Written by checkfav's response and read when a top-up succeeds, where 1 leads to the
     * favourite prompt. Nothing here resets it, so a later attempt sees the last value received.
     */
    int FAV_SUCCESS = 0;
    /**
     * TopupValue, showDay and dayValidity come from the chosen package; TopupValue must parse as a
     * double, because dealercode and summary both call Double.parseDouble on it.
     */
    String TopupValue = "";
    String showDay = "";
    String dayValidity = "";
    /**
     * The entered recipient with one leading "6" removed, set in perform_confirm and shown in the
     * result dialogs and the favourite prompt.
     */
    String M2CareIDCHECK = "";
    String DealerCode = "";
    /**
     * Starts as "a" and is set to "0" by button_mairtime or "1" by button_MRS in
     * alternativepayment before summary runs; topup sends it as the payment type.
     */
    String Trantype = "a";
    private ApiInterface mApiServices;
    /**
     * Copied from the user's dob once in onCreate and passed to the package picker.
     */
    String userAge = "";
    /**
     * Set to 1 by networkAvailable and 0 by networkUnavailable.
     */
    private int network = 0;
    /**
     * Static, so the queue created by sharedQueue outlives this activity instance and is reused by
     * later instances.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_make);
        setuptypeface();
        mApiServices = ApiUtils.getAPIService();
        setuptypefacebook();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Read once here; getname can later change the user's dob, but this field keeps the first
        // value.
        userAge = MMspot_Home.user.getDob();

        // Both balance labels and the package list are requested asynchronously; their responses
        // fill textView_MRS, textView_mairtime and object later, so the screen is usable before
        // they arrive.
        getMRS();
        runhttp();
        // Besides translating labels, this puts TextInfo.REQUESTED_AMOUNT into textView_amount,
        // the marker dealercode uses to tell that no package has been chosen yet.
        setlanguage();
        getTopupPackage();

        if (editText_description.hasFocus())
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // Prefills the recipient field with the user's own number; any exception, such as a null
        // number, is caught and leaves the field empty.
        try
        {
            String msisdn = MMspot_Home.user.getMobileno();
            String msisdn_replace = msisdn;
            // Show the own number without the leading country digit
            if (msisdn.startsWith("6"))
            {
                // For example "612345" is shown as "12345"; a number not starting with "6" is
                // shown unchanged.
                msisdn_replace = msisdn.substring(1);
            }

            editText_m2careID.setText(msisdn_replace);
        }
        catch (Exception e)
        {

        }
    }


    @Override
    public void onRestart()
    {
        // Coming back from a stopped state refreshes both balance labels and the dealer code;
        // onResume then runs getMRS once more.
        super.onRestart();
        runhttp();
        getdealercode();
        getMRS();
    }
    /**
     * Creates the queue lazily with the application context, so the static field does not hold
     * this activity; every request in this class goes through it.
     */
    private RequestQueue sharedQueue()
    {
        if (requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Fetches the user's balances and shows the API_MRS field in textView_MRS. The value is parsed
     * with US rules and reformatted with grouping and two decimals, so "1234.5" becomes
     * "1,234.50". A missing field or unparsable text leaves the label as it was, and network
     * errors do nothing.
     */
    public void getMRS()
    {
        final Map<String, String> params = new HashMap();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());

        RequestQueue queue = sharedQueue();
        String url1 = "https://wallet.example/api/API/app_api_v2/ver28/getBalance.php";

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, url1, params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            String MRS;
                            MRS = response.getString(Constants.API_MRS);
                            Double mrs;
                            // Parsing with Locale.US makes the dot the decimal separator whatever
                            // the device locale, which matches the format dealercode later reads
                            // back from the label.
                            NumberFormat format = NumberFormat.getInstance(Locale.US);
                            Number number = format.parse(MRS);
                            mrs = number.doubleValue();

                            NumberFormat f = NumberFormat.getInstance();
                            f.setMinimumFractionDigits(2);
                            f.setMaximumFractionDigits(2);
                            MRS = String.format(Locale.US, "%,.2f", mrs);
                            textView_MRS.setText(MRS);
                        }
                        catch (Exception e)
                        {

                        }

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

            }
        })
        {

        };
        // Each attempt waits 5000 ms and one retry is made before the error listener runs.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonRequest);
    }

    /**
     * Loads the top-up packages through Retrofit with the device id and access token. A successful
     * response replaces object; an unsuccessful HTTP status keeps the old list, and a transport
     * failure shows a try-again toast.
     */
    private void getTopupPackage()
    {
        mApiServices.getTopupPlan(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken())
                .enqueue(new retrofit2.Callback<TopupList>()
                {
                    @Override
                    public void onResponse(Call<TopupList> call, retrofit2.Response<TopupList> response)
                    {
                        if (response.isSuccessful())
                        {
                            object = response.body().getList();
                        }

                    }

                    @Override
                    public void onFailure(Call<TopupList> call, Throwable t)
                    {
                        Toast.makeText(Activity_topup_make.this, TextInfo.TRY_AGAIN, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows a full-screen dialog for paying with either balance. mairtime and mrs are the numbers
     * dealercode parsed from the labels, requestedamount is TopupValue as a double and requested
     * is its text. The four branches cover every combination of which balances cover the amount
     * and enable only the buttons that do; a chosen button sets Trantype and opens summary.
     */
    public void alternativepayment(Double mairtime, Double mrs, Double requestedamount, String requested)
    {
        final Dialog dialogalternative = new Dialog(this, R.style.Theme_Dialog);
        dialogalternative.setContentView(R.layout.dialog_alternative_payment);
        Window window = dialogalternative.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogalternative.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Not cancelable, so only the close icon, a payment button or the insufficient-balance
        // alert can dismiss it.
        dialogalternative.setCancelable(false);
        dialogalternative.show();
        TextView textView_amount, textView_daysvalid, textView51, textView56, textView78;
        Button button_mairtime, button_MRS;
        ImageView imageView_close;

        textView_amount = (TextView) dialogalternative.findViewById(R.id.textView_amount);
        textView_daysvalid = (TextView) dialogalternative.findViewById(R.id.textView_daysvalid);
        textView51 = (TextView) dialogalternative.findViewById(R.id.textView51);
        button_mairtime = (Button) dialogalternative.findViewById(R.id.button_mairtime);
        textView56 = (TextView) dialogalternative.findViewById(R.id.textView56);
        button_MRS = (Button) dialogalternative.findViewById(R.id.button_MRS);
        imageView_close = (ImageView) dialogalternative.findViewById(R.id.imageView_close);
        textView78 = (TextView) dialogalternative.findViewById(R.id.textView78);
        textView56.setText(TextInfo.WILL_BE_DEDUCT_FROM);
        textView78.setText(TextInfo.OR);
        textView51.setText(TextInfo.TOPUP_AMOUNT);
        imageView_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialogalternative.dismiss();
            }
        });

        button_mairtime.setText(TextInfo.M_AIRTIME);
        button_MRS.setText(TextInfo.MRS);
        // requested is the raw TopupValue text, so a value of "10" is shown as "RM 10" without
        // added decimals.
        textView_amount.setText("RM " + requested);

        // The validity line appears only when the package's showDay equals Constants.STATUS_ONE.
        if (showDay.equals(Constants.STATUS_ONE))
        {
            textView_daysvalid.setText(TextInfo.DAYS_VALID_FOR + dayValidity + " " + TextInfo.M2CARE_DAYS);
            textView_daysvalid.setVisibility(View.VISIBLE);
        }
        else
        {
            textView_daysvalid.setVisibility(View.GONE);
        }

        // Example: mairtime 30, mrs 10 and an amount of 20 enable only button_mairtime and give
        // button_MRS the confirmbutton_2 background.
        if (mairtime >= requestedamount && mrs < requestedamount)
        {

            button_mairtime.setEnabled(true);
            button_mairtime.setBackground(getResources().getDrawable(R.drawable.confirmbutton));
            button_MRS.setBackground(getResources().getDrawable(R.drawable.confirmbutton_2));
            button_MRS.setEnabled(false);
        }
        else if (mrs >= requestedamount && mairtime < requestedamount)
        {

            button_MRS.setEnabled(true);
            button_mairtime.setEnabled(false);
            button_mairtime.setBackground(getResources().getDrawable(R.drawable.confirmbutton_2));
            button_MRS.setBackground(getResources().getDrawable(R.drawable.confirmbutton));
        }
        else if (mairtime >= requestedamount && mrs >= requestedamount)
        {
            button_MRS.setEnabled(true);
            button_mairtime.setEnabled(true);
            button_MRS.setBackground(getResources().getDrawable(R.drawable.confirmbutton));
            button_mairtime.setBackground(getResources().getDrawable(R.drawable.confirmbutton));
        }
        else if (mairtime < requestedamount && requestedamount > mrs)
        {
            button_mairtime.setEnabled(false);
            button_mairtime.setBackground(getResources().getDrawable(R.drawable.confirmbutton_2));
            button_MRS.setBackground(getResources().getDrawable(R.drawable.confirmbutton_2));
            button_MRS.setEnabled(false);
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    switch (i)
                    {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialogInterface.dismiss();
                            dialogalternative.dismiss();
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(Activity_topup_make.this);

            builder.setCancelable(false).setMessage(TextInfo.INSUFFICIENT_BALANCE).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
        }

        button_mairtime.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The payment dialog is dismissed first, then "0" is stored in Trantype for topup
                // to send as the payment type.
                dialogalternative.dismiss();
                Trantype = "0";
                summary();
            }
        });
        button_MRS.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                dialogalternative.dismiss();
                // Same path as the other button, but stores "1" as the payment type.
                Trantype = "1";
                summary();
            }
        });
    }

    /**
     * Captures the timestamps, reference, recipient and formatted amount when the summary opens
     * and shows Process_Topup. The password entered there is checked on the server; only status 1
     * continues to topup with the values captured here, so the timestamps reflect when the summary
     * opened, not when the password was confirmed.
     */
    public void summary()
    {
        final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // requestDate is a 14-digit compact timestamp sent as the request reference; dateTime is
        // the readable form sent as the transaction time and shown in the dialogs.
        final String requestDate = dateFormat.format(Calendar.getInstance().getTime());
        final String dateTime = format.format(Calendar.getInstance().getTime());
        final String ref, M2CareID, decimal_amount;
        ref = editText_description.getText().toString().trim();
        M2CareID = editText_m2careID.getText().toString().trim();
        textView_amount.getText().toString().trim();
        // Formats with grouping and two decimals, so TopupValue "1000" becomes "1,000.00". A
        // TopupValue that is not a number throws here before any dialog is shown.
        decimal_amount = String.format(Locale.US, "%,.2f", Double.parseDouble(TopupValue));

        dialog_TopupSummary = new Process_Topup();
        dialog_TopupSummary.setupListener(new Process_Topup.DialogListener()
        {
            @Override
            public void checkPasswordClick(String password)
            {
                // A loading dialog covers the password check and is dismissed on every response
                // and failure path.
                final Dialog dialog = Utils.showImageDialog(Activity_topup_make.this);
                mApiServices.checkpassword(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), password).enqueue(new retrofit2.Callback<Password_Validate>()
                {
                    @Override
                    public void onResponse(Call<Password_Validate> call, retrofit2.Response<Password_Validate> response)
                    {
                        dialog.dismiss();
                        if (response.isSuccessful())
                        {
                            int status = response.body().getSuccess();
                            String message = response.body().getMessage();

                            // On status 1 the top-up request starts before the summary dialog
                            // closes; any other status shows Failed_Topup with the server message
                            // and refreshes the dealer code.
                            if (status == 1)
                            {
                                topup(M2CareID, requestDate, dateTime, decimal_amount, ref);
                                dialog_TopupSummary.dismissDialog();
                            }
                            else
                            {
                                dialog_TopupFailed = new Failed_Topup();
                                dialog_TopupFailed.showFailedTopup(Activity_topup_make.this, message,
                                                                          M2CareID, decimal_amount, ref, M2CareIDCHECK, FULLNAME, TopupValue,
                                                                          showDay, dayValidity);
                                getdealercode();
                            }


                        }
                        else
                        {
                            // An HTTP error status is handled like a transport failure, with the
                            // generic transaction-failed warning from getmessage.
                            getmessage();
                        }

                    }

                    @Override
                    public void onFailure(Call<Password_Validate> call, Throwable t)
                    {
                        dialog.dismiss();
                        getmessage();
                    }
                });

            }
        });
        dialog_TopupSummary.showTopupSummary(this, FULLNAME, M2CareIDCHECK,
                                                    decimal_amount, ref, OTP_Message, TopupValue,
                                                    showDay, dayValidity);
    }

    /**
     * Looks up the recipient's name by GET and, when found, moves on to the payment choice. A "6"
     * is prepended unless the number already starts with one, so "0123" is sent as "60123". A name
     * of "null" shows an invalid-ID alert; otherwise both balances are parsed back from their
     * labels and, if a package was chosen, alternativepayment opens.
     */
    public void dealercode(String number)
    {
        final Dialog dialog = Utils.showImageDialog(this);
        // number must be non-empty, or substring throws; perform_confirm only calls this after
        // checking that.
        if (!number.substring(0, 1).equals("6"))
        {
            number = "6" + number;

        }

        final Map<String, String> params = new HashMap();
        String url = "https://wallet.example/api/API/app_api_v2/ver28/getUserName.php?msisdn=" + number;
        RequestQueue queue = sharedQueue();
        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.GET, url, params, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                dialog.dismiss();
                try
                {
                    // On Android, getString returns the text "null" for a JSON null value, which
                    // is why the check compares against that string.
                    FULLNAME = response.getString(Constants.API_NAME);

                    if(FULLNAME.equals("null"))
                    {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                switch (i)
                                {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialogInterface.dismiss();
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_topup_make.this);

                        builder.setCancelable(false).setMessage(TextInfo.PLEASE_ENTER_VALID + " " + TextInfo.M2CARE_ID)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                    }
                    else
                    {

                        Double mrs = Double.valueOf(0);
                        String mrs_text = "";
                        String mrs_replace = "";
                        Double mairtime;
                        // The balances are read back from the labels rather than kept as numbers.
                        // Text with a dot has its grouping commas removed, so "1,234.50" gives
                        // 1234.5; text without a dot treats a comma as the decimal point, so
                        // "12,5" gives 12.5. Text that still fails to parse throws into the catch
                        // below and the flow stops silently.
                        String mairtime_text = textView_mairtime.getText().toString();
                        if (mairtime_text.indexOf(".") != -1)
                        {
                            mairtime_text = mairtime_text.replace(",", "");
                            mairtime = Double.valueOf(mairtime_text);
                        }
                        else
                        {
                            mairtime_text = mairtime_text.replace(",", ".");
                            mairtime = Double.valueOf(mairtime_text);
                        }
                        mrs_text = textView_MRS.getText().toString();
                        if (mrs_text.indexOf(".") != -1)
                        {
                            mrs_replace = mrs_text.replace(",", "");
                            mrs = Double.valueOf(mrs_replace);
                        }
                        else
                        {
                            mrs_replace = mrs_text.replace(",", ".");
                            mrs = Double.valueOf(mrs_replace);
                        }


                        // Still showing TextInfo.REQUESTED_AMOUNT means no package was picked
                        // since setlanguage or clear, so the user is asked to choose an amount
                        // instead.
                        String requested = textView_amount.getText().toString().trim();

                        if (!requested.equals(TextInfo.REQUESTED_AMOUNT))
                        {
                            // TopupValue is passed both as a number for the balance checks and as
                            // text for display.
                            alternativepayment(mairtime, mrs, Double.parseDouble(TopupValue), TopupValue);

                        }
                        else
                        {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {
                                    switch (i)
                                    {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            dialogInterface.dismiss();
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(Activity_topup_make.this);

                            builder.setCancelable(false).setMessage(TextInfo.PLEASE_ENTER + " " + TextInfo.TOPUP_AMOUNT)
                                    .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                        }

                    }
                }
                catch (Exception e)
                {

                }

            }
        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                // The loading dialog is dismissed for every error, but only an auth failure is
                // reported, with the session-expired dialog.
                dialog.dismiss();
                if (error instanceof AuthFailureError)
                {

                    Utils.customdialog_session_expired(Activity_topup_make.this);

                }

            }
        })
        {

        };
        queue.add(jsonRequest);
    }

    /**
     * Posts the device id, access token and the user's number and stores the returned dealer code
     * in DealerCode. A failed parse keeps the previous value; an auth failure shows the
     * session-expired dialog and other errors do nothing.
     */
    public void getdealercode()
    {
        final Map<String, String> params = new HashMap();
        params.put(Constants.API_DEVICEID, getDeviceId(getApplicationContext()));
        params.put(Constants.API_ACCESSTOKEN, MMspot_Home.login_user.getAccesstoken());
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());
        RequestQueue queue = sharedQueue();
        String url = "https://www.mobile-api.example/mobile/281/dealercode";

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                                                                         new Response.Listener<JSONObject>()
                                                                         {

                                                                             @Override
                                                                             public void onResponse(JSONObject response)
                                                                             {
                                                                                 try
                                                                                 {
                                                                                     DealerCode = response.getString(Constants.API_DEALERCODE);
                                                                                 }
                                                                                 catch (Exception e)
                                                                                 {

                                                                                 }
                                                                             }
                                                                         }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (error instanceof AuthFailureError)
                {

                    Utils.customdialog_session_expired(Activity_topup_make.this);

                }
            }
        })
        {

        };
        queue.add(jsonRequest);
    }

    /**
     * Sends the top-up with the recipient, amount, reference, the payment type from Trantype and a
     * new reference number. Result code "0" leads to either the favourite prompt or Success_Topup;
     * every other code shows Failed_Topup with the server description and refreshes the dealer
     * code. Response parse failures are caught and show no result dialog.
     */
    public void topup(String M2CareID, String requestDate, String dateTime, String amount, String ref)
    {
        final Dialog dialog = Utils.showImageDialog(this);
        final Map<String, String> params = new HashMap();
        params.put(Constants.API_TOKEN, Constants.API_MMSPOT);
        params.put(Constants.API_T_REQUESTREF, requestDate);
        params.put(Constants.API_T_DATETIME, dateTime);
        // The sender is the logged-in user's number as stored, while the recipient is the trimmed
        // field text, which lacks the "6" that dealercode adds only to its own copy.
        params.put(Constants.API_T_FROMMSISDN, MMspot_Home.user.getMobileno());
        params.put(Constants.API_T_TOMSISDN, M2CareID);
        params.put(Constants.API_T_PAYMENTTYPE, Trantype);
        params.put(Constants.API_T_TOPUPAMOUNT, amount);
        params.put(Constants.API_T_REF, ref);
        params.put(Constants.API_T_AUTHCODE, Constants.AUTHCODE_TOPUP);
        params.put(Constants.API_LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        params.put(Constants.API_T_TRANSTYPE, Constants.TRANSTYPE_TOPUP);
        // Each call to topup builds a new reference number from Constants.REGNO_TOPUP and
        // RandomRegno.
        String randomrefno = Constants.REGNO_TOPUP + RandomRegno();
        params.put(Constants.API_REFNO, randomrefno);
        RequestQueue queue = sharedQueue();
        String url2 = "https://wallet.example/api/API/app_api_v2/ver28/request.php";
        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, url2, params, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                dialog.dismiss();
                String resultcode;
                String description;
                String transactionID;

                try
                {
                    resultcode = response.getString(Constants.API_RESULTCODE);
                    description = response.getString(Constants.API_DESCRIPTION);
                    // Reading API_NEW_BALANCE makes a response without that field throw into the
                    // catch below, so no result dialog appears; the value itself is not used.
                    response.getString(Constants.API_NEW_BALANCE);

                    if (resultcode.equals("0"))
                    {
                        transactionID = response.getString("transactionID");

                        // The favourite prompt appears only when favcheck returned 1 and
                        // M2CareIDCHECK differs from the user's own number with its first
                        // character dropped; topping up one's own number goes straight to
                        // Success_Topup.
                        if (FAV_SUCCESS == 1 && !M2CareIDCHECK.equals(MMspot_Home.user.getMobileno().substring(1)))
                        {
                            promptfav(transactionID, dateTime,M2CareID, amount, ref);

                        }
                        else
                        {
                            dialog_TopupSuccess = new Success_Topup();
                            dialog_TopupSuccess.setupListener(new Success_Topup.DialogListener()
                            {
                                @Override
                                public void backToDashboard()
                                {
                                    // Returning to the dashboard from the success dialog closes
                                    // this screen.
                                    finish();
                                }
                            });
                            dialog_TopupSuccess.showSuccessTopup(Activity_topup_make.this, transactionID, dateTime, M2CareID, amount,
                                                                        ref,M2CareIDCHECK, FULLNAME, TopupValue, showDay, dayValidity);
                            // Balances and dealer code are refreshed and the form cleared after
                            // the success dialog is shown; promptfav does the same at its start.
                            runhttp();
                            getMRS();
                            getdealercode();
                            clear();
                        }
                    }
                    else if (resultcode.equals("2") || resultcode.equals("3") || resultcode.equals("4"))
                    {
                        // Codes "2", "3" and "4" get the same failure dialog and dealer code
                        // refresh as any other non-zero code.
                        dialog_TopupFailed = new Failed_Topup();
                        dialog_TopupFailed.showFailedTopup(Activity_topup_make.this, description,
                                                                  M2CareID, amount, ref, M2CareIDCHECK, FULLNAME, TopupValue,
                                                                  showDay, dayValidity);
                        getdealercode();
                    }
                    else
                    {
                        dialog_TopupFailed = new Failed_Topup();
                        dialog_TopupFailed.showFailedTopup(Activity_topup_make.this, description,
                                                                  M2CareID, amount, ref, M2CareIDCHECK, FULLNAME, TopupValue,
                                                                  showDay, dayValidity);
                        getdealercode();

                    }

                }
                catch (Exception e)
                {

                }

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                dialog.dismiss();
                if (error instanceof AuthFailureError)
                {

                    Utils.customdialog_session_expired(Activity_topup_make.this);

                }
            }
        })
        {

        };
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1,
                                                                 DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonRequest);
    }

    /**
     * Posts number as a contact to the favcheck endpoint and stores the returned integer success
     * field in FAV_SUCCESS. It runs alongside dealercode, and its result is only read later in
     * topup's success branch; a failed or unparsable response leaves the previous value in place.
     */
    public void checkfav(String number)
    {

        final Map<String, String> params = new HashMap();
        params.put(Constants.API_DEVICEID, getDeviceId(getApplicationContext()));
        params.put(Constants.API_ACCESSTOKEN, MMspot_Home.login_user.getAccesstoken());
        params.put(Constants.API_CUSTOM, Constants.API_CONTACT);
        params.put(Constants.API_REMARK, Constants.EMPTY);
        params.put(Constants.API_CONTACT, number);
        RequestQueue queue = sharedQueue();
        String url = "https://www.mobile-api.example/mobile/281/favcheck";

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                                                                         new Response.Listener<JSONObject>()
                                                                         {

                                                                             @Override
                                                                             public void onResponse(JSONObject response)
                                                                             {
                                                                                 try
                                                                                 {
                                                                                     int success = response.getInt(Constants.API_SUCCESS);
                                                                                     FAV_SUCCESS = success;

                                                                                 }
                                                                                 catch (Exception e)
                                                                                 {

                                                                                 }
                                                                             }
                                                                         }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (error instanceof AuthFailureError)
                {

                    Utils.customdialog_session_expired(Activity_topup_make.this);

                }
            }
        })
        {

        };
        queue.add(jsonRequest);
    }

    /**
     * Posts to the same balance endpoint as getMRS but reads the API_MA field into
     * textView_mairtime, with the same US parsing and two-decimal formatting. Auth failures show
     * the session-expired dialog; other errors and parse failures leave the label unchanged.
     */
    public void runhttp()
    {
        final Map<String, String> params = new HashMap();
        params.put(Constants.API_MSISDN, MMspot_Home.user.getMobileno());

        RequestQueue queue = sharedQueue();
        String url1 = "https://wallet.example/api/API/app_api_v2/ver28/getBalance.php";

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, url1, params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            String MA;
                            MA = response.getString(Constants.API_MA);
                            Double a;
                            NumberFormat format = NumberFormat.getInstance(Locale.US);
                            Number number = format.parse(MA);
                            a = number.doubleValue();

                            MA = String.format(Locale.US, "%,.2f", a);
                            textView_mairtime.setText(MA);
                        }
                        catch (Exception e)
                        {

                        }

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (error instanceof AuthFailureError)
                {

                    Utils.customdialog_session_expired(Activity_topup_make.this);
                }

            }
        })
        {

        };
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonRequest);
    }

    /**
     * Shown after a successful top-up when favcheck returned 1. It first refreshes balances and
     * clears the form, then fills a non-cancelable full-screen dialog with the transaction
     * details. Closing it finishes the activity; the add button opens Activity_add_new_favourite
     * with the recipient number and FULLNAME and leaves this activity running.
     */
    public void promptfav(final String transactionID, String datetime, final String msisdn, String amount_topup, String ref)
    {
        runhttp();
        getMRS();
        getdealercode();
        clear();
        final Dialog dialogaddfav;

        dialogaddfav = new Dialog(this, R.style.Theme_Dialog);
        dialogaddfav.setContentView(R.layout.dialog_topup_addfav);
        Window window = dialogaddfav.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);
        dialogaddfav.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogaddfav.setCancelable(false);
        dialogaddfav.show();
        TextView textView_transactionID, textView_message, textView_bapID, textView_name, textView48, textView49, textView51,
                textView53, textView_amount, textView56, textView_daysvalid, textView_description;

        ImageView imageView_close;
        Button button_add_fav;

        button_add_fav = (Button) dialogaddfav.findViewById(R.id.button_add_fav);
        textView_transactionID = (TextView) dialogaddfav.findViewById(R.id.textView_transaction_ID);
        textView_message = (TextView) dialogaddfav.findViewById(R.id.textView_message);

        imageView_close = (ImageView) dialogaddfav.findViewById(R.id.imageView_close);


        textView_bapID = (TextView) dialogaddfav.findViewById(R.id.textView_bapID);
        textView_name = (TextView) dialogaddfav.findViewById(R.id.textView_name);
        textView_amount = (TextView) dialogaddfav.findViewById(R.id.textView_amount);
        textView_daysvalid = (TextView) dialogaddfav.findViewById(R.id.textView_daysvalid);
        textView_description = (TextView) dialogaddfav.findViewById(R.id.textView_description);

        textView48 = (TextView) dialogaddfav.findViewById(R.id.textView48);
        textView48.setText(TextInfo.TOPUP_SUCCESSFUL);

        textView49 = (TextView) dialogaddfav.findViewById(R.id.textView49);
        textView49.setText(TextInfo.M2CARE_ID);
        textView51 = (TextView) dialogaddfav.findViewById(R.id.textView51);
        textView51.setText(TextInfo.NAME);
        textView53 = (TextView) dialogaddfav.findViewById(R.id.textView53);
        textView53.setText(TextInfo.TOPUP_AMOUNT);
        textView56 = (TextView) dialogaddfav.findViewById(R.id.textView56);
        textView56.setText(TextInfo.REFERENCE);
        button_add_fav.setText(TextInfo.ADD_TO_FAV);

        // Long transaction IDs are split so the last 10 characters go on a second line
        if (transactionID.length() > 12)
        {
            String replace_transactionID = "";
            // For a 15-character ID the first 5 characters stay on the first line and the last 10
            // go below; IDs of 12 or fewer characters are shown on one line.
            replace_transactionID = transactionID.substring(0, transactionID.length() - 10);
            String replace_transactionID2 = transactionID.substring((transactionID.length() - 10));
            String total_transactionID = replace_transactionID + "\n" + replace_transactionID2;
            textView_transactionID.setText(total_transactionID);
        }
        else
        {
            textView_transactionID.setText(transactionID);
        }


        textView_message.setText(datetime);

        textView_name.setText(FULLNAME);
        // The dialog shows M2CareIDCHECK without the leading "6", while the favourite screen
        // receives msisdn as entered in the field.
        textView_bapID.setText(M2CareIDCHECK);

        // amount_topup is the already formatted amount from summary, so it carries two decimals
        // here.
        textView_amount.setText("RM " + amount_topup);
        if (showDay.equals(Constants.STATUS_ONE))
        {
            textView_daysvalid.setText("( " + TextInfo.DAYS_VALID_FOR + dayValidity + " " + TextInfo.M2CARE_DAYS + " )");
            textView_daysvalid.setVisibility(View.VISIBLE);
        }
        else
        {
            textView_daysvalid.setVisibility(View.GONE);
        }
        textView_description.setText(ref);
        imageView_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                dialogaddfav.dismiss();
                finish();
            }
        });

        button_add_fav.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialogaddfav.dismiss();
                Intent i = new Intent(Activity_topup_make.this, Activity_add_new_favourite.class);
                i.putExtra("id", TextInfo.M2CARE_ID);
                i.putExtra("number", msisdn);
                i.putExtra("name", FULLNAME);
                startActivity(i);
            }
        });
    }

    /**
     * Opens TopupPackage with the current object list and userAge. The selection callback writes
     * the package name into textView_amount and stores its value, showDay flag and day count for
     * the later steps; picking again overwrites all four.
     */
    private void Select_Topup_Package()
    {
        topupPackage = new TopupPackage();
        topupPackage.setListener(new TopupPackage.ClickListener()
        {
            @Override
            public void selectPackage(TopupObject obj)
            {
                textView_amount.setText(obj.getName());
                TopupValue = obj.getValue();
                showDay = obj.getShowday();
                dayValidity = obj.getDay();

            }
        });
        topupPackage.showTopupPackage(this, object, userAge);
    }

    /**
     * Checks that a recipient was entered, derives M2CareIDCHECK and starts the favourite check
     * and the name lookup; the rest of the flow continues from dealercode's response. An empty
     * recipient shows an alert instead.
     */
    private void perform_confirm()
    {
        // Keep the confirm button disabled for two seconds to prevent double submission
        CountDownTimer countDownTimer = new CountDownTimer(2000, 1000)
        {
            @Override
            public void onTick(long l)
            {
                // The first tick fires as soon as the timer starts, so the button is disabled at
                // once and re-enabled in onFinish.
                button_confirm.setEnabled(false);
            }

            @Override
            public void onFinish()
            {
                button_confirm.setEnabled(true);
            }
        }.start();
        final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.format(Calendar.getInstance().getTime());
        format.format(Calendar.getInstance().getTime());
        String M2CareID;

        editText_description.getText().toString().trim();
        M2CareID = editText_m2careID.getText().toString().trim();
        textView_amount.getText().toString().trim();

        if (!M2CareID.equals(""))
        {
            // Example: "60123" gives M2CareIDCHECK "0123", while "0123" is kept as it is.
            if (M2CareID.substring(0, 1).equals("6"))
            {
                M2CareIDCHECK = M2CareID.substring(1);
            }
            else
            {
                M2CareIDCHECK = M2CareID;
            }
            // Both requests are asynchronous and neither waits for the other, so FAV_SUCCESS may
            // still hold an older value when dealercode responds.
            checkfav(M2CareID);
            dealercode(M2CareID);
        }
        else
        {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    switch (i)
                    {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialogInterface.dismiss();
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setCancelable(false).setMessage(TextInfo.PLEASE_ENTER_VALID + TextInfo.M2CARE_ID).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
        }
    }

    /**
     * Resets the amount label to the REQUESTED_AMOUNT marker and empties both fields. TopupValue,
     * showDay and dayValidity keep their old values but are not used again until a new package is
     * picked, because dealercode stops at the marker.
     */
    public void clear()
    {
        textView_amount.setText(TextInfo.REQUESTED_AMOUNT);
        editText_m2careID.setText("");
        editText_description.setText("");
    }

    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 1;
    /**
     * Remembers which activity to launch once camera permission is granted.
     */
    private Class<?> mClss;

    /**
     * Without camera permission, stores clss and asks for the permission;
     * onRequestPermissionsResult calls back here once it is granted. With permission, starts clss
     * for a result with request code 10 and the extra "scan" set to "top".
     */
    public void launchActivity(Class<?> clss)
    {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            mClss = clss;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, ZBAR_CAMERA_PERMISSION);
        }
        else
        {
            Intent i = new Intent(Activity_topup_make.this, clss);
            i.putExtra("scan", "top");
            startActivityForResult(i, 10);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request codes 10 (scanner) and 11 (saved list) both put the returned Constants.INTENT_ID
        // into the recipient field; a null intent leaves the field unchanged.
        switch (requestCode)
        {
            case 10:
                if (data != null)
                {
                    String id = data.getStringExtra(Constants.INTENT_ID);

                    editText_m2careID.setText(id);
                }
                break;
            case 11:
                if (data != null)
                {
                    String id = data.getStringExtra(Constants.INTENT_ID);
                    editText_m2careID.setText(id);
                }

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case ZBAR_CAMERA_PERMISSION:
                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // mClss is only null if the permission request did not come from
                    // launchActivity, in which case nothing is launched.
                    if (mClss != null)
                    {
                        launchActivity(mClss);
                    }
                }
                else
                {
                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Every menu item is reported as handled, but only the home button triggers back
        // navigation.
        if (id == android.R.id.home)
        {
            onBackPressed();
        }

        return true;
    }

    /**
     * Used by the password-check failure paths in summary to show the generic transaction-failed
     * warning.
     */
    public void getmessage()
    {
        Utils.custom_Warning_dialog(this, TextInfo.TRANSACTION_FAILED);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // A new receiver is created and registered for connectivity changes on each start and
        // unregistered in onStop, so the listener methods only run while the activity is started.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // unregister ConnectionManager
        try
        {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // catch keeps onStop from crashing in that case.
            unregisterReceiver(networkStateReceiver);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshes the MRS label, calls BaseActivity's extend with the device id and access
        // token, and reloads OTP_Message so the summary dialog gets current text.
        getMRS();
        extend(this, getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken());
        getOTPmessage();
        // ConnectionManager is registered in onStart
    }

    @Override
    public void networkAvailable()
    {
        network = 1;
    }

    @Override
    public void networkUnavailable()
    {
        network = 0;
        if (network == 0)
        {
            // The no-network notice is shown only when isOnline also reports no connection.
            if (!isOnline())
            {
                nonetwork(this);
            }
            else
            {
                Handler handler = new Handler();
                Runnable r = new Runnable()
                {
                    public void run()
                    {
                    }
                };

                handler.postDelayed(r, 2000);
            }
        }
    }

    @Override
    public void setupLayout()
    {
        // Binds every view field the other methods use; it has to run before setlanguage,
        // setupListener and any response that writes to a label, or those calls reach null views.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);

        layout_select_topup = (LinearLayout) findViewById(R.id.layout_select_topup);

        spinner_amount = (Spinner) findViewById(R.id.spinner_amount);

        button_mylist = (Button) findViewById(R.id.button_mylist);
        button_confirm = (Button) findViewById(R.id.button_confirm);
        button_scan = (Button) findViewById(R.id.button_scan);

        editText_description = (EditText) findViewById(R.id.editText_description);
        editText_m2careID = (EditText) findViewById(R.id.editText_m2careID);
        button_clear = (Button) findViewById(R.id.button_clear);
        textView_mairtime = (TextView) findViewById(R.id.textView_mairtime);
        textView_amount = (TextView) findViewById(R.id.textView_amount);
        textView_MRS = (TextView) findViewById(R.id.textView_MRS);
        textView21 = (TextView) findViewById(R.id.textView21);
        textView33 = (TextView) findViewById(R.id.textView33);
        textView_airtimetitle = (TextView) findViewById(R.id.textView_airtimetitle);
        textView36 = (TextView) findViewById(R.id.textView36);
        textView_description_title = (TextView) findViewById(R.id.textView_description_title);
        layout_main = (RelativeLayout) findViewById(R.id.layout_main);

        setSupportActionBar(toolbar);
        // The default title is hidden; toolbar_title, filled in setlanguage, shows the screen name
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Fetches the user's own record by GET, stores its dob on the shared user and then opens the
     * package picker. The picker still receives the userAge field set in onCreate rather than this
     * new dob. A server error body is decoded with the charset from its headers, falling back to
     * utf-8, and parsed as JSON.
     */
    public void getname()
    {
        final Dialog dialog = Utils.showImageDialog(this);
        final Map<String, String> params = new HashMap();
        RequestQueue queue = sharedQueue();
        String url = "https://wallet.example/api/API/app_api_v2/ver28/getUserName.php?msisdn=" + MMspot_Home.user.getMobileno();
        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.GET, url, params,
                new Response.Listener<JSONObject>()
                {

                    @Override
                    public void onResponse(JSONObject response)
                    {
                        dialog.dismiss();
                        String dob;
                        try
                        {
                            dob = response.getString("dob");
                            MMspot_Home.user.setDob(dob);
                            Select_Topup_Package();
                        }
                        catch (Exception e)
                        {

                        }
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                dialog.dismiss();
                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null)
                {
                    try
                    {
                        String res = new String(networkResponse.data,
                                HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);


                    }
                    catch (UnsupportedEncodingException e1)
                    {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    }
                    catch (JSONException e2)
                    {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
            }
        })
        {

        };

        queue.add(jsonRequest);
    }

    @Override
    public void setupListener()
    {
        // All six clickable views go to onClick, which dispatches by view id.
        imageView_back.setOnClickListener(this);
        button_clear.setOnClickListener(this);
        button_scan.setOnClickListener(this);
        button_mylist.setOnClickListener(this);
        button_confirm.setOnClickListener(this);
        layout_select_topup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        Intent i;
        switch (v.getId())
        {
            case R.id.button_clear:
                clear();
                break;

            case R.id.button_confirm:
                EditText[] check = {editText_description};
                // Confirmation goes ahead only when BaseActivity's getEditText returns non-null
                // for the description field; otherwise a required-field warning is shown.
                if (getEditText(check) != null)
                {
                    perform_confirm();
                }
                else
                {
                    Utils.custom_Warning_dialog(this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                }
                break;

            case R.id.button_mylist:
                // The saved-list screen is opened with "from" set to "Topup" and request code 11,
                // whose result fills the recipient field in onActivityResult.
                i = new Intent(Activity_topup_make.this, Activity_topup_mylists.class);
                Bundle b = new Bundle();
                b.putString("from", "Topup");
                i.putExtras(b);
                startActivityForResult(i, 11);
                break;

            case R.id.button_scan:
                // The field is emptied before scanning, so a scan that returns nothing leaves it
                // blank.
                editText_m2careID.setText("");
                launchActivity(QrScanActivity.class);
                break;

            case R.id.imageView_back:
                finish();
                break;

            case R.id.layout_select_topup:
                // The amount row opens the package picker, the only place that sets TopupValue.
                Select_Topup_Package();
                break;

        }
    }

    /**
     * Sets every static label from TextInfo in the user's language. Putting REQUESTED_AMOUNT into
     * textView_amount also marks the form as having no package chosen.
     */
    public void setlanguage()
    {
        toolbar_title.setText(TextInfo.TOPUP);
        textView33.setText(TextInfo.M2CARE_ID);
        button_mylist.setText(TextInfo.MY_LIST);
        button_scan.setText(TextInfo.SCAN_CODE);
        textView_airtimetitle.setText(TextInfo.M_AIRTIME);
        textView21.setText(TextInfo.MRS);
        textView36.setText(TextInfo.TOPUP_AMOUNT);
        textView_amount.setText(TextInfo.REQUESTED_AMOUNT);
        textView_description_title.setText(TextInfo.REFERENCE);
        button_confirm.setText(TextInfo.CONFIRM_BUTTON);
        button_clear.setText(TextInfo.CLEAR_BUTTON);
    }

    /**
     * Posts the token, the top-up OTP type and the user's language to the SMS endpoint and stores
     * the returned "message" in OTP_Message for the summary dialog. A response without that field
     * leaves the old value, and an auth failure shows the session-expired dialog.
     */
    public void getOTPmessage()
    {
        final Map<String, String> params = new HashMap();
        params.put(Constants.API_TOKEN, Constants.API_MMSPOT);
        params.put(Constants.API_OTP_STYPE, Constants.API_OTP_TOPUP);
        params.put(Constants.LANGUAGE, getLanguage(MMspot_Home.user.getLanguage()));
        RequestQueue queue = sharedQueue();
        String url1 = "https://wallet.example/api/API/app_api_v2/ver28/getSMS.php";

        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(Request.Method.POST, url1, params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            OTP_Message = response.getString("message");
                        }
                        catch (Exception e)
                        {

                        }

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (error instanceof AuthFailureError)
                {

                    Utils.customdialog_session_expired(Activity_topup_make.this);

                }
            }
        })
        {

        };
        queue.add(jsonRequest);
    }
}
