/*
 * Shows a list of bulletins fetched from the server and opens a details screen for the tapped one.
 * onCreate first reads the profile and login objects from the launching intent and sets the
 * layout. It then requests the list with the device id and the login's access token, showing a
 * progress dialog until the reply arrives. When the HTTP reply succeeds and its success code is 1,
 * the list goes into a RecyclerView adapter. That adapter's listener bundles the tapped item's
 * fields with both user objects and starts Activity_Bulletin_Details. setLanguage and the request
 * callback use the view fields that setupLayout assigns.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Bulletin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_Bulletin;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.BulletinList;
import com.example.itp.mmspot.Model.Bulletin_DataController;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Bulletin  extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener{

    RecyclerView listview;
    ImageView imageView_back;
    TextView textView_description,toolbar_title;
    TextView textView_name;
    TextView textView_postdate;
    Activity activity;
    Context context;

    ProfileObject user;
    LoginObject login_user;
    private ApiInterface mAPIService;

    /**
     * Holds the last list returned with success code 1. It stays null until then, and onItemClick
     * indexes into it.
     */
    ArrayList<Bulletin_DataController> arraylist;

    ListViewAdapter_Bulletin adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Hidden only when a list loads with success code 1. On any other reply it keeps whatever
     * visibility the layout gives it.
     */
    TextView textView_no_notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // Runs before getBulletin, which reads login_user's access token, so the launching intent
        // must carry the login object under Constants.LOGIN_OBJECT.
        getdata();
        setContentView(R.layout.activity_bulletin);
        mAPIService = ApiUtils.getAPIService();
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));
        setStatusBarTransparent(true);
        setLanguage();
        getBulletin();

        setuptypeface();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
        }
    }

    public void getBulletin() {
        showProgressDialog(this);
        // The third argument is an empty string here. The details screen passes a bulletin id in
        // the same place.
        mAPIService.getBulletin_Listner(getDeviceId(getApplicationContext()),login_user.getAccesstoken(),"").
                enqueue(new Callback<BulletinList>() {
                    @Override
                    public void onResponse(Call<BulletinList> call, Response<BulletinList> response) {
                        dismissProgressDialog();
                        // An HTTP error, or a body whose success code is not 1, only dismisses the
                        // dialog and leaves the list as it was.
                        if (response.isSuccessful()) {

                            int code = response.body().getSuccess();
                            response.body().getMessage();

                            if(code==1) {
                                arraylist = response.body().getList_result();
                                textView_no_notification.setVisibility(View.GONE);
                                // A new adapter is built on each successful load. It is notified,
                                // then attached together with a fresh vertical
                                // LinearLayoutManager.
                                adapter = new ListViewAdapter_Bulletin(context,activity, arraylist);

                                adapter.notifyDataSetChanged();

                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                                listview.setLayoutManager(mLayoutManager);
                                listview.setItemAnimator(new DefaultItemAnimator());
                                listview.setAdapter(adapter);

                                // The listener is set after setAdapter, on the same adapter
                                // instance. Taps reach this callback, which passes the profile and
                                // login objects along so the details screen can make its own
                                // request with the token.
                                adapter.setListener(new ListViewAdapter_Bulletin.BulletinListener() {
                                    @Override
                                    public void onItemClick(Bulletin_DataController item) {


                                        Intent intent = new Intent(context, Activity_Bulletin_Details.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable(Constants.PROFILE_OBJECT,user);
                                        bundle.putParcelable(Constants.LOGIN_OBJECT,login_user);
                                        bundle.putString(Constants.ID,item.getId());
                                        bundle.putString(Constants.API_NAME,item.getName());
                                        bundle.putString(Constants.API_DESCRIPTION,item.getDescription());
                                        bundle.putString(Constants.IMG,item.getImg());
                                        bundle.putString(Constants.INTENT_DATE,item.getPostdate());
                                        intent.putExtras(bundle);
                                        startActivity(intent);

                                    }
                                });
                            }
                        }
                    }

                    // On a network or parsing failure, the dialog is closed and a short "try
                    // again" toast is shown; the list is left untouched.
                    @Override
                    public void onFailure(Call<BulletinList> call, Throwable t) {
                        dismissProgressDialog();
                        toastShort(TextInfo.TRY_AGAIN);
                    }
                });



    }

    @Override
    public void setupLayout() {
        // textView_no_notification and the list are looked up here, so this must run before the
        // request callback uses them.
        textView_no_notification = (TextView) findViewById(R.id.textView_no_notification);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        listview = (RecyclerView) findViewById(R.id.listview);
        toolbar_title= (TextView) findViewById(R.id.toolbar_title);
    }

    @Override
    public void setupListener() {
        // Only the back image is wired. onClick matches its id and finishes the activity.
        imageView_back.setOnClickListener(this);
    }

    private void setLanguage() {
        toolbar_title.setText(TextInfo.BULLETIN);
    }

    /**
     * Builds the intent from arraylist at the given position, so position must fall inside the
     * loaded list. Only the item's fields are sent, not the user objects.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, Activity_Bulletin_Details.class);
        intent.putExtra(Constants.ID,arraylist.get(position).getId());
        intent.putExtra(Constants.API_NAME,arraylist.get(position).getName());
        intent.putExtra(Constants.API_DESCRIPTION,arraylist.get(position).getDescription());
        intent.putExtra(Constants.IMG,arraylist.get(position).getImg());
        intent.putExtra(Constants.INTENT_DATE,arraylist.get(position).getPostdate());
        startActivity(intent);

    }

    /**
     * If the intent has no extras, user and login_user stay null.
     */
    private void getdata() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            user = extras.getParcelable(Constants.PROFILE_OBJECT);
            login_user = extras.getParcelable(Constants.LOGIN_OBJECT);
        }
    }


}
