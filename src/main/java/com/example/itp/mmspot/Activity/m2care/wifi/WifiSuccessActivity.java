/*
 * Fills the success screen from the intent's plan_name, validity and charge extras. setupLayout
 * labels the Done button, and setupListener wires both Done and the toolbar arrow to the same
 * RESULT_OK finish.
 */
package com.example.itp.mmspot.Activity.m2care.wifi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.text.TextInfo;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Tells the user the day pass (extras plan_code, validity in days, plan_name, charge) was bought;
 * Done returns RESULT_OK so WifiConfirmActivity closes as well.
 */
public class WifiSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_success);
        setStatusBarTransparent(true);

        // Validity arrives as a string in days and must parse as a decimal integer, or
        // Integer.parseInt throws. It is shown in hours: for example, "1" becomes 24 and "7"
        // becomes 168.
        String validity = getIntent().getStringExtra("validity");
        ((TextView) findViewById(R.id.toolbar_title)).setText(TextInfo.M2CARE_WIFI_DAYPASS);
        ((TextView) findViewById(R.id.textView_title)).setText(TextInfo.M2CARE_PUR_SUCCESS);
        ((TextView) findViewById(R.id.textView_plan)).setText(getIntent().getStringExtra("plan_name"));
        ((TextView) findViewById(R.id.textView_validity)).setText(TextInfo.M2CARE_VALID_FOR + Integer.parseInt(validity) * 24 + TextInfo.M2CARE_HOURS);
        ((TextView) findViewById(R.id.textView_charge)).setText("RM " + getIntent().getStringExtra("charge"));
    }

    @Override
    public void setupLayout() {
        ((Button) findViewById(R.id.button_done)).setText(TextInfo.DONE);
    }

    @Override
    public void setupListener() {
        findViewById(R.id.button_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow reports success too. The system back key is not overridden, so
                // it leaves the default canceled result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
