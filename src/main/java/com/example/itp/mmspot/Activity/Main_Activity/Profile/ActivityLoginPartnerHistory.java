/*
 * Lists the partners the user has logged in at, using only data handed over by the launching
 * intent. getdata reads a parcelable list stored under INTENT_PARTNER. setdata wraps that list in
 * a LoginPartnerAdapter and shows it in a vertical RecyclerView. No request is made for the list.
 * The back image closes the screen.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Adapter.Profile.LoginPartnerAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.Profile.PartnerObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityLoginPartnerHistory extends BaseActivity implements View.OnClickListener
{

    ImageView imageView_back;

    TextView toolbar_title;
    RecyclerView listview;

    /**
     * The empty default stays in use only when the intent has no extras.
     */
    List<PartnerObject> partner_o = new ArrayList<>();

    private ApiInterface mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before setdata so the adapter receives the intent's list rather than the empty
        // default.
        getdata();
        mAPIService = ApiUtils.getAPIService();
        setContentView(R.layout.activity_bulletin);
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));
        setStatusBarTransparent(true);
        setdata();
        setuptypeface();
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    public void onClick(View view)
    {
        int id = view.getId();

        if (id ==R.id.imageView_back){
            finish();
        }
    }

    @Override
    public void setupLayout()
    {
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        listview = (RecyclerView) findViewById(R.id.listview);


        toolbar_title.setText(TextInfo.LOGIN_AT_PARTNER);
    }

    @Override
    public void setupListener()
    {
        imageView_back.setOnClickListener(this);
    }

    private void setdata() {
        // The adapter is given the list object held at this moment, so reassigning partner_o later
        // would not change what it shows.
        LoginPartnerAdapter adapter = new LoginPartnerAdapter(getApplicationContext(),partner_o);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(layoutManager);
        listview.setItemAnimator(new DefaultItemAnimator());
        listview.setAdapter(adapter);
    }


    private void getdata(){
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If extras exist but lack this key, Bundle returns null and partner_o becomes null
            // instead of the empty list.
            partner_o = extras.getParcelableArrayList(Constants.INTENT_PARTNER);
        }
    }
}
