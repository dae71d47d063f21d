package com.example.itp.mmspot.Activity.Main_Activity.History;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Util.text.TextInfo;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_History_New extends BaseActivity implements View.OnClickListener {
    Context context;
    Activity activity;
    Typeface typefacebook, typefacemedium;

    TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_history_new);
        setuptypeface();
        setdata();
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that custom fonts are applied to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void setupLayout() {
        toolbar_title = findViewById(R.id.toolbar_title);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setupListener() {

    }

    private void setdata(){
        toolbar_title.setText(TextInfo.HISTORY);
    }
}
