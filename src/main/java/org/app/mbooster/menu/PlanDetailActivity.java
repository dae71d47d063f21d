/*
 * Shows one plan's details, taken from intent extras, and lets the user subscribe to it. onCreate
 * sets typefaces, copies the extras into fields, and uses the type extra to choose the title and
 * whether the name is shown. Subscribing opens a confirmation dialog, then makes two chained API
 * calls. The first sends the saved msisdn and the dialog's message; only when it succeeds does the
 * second send the msisdn, offer id and name. A "success" result finishes the activity with
 * RESULT_OK, and each failure closes the progress dialog and shows the error.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.HashMap;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;

public class PlanDetailActivity extends Activity {

    /**
     * Each field starts as an empty string and keeps that value if reading the extras fails. The
     * subscribe listener reads these fields later, when the button is clicked.
     */
    String id = "",name = "",validity = "",quota = "",charge = "",type = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);

        DeviceInfo.loadFont(this);
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.app_title));

        DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.txt_charge));
        DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.txt_name));

        DeviceInfo.setTypefaceTxtView2((View) findViewById(R.id.txt_subscribe));

        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_quota));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_validity));
        DeviceInfo.setTypefaceTxtView((View) findViewById(R.id.txt_message));

        findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every exception in this block is swallowed. If getExtras() returns null, or type is
        // missing, the fields read so far keep their values and the views keep their layout text.
        try {
            id = getIntent().getExtras().getString("id");
            name = getIntent().getExtras().getString("name");
            validity = getIntent().getExtras().getString("validity");
            quota = getIntent().getExtras().getString("quota");
            charge = getIntent().getExtras().getString("charge");
            type = getIntent().getExtras().getString("type");


            // When type is "1", the name is shown under "Internet Plans". Any other value hides
            // the name view with GONE, which also removes its space, and the title becomes
            // "Internet Booster".
            if(type.equalsIgnoreCase("1")) {
                ((TextView) findViewById(R.id.txt_name)).setText(name);
                ((TextView) findViewById(R.id.app_title)).setText("Internet Plans");

            } else {
                findViewById(R.id.txt_name).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.app_title)).setText("Internet Booster");
            }

            ((TextView) findViewById(R.id.txt_quota)).setText(quota);
            ((TextView) findViewById(R.id.txt_charge)).setText(charge);
            ((TextView) findViewById(R.id.txt_validity)).setText(validity + " validity");

        } catch (Exception e) {
        }

        findViewById(R.id.btn_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.showConfirmSubscriptionDialog(PlanDetailActivity.this, "Subscription Confirmation!",
                        name,quota,validity,charge,DeviceInfo.loadData("msisdn",PlanDetailActivity.this),
                        type,new Utils.DialogListItemsResponse() {
                        @Override
                        public void getPosition(int i, String message) {
                            // Only position 0 starts the request chain; every other position does
                            // nothing here.
                            if(i==0){
                                // This progress dialog is dismissed in both failure callbacks and
                                // in the second call's success callback.
                                MainApplication.getInstance().showProgressDialog(PlanDetailActivity.this);
                                Map<String, String> params = new HashMap<String, String>();
                                // The msisdn goes under the "email" key. Prefixing "" turns a null
                                // value into the text "null" instead of storing null.
                                params.put("email", "" + DeviceInfo.loadData("msisdn", PlanDetailActivity.this));
                                params.put("password", "" + message);
                                // Call 44 checks the credentials. Only completedGetLoginSuccess
                                // goes on to the second request, and completedGetLoginFail ends
                                // the chain.
                                Data.getInstance().callAPI((short) 44, params, new CompletedDataCallback() {
                                    @Override
                                    public void completedGetLoginSuccess(Map<String, String> response) {
                                        try {

                                            // This new map shadows the outer params, so the
                                            // credentials are not sent with the second call.
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("msisdn", DeviceInfo.loadData("msisdn", PlanDetailActivity.this));
                                            params.put("offerId", id);
                                            params.put("offerName", name);

                                            // Call 111 carries the msisdn together with the offer
                                            // id and name read from the extras in onCreate.
                                            Data.getInstance().callAPI((short) 111, params, new CompletedDataCallback() {
                                                @Override
                                                public void completedSuccessRequest(String successType) {
                                                    MainApplication.getInstance().dismissProgressDialog();

                                                    // Any result other than "success" only dismisses the
                                                    // progress dialog, leaving the activity open with no
                                                    // message.
                                                    if(successType.equalsIgnoreCase("success")) {
                                                        Intent returnIntent = new Intent();
                                                        // An empty intent with RESULT_OK lets the calling
                                                        // activity know the request succeeded before this
                                                        // screen closes.
                                                        setResult(RESULT_OK,returnIntent);
                                                        finish();
                                                    }
                                                }
                                                @Override
                                                public void completedGetLoginFail(String error) {
                                                    MainApplication.getInstance().dismissProgressDialog();
                                                    // The error text from call 111 is shown as-is in an
                                                    // alert with the shared dialog title and button
                                                    // labels.
                                                    Utils.showAlertDialog(PlanDetailActivity.this, TextInfo.dialog_msg, error, TextInfo.dialog_okay);
                                                }
                                            });

                                        } catch (Throwable throwable) {

                                        }
                                    }

                                    @Override
                                    public void completedGetLoginFail(String error) {
                                        MainApplication.getInstance().dismissProgressDialog();
                                        Utils.showAlertDialog(PlanDetailActivity.this, TextInfo.dialog_msg, error, TextInfo.dialog_okay);

                                    }
                                });
                            }
                        }
                    });

            }
        });

    }
}
