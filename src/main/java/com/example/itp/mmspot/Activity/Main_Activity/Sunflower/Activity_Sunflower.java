/*
 * Shows a fixed placeholder screen: it reads the saved access token from the "loginPrefs"
 * preferences, inflates the layout, sets up a toolbar with its title hidden and a back arrow that
 * acts like the system back key, and then fills two text views with fixed TextInfo messages.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Sunflower;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Util.text.TextInfo;

public class Activity_Sunflower extends AppCompatActivity {

    Activity activity;
    Context context;

    TextView textView80, textView81;
    String accesstoken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;

        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // Falls back to an empty string when no token has been saved under "accesstoken".
        accesstoken = prefs.getString("accesstoken", "");

        setContentView(R.layout.activity_sunflower);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView back = (ImageView) findViewById(R.id.imageView_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        textView80 = (TextView) findViewById(R.id.textView80);
        textView81 = (TextView) findViewById(R.id.textView81);

        // Must run after the two findViewById calls above, because setlanguage writes to
        // textView80 and textView81 and would hit null views otherwise.
        setlanguage();

    }

    public void setlanguage() {
        textView80.setText(TextInfo.NOT_AVAILABLE_YET);
        textView81.setText(TextInfo.STAYTURNED_SUNFLOWER);
    }

}
