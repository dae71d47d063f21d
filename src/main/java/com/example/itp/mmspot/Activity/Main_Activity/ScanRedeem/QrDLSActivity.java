/*
 * Shows a full-screen ZXing camera view under a custom action bar and reads codes made of
 * pipe-separated fields. A first field of "P" or "M" opens ScanPayActivity as a "Pavo" or
 * "Mbooster" payment, passing the product ID and, when present, the branch ID and code. The camera
 * runs only between onResume and onPause. Decoded codes take one of three routes: open the payment
 * screen and then close this screen, show an invalid-code dialog whose OK closes the screen, or
 * close at once when the text is empty.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Util.text.TextInfo;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrDLSActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    Activity activity;
    Context context;
    static String SCAN = "";
    private ZXingScannerView mScannerView;
    static String TITLE = "";
    static String TAG_SCAN = "scan";
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Stores the "scan" extra in the static SCAN before the view is built.
        getdata();
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        activity = this;
        context = this;
        final ActionBar abar = getSupportActionBar();
        LayoutInflater inflater = getLayoutInflater();
        View inflaterView = inflater.inflate(R.layout.action_bar, null);
        ActionBar.LayoutParams param = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        abar.setBackgroundDrawable(getResources().getDrawable(R.drawable.background));
        Drawable upArrow = ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        // Tints the support library's back arrow white before it is used as the home indicator.
        upArrow.setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        TextView titletv = (TextView)inflaterView.findViewById(R.id.actionbar_textview);
        titletv.setText(TextInfo.SCAN_DLS);
        abar.setCustomView(inflaterView, param);
        abar.setDisplayShowCustomEnabled(true);
        abar.setDisplayShowTitleEnabled(false);
        abar.setDisplayHomeAsUpEnabled(true);
        abar.setHomeButtonEnabled(true);
        abar.setHomeAsUpIndicator(upArrow);

    }
    @Override
    public void onResume() {
        super.onResume();
        // The handler is attached again before each camera start. stopCamera in onPause frees the
        // camera while another screen is in front.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
            String data = rawResult.getText();
            // The pipe is escaped because split takes a regex. "P|123|45|B01" gives 4 fields:
            // product 123, branch_id 45, branch_code B01. "P|123|45" gives 3 fields, so only
            // product_id is sent.
            String[] strCodeFirst = data.split("\\|");
            int fieldCount = strCodeFirst.length;
            if (!data.equals("")) {
                // The first field is compared without trimming here, so " P|123" does not match
                // this branch.
                if (strCodeFirst[0].equals("P") && fieldCount > 1) {
                    String product_id = strCodeFirst[1].trim();
                    Intent i = new Intent(context, ScanPayActivity.class);
                    i.putExtra("type", "Pavo");
                    i.putExtra("product_id", product_id);
                    if (fieldCount > 3) {
                        i.putExtra("branch_id", strCodeFirst[2].trim());
                        i.putExtra("branch_code", strCodeFirst[3].trim());
                    }
                    startActivity(i);
                } else if (strCodeFirst[0].equals("M") && fieldCount > 1) {
                    String product_id = strCodeFirst[1].trim();
                    Intent i = new Intent(context, ScanPayActivity.class);
                    i.putExtra("type", "Mbooster");
                    i.putExtra("product_id", product_id);
                    if (fieldCount > 3) {
                        i.putExtra("branch_id", strCodeFirst[2].trim());
                        i.putExtra("branch_code", strCodeFirst[3].trim());
                    }
                    startActivity(i);
                } else if (strCodeFirst[0].trim() != "M" && strCodeFirst[0].trim() != "P") {
                    //code is wrong
                    DialogInterface.OnClickListener dialogClickListener_nothankyou = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    // Closes the scanner after the user acknowledges the invalid
                                    // code.
                                    onBackPressed();
                                    break;
                            }
                        }
                    };

                    android.support.v7.app.AlertDialog.Builder builder2 = new android.support.v7.app.AlertDialog.Builder(context);
                    builder2.setCancelable(false).setMessage(TextInfo.INVALID).setPositiveButton(TextInfo.DIALOG_OKAY, dialogClickListener_nothankyou).show();
                    return;
                }
            }
        // Runs right after startActivity or for empty text; the invalid-code dialog closes the
        // screen when dismissed.
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return true;
    }

    /**
     * Leaves SCAN unchanged when the intent has no extras.
     */
    public void getdata() {
        Bundle _bundle = getIntent().getExtras();
        if (_bundle != null) {
            SCAN = _bundle.getString(TAG_SCAN);
        }
    }
}
