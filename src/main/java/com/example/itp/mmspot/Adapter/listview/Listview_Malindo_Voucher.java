/*
 * Lists purchasable vouchers in a RecyclerView and runs a chained purchase when an enabled row is
 * tapped. A tap derives the amount, a package code and a random reference, then vouchercheck asks
 * the Retrofit service about availability; after the terms are accepted, getMAMRS posts to the
 * wallet endpoint for ma and mrs and opens the Process_Malindo summary. Confirming there checks
 * the password, reserves the voucher, posts the payment in processRedeemption, and voucherredeem
 * finally records the outcome and shows the voucher code. Each step starts the next only from its
 * own success callback, and the steps share fields such as mairtime, promo_package,
 * promo_package_ref, bapID, ma, mrs and transStatus, which each tap or check overwrites. Volley
 * posts all go through one static, lazily created request queue.
 */
package com.example.itp.mmspot.Adapter.listview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.Malindo.Activity_Malindo;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Dialog.transaction.Process_Malindo;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.malindo.Malindo_Voucher_Checking;
import com.example.itp.mmspot.Model.malindo.Malindo_Voucher_Reserve;
import com.example.itp.mmspot.Model.malindo.Malindo_voucher;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter whose inner ViewHolder binds each voucher row; the holder is an inner class so its click
 * handler can write the adapter fields that the later purchase steps read.
 */
public class Listview_Malindo_Voucher extends RecyclerView.Adapter<Listview_Malindo_Voucher.MyViewHolder> {

    /**
     * Backing list read directly by getItemCount and onBindViewHolder, so whoever changes it must
     * call RecyclerView's notify methods for the rows to update.
     */
    public ArrayList<Malindo_voucher> data;
    /**
     * Used for fonts, Glide, dialogs and the device ID, and cast to Activity_Malindo in
     * voucherredeem, so it must be that activity when a redeem succeeds.
     */
    public Context context;
    /**
     * Set through setListener and passed into every bind call; null until set.
     */
    public OngpowListener listener;

    /**
     * Summary dialog created anew by each successful getMAMRS; the password callback dismisses it
     * before reserving.
     */
    Process_Malindo dialog_MalindoSummary;
    /**
     * Keys for the wallet endpoint's form parameters; TAG_RESULTCODE and TAG_DESCIPTION are the
     * keys read back from its JSON replies.
     */
    String TAG_TOKEN = "token";
    String TAG_REQUESTREF = "requestRef";
    String TAG_DATETIME = "datetime";
    String TAG_FROMDEALERCODE = "fromDealerCode";
    String TAG_FROMMSISDN = "fromMSISDN";
    String TAG_TOMERCHANTID = "toMerchantID";
    String TAG_PAYMENTAMOUNT = "paymentAmount";
    String TAG_REF = "ref";
    String TAG_AUTHCODE = "authCode";
    String TAG_LANGUAGE = "language";
    String TAG_RESULTCODE = "resultCode";
    String TAG_DESCIPTION = "description";
    /**
     * Supplies the access token sent with every Retrofit call and with the push request.
     */
    LoginObject login_user;
    /**
     * Source of the language choice and of the mobile number sent as fromMSISDN and
     * fromDealerCode.
     */
    ProfileObject user;
    /**
     * Voucher price parsed to int on each tap; sent as the amount to the check call, as
     * paymentAmount in getMAMRS and to the summary dialog.
     */
    int mairtime = 0;
    /**
     * Starts at 2 and is set to 1 or 0 from the payment result in processRedeemption before
     * voucherredeem sends it.
     */
    int transStatus = 2;
    /**
     * Package code sent to the server, set on each tap from the voucher id; promo_package_ref
     * differs from it only for odd ids and becomes the reference prefix.
     */
    String promo_package = "";
    String promo_package_ref = "";
    String language;
    /**
     * Bounds of each random reference digit: nextInt(max - min + 1) + min is nextInt(10), so each
     * digit is 0 to 9.
     */
    int  min = 0, max =9;
    String message = "";
    /**
     * Filled from the getMAMRS reply and passed to the summary dialog and, on a wrong password, to
     * the failure dialog.
     */
    String ma,mrs;
    /**
     * Fixed provider value sent with both the check and the reserve calls.
     */
    String provider = "malindo";
    /**
     * Result of the last vouchercheck; the later callbacks declare locals of the same name rather
     * than using this field.
     */
    int success;
    int available = 0;
    private ApiInterface mAPIService;
    /**
     * Set from the check reply, shown in the summary and sent as toMerchantID in
     * processRedeemption; the parameters named bapID in voucherreserve and voucherredeem hide it.
     */
    String bapID = "";
    /**
     * Static, so one Volley queue serves every adapter instance in the process; created on first
     * use by getRequestQueue.
     */
    private static RequestQueue requestQueue;

    /**
     * user must be non-null because its language is read here; the Retrofit service is fetched
     * once per adapter.
     */
    public Listview_Malindo_Voucher(Context context, ArrayList<Malindo_voucher> data,ProfileObject user,LoginObject login) {
        mAPIService = ApiUtils.getAPIService();
        this.context = context;
        this.data = data;
        this.user = user;
        this.login_user = login;
        // Only English and Chinese profiles set language; any other profile language leaves it
        // null, and that null is what getMAMRS and processRedeemption then put as the language
        // parameter.
        if (user.getLanguage().equalsIgnoreCase(Constants.LANGUAGE_ENGLISH)){
            language = Constants.LANGUAGE_EN;
        }else if (user.getLanguage().equalsIgnoreCase(Constants.LANGUAGE_CHINESE)){
            language = Constants.LANGUAGE_CN;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int yiewtype) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_malindo_voucher_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The adapter's listener at bind time is what the row receives, so a listener set later
        // reaches only rows bound afterwards.
        holder.bind(data.get(position), position, listener);
    }

    @Override public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView_price;
        TextView textView_name;
        TextView textView_promo;
        TextView textView_stock;
        TextView textView_plus;
        TextView textView_hotel;
        RelativeLayout layout_main;
        RelativeLayout layout_background;
        LinearLayout layout_name_linear;
        LinearLayout layout_hotel;
        ImageView imageView_hotel;
        ImageView imageView_flight;

        public MyViewHolder(View v) {
            super(v);
            // Both typefaces are loaded from assets each time a holder is created; the medium face
            // is applied to the name and hotel labels.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
            Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
            layout_main = (RelativeLayout) v.findViewById(R.id.layout_main);
            layout_background = (RelativeLayout) v.findViewById(R.id.layout_background);
            textView_price = (TextView) v.findViewById(R.id.textView_price);
            textView_name = (TextView) v.findViewById(R.id.textView_name);
            textView_promo = (TextView) v.findViewById(R.id.textView_promo);
            textView_stock = (TextView) v.findViewById(R.id.textView_stock);
            textView_plus = (TextView) v.findViewById(R.id.textView_plus);
            textView_hotel = (TextView) v.findViewById(R.id.textView_hotel);
            layout_name_linear = (LinearLayout)v.findViewById(R.id.layout_name_linear);
            layout_hotel = (LinearLayout)v.findViewById(R.id.layout_hotel);
            imageView_hotel = (ImageView)v.findViewById(R.id.imageView_hotel);
            imageView_flight = (ImageView)v.findViewById(R.id.imageView_flight);

            textView_name.setTypeface(tf1);
            textView_hotel.setTypeface(tf1);
        }

        /**
         * Rows are recycled, so each branch below sets visibility, text, background and enabled
         * state explicitly; leaving one out would carry a previous voucher's state into this row.
         */
        public void bind(final Malindo_voucher voucher, int j, final OngpowListener listener) {

            // A voucher named exactly TextInfo.MALINDO_HOTEL shows only the hotel part; any other
            // name shows the flight label, the plus sign and the hotel part together.
            if (voucher.getName().equals(TextInfo.MALINDO_HOTEL)){
                layout_name_linear.setVisibility(View.GONE);
                textView_plus.setVisibility(View.GONE);
                layout_hotel.setVisibility(View.VISIBLE);
                textView_hotel.setText(TextInfo.MALINDO_HOTEL);
            }else {
                layout_hotel.setVisibility(View.VISIBLE);
                textView_plus.setVisibility(View.VISIBLE);
                layout_name_linear.setVisibility(View.VISIBLE);
                textView_name.setText(TextInfo.MALINDO_FLIGHT);
                textView_hotel.setText(TextInfo.MALINDO_HOTEL);
            }

            textView_promo.setText(TextInfo.MALINDO_PROMO_CODE);
            // The price string is shown with an "RM " prefix; the click handler later parses the
            // same string as an int.
            textView_price.setText("RM "+voucher.getPrice());
            textView_stock.setText(voucher.getDescription());

            // Ids "11" and "13" are made INVISIBLE, so they keep their space in the list but
            // cannot be seen or tapped; all other ids are shown.
            if (voucher.getId().equals("11")){
                layout_main.setVisibility(View.INVISIBLE);
            }else if (voucher.getId().equals("13")){
                layout_main.setVisibility(View.INVISIBLE);
            }else {
                layout_main.setVisibility(View.VISIBLE);
            }

            // An empty description marks the voucher as available: normal selector and icons, row
            // enabled. Any text is shown in the stock label and switches to the out-of-stock
            // drawables with the row disabled, and a disabled view does not deliver clicks, so the
            // purchase chain cannot start from it.
            if (voucher.getDescription().equals("")){
                layout_background.setBackgroundResource(R.drawable.selector_voucher_button);
                layout_background.setEnabled(true);
                layout_main.setEnabled(true);
                Glide.with(context).load(R.drawable.malindo_flight_icon).into(imageView_flight);
                Glide.with(context).load(R.drawable.malindo_hotel_icon).into(imageView_hotel);
            }else {
                layout_background.setBackgroundResource(R.drawable.malindo_vourcher_outofstock);
                layout_background.setEnabled(false);
                layout_main.setEnabled(false);
                Glide.with(context).load(R.drawable.flight_oos).into(imageView_flight);
                Glide.with(context).load(R.drawable.hotel_oos).into(imageView_hotel);
            }

            // A new listener replaces the old one on every bind, so a recycled row always acts on
            // the voucher bound last.
            layout_main.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Id and price must be integer strings, otherwise NumberFormatException is
                    // thrown here before any request starts; both results land in state the later
                    // steps read.
                    final int prices = Integer.parseInt(voucher.getId());
                    mairtime = Integer.parseInt(voucher.getPrice());

                    // Example: id 12 is even, giving package and prefix "FH"; id 7 is odd, giving
                    // package "F" but prefix "H".
                    if (prices % 2 == 0){
                        promo_package = "FH";
                        promo_package_ref = "FH";
                    }else {
                        promo_package = "F";
                        promo_package_ref = "H";
                    }

                    // Five independent digits; with digits 4, 0, 9, 2, 7 and an odd id the
                    // reference built below is "H-MALINDO40927".
                    Random r = new Random();
                    int one = r.nextInt(max - min + 1) + min;
                    int two = r.nextInt(max - min + 1) + min;
                    int three = r.nextInt(max - min + 1) + min;
                    int four = r.nextInt(max - min + 1) + min;
                    int five = r.nextInt(max - min + 1) + min;
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date today = Calendar.getInstance().getTime();
                    String reportDate = df.format(today);
                    // reference: package prefix followed by five random digits
                    final String ref = promo_package_ref+"-MALINDO"+String.valueOf(one)+String.valueOf(two)+String.valueOf(three)+String.valueOf(four)+String.valueOf(five);

                    // The reference made here travels through vouchercheck and getMAMRS into the
                    // summary dialog.
                    vouchercheck(ref,voucher.getName());

                }
            });
        }
    }

    /**
     * Asks the service whether the current mairtime and promo_package can be bought, using the
     * device ID and access token. A progress dialog covers the call and is dismissed first in both
     * callbacks; a network failure just closes it and shows no message.
     */
    public void vouchercheck(final String ref,String name){
        final Dialog dialog_progress = Utils.showImageDialog(context);
        mAPIService.getvoucherchecking_Listner(Utility_Device.getDeviceID(context),
                login_user.getAccesstoken(),provider,mairtime,promo_package).enqueue(new Callback<Malindo_Voucher_Checking>() {
            @Override
            public void onResponse(Call<Malindo_Voucher_Checking> call, Response<Malindo_Voucher_Checking> response) {
                dialog_progress.dismiss();
                if(response.isSuccessful()) {

                    success = response.body().getSuccess();
                    message = response.body().getMessage();

                    // Success 0 means refused: the server's message is shown and the chain ends;
                    // any other value continues to the terms dialog.
                    if (success == 0){
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        dialog.dismiss();
                                        break;
                                    }
                                }
                            }
                        };

                        // setCancelable(false) makes the user press OK, whose handler only
                        // dismisses the alert.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false).setMessage(message)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                    }else {
                        available = response.body().getAvailable();
                        // bapID must be stored here, before getMAMRS, because the summary dialog
                        // and processRedeemption read this field.
                        bapID = response.body().getBapid();
                        Utils.showMalindoTNC(context, String.valueOf(mairtime), promo_package, new Utils.DialogListItemsResponse() {
                            @Override
                            public void getPosition(int position, String status) {
                                // Only position 0 continues to getMAMRS with the same reference;
                                // any other choice ends the chain with nothing sent.
                                switch (position){

                                    case 0 :{
                                        getMAMRS(ref);
                                        break;
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // An HTTP error shows the status message and stops the chain.
                    Utils.custom_Warning_dialog(context, response.message());
                }
            }

            @Override public void onFailure(Call<Malindo_Voucher_Checking> call, Throwable t) {
                dialog_progress.dismiss();
            }
        });
    }

    /**
     * Posts a transType 8 request to the wallet endpoint with the fixed token, the amount, the
     * user's number, a fixed auth code and the language. Result "0" reads ma and mrs into fields
     * and opens a new summary dialog; any other code shows the reply's description. A missing key
     * throws JSONException, which the catch shows as a warning.
     */
    public void getMAMRS(final String ref) {

        final Dialog dialog_progress = Utils.showImageDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_TOKEN, "MMSPOT");
        params.put("paymentAmount", String.valueOf(mairtime));
        params.put(TAG_FROMMSISDN, user.getMobileno());
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, language);
        params.put("transType", "8");

        RequestQueue MyRequestQueue = getRequestQueue();

        String url = "https://wallet.example/api/API/app_api_v2/ver28/request.php";

        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override public void onResponse(JSONObject jsonObject) {
                        dialog_progress.dismiss();
                        try {
                            String resultCode = jsonObject.getString(TAG_RESULTCODE);

                            if (resultCode.equals("0")) {

                                ma = jsonObject.getString("ma");
                                mrs = jsonObject.getString("mrs");

                                dialog_MalindoSummary = new Process_Malindo();
                                // The listener is set before showMalindoSummary so the dialog's
                                // confirmation reaches it; the dialog supplies the amount and
                                // reference used from here on.
                                dialog_MalindoSummary.setupListener(new Process_Malindo.DialogListener() {
                                    @Override
                                    public void ProcessTransaction(final String password,final String malindo_amount,final String malindo_ref) {
                                        final Dialog dialog_progress = Utils.showImageDialog(context);
                                        // Both stamps come from one Date so they describe the same
                                        // instant: requestRef as 14 digits from year to second,
                                        // datetime as "yyyy-MM-dd HH:mm:ss". They are fixed at
                                        // confirmation and passed through voucherreserve to
                                        // processRedeemption.
                                        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                                        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date today = Calendar.getInstance().getTime();
                                        final String requestRef = df.format(today);
                                        final String datetime = df1.format(today);

                                        // The password is checked before anything is reserved;
                                        // success 1 dismisses the summary and reserves, any other
                                        // value shows the failure dialog with the message, ma and
                                        // the reference while the summary stays open.
                                        mAPIService.checkpassword(Utility_Device.getDeviceID(context),
                                                login_user.getAccesstoken(),password).enqueue(new Callback<Password_Validate>() {
                                            @Override
                                            public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                                                dialog_progress.dismiss();
                                                if(response.isSuccessful()) {

                                                    int success = response.body().getSuccess();
                                                    String message = response.body().getMessage();

                                                    if (success == 1) {
                                                        dialog_MalindoSummary.dismissDialog();
                                                        voucherreserve(malindo_amount,malindo_ref,password,requestRef,datetime);
                                                    } else {
                                                        Utils.showFailedMalindoPurchase(context, message, ma,
                                                                malindo_ref,promo_package);
                                                    }
                                                } else {
                                                    Utils.custom_Warning_dialog(context, response.message());
                                                }
                                            }

                                            @Override public void onFailure(Call<Password_Validate> call, Throwable t) {
                                                dialog_progress.dismiss();
                                                // A network failure here shows the throwable's
                                                // message, unlike the check call, which shows
                                                // nothing.
                                                Utils.custom_Warning_dialog(context, t.getMessage());
                                            }
                                        });
                                    }
                                });
                                // Opened with the tap's amount and reference plus the ma, mrs and
                                // bapID gathered by the earlier steps.
                                dialog_MalindoSummary.showMalindoSummary(context, mairtime,
                                        ref,ma,mrs,bapID,promo_package);
                            }else{
                                String result_description = jsonObject.getString(TAG_DESCIPTION);
                                Utils.custom_Warning_dialog(context,result_description);
                            }
                        } catch (Exception e) {
                            dialog_progress.dismiss();
                            Utils.custom_Warning_dialog(context, e.getMessage());
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            // Volley errors only close the progress dialog; no message is shown.
            @Override public void onErrorResponse(VolleyError error) {
                dialog_progress.dismiss();
            }
        }) {
        };


        // An initial timeout of 0, the default retry count and backoff multiplier 1, so every
        // attempt keeps the same timeout; processRedeemption uses the same policy.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1));

        MyRequestQueue.add(postRequest);
    }

    /**
     * Reserves the voucher before payment; amount must parse as an int. The bapID parameter holds
     * the reference from the summary dialog and hides the field of that name; it goes on as
     * processRedeemption's ref, while the field still supplies toMerchantID. Success 0 shows the
     * server message, any other value starts the payment post, and an unsuccessful HTTP reply
     * shows nothing.
     */
    public void voucherreserve(String amount,final String bapID,final String password,final String requestRef,final String dateTime) {

        mAPIService.getvoucherreserve_Listner(Utility_Device.getDeviceID(context),
                login_user.getAccesstoken(),provider,Integer.parseInt(amount),
                bapID,promo_package).enqueue(new Callback<Malindo_Voucher_Reserve>() {
            @Override
            public void onResponse(Call<Malindo_Voucher_Reserve> call, Response<Malindo_Voucher_Reserve> response) {
                if(response.isSuccessful()) {

                    int success = response.body().getSuccess();
                    String message = response.body().getMessage();

                    if (success == 0){
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        dialog.dismiss();
                                        break;
                                    }
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false).setMessage(message)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                    }else {
                        processRedeemption(bapID,requestRef,dateTime,amount);
                    }
                }
            }

            @Override public void onFailure(Call<Malindo_Voucher_Reserve> call, Throwable t) {
                Utils.custom_Warning_dialog(context, t.getMessage());
            }
        });
    }

    /**
     * Posts the payment as transType 0 with the confirmation-time requestRef and datetime, the
     * user's number as fromDealerCode, the bapID field as toMerchantID, the amount, and the
     * reference as ref, desc1 and desc2. Both resultCode and description must be present in the
     * reply, or the catch shows the exception message.
     */
    public void processRedeemption(final String ref,String requestRef,final String datetime,final String decimal_amount) {

        final Dialog dialog_progress = Utils.showImageDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TAG_TOKEN, "MMSPOT");
        params.put(TAG_REQUESTREF, requestRef);
        params.put(TAG_DATETIME, datetime);
        params.put(TAG_FROMDEALERCODE, user.getMobileno());
        params.put(TAG_TOMERCHANTID, bapID);
        params.put(TAG_PAYMENTAMOUNT, decimal_amount);
        params.put(TAG_REF, ref);
        params.put(TAG_AUTHCODE, "1001");
        params.put(TAG_LANGUAGE, language);
        params.put("desc1", ref);
        params.put("desc2", ref);
        params.put("token", "MMSPOT");
        params.put("transType", "0");

        RequestQueue MyRequestQueue = getRequestQueue();
        String url = "https://wallet.example/api/API/app_api_v2/ver28/request.php";

        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override public void onResponse(JSONObject jsonObject) {
                        dialog_progress.dismiss();
                        try {
                            final String resultCode = jsonObject.getString(TAG_RESULTCODE);
                            final String result_description = jsonObject.getString(TAG_DESCIPTION);

                            // transStatus records the payment outcome for voucherredeem: 1 for
                            // result "0", 0 for any other code.
                            if (resultCode.equals("0")){
                                transStatus = 1;
                            }else {
                                transStatus = 0;
                            }



                            // Result "0" reads transactionID, totalMRS and totalMA and shows the
                            // success dialog; codes "2", "3", "4" and every other code show the
                            // same failure dialog with the description.
                            if (resultCode.equals("0")) {

                                final String transaction_id = jsonObject.getString("transactionID");
                                final String totalMRS = jsonObject.getString("totalMRS");
                                final String totalMA = jsonObject.getString("totalMA");

                                Utils.showSuccessMalindoPurchase(context, datetime, decimal_amount
                                        , ref, transaction_id,totalMRS,totalMA,promo_package, new Utils.DialogListItemsResponse() {
                                            @Override
                                            public void getPosition(int position, String status) {
                                        if (status.equals("success")) {
                                            // Redeem is reported only when the success dialog
                                            // hands back status "success"; any other status ends
                                            // the chain after payment.
                                            voucherredeem(ref,transaction_id,transStatus,decimal_amount);
                                        }
                                    }
                                });
                            } else if(resultCode.equals("2")){

                                Utils.showFailedMalindoPurchase(context, result_description, decimal_amount
                                        , ref,promo_package);


                            } else if(resultCode.equals("3")){

                                Utils.showFailedMalindoPurchase(context, result_description, decimal_amount
                                        , ref,promo_package);

                            } else if(resultCode.equals("4")){

                                Utils.showFailedMalindoPurchase(context, result_description, decimal_amount
                                        , ref,promo_package);

                            }else{
                                Utils.showFailedMalindoPurchase(context, result_description, decimal_amount
                                        , ref,promo_package);
                            }


                        } catch (Exception e) {
                            Utils.custom_Warning_dialog(context, e.getMessage());
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                dialog_progress.dismiss();
            }
        }) {
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1));
        MyRequestQueue.add(postRequest);
    }

    /**
     * Sends the reference, transaction ID and transStatus to the service, which replies with the
     * voucher code. Success 0 shows the message; otherwise the manage dialog shows the amount,
     * code and promo_package_ref, the activity refreshes its manage count and a "scan" push is
     * sent.
     */
    public void voucherredeem(String bapID,String transactionId,int transStatus,final String amount) {
        final Dialog dialog_progress = Utils.showImageDialog(context);
        mAPIService.getvoucherredeem_Listner(Utility_Device.getDeviceID(context),
                login_user.getAccesstoken(),bapID,transactionId,String.valueOf(transStatus)).enqueue(new Callback<Malindo_Voucher_Reserve>() {
            @Override
            public void onResponse(Call<Malindo_Voucher_Reserve> call, Response<Malindo_Voucher_Reserve> response) {
                if(response.isSuccessful()) {

                    int success = response.body().getSuccess();
                    String message = response.body().getMessage();
                    String vouchercode = response.body().getVouchercode();

                    dialog_progress.dismiss();

                    if (success == 0){
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        dialog.dismiss();
                                        break;
                                    }
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false).setMessage(message)
                                .setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener).show();
                    }else {
                        Utils.showMalindoManageDialog(context, amount,vouchercode,promo_package_ref);
                        // The cast requires the adapter's context to be an Activity_Malindo; any
                        // other context throws ClassCastException here, after the manage dialog
                        // has been shown.
                        Activity_Malindo sct = (Activity_Malindo) context;
                        sct.getmanagecount();
                        push_notification("scan");
                    }

                }
            }

            @Override public void onFailure(Call<Malindo_Voucher_Reserve> call, Throwable t) {
                dialog_progress.dismiss();
            }
        });
    }

    /**
     * Posts device ID, access token, type and an empty payee; both listeners are empty, so neither
     * result nor error reaches the user, and no retry policy is set, so Volley's default applies.
     */
    public void push_notification(String type){
        Map<String, String> params = new HashMap<String, String>();
        params.put(Constants.API_DEVICEID, Utility_Device.getDeviceID(context));
        params.put(Constants.API_ACCESSTOKEN, login_user.getAccesstoken());
        params.put(Constants.API_TYPE,type);
        params.put(Constants.API_PAYEE,"");

        RequestQueue MyRequestQueue = getRequestQueue();
        String url = "https://push.example/mobile/281/pushnotification";
        VolleyCustomRequest postRequest = new VolleyCustomRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override public void onResponse(JSONObject jsonObject) {

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
            }
        }) {
        };

        MyRequestQueue.add(postRequest);
    }

    /**
     * Creates the shared queue on first use with the application context, so the static field
     * keeps no activity alive; later calls from any adapter reuse it.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Callback with one method, updatecount; the adapter passes it into each bind call.
     */
    public interface OngpowListener {
        void updatecount();
    }

    /**
     * Only rows bound after this call get the new listener; rows already on screen keep the old
     * one until they are bound again.
     */
    public void setListener(OngpowListener listener){
        this.listener = listener;
    }

}
