/*
 * Embeds a ZXing scanner in a layout frame and serves several caller screens, chosen by the "scan"
 * extra stored in the static SCAN. The mode sets the toolbar title and what happens to the decoded
 * text. Some modes write it into static EditText fields of other activities, and mode "scan" opens
 * ScanPayActivity for four-field "P" or "M" codes. Paths that close through onBackPressed also
 * return the raw text as a RESULT_OK result under Constants.INTENT_ID. An optional "from" extra of
 * "TopUp" switches the toolbar background.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Activity.Main_Activity.Activity_add_new_favourite;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utilities_add_favoutire;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utilities_checkout;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    Activity activity;
    Context context;
    /**
     * Static, so a launch whose intent has no extras keeps the mode of the previous launch.
     */
    static String SCAN = "";
    private ZXingScannerView mScannerView;
    /**
     * Also static. A SCAN value that matches none of the modes leaves the previous title in place.
     */
    static String TITLE = "";
    static String TAG_SCAN = "scan";
    /**
     * Stays empty until a code is decoded, so backing out before a scan returns an empty string.
     */
    String result = "";
    TextView toolbar_title;
    ImageView imageView_back;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_qr);
        // Must run before the mode checks below so SCAN reflects this launch.
        getdata();
        FrameLayout contentFrame = (FrameLayout) findViewById(R.id.scanner_view);
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);

        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        imageView_back = (ImageView)findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        activity = this;
        context = this;
        getSupportActionBar();

        if (SCAN.equals("top")) {
            TITLE = TextInfo.SCAN + " " + TextInfo.M2CARE_ID;
        } else if (SCAN.equals("transfer")) {
            TITLE = TextInfo.SCAN + " " + TextInfo.MMSPOT_ID ;
        } else if (SCAN.equals("scan")) {
            TITLE = TextInfo.SCAN + " " + TextInfo.BAP_ID;
        } else if (SCAN.equals("utilities")) {
            TITLE = TextInfo.SCAN + " " + TextInfo.UTILITIES ;
        } else if (SCAN.equals("add_new_favourite")) {
            TITLE = TextInfo.SCAN + " " + TextInfo.MMSPOT_ID ;
        } else if (SCAN.equals("manage_fav")) {
            TITLE = TextInfo.SCAN + " " + TextInfo.ADD_NEW_FAVOURITE_TITLE ;
        }else if (SCAN.equals("add_utilities_favourite")) {
            TITLE = TextInfo.SCAN + " " + TextInfo.ADD_NEW_FAVOURITE_TITLE ;
        }
        toolbar_title.setText(TITLE);
        changeTheme();

    }

    private void changeTheme() {
        Bundle _extra = getIntent().getExtras();
        // Only a "from" value equal to "TopUp", ignoring case, changes the toolbar background; a
        // missing key leaves it as laid out.
        String value = _extra.getString("from");
        if (value != null) {
            if (value.equalsIgnoreCase("TopUp")) {
                ((Toolbar) findViewById(R.id.toolbar)).setBackgroundResource(R.drawable.bg_common_360_live);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        // Saved before any mode check so every later onBackPressed returns the decoded text.
        result = rawResult.toString();
        if (SCAN.equals("top")) {
            try {
                // In "top" and "transfer" modes the caller reads the text from the activity
                // result.
                onBackPressed();
            } catch (Exception e) {
                Toast toast = Toast.makeText(context, TextInfo.INVALID, Toast.LENGTH_SHORT);
                toast.show();
            }
        } else if (SCAN.equals("transfer")) {
            try {
                onBackPressed();
            } catch (Exception e) {
                Toast toast = Toast.makeText(context, TextInfo.INVALID, Toast.LENGTH_SHORT);
                toast.show();
            }
        } else if (SCAN.equals("scan")) {
            String data = rawResult.getText();
            if (!data.equals("")) {
                String[] strCodeFirst = data.split("\\|");
                int fieldCount = strCodeFirst.length;
                // Stricter than QrDLSActivity: at least four fields and a trimmed "M" or "P" are
                // required. "M|88|3|KL1" opens a Mbooster payment for product 88, branch 3, code
                // KL1. "M|88" takes the else branch and returns to the caller.
                if (fieldCount >= 4 && (strCodeFirst[0].trim().equals("M") || strCodeFirst[0].trim().equals("P"))) {
                    if (strCodeFirst[0].trim().equals("P")) {
                        String product_id = strCodeFirst[1].trim();
                        String branch_id = strCodeFirst[2].trim();
                        String branch_code = strCodeFirst[3].trim();
                        Intent i = new Intent(context, ScanPayActivity.class);
                        i.putExtra("type", "Pavo");
                        i.putExtra("product_id", product_id);
                        i.putExtra("branch_id", branch_id);
                        i.putExtra("branch_code",branch_code);
                        // The scanner stays in the back stack under the payment screen; onPause
                        // stops its camera.
                        startActivity(i);
                    } else if (strCodeFirst[0].trim().equals("M")) {
                        String product_id = strCodeFirst[1].trim();
                        String branch_id = strCodeFirst[2].trim();
                        String branch_code = strCodeFirst[3].trim();

                        Intent i = new Intent(context, ScanPayActivity.class);
                        i.putExtra("type", "Mbooster");
                        i.putExtra("product_id", product_id);
                        i.putExtra("branch_id", branch_id);
                        i.putExtra("branch_code",branch_code);
                        startActivity(i);
                    }
                } else {
                    try {
                        onBackPressed();
                    } catch (Exception e) {
                        onBackPressed();
                    }
                }
            }
        } else if (SCAN.equals("utilities")) {
            // Writes into another screen's static field, then closes so that screen shows the
            // number.
            Utilities_checkout.etAccount.setText(rawResult.getText());
            onBackPressed();
        } else if (SCAN.equals("add_new_favourite")) {
            Activity_add_new_favourite.editText_contact.setText(rawResult.getText());
            onBackPressed();
        } else if (SCAN.equals("manage_fav")) {

            AddManageFavActivity.editText_contact.setText(rawResult.getText());
            onBackPressed();
            // finish only marks the activity for closing, so this line still runs and both fields
            // receive the scanned text.
            Utilities_add_favoutire.etNumber.setText(rawResult.getText());

        } else if (SCAN.equals("add_utilities_favourite")) {
            // This mode relies only on the returned activity result.
            onBackPressed();
        }
    }
    @Override
    public void onBackPressed() {
        // Hand the scanned text back to the caller
        Intent resultIntent = new Intent();
        resultIntent.putExtra(Constants.INTENT_ID, result);
        // RESULT_OK is set even when nothing was scanned, so the caller gets an empty string
        // rather than RESULT_CANCELED.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Every item counts as handled; only the home button closes the screen.
        return true;
    }

    /**
     * getString returns the "scan" value from this launch's extras when a bundle exists.
     */
    public void getdata() {
        Bundle _bundle = getIntent().getExtras();
        if (_bundle != null) {
            SCAN = _bundle.getString(TAG_SCAN);
        }
    }
}
