/*
 * Lets the user type a greeting for a chosen packet and amount, then opens OngPow_MyList with that
 * text. getdata() copies the launch extras into fields, and initsview() then uses the two image
 * URLs to load the packet image and an optional add-on image with Picasso. Both images are sized
 * from the screen dimensions. On "next", the message and all received values are forwarded.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.squareup.picasso.Picasso;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OngPow_SendMessageActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imageView_ongpow, imageView_close,imageView_money,imageView_surname,imageView_back;
    Button button_thankyou;

    EditText editText_message;
    TextView toolbar_title;

    String  ongpow_packet_id;

    Activity activity;
    Context context;

     /**
      * Copied from the launch extras by getdata() and sent on to OngPow_MyList; packetimg and
      * addonimg are also read by initsview() to load images.
      */
     String mair, packet_id, packetimg, addonimg, mypacketid,qty,balance;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ongpow_message);

        activity = OngPow_SendMessageActivity.this;
        context = OngPow_SendMessageActivity.this;

        // getdata() has to run before initsview(), because initsview() reads packetimg and
        // addonimg to load and show the images.
        getdata();

        initsview();

        // Unlike the selection screen, this app-wide default also sets a default font file, used
        // where a view gives no fontPath.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void initsview() {

        imageView_ongpow = (ImageView) findViewById(R.id.imageView_ongpow);
        imageView_money = (ImageView) findViewById(R.id.imageView_money);
        imageView_close = (ImageView) findViewById(R.id.imageView_close);
        button_thankyou = (Button) findViewById(R.id.button_thankyou);
        editText_message = (EditText) findViewById(R.id.editText_message);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        imageView_surname = (ImageView) findViewById(R.id.imageView_surname);


        findViewById(R.id.layout_main).setPadding(0, 0, 0, Utils.getSoftButtonsBarSizePort(OngPow_SendMessageActivity.this));

        button_thankyou.setOnClickListener(this);
        imageView_back.setOnClickListener(this);


        // Picasso fetches the packet image asynchronously and puts it into the view once loaded.
        Picasso.with(context).load(packetimg).into(imageView_ongpow);


        // An empty add-on URL hides the add-on view entirely (GONE, so it takes no space);
        // otherwise it is sized and loaded.
        if(addonimg.equals("")){
            imageView_surname.setVisibility(View.GONE);
        }else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            // size the add-on image relative to the screen
            ViewGroup.LayoutParams p = imageView_surname.getLayoutParams();

            // Height comes from screen width and width from screen height: on a 1080x1920 screen,
            // 1080*33/100 = 356 and 1920*25/160 = 300, using integer division.
            p.height = (width * 33) / 100;
            p.width = (height * 25) / 160;

            imageView_surname.setLayoutParams(p);

            Picasso.with(context).load(addonimg).into(imageView_surname);
        }

        button_thankyou.setText(TextInfo.ONGPOW_NEXT);
        editText_message.setHint(TextInfo.ONGPOW_SEND_YOUR_REGARDS);
        toolbar_title.setText(TextInfo.ONGPOW_MESSAGE);


        // INVISIBLE keeps the money and close icons' space in the layout while not drawing them.
        imageView_money.setVisibility(View.INVISIBLE);
        imageView_close.setVisibility(View.INVISIBLE);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // size the packet image relative to the screen
        ViewGroup.LayoutParams p = imageView_ongpow.getLayoutParams();

        // Same scheme as the add-on image: on a 1080x1920 screen, height 1080*75/100 = 810 and
        // width 1920*55/160 = 660.
        p.height = (width * 75) / 100;
        p.width = (height * 55) / 160;

        imageView_ongpow.setLayoutParams(p);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                onBackPressed();
                break;
            case R.id.button_thankyou:

                // The packet id arrived under "packet_id" but is forwarded under "packetid", so
                // OngPow_MyList must read that key.
                Intent intent = new Intent(context, OngPow_MyList.class);
                intent.putExtra("packetid", packet_id);
                intent.putExtra("mair", mair);
                // The text is read at tap time, so it is whatever the field holds then, possibly
                // an empty string.
                intent.putExtra("message", editText_message.getText().toString());
                intent.putExtra("mypacketid", mypacketid);
                intent.putExtra("ongpow_packet_id", ongpow_packet_id);
                intent.putExtra("qty",qty);
                intent.putExtra("packetimg",packetimg);
                intent.putExtra("addonimg",addonimg);
                intent.putExtra("balance",balance);
                startActivity(intent);

                break;
        }

    }

    /**
     * Reads the same keys the selection screen sends, plus "mair"; with no extras bundle every
     * field stays null.
     */
    public void getdata() {
        Bundle bun = getIntent().getExtras();
        if (bun != null) {

            try {
                mair = bun.getString("mair");
                packet_id = bun.getString("packet_id");
                packetimg = bun.getString("packetimg");
                addonimg = bun.getString("addonimg");
                mypacketid = bun.getString("mypacketid");
                ongpow_packet_id = bun.getString("ongpow_packet_id");
                qty = bun.getString("qty");
                balance = bun.getString("balance");


            } catch (Exception e) {
            }
        }
    }
}
