/*
 * Shows a favourites list that arrives through the intent, in the same two-column grid layout, and
 * makes no fetch of its own. Adding or removing a favourite sends a request, but the response does
 * not change the list or the screen. Sharing downloads the deal image on a background thread, then
 * shares it as a PNG file with the name and description. The badge area is hidden here, and going
 * back finishes the screen and clears the list.
 */
package com.example.itp.mmspot.Activity.Main_Activity.GreatDeals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.GreatDeals.ListGrealDealsAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Model.GreatDeals.GreatDealObject;
import com.example.itp.mmspot.Model.GreatDeals.RedeemGreatDealsList;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.SpacesItemDecoration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityGreatDeals_Fav extends BaseActivity implements View.OnClickListener{

    TextView toolbar_title,tv_notfound;
    ImageView btn_back;
    RecyclerView rv_greatdeal;
    LoginObject login_user;
    ProfileObject user;
    /**
     * Replaced in getData by the list from the intent; it stays empty only if the intent has no
     * extras.
     */
    List<GreatDealObject> greatDealList = new ArrayList<>();
    ListGrealDealsAdapter adapter;
    Toolbar toolbar;
    ImageView iv_star;

    RelativeLayout layout_notification;
    TextView tv_notification;

    private ApiInterface mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and profile must be read before setdata builds the adapter from them.
        getData();
        setContentView(R.layout.activity_great_deal);
        setStatusBarTransparent(true);
        mAPIService = ApiUtils.getAPIService();
        rv_greatdeal.addItemDecoration(new SpacesItemDecoration(DeviceInfo.dpToPx(1),2));
        rv_greatdeal.setItemAnimator(new DefaultItemAnimator());
        // Runs once, in onCreate. Nothing reloads the list later, so it stays as passed in.
        setdata();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * super finishes the activity, and performClick then runs the btn_back branch of onClick,
     * which calls finish again and clears the list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        btn_back.performClick();
    }

    private void setdata(){

        // An empty list skips building the adapter and shows the not-found text.
        if(greatDealList.size() != 0){

            adapter = new ListGrealDealsAdapter(getApplicationContext(), greatDealList, this,user.getSeries());

            adapter.setListener(new ListGrealDealsAdapter.ClickListener() {
                @Override
                public void toDetail(GreatDealObject object) {
                    Intent intent = new Intent(getApplicationContext(), ActivityGreatDealsDetails.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(Constants.INTENT_GD, object);
                    intent.putExtras(bundle);
                    ActivityGreatDeals_Fav.this.startActivity(intent);
                }

                @Override
                public void addFav(String id) {

                    // As on the main screen, the token is read from MMspot_Home's static
                    // login_user.
                    mAPIService.getRedeemListern(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), Constants.GREATDEAL_FAVADD, id)
                            .enqueue(new Callback<RedeemGreatDealsList>() {
                                @Override
                                public void onResponse(Call<RedeemGreatDealsList> call, Response<RedeemGreatDealsList> response) {
                                    // The result is not used, and greatDealList is not changed, so
                                    // the grid still shows a deal after it is added or removed.
                                    response.isSuccessful();
                                }

                                @Override
                                public void onFailure(Call<RedeemGreatDealsList> call, Throwable t) {
                                }

                            });
                }

                @Override
                public void delFav(String id) {
                    mAPIService.getRedeemListern(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), Constants.GREATDEAL_FAVDEL, id)
                            .enqueue(new Callback<RedeemGreatDealsList>() {
                                @Override
                                public void onResponse(Call<RedeemGreatDealsList> call, Response<RedeemGreatDealsList> response) {
                                    response.isSuccessful();
                                }

                                @Override
                                public void onFailure(Call<RedeemGreatDealsList> call, Throwable t) {
                                }

                            });

                }

                @Override
                public void shareObject(final GreatDealObject object) {
                    // The image is downloaded off the main thread, and shared back on it. If the
                    // download throws IOException, image stays null. shareBitmap's compress
                    // then fails inside its try, the catch prints the trace, and no chooser opens.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap image = null;
                            try {
                                URL url = new URL(object.getImg());
                                image = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                            } catch(IOException e) {
                                e.printStackTrace();
                            }
                            // Copied into a final local so the UI-thread Runnable can capture it,
                            // since image is reassigned inside the try.
                            final Bitmap shared = image;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityGreatDeals_Fav.this.shareBitmap(shared,object );
                                }
                            });
                        }
                    }).start();
                }

            });

            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
            rv_greatdeal.setLayoutManager(layoutManager);
            rv_greatdeal.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            tv_notfound.setVisibility(View.INVISIBLE);
        }else{
            tv_notfound.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Saves the bitmap as share.png in the external cache dir, overwriting earlier shares, and
     * opens a chooser carrying the file URI and the name and description text.
     */
    private void shareBitmap(Bitmap bitmap,GreatDealObject object) {
        String message = object.getName() + "\n" + object.getDesc();
        try {
            File file = new File(this.getExternalCacheDir(),"share.png");
            FileOutputStream fOut = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fOut);
            fOut.flush();
            fOut.close();
            // The file is made world-readable so the receiving app can open the plain file URI.
            file.setReadable(true, false);
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType("text/html");
            startActivity(Intent.createChooser(intent, "Share Great Deals"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                // finish only asks the system to close the activity, so the list is still cleared
                // after it.
                finish();
                if(greatDealList.size()!=0){
                    greatDealList.clear();
                }
                break;
            case R.id.layout_notification:
                // Relaunches this same screen with the current list, login object and profile. The
                // toast then shows the first deal's sort value.
                Intent intent = new Intent(this, ActivityGreatDeals_Fav.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                bundle.putParcelable(Constants.PROFILE_OBJECT, user);
                bundle.putParcelableArrayList(Constants.GreatDealsList, (ArrayList<? extends Parcelable>) greatDealList);
                intent.putExtras(bundle);
                startActivity(intent);

                Toast.makeText(ActivityGreatDeals_Fav.this, greatDealList.get(0).getSort(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void setupLayout() {
        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        tv_notfound = (TextView)findViewById(R.id.tv_notfound);
        btn_back = (ImageView)findViewById(R.id.btn_back);
        iv_star = (ImageView) findViewById(R.id.iv_star);
        tv_notification = (TextView)findViewById(R.id.tv_notification);
        rv_greatdeal = (RecyclerView) findViewById(R.id.rv_greatdeal);
        toolbar_title.setText(TextInfo.MCALLS_GREATDEALS);
        layout_notification = (RelativeLayout) findViewById(R.id.layout_notification);
        // The favourites badge is hidden on this screen.
        layout_notification.setVisibility(View.INVISIBLE);

        tv_notfound.setText(TextInfo.NO_RECORD_FOUND);
    }

    @Override
    public void setupListener() {
        btn_back.setOnClickListener(this);
        layout_notification.setOnClickListener(this);
    }

    /**
     * Reads only the list and the profile; login_user is never set from the intent here.
     */
    private void getData(){
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            greatDealList = bundle.getParcelableArrayList(Constants.GreatDealsList);
            user = bundle.getParcelable(Constants.PROFILE_OBJECT);
        }
    }

}
