/*
 * Form that saves a utility-bill payee as a favourite. The integer "type" extra picks the payee
 * label shown and is also sent with the request. Both the account and reference fields must be
 * non-empty before API 100 is called with msisdn, type, account and remark. On a "Success" status
 * the activity returns RESULT_OK to the activity that started it and finishes. onCreate cancels
 * the DeviceInfo timer, and onResume and onStop hand the activity back to DeviceInfo's timer
 * hooks.
 */
package org.app.mbooster.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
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

public class FavouriteUtilityActivity extends Activity {

    private CoordinatorLayout coordinatorLayout;

    /**
     * Stays 0 when the "type" extra is missing; values 1 to 5 select a payee label.
     */
    int payeeType = 0;
    double minValue = 0,maxValue = 0;
    String payeeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_utility);

        DeviceInfo.loadFont(FavouriteUtilityActivity.this);
        DeviceInfo.cancelTimer();

        // If the intent has no extras, getExtras() returns null, and the exception skips the rest
        // of this block, leaving payeeType at 0 and the fonts and labels unset.
        try {
            payeeType = getIntent().getExtras().getInt("type");

            DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
            DeviceInfo.setTypefaceTxtView2(findViewById(R.id.utilities_txt_payee));
            DeviceInfo.setTypefaceTxtView3(findViewById(R.id.utilities_txt_payee_name));
            DeviceInfo.setTypefaceTxtView2(findViewById(R.id.utilities_txt_account));
            DeviceInfo.setTypefaceTxtView2(findViewById(R.id.utilities_txt_reference));
            DeviceInfo.setTypefaceTxtView(findViewById(R.id.edit_utilities_account));
            DeviceInfo.setTypefaceTxtView(findViewById(R.id.edit_utilities_reference));
            DeviceInfo.setTypefaceTxtView2(findViewById(R.id.txt_add_favourite));

            ((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.dash_utilities));
            ((TextView) findViewById(R.id.utilities_txt_payee)).setText(Html.fromHtml(TextInfo.utilities_payee));
            ((TextView) findViewById(R.id.utilities_txt_account)).setText(Html.fromHtml(TextInfo.utilities_account_no));
            ((TextView) findViewById(R.id.utilities_txt_reference)).setText(Html.fromHtml(TextInfo.utilities_reference));
            ((TextView) findViewById(R.id.txt_add_favourite)).setText(Html.fromHtml(TextInfo.add_favourite));

            // Each of types 1 to 5 maps to a fixed payee name; any other value leaves the payee
            // label as the layout defines it.
            if (payeeType == 1) { // astro
                ((TextView) findViewById(R.id.utilities_txt_payee_name)).setText("ASTRO");
            }
            else if (payeeType == 2) { // water
                ((TextView) findViewById(R.id.utilities_txt_payee_name)).setText("Syarikat Bekalan Air Selangor Sdn. Bhd.");
            }
            else if (payeeType == 3) { // TNB
                ((TextView) findViewById(R.id.utilities_txt_payee_name)).setText("Tenaga Nasional Berhad");
            }
            else if (payeeType == 4) {
                ((TextView) findViewById(R.id.utilities_txt_payee_name)).setText("Telekom Malaysia Berhad - Streamyx");
            }
            else if (payeeType == 5) {
                ((TextView) findViewById(R.id.utilities_txt_payee_name)).setText("Telekom Malaysia Berhad - UniFi");
            }
        } catch (Throwable e) {
        }

        findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.utilities_info_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bill dialog is given the same payeeType, so it matches the payee chosen
                // above.
                Utils.showBillDialog(FavouriteUtilityActivity.this, payeeType);
            }
        });

        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account is checked before reference, so only the first empty field is reported;
                // a field holding only spaces is not treated as empty.
                if (((EditText) findViewById(R.id.edit_utilities_account)).getText().toString().equalsIgnoreCase("")) {
                    Utils.showAlertDialog(FavouriteUtilityActivity.this, TextInfo.dialog_msg, TextInfo.dialog_error_util_acc, TextInfo.dialog_okay);
                }
                else if (((EditText) findViewById(R.id.edit_utilities_reference)).getText().toString().equalsIgnoreCase("")) { // reference no.
                    Utils.showAlertDialog(FavouriteUtilityActivity.this, TextInfo.dialog_msg, TextInfo.dialog_error_util_reference, TextInfo.dialog_okay);
                }
                else {
                    Map<String, String> params = new HashMap<>();
                    params.put("msisdn", DeviceInfo.loadData("msisdn", FavouriteUtilityActivity.this) + "");
                    // The numeric type goes to the server as text, for example "3".
                    params.put("type", payeeType + "");
                    params.put("account", ((EditText) findViewById(R.id.edit_utilities_account)).getText().toString() + "");
                    // The reference field is sent under the "remark" key.
                    params.put("remark", ((EditText) findViewById(R.id.edit_utilities_reference)).getText().toString() + "");

                    MainApplication.getInstance().showProgressDialog(FavouriteUtilityActivity.this);
                    Data.getInstance().callAPI((short) 100, params, new CompletedDataCallback() {
                        @Override
                        public void completedSuccessRequest(String status) {
                            super.completedSuccessRequest(status);

                            // Any status other than "Success" leaves the form open with no
                            // message.
                            if(status.equalsIgnoreCase("Success")) {
                                Intent returnIntent = new Intent();
                                // The result carries no data; the OK code alone signals that an
                                // entry was saved.
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            }
                        }
                        @Override
                        public void completedGetLoginFail(String msg) {
                            // The progress dialog is dismissed and the server's message shown, and
                            // the form stays open so the user can correct it and retry.
                            MainApplication.getInstance().dismissProgressDialog();
                            Utils.showAlertDialog(FavouriteUtilityActivity.this, TextInfo.dialog_msg, msg, TextInfo.dialog_okay);
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on each resume so DeviceInfo can restart its handling for this activity after
        // onCreate cancelled the timer.
        DeviceInfo.onRestart(FavouriteUtilityActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each time the activity stops, DeviceInfo is asked to count its home timer again.
        DeviceInfo.reCountHomeTimer(FavouriteUtilityActivity.this);
    }
}
