/*
 * Shows six fixed amounts as tappable images and greys out and disables the ones the server
 * reports as unavailable. Each onResume resets a shared counter and runs checkall, which sends one
 * availability request per amount; the callbacks update the images and the counter in whatever
 * order they arrive. A tap stores the amount in mair, then valuecheck asks the same endpoint
 * again. Only if that succeeds does checkUserLimit ask a second service whether this user may use
 * the amount. On approval, intent opens the message screen with the extras read by getdata,
 * unchanged, plus mair.
 */
package com.example.itp.mmspot.Activity.Main_Activity.OngPow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.bumptech.glide.Glide;
import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.OngPow.OngPow_Check;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OngPow_SelectionMairtime extends BaseActivity implements View.OnClickListener {
    ImageView imageView_mair1, imageView_mair5, imageView_mair10, imageView_mair20, imageView_mair50, imageView_mair100;
    ImageView imageView_back;
    TextView toolbar_title;
    /**
     * Amounts queried by checkall; the branches that grey out images match these exact values.
     */
    List<Integer> list = new ArrayList<>();
    private ApiInterface mAPIService;
    private ApiInterfaceMCalls mApiserviceMcalls;
    ProfileObject user;
    /**
     * valid counts the amounts reported unavailable in the current round of checks; total is the
     * number of amounts, so valid == total means none can be chosen.
     */
    int valid = 0, total = 6;
    /**
     * Mostly intent values read in getdata; mair is set by onClick to the tapped amount before
     * valuecheck runs.
     */
    String mair,  packet_id, packetimg, addonimg, mypacketid, ongpow_packet_id, qty, balance, allow = "";
    TextView textView_message;
    LoginObject login_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ongpow_selectmairtime);
        mAPIService = ApiUtils.getAPIService();
        mApiserviceMcalls = ApiUtils.getMMspotAPIService();
        // Reads the intent extras; checkall (run from onResume) and checkUserLimit dereference
        // login_user and user, so the starting intent must carry both objects.
        getdata();
        setuptypeface();
        setStatusBarTransparent(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so Calligraphy can apply its fonts to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before each round keeps counts from an earlier resume out of the total;
        // without it a second round with all six unavailable would reach 12, never equal total,
        // and the message would stay hidden.
        valid = 0;
        checkall();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                onBackPressed();
                break;

            case R.id.button_history:
                break;

            // Each amount tile stores its value in mair and starts the server check; the value
            // reaches the next screen only if both checks pass.
            case R.id.imageView_mair1:
                mair = Constants.VALUE_ONE;
                valuecheck();
                break;

            case R.id.imageView_mair5:
                mair = Constants.VALUE_FIVE;
                valuecheck();
                break;

            case R.id.imageView_mair10:
                mair = Constants.VALUE_TEN;
                valuecheck();
                break;

            case R.id.imageView_mair20:
                mair = Constants.VALUE_TWENTY;
                valuecheck();
                break;

            case R.id.imageView_mair50:
                mair = Constants.VALUE_FIFTY;
                valuecheck();
                break;

            case R.id.imageView_mair100:
                mair = Constants.VALUE_HUNDRED;
                valuecheck();
                break;
        }

    }

    private void checkall() {
        // The dialog is dismissed from the callbacks, not here, because the requests finish
        // asynchronously.
        showProgressDialog(OngPow_SelectionMairtime.this);

        // The size check keeps repeated onResume calls from appending the six amounts again, which
        // would send duplicate requests.
        if (list.size() == 0){
            list.add(1);
            list.add(5);
            list.add(10);
            list.add(20);
            list.add(50);
            list.add(100);
        }

        for (int i = 0; i < list.size(); i++) {
            // Copied to a final local so each callback knows which amount its response belongs to,
            // since responses can return in any order.
            final int count = i;
            mAPIService.getOngPowCheck_Listener(getDeviceId(getApplicationContext()), login_user.getAccesstoken(), "ongpow",  String.valueOf(list.get(i)), "").enqueue(new Callback<OngPow_Check>() {
                @Override
                public void onResponse(Call<OngPow_Check> call, Response<OngPow_Check> response) {
                    if (response.isSuccessful()) {

                        // Within this branch only the 100 case dismisses the dialog; for the other
                        // unavailable amounts dismissal is left to other responses.
                        if (response.body().getSuccess() == 0){ //value not available: grey it out
                            textView_message.setVisibility(View.VISIBLE);

                            if (list.get(count) == 1){
                                valid = valid + 1;
                                imageView_mair1.setEnabled(false);

                                Glide
                                        .with(getApplicationContext())
                                        .load(R.drawable.ongpow_gray1)
                                        .into(imageView_mair1);
                            }else if (list.get(count) == 5){
                                valid = valid + 1;
                                imageView_mair5.setEnabled(false);

                                Glide
                                        .with(getApplicationContext())
                                        .load(R.drawable.ongpow_gray5)
                                        .into(imageView_mair5);
                            }else if (list.get(count) == 10){
                                valid = valid + 1;
                                imageView_mair10.setEnabled(false);

                                Glide
                                        .with(getApplicationContext())
                                        .load(R.drawable.ongpow_gray10)
                                        .into(imageView_mair10);
                            }else if (list.get(count) == 20){
                                valid = valid + 1;
                                imageView_mair20.setEnabled(false);

                                Glide
                                        .with(getApplicationContext())
                                        .load(R.drawable.ongpow_gray20)
                                        .into(imageView_mair20);
                            }else if (list.get(count) == 50){
                                valid = valid + 1;
                                imageView_mair50.setEnabled(false);

                                Glide
                                        .with(getApplicationContext())
                                        .load(R.drawable.ongpow_gray50)
                                        .into(imageView_mair50);
                            }else if (list.get(count) == 100){
                                valid = valid + 1;
                                imageView_mair100.setEnabled(false);

                                Glide
                                        .with(getApplicationContext())
                                        .load(R.drawable.ongpow_gray100)
                                        .into(imageView_mair100);

                                dismissProgressDialog();
                            }

                        }else{
                            textView_message.setVisibility(View.GONE);
                            dismissProgressDialog();

                        }
                        // Example: if 1 and 5 are unavailable, valid ends at 2 and the message
                        // stays hidden; only when all six responses report unavailable does valid
                        // reach 6, and the text becomes the message of the last response.
                        if (valid == total) {
                            textView_message.setText(response.body().getMessage());
                        }else{
                            textView_message.setVisibility(View.GONE);
                        }
                    } else {
                        // An HTTP error or a failure only closes the dialog; the tile keeps its
                        // current state.
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<OngPow_Check> call, Throwable t) {
                    dismissProgressDialog();
                }
            });

        }
    }

    //Initialize Layout
    @Override
    public void setupLayout() {
        // Binds the six amount tiles, the back button, the title and the message view that
        // checkall shows when amounts are unavailable.
        imageView_mair1 = (ImageView) findViewById(R.id.imageView_mair1);
        imageView_mair5 = (ImageView) findViewById(R.id.imageView_mair5);
        imageView_mair10 = (ImageView) findViewById(R.id.imageView_mair10);
        imageView_mair20 = (ImageView) findViewById(R.id.imageView_mair20);
        imageView_mair50 = (ImageView) findViewById(R.id.imageView_mair50);
        imageView_mair100 = (ImageView) findViewById(R.id.imageView_mair100);

        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        textView_message = (TextView) findViewById(R.id.textView_message);

        //set title
        toolbar_title.setText(TextInfo.ONGPOW_SELECT_MAIRTIME);
    }

    //Initialize Listener
    @Override
    public void setupListener() {
        imageView_mair1.setOnClickListener(this);
        imageView_mair5.setOnClickListener(this);

        imageView_mair10.setOnClickListener(this);
        imageView_mair20.setOnClickListener(this);

        imageView_mair50.setOnClickListener(this);
        imageView_mair100.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
    }

    /**
     * Opens the message screen with the packet data and user objects from getdata unchanged, plus
     * the chosen amount; it is reached only from checkUserLimit after the limit check passes.
     */
    public void intent() {
        Intent intent = new Intent(getApplicationContext(), OngPow_SendMessageActivity.class);
        Bundle bundle = new Bundle();

        bundle.putParcelable(Constants.PROFILE_OBJECT, user);
        bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);

        intent.putExtras(bundle);
        intent.putExtra(Constants.INTENT_MAIR, mair);
        intent.putExtra(Constants.INTENT_PACKET_ID, packet_id);
        intent.putExtra(Constants.INTENT_PACKET_IMG, packetimg);
        intent.putExtra(Constants.INTENT_ADD_ON_IMG, addonimg);
        intent.putExtra(Constants.INTENT_MY_PACKET_ID, mypacketid);
        intent.putExtra(Constants.INTENT_ONGPOW_PACKET_ID, ongpow_packet_id);
        intent.putExtra(Constants.INTENT_QTY, qty);
        intent.putExtra(Constants.INTENT_BALANCE, balance);
        startActivity(intent);
    }

    private void valuecheck() {
        showProgressDialog(OngPow_SelectionMairtime.this);
        // Asks the availability endpoint about the tapped amount alone, with the same arguments
        // checkall uses.
        mAPIService.getOngPowCheck_Listener(getDeviceId(getApplicationContext()), login_user.getAccesstoken(), "ongpow",  mair, "").enqueue(new Callback<OngPow_Check>() {
            @Override
            public void onResponse(Call<OngPow_Check> call, Response<OngPow_Check> response) {
                if (response.isSuccessful()) {
                    // On success the progress dialog stays open; checkUserLimit dismisses it when
                    // its own response arrives.
                    if (response.body().getSuccess() == 1) //value available: check the user's limit
                        checkUserLimit();
                    else
                        dismissProgressDialog();
                } else {
                    dismissProgressDialog();
                }

            }

            @Override
            public void onFailure(Call<OngPow_Check> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    private void checkUserLimit() {

        // Builds a separate service from the MMSpot Retrofit client for this call rather than
        // using the mApiserviceMcalls field.
        ApiInterfaceMCalls service = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);

        // Sends the user's mobile number, the amount and the user's language; a result code equal
        // to STATUS_ZERO means the user may use this amount.
        service.checkOngpowLimit(Constants.AUTHCODE_ONGPOW, user.getMobileno(), mair, getLanguage(user.getLanguage()), Constants.API_MMSPOT).enqueue(new Callback<CommonObject>() {
            @Override
            public void onResponse(Call<CommonObject> call, Response<CommonObject> response) {
                dismissProgressDialog();

                if (response.isSuccessful()) {
                    if (response.body().getResultCode().equals(Constants.STATUS_ZERO)){
                        intent();
                    }else{
                        // Any other result code shows the server's description in a warning dialog
                        // and stays on this screen.
                        Utils.custom_Warning_dialog(OngPow_SelectionMairtime.this, response.body().getDescription());
                    }

                }else {
                    dismissProgressDialog();
                }

            }

            @Override
            public void onFailure(Call<CommonObject> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    //get Intent Data
    public void getdata() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Any exception while reading extras is swallowed, leaving the fields not yet read as
            // null.
            try {
                packet_id = extras.getString(Constants.INTENT_PACKET_ID);
                packetimg = extras.getString(Constants.INTENT_PACKET_IMG);
                addonimg = extras.getString(Constants.INTENT_ADD_ON_IMG);
                mypacketid = extras.getString(Constants.INTENT_MY_PACKET_ID);
                ongpow_packet_id = extras.getString(Constants.INTENT_ONGPOW_PACKET_ID);
                qty = extras.getString(Constants.INTENT_QTY);
                balance = extras.getString(Constants.INTENT_BALANCE);
                user = extras.getParcelable(Constants.PROFILE_OBJECT);
                login_user = extras.getParcelable(Constants.LOGIN_OBJECT);

                allow = extras.getString(Constants.INTENT_ONGPOW_SERVICE);
            } catch (Exception e) {

            }
        }
    }

}
