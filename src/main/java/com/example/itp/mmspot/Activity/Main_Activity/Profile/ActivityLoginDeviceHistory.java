/*
 * Shows the user's login device history. On create it reads the login and profile objects from the
 * launching intent. It then asks the Retrofit API service for the user log, passing the device id
 * and the login's access token. A progress dialog shows while the call runs. On a successful
 * response, the returned list replaces userLog and is bound to the RecyclerView through a new
 * UserLogAdapter in a vertical linear layout. Failures and unsuccessful responses only close the
 * dialog, so the list gets no adapter. The back image finishes the screen.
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
import com.example.itp.mmspot.Adapter.Profile.UserLogAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.Profile.Profile;
import com.example.itp.mmspot.Model.Profile.UserLogList;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityLoginDeviceHistory extends BaseActivity implements View.OnClickListener
{

    ImageView imageView_back;

    TextView toolbar_title;
    RecyclerView listview;

    LoginObject login_user;
    ProfileObject profile_user;

    /**
     * Starts empty and is replaced as a whole by the server's list on a successful response;
     * entries are never appended to it.
     */
    List<UserLogList> userLog = new ArrayList<>();

    private ApiInterface mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before getDeviceLog, which reads login_user's access token. If the intent
        // carries no LOGIN_OBJECT extra, login_user is still null at that point.
        getdata();
        mAPIService = ApiUtils.getAPIService();
        // Shares the bulletin layout with the other profile list screens; only the toolbar title
        // set in setupLayout tells them apart.
        setContentView(R.layout.activity_bulletin);
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));
        setStatusBarTransparent(true);
        getDeviceLog();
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


        toolbar_title.setText(TextInfo.LOGIN_DEVICE_HISTORY);
    }

    @Override
    public void setupListener()
    {
        imageView_back.setOnClickListener(this);
    }

    private void getDeviceLog() {
        showProgressDialog(ActivityLoginDeviceHistory.this);
        // The call is asynchronous, so the list is bound in the callback once the response
        // arrives, not during onCreate.
        mAPIService.getUserLogListener(getDeviceId(getApplicationContext()),login_user.getAccesstoken(),"30").enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                dismissProgressDialog();
                // Only 2xx responses reach this branch; any other status just leaves the progress
                // dialog closed.
                if (response.isSuccessful()) {
                    Profile mProfile = response.body();
                    userLog = mProfile.getList_result();

                    UserLogAdapter cust_adapter = new UserLogAdapter(getApplicationContext(),userLog);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false);
                    listview.setLayoutManager(layoutManager);
                    listview.setItemAnimator(new DefaultItemAnimator());
                    listview.setAdapter(cust_adapter);
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }


    private void getdata(){
        Bundle extras = getIntent().getExtras();
        // With no extras at all, both login_user and profile_user stay null.
        if (extras != null) {
            login_user = extras.getParcelable(Constants.LOGIN_OBJECT);
            profile_user = extras.getParcelable(Constants.PROFILE_OBJECT);
        }
    }
}
