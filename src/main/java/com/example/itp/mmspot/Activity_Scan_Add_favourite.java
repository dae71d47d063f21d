/*
 * Shows a confirmation screen whose action bar has a black-tinted back arrow, a drawable
 * background and the title "Scan/Redeem". The confirm button and the home arrow both just go back.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import asia.mcalls.mspot.R;

public class Activity_Scan_Add_favourite extends AppCompatActivity {
   Context context;
    Activity activity;
    Button button_confirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // The action bar is styled before setContentView. getSupportActionBar returns null when
        // the theme has no action bar, in which case these calls would throw.
        ActionBar ab = getSupportActionBar();
        Drawable upArrow = ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(ContextCompat.getColor(context, android.R.color.black), PorterDuff.Mode.SRC_ATOP);
        Drawable d = getResources().getDrawable(R.drawable.background);
        ab.setBackgroundDrawable(d);
        ab.setHomeAsUpIndicator(upArrow);
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("Scan/Redeem");
        ab.show();
        setContentView(R.layout.activity_scan_add_new_favourite);

        button_confirm   = (Button) findViewById(R.id.button_confirm);
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item is reported as handled by returning true; only the home arrow acts, going
        // back just as the confirm button does.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return true;
    }
}
