/*
 * Shows the details of one roaming offer received through Intent extras and leads the user to a
 * purchase confirmation. onCreate copies the extras into string fields and the detail views.
 * setupListener registers a subscribe handler that packs those fields into a RoamingSelectedObject
 * and opens CommonConfirmationActivity with request code 1001. A RESULT_OK from that screen is
 * passed back to the caller. sendPost sends a subscription request on a worker thread and shows a
 * success or failure dialog based on the JSON "success" value.
 */
package com.example.itp.mmspot.Activity.m2care;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.m2care.RoamingSelectedObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.EnumCollection;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class RoamingDetailActivity extends BaseActivity {

    String Username,accesstoken,language,txt_deviceid;
    private ApiInterface mApiServices;
    /**
     * Each offer field starts empty and is replaced by the matching extra. An extra missing from a
     * present bundle replaces it with null, because getString returns null for an absent key.
     */
    String id = "";
    String name = "";
    String validity = "";
    String quota = "";
    String charge = "";
    String image = "";
    String tnc = "";
    String country = "";
    String operator = "";
    String hour = "";
    String plan = "";
    /**
     * sendPost dismisses this dialog on success, on failure and on exception.
     */
    Dialog dialog;
    static String TAG_DEVICEID = "deviceid";
    static String TAG_ACCESSTOKEN = "accesstoken";

    /**
     * On created.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roaming_detail);
        setStatusBarTransparent(true);
        SharedPreferences sp = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // The user's mobile number comes from the home screen's static user and is sent as msisdn
        // by sendPost.
        Username = MMspot_Home.user.getMobileno();
        txt_deviceid = Utility_Device.getDeviceID(this);
        accesstoken = sp.getString("accesstoken", "");
        language = sp.getString("language", "");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Book.ttf");
        Typeface typefacemedium = Typeface.createFromAsset(getAssets(), "fonts/Gotham-Medium.ttf");
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(typeface);
        ((TextView) findViewById(R.id.dialog_txt_plan_name)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_subscribe)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_quota)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_operator)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_charge)).setTypeface(typefacemedium);
        ((TextView) findViewById(R.id.txt_validity)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_internet)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_tnc)).setTypeface(typeface);

        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE_INTERNET_ROAMING);
        ((TextView) findViewById(R.id.txt_subscribe)).setText(TextInfo.M2CARE_PURCHASE);

        // The keys match those put by RoamingDayPassActivity. If the bundle is null or a statement
        // throws, the rest of the block is skipped. Fields already read keep their values, and the
        // remaining views keep their layout text. The validity view shows hour followed by the
        // lowercased validity label.
        try {
            id = getIntent().getExtras().getString("id");
            name = getIntent().getExtras().getString("name");
            validity = getIntent().getExtras().getString("validity");
            quota = getIntent().getExtras().getString("quota");
            charge = getIntent().getExtras().getString("charge");
            image = getIntent().getExtras().getString("image");
            tnc = getIntent().getExtras().getString("tnc");
            country = getIntent().getExtras().getString("country");
            operator = getIntent().getExtras().getString("operator");
            hour = getIntent().getExtras().getString("hour");
            plan = getIntent().getExtras().getString("plan");

            ((TextView) findViewById(R.id.dialog_txt_plan_name)).setText(plan);
            ((TextView) findViewById(R.id.txt_operator)).setText(operator);
            ((TextView) findViewById(R.id.txt_quota)).setText(quota);
            ((TextView) findViewById(R.id.txt_charge)).setText(charge);
            ((TextView) findViewById(R.id.txt_tnc)).setText(tnc);
            ((TextView) findViewById(R.id.txt_country)).setText(country);
            ((TextView) findViewById(R.id.txt_internet)).setText(name);
            ((TextView) findViewById(R.id.txt_validity)).setText(hour + TextInfo.M2CARE_VALIDITY.toLowerCase());
            Picasso.with(this).load(image).into((ImageView) findViewById(R.id.imageView_country));
        } catch (Exception ex) {
        }

        mApiServices = ApiUtils.getAPIService();
        // Back closes the screen without setting a result, so the caller sees no RESULT_OK.
        findViewById(R.id.imageView_back).setOnClickListener(view -> {
            finish();
        });

    }

    /**
     * Setup layout.
     */
    @Override
    public void setupLayout() {

    }

    /**
     * Setup listener.
     */
    @Override
    public void setupListener() {
        findViewById(R.id.btn_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The object is built from the fields at tap time. tnc is the one loaded field
                // that is not passed on.
                RoamingSelectedObject object = new RoamingSelectedObject(
                        id,
                        name,
                        validity,
                        quota,
                        charge,
                        image,
                        country,
                        operator,
                        hour,
                        plan
                );
                goToPurchaseConfirmActivity(object);
            }
        });
    }

    /**
     * Go to purchase confirm activity.
     *
     * @param object the object
     */
    private void goToPurchaseConfirmActivity(RoamingSelectedObject object) {
        Bundle bundle = new Bundle();

        // The offer travels as a Parcelable under ROAMING_SELECTED_OBJECT, tagged with the ROAMING
        // confirm type under INTERNET_PLAN_TYPE.
        bundle.putParcelable(Constants.ROAMING_SELECTED_OBJECT, object);
        bundle.putSerializable(Constants.INTERNET_PLAN_TYPE, EnumCollection.Live360ConfirmType.ROAMING);
        Intent mIntent = new Intent(RoamingDetailActivity.this, CommonConfirmationActivity.class);
        mIntent.putExtras(bundle);
        // Request code 1001 is matched in onActivityResult below.
        startActivityForResult(mIntent, 1001);

    }

    /**
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the confirmation screen is passed upward and closes this screen.
        // RoamingDayPassActivity then passes it on in turn.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Subscribes to the selected roaming offer.
     */
    public void sendPost() {
        // The network I/O runs on a new thread because Android does not allow network calls on the
        // main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    // msisdn and offerId are concatenated into the query string exactly as stored,
                    // and offerName is sent empty.
                    URL url = new URL("https://roaming-service.example/api/API/m2care_api/subscribeRoaming" + "?msisdn=" + Username + "&offerId=" + id + "&offerName=");

                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    conn.setRequestProperty("Accept","application/json");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.flush();
                    wr.close();

                    // Reads the whole body line by line and drops the line breaks, which leaves a
                    // JSON body unchanged in meaning.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String str;
                    StringBuilder buf = new StringBuilder();
                    while ((str = reader.readLine()) != null) {
                        buf.append(str);
                    }

                    JSONObject postJson = new JSONObject(buf.toString());
                    // getInt and getString throw when "success" or "message" is missing. Control
                    // then jumps to the catch, which only dismisses the dialog and logs.
                    int success = postJson.getInt("success");
                    String message = postJson.getString("message");

                    // Only success == 1 counts as a purchase. The dialog is built on the UI
                    // thread, with a transaction time formatted from the device clock as
                    // yyyy-MM-dd HH:mm:ss.
                    if (success == 1) {
                        dialog.dismiss();
                        runOnUiThread(() -> {
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String transtime = df.format(c.getTime());

                            Utils.showSubscribeSuccessDialog(RoamingDetailActivity.this,
                                TextInfo.M2CARE_PUR_SUCCESS, Username, transtime, (plan+" - "+quota) , validity, charge, "3",country, new Utils.DialogListItemsResponse() {
                                    @Override
                                    public void getPosition(int position, String id) {
                                        // Choosing position 0 returns RESULT_OK and closes the
                                        // screen, which starts the RESULT_OK chain back through
                                        // the day-pass screen.
                                        if(position == 0){
                                            Intent mIntent = new Intent();
                                            setResult(Activity.RESULT_OK, mIntent);
                                            RoamingDetailActivity.this.finish();
                                        }
                                    }
                                });
                        });
                    } else {
                        // Any other success value shows the failure dialog with the server's
                        // message. The screen stays open and no result is set.
                        dialog.dismiss();
                        Utils.showTicketFailDialog(RoamingDetailActivity.this,TextInfo.M2CARE_PUR_SUCCESS, quota, message, new Utils.DialogListItemsResponse() {
                            @Override
                            public void getPosition(int position, String id) {

                            }
                        });

                    }

                    // The connection is only disconnected when no exception was thrown before this
                    // point.
                    conn.disconnect();

                } catch (Exception e) {
                    // Any failure in connecting, reading or parsing ends here. No dialog is shown
                    // to the user; the stack trace is printed.
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
