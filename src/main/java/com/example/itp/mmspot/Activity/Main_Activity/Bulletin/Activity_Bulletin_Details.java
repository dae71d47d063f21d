/*
 * Shows one bulletin whose fields arrive as intent extras, and reports to the server that it was
 * opened. onCreate sets the layout and reads the id, name, description, image address, date and
 * both user objects from the extras. It then fills the views and sends the list request with this
 * bulletin's id. The name appears in both the toolbar and the body title, and Picasso loads the
 * image into the banner view. setupLayout sizes the image area in proportion to the screen width.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Bulletin;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.BulletinList;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Bulletin_Details extends BaseActivity implements View.OnClickListener {

    TextView textView_date;
    TextView textView_title;
    TextView textView_description;
    TextView toolbar_title;
    ImageView imageView_bulletin_image;
    ImageView imageView_back;

    RelativeLayout percent;
    ProfileObject user;
    LoginObject login_user;
    String id;
    String name;
    String description;
    String img;
    String datetime;
    private ApiInterface mAPIService;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulletin_details);
        mAPIService = ApiUtils.getAPIService();
        setStatusBarTransparent(true);
        // Must run before setdata, which shows these fields, and before clickbulletin, which needs
        // id and login_user's token.
        getdata();
        setdata();
        clickbulletin();
        setuptypeface();
    }
    // Reports the opened bulletin to the server; the reply is not used
    private void clickbulletin() {
        mAPIService.getBulletin_Listner(getDeviceId(getApplicationContext()),login_user.getAccesstoken(),id).
                enqueue(new Callback<BulletinList>() {
                    @Override
                    public void onResponse(Call<BulletinList> call, Response<BulletinList> response) {

                        if (response.isSuccessful()) {
                            response.body().getMessage();
                        }
                    }

                    @Override
                    public void onFailure(Call<BulletinList> call, Throwable t) {
                    }
                });
    }
    /**
     * When the intent has no extras, every field stays null. setdata then gives the TextViews null
     * text, which they show as empty.
     */
    public void getdata() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString(Constants.ID);
            name = extras.getString(Constants.API_NAME);
            description = extras.getString(Constants.API_DESCRIPTION);
            img = extras.getString(Constants.IMG);
            datetime = extras.getString(Constants.INTENT_DATE);
            user = extras.getParcelable(Constants.PROFILE_OBJECT);
            login_user = extras.getParcelable(Constants.LOGIN_OBJECT);
        }

    }

    public void setdata() {
        textView_date.setText(datetime);
        textView_title.setText(name);
        toolbar_title.setText(name);
        textView_description.setText(description);
        // Picasso loads the image asynchronously into the view and needs no callback here.
        Picasso.with(getApplicationContext()).load(img).into(imageView_bulletin_image);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
        }
    }

    @Override
    public void setupLayout() {

        textView_date = (TextView) findViewById(R.id.textView_date);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_description = (TextView) findViewById(R.id.textView_description);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        imageView_bulletin_image = (ImageView) findViewById(R.id.imageView_bulletin_image);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        // Resources.getSystem() gives the whole screen's metrics. For example, a 1080 px wide
        // screen gives 1080 * 69 / 100 = 745 px after integer division.
        percent= (RelativeLayout) findViewById(R.id.percent);

        // Image area height is 69% of the screen width
        percent.getLayoutParams().height = Resources.getSystem().getDisplayMetrics().widthPixels * 69 / 100;
        // Needed because the height was changed on the existing params object rather than set back
        // through setLayoutParams, so no new layout pass would be scheduled otherwise.
        percent.requestLayout();

    }

    @Override
    public void setupListener() {

        // Back is the only view with a click handler, and onClick finishes on its id.
        imageView_back.setOnClickListener(this);

    }
}
