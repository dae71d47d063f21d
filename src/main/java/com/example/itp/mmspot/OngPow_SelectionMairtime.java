/*
 * Shows six tappable amount tiles (1, 5, 10, 20, 50 or 100) and, when one is tapped, opens
 * OngPow_SendMessageActivity with that amount in the "mair" extra. The other values it forwards
 * are copied from this activity's own launch extras by getdata() and passed on unchanged. Only the
 * "mair" extra is added here.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OngPow_SelectionMairtime extends AppCompatActivity implements View.OnClickListener {

    /**
     * One tile per fixed amount; each is wired to this activity's onClick in initsview().
     */
    ImageView imageView_mair1,imageView_mair5,imageView_mair10,imageView_mair20,imageView_mair50,imageView_mair100;
    ImageView imageView_back;
    TextView toolbar_title;

    String  ongpow_packet_id;

    Activity activity;
    Context context;

    /**
     * Filled by getdata() from the launch extras and forwarded as-is by intent(); mair instead
     * holds the amount of the last tapped tile.
     */
    String packetimg,addonimg, packet_id,mair,mypacketid,qty,balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ongpow_selectmairtime);

        activity = OngPow_SelectionMairtime.this;
        context = OngPow_SelectionMairtime.this;

        // Adds bottom padding to the root layout equal to the value returned by
        // Utils.getSoftButtonsBarSizePort for this activity.
        findViewById(R.id.layout_main).setPadding(0, 0, 0, Utils.getSoftButtonsBarSizePort(OngPow_SelectionMairtime.this));

        initsview();

        getdata();



        // initDefault is static, so this sets the app-wide default Calligraphy config with the
        // fontPath attribute and no default font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets Calligraphy apply the fontPath attribute to views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Looks up the tiles, back arrow and title after setContentView, registers this activity as
     * their click listener and sets the title text from TextInfo.
     */
    public void initsview(){
        imageView_mair1 = (ImageView) findViewById(R.id.imageView_mair1);
        imageView_mair5 = (ImageView) findViewById(R.id.imageView_mair5);
        imageView_mair10 = (ImageView) findViewById(R.id.imageView_mair10);
        imageView_mair20 = (ImageView) findViewById(R.id.imageView_mair20);
        imageView_mair50 = (ImageView) findViewById(R.id.imageView_mair50);
        imageView_mair100 = (ImageView) findViewById(R.id.imageView_mair100);

        imageView_back = (ImageView) findViewById(R.id.imageView_back);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        imageView_mair1.setOnClickListener(this);
        imageView_mair5.setOnClickListener(this);
        imageView_mair10.setOnClickListener(this);
        imageView_mair20.setOnClickListener(this);
        imageView_mair50.setOnClickListener(this);
        imageView_mair100.setOnClickListener(this);
        imageView_back.setOnClickListener(this);

        toolbar_title.setText(TextInfo.ONGPOW_SELECT_MAIRTIME);

    }

    @Override
    public void onClick(View v) {
        // Each amount tile stores its amount as a string and then calls intent(), while the back
        // arrow just behaves like the system back key.
        switch (v.getId()){
            case R.id.imageView_back:
                onBackPressed();
                break;
            case R.id.imageView_mair1:

                // mair must be assigned before intent() runs, because intent() reads the field
                // rather than taking a parameter.
                mair = "1";
                intent();
                break;
            case R.id.imageView_mair5:

                mair = "5";
                intent();
                break;
            case R.id.imageView_mair10:

                mair = "10";
                intent();
                break;
            case R.id.imageView_mair20:

                mair = "20";
                intent();
                break;
            case R.id.imageView_mair50:

                mair = "50";
                intent();
                break;
            case R.id.imageView_mair100:

                mair = "100";
                intent();
                break;
            case R.id.button_history:
                Activity_OngPackets.toolbar_title.performClick();
                break;
        }

    }

    /**
     * Starts the message screen with the chosen amount plus every value received in the launch
     * extras, under the same keys it was received with.
     */
    public void intent(){
        Intent i = new Intent(context,OngPow_SendMessageActivity.class);
        i.putExtra("mair",mair);
        i.putExtra("packet_id",packet_id);
        i.putExtra("packetimg",packetimg);
        i.putExtra("addonimg",addonimg);
        i.putExtra("mypacketid",mypacketid);
        i.putExtra("ongpow_packet_id",ongpow_packet_id);
        i.putExtra("qty",qty);
        i.putExtra("balance",balance);
        startActivity(i);
    }

    /**
     * With no extras bundle, all forwarded fields stay null and intent() passes those nulls on;
     * any exception while reading is ignored.
     */
    public void getdata(){
        Bundle bun = getIntent().getExtras();
        if(bun!=null)
        {

            try {

                packet_id = bun.getString("packet_id");
                packetimg = bun.getString("packetimg");
                addonimg = bun.getString("addonimg");
                mypacketid = bun.getString("mypacketid");
                ongpow_packet_id = bun.getString("ongpow_packet_id");
                qty = bun.getString("qty");
                balance = bun.getString("balance");



            }catch (Exception e){}
        }
    }
}
