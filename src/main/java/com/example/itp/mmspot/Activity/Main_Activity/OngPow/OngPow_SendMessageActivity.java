/*
 * Lets the user type a greeting for the chosen packet, showing the packet image and an optional
 * add-on image sized from the screen. onCreate must call getdata before initsview, because
 * initsview loads packetimg and addonimg. Tapping the next button checks the message field. It
 * then starts OngPow_MyList with every received value plus the typed message.
 */
package com.example.itp.mmspot.Activity.Main_Activity.OngPow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OngPow_SendMessageActivity extends BaseActivity implements View.OnClickListener {
    ImageView  imageView_back;
    EditText editText_message;
    Context context;
    Activity activity;

    ImageView imageView_surname, imageView_money, imageView_close, imageView_ongpow;
    String mair,  packet_id, packetimg, addonimg, mypacketid, ongpow_packet_id, qty, balance;
    Button button_thankyou;
    TextView toolbar_title;
    ProfileObject user;
    LoginObject login_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ongpow_message);
        // activity and context both refer to this activity; initsview uses them for Picasso, the
        // window manager and the warning dialog.
        activity = this;
        context = this;
        getdata();
        initsview();
        setuptypemedium();
        setStatusBarTransparent(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void initsview(){
        imageView_ongpow = (ImageView)findViewById(R.id.imageView_ongpow);
        imageView_money = (ImageView)findViewById(R.id.imageView_money);
        imageView_close = (ImageView)findViewById(R.id.imageView_close);
        imageView_back = (ImageView)findViewById(R.id.imageView_back);
        imageView_surname = (ImageView)findViewById(R.id.imageView_surname);
        button_thankyou = (Button)findViewById(R.id.button_thankyou);

        editText_message = (EditText)findViewById(R.id.editText_message);
        toolbar_title = (TextView)findViewById(R.id.toolbar_title);

        button_thankyou.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
        // Picasso loads the packet image from the packetimg string passed by the selection screen.
        Picasso.with(context).load(packetimg).into(imageView_ongpow);

        // An empty add-on string hides the surname image; addonimg must not be null, since equals
        // is called on it.
        if (addonimg.equals("")){
            imageView_surname.setVisibility(View.GONE);
        }else{
            // Sizes the add-on image from the screen: height is 33% of the screen width and width
            // is 25/160 of the screen height, so a 1080x1920 screen gives 356 high and 300 wide
            // after integer division.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            ViewGroup.LayoutParams params=imageView_surname.getLayoutParams();

            //Resize imageView_surname from the screen size
            params.height=(width * 33) / 100;
            params.width=(height* 25) / 160;
            imageView_surname.setLayoutParams(params);

            Picasso.with(context).load(addonimg).into(imageView_surname);
        }

        button_thankyou.setText(TextInfo.ONGPOW_NEXT);
        editText_message.setHint(TextInfo.ONGPOW_SEND_YOUR_REGARDS);

        //Set Tool bar title
        toolbar_title.setText(TextInfo.ONGPOW_MESSAGE);

        // INVISIBLE rather than GONE keeps the space these views take in the layout.
        imageView_money.setVisibility(View.INVISIBLE);
        imageView_close.setVisibility(View.INVISIBLE);

        //Resize imageView_ongpow
        Display display = getWindowManager().getDefaultDisplay();
        // The packet image uses the same scheme: on 1080x1920, height is 1080*75/100 = 810 and
        // width is 1920*50/160 = 600.
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        ViewGroup.LayoutParams params=imageView_ongpow.getLayoutParams();
        params.height=(width * 75) / 100;
        params.width=(height* 50) / 160;
        imageView_ongpow.setLayoutParams(params);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                onBackPressed();
                break;

            case R.id.button_thankyou:
                // Only a null result from getEditText blocks the step with the required-field
                // warning; otherwise the raw text of the field is forwarded.
                if (getEditText(editText_message) == null) {
                    Utils.custom_Warning_dialog(context, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                    bundle.putParcelable(Constants.PROFILE_OBJECT, user);

                    // Forwards every value received from the selection screen plus the typed
                    // message, so OngPow_MyList gets the same packet data and user objects.
                    Intent intent = new Intent (context, OngPow_MyList.class);
                    intent.putExtra(Constants.INTENT_PACKET_ID, packet_id);
                    intent.putExtra(Constants.INTENT_MAIR, mair);
                    intent.putExtra(Constants.INTENT_MESSAGE, editText_message.getText().toString());

                    intent.putExtra(Constants.INTENT_MY_PACKET_ID, mypacketid);
                    intent.putExtra(Constants.INTENT_ONGPOW_PACKET_ID, ongpow_packet_id);
                    intent.putExtra(Constants.INTENT_QTY, qty);
                    intent.putExtra(Constants.INTENT_PACKET_IMG, packetimg);
                    intent.putExtra(Constants.INTENT_ADD_ON_IMG, addonimg);
                    intent.putExtra(Constants.INTENT_BALANCE, balance);

                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Left empty; views are bound and listeners set in initsview, which onCreate calls directly.
     */
    @Override
    public void setupLayout() {
    }

    @Override
    public void setupListener() {

    }

    //get Intent Data
    public void getdata(){
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // Exceptions while reading extras are swallowed, so a missing value stays null and can
            // surface later, for example in initsview's addonimg check.
            try{
                mair = extras.getString(Constants.INTENT_MAIR);
                packet_id = extras.getString(Constants.INTENT_PACKET_ID);

                packetimg = extras.getString(Constants.INTENT_PACKET_IMG);
                addonimg = extras.getString(Constants.INTENT_ADD_ON_IMG);
                mypacketid = extras.getString(Constants.INTENT_MY_PACKET_ID);
                ongpow_packet_id = extras.getString(Constants.INTENT_ONGPOW_PACKET_ID);
                qty = extras.getString(Constants.INTENT_QTY);
                balance = extras.getString(Constants.INTENT_BALANCE);

                user = extras.getParcelable(Constants.PROFILE_OBJECT);
                login_user = extras.getParcelable(Constants.LOGIN_OBJECT);

            }catch (Exception e){

            }
        }
    }

}
