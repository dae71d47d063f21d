/*
 * Shows a list of bulletins fetched from the server for this device and the stored access token.
 * onCreate reads the device ID and the token from the "loginPrefs" preferences, inflates the
 * layout, binds the views in initview and then calls getBulletin. getBulletin shows a progress
 * dialog and sends the request asynchronously through Retrofit. When the reply reports success
 * equal to 1, the returned list is put into a new adapter on the ListView and the no-notification
 * label is hidden; a transport failure only closes the dialog and toasts the error text.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.ApiInterface;
import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Adapter.ListViewAdapter_Bulletin;
import com.example.itp.mmspot.Data_Controller.Bulletin_DataController;
import com.example.itp.mmspot.Model.BulletinList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Bulletin extends AppCompatActivity implements View.OnClickListener {
    Context context;
    Activity activity;
    TextView textView_no_notification;
    ImageView imageView_back;
    static String  TAG_SUCCESS = "success";
    static String TAG_MESSAGE = "message";
    static String TAG_RETURN = "data_returned";
    static String TAG_ID = "id";
    static String TAG_NAME = "name";
    static String TAG_DESCRIPTION = "description";
    static String TAG_IMG = "img";
    static String TAG_POSTDATE = "postdate";
    String accesstoken,txt_deviceid;
    ListView listview;
    ArrayList<Bulletin_DataController> arraylist;
    ListViewAdapter_Bulletin adapter;
    TextView textView_name,textView_description,textView_postdate,toolbar_title;
    private ApiInterface mAPIService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // The device ID and token must be read before getBulletin runs, because the request sends
        // both; a missing token becomes an empty string.
        txt_deviceid = SplashActivity.getDeviceID(context);
        SharedPreferences loginPrefs;
        loginPrefs = activity.getSharedPreferences("loginPrefs", MODE_PRIVATE );
        accesstoken = loginPrefs.getString("accesstoken","");
        setContentView(R.layout.activity_bulletin);
        // The bottom of the main layout is padded by the size Utils.getSoftButtonsBarSizePort
        // reports.
        findViewById(R.id.layout_main).setPadding(0,0,0, Utils.getSoftButtonsBarSizePort(this));
        // The API service has to exist before getBulletin, which enqueues its call on it.
        mAPIService = ApiUtils.getAPIService();
        initview();
        getBulletin();
        // Registers the default font path and the fontPath attribute with Calligraphy; the wrapper
        // installed in attachBaseContext applies them when views are inflated.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()); //font
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onClick(View v) {
        // Only the back arrow is given this listener in initview, so any other id falls through
        // and does nothing.
        switch (v.getId()){
            case R.id.imageView_back:
                finish();
                break;
        }
    }
    private void initview() {
        textView_no_notification = (TextView) findViewById(R.id.textView_no_notification);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        listview = (ListView) findViewById(R.id.listview);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(TextInfo.BULLETIN);
        imageView_back.setOnClickListener(this);
    }
    public void getBulletin(){
        // The dialog is dismissed on both callback paths, so every completed call closes it.
        final Dialog dialog = Utils.showImageDialog(this);
        mAPIService.getBulletin_Listner(txt_deviceid,accesstoken).enqueue(new Callback<BulletinList>() {
            @Override
            public void onResponse(Call<BulletinList> call, Response<BulletinList> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    int t = response.body().getSuccess();
                    String m = response.body().getMessage();

                    // Only a success value of 1 changes the screen; any other value, or an HTTP
                    // status that is not successful, leaves the list and the label as they were.
                    if (t == 1) {
                        arraylist = response.body().getList_result();
                        textView_no_notification.setVisibility(View.GONE);
                        // A new adapter is built on each successful reply, so calling getBulletin
                        // again replaces the list rather than appending to it.
                        adapter = new ListViewAdapter_Bulletin(context, activity, arraylist);
                        listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                }

            }

            @Override
            public void onFailure(Call<BulletinList> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
