/*
 * Shows a two-column grid of deals fetched from the server each time the activity resumes. Only
 * deals whose flag for the user's series is not zero are kept, and they are sorted in reverse
 * natural order. Tapping a card opens its details. Adding or removing a favourite sends a request
 * and moves a favourites count, which the toolbar shows as a number badge and a star icon. Tapping
 * the badge collects the deals whose fav flag is STATUS_ONE and passes them, with the profile, to
 * the favourites screen. The login and profile objects come from the launching intent and are read
 * in onCreate, before onResume's fetch needs the access token.
 */
package com.example.itp.mmspot.Activity.Main_Activity.GreatDeals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.GreatDeals.ListGrealDealsAdapter;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Model.GreatDeals.GreatDealObject;
import com.example.itp.mmspot.Model.GreatDeals.GreatDealsList;
import com.example.itp.mmspot.Model.GreatDeals.RedeemGreatDealsList;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.SpacesItemDecoration;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityGreatDeals extends BaseActivity implements View.OnClickListener{

    TextView toolbar_title,tv_notfound;
    ImageView btn_back;
    RecyclerView rv_greatdeal;
    LoginObject login_user;
    ProfileObject user;
    /**
     * Holds the filtered and sorted deals after each successful fetch; the badge tap reads it to
     * build the favourites list.
     */
    List<GreatDealObject> greatDealList = new ArrayList<>();
    /**
     * Reused on every badge tap: it is cleared and refilled each time and is never read elsewhere.
     */
    List<GreatDealObject> greatDealListFilter = new ArrayList<>();
    ImageView iv_star;

    private ApiInterface mAPIService;
    ListGrealDealsAdapter adapter;
    RelativeLayout layout_notification;
    TextView tv_notification;
    /**
     * Number of favourite deals, shown in the badge by countNotification; add and remove change it
     * before their requests finish.
     */
    int count;

    /**
     * getData runs first so login_user and user are set before onResume calls getList, which reads
     * both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
        setContentView(R.layout.activity_great_deal);
        setStatusBarTransparent(true);
        mAPIService = ApiUtils.getAPIService();
        // The 1dp gap is converted to pixels, and the span count of 2 matches the two-column
        // GridLayoutManager that each fetch sets.
        rv_greatdeal.addItemDecoration(new SpacesItemDecoration(DeviceInfo.dpToPx(1),2));
        rv_greatdeal.setItemAnimator(new DefaultItemAnimator());


    }

    /**
     * Refetching on every resume means favourites changed on the details or favourites screen show
     * up in the grid and the badge when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getList();

    }

    private void getList(){
        // count is reset and rebuilt from the fresh list in the callback on success,
        // so it never carries over between fetches.
        // This list is local and final so the callback can fill it. It replaces greatDealList once
        // filtering is done.
        final List<GreatDealObject> greatDeal = new ArrayList<>();
            // One request per resume, sending the device id, this activity's access token and the
            // "list" action.
            mAPIService.getDealList(getDeviceId(getApplicationContext()),login_user.getAccesstoken(),"list")
                    .enqueue(new Callback<GreatDealsList>() {
                        @Override
                        public void onResponse(Call<GreatDealsList> call, final Response<GreatDealsList> response) {
                            // An unsuccessful HTTP response, or onFailure, leaves the screen as it
                            // was; only a body with success 1 replaces the grid, and any other
                            // value shows the not-found text.
                            if(response.isSuccessful()){
                                if(response.body().getSuccess() == 1){
                                    tv_notfound.setVisibility(View.GONE);

                                    // For a moment this points at the server's raw list; it is
                                    // replaced by the filtered list once the loop ends.
                                    greatDealList = response.body().getList();

                                    // A series that matches none of the four constants adds
                                    // nothing, so the grid is empty and tv_notfound stays hidden.
                                    for(GreatDealObject k : greatDealList){

                                        // keep only the deals offered to the user's series
                                        if(user.getSeries().equalsIgnoreCase(Constants.M_SERIES)){
                                            if(!k.getM().equals(Constants.STATUS_ZERO))
                                            {
                                                greatDeal.add(k);
                                            }
                                        }else if(user.getSeries().equalsIgnoreCase(Constants.Y_SERIES)){
                                            if(!k.getY().equals(Constants.STATUS_ZERO))
                                            {
                                                greatDeal.add(k);
                                            }
                                        }else if(user.getSeries().equalsIgnoreCase(Constants.U_SERIES)){
                                            if(!k.getU().equals(Constants.STATUS_ZERO))
                                            {
                                                greatDeal.add(k);
                                            }
                                        }else if(user.getSeries().equalsIgnoreCase(Constants.E_SERIES)){
                                            if(!k.getE().equals(Constants.STATUS_ZERO))
                                            {
                                                greatDeal.add(k);
                                            }
                                        }
                                    }
                                    greatDealList = greatDeal;
                                    // reverseOrder uses GreatDealObject's own compareTo and
                                    // inverts it, so the list ends up in descending order.
                                    Collections.sort(greatDealList,Collections.reverseOrder());

                                    // A new adapter is built on every fetch and is given the
                                    // series, alongside the filtered list.
                                    adapter = new ListGrealDealsAdapter(getApplicationContext(), greatDealList, ActivityGreatDeals.this,user.getSeries());

                                    // Counts the deals whose fav is "1". For example, flags "1",
                                    // "0", "1" give count 2, so the badge reads "2" with the
                                    // active star.
                                    count = 0;
                                    for(GreatDealObject q: greatDealList){
                                        if(q.getFav().equals("1")){
                                            count = count+1;
                                        }
                                    }
                                    countNotification();

                                    adapter.setListener(new ListGrealDealsAdapter.ClickListener() {
                                        @Override
                                        public void toDetail(GreatDealObject object) {
                                            // Only the chosen deal is sent to the details screen;
                                            // no login or profile object goes with it.
                                            Intent intent = new Intent(getApplicationContext(), ActivityGreatDealsDetails.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable(Constants.INTENT_GD, object);
                                            intent.putExtras(bundle);
                                            ActivityGreatDeals.this.startActivity(intent);
                                        }

                                        @Override
                                        public void addFav(String id) {

                                            // The count changes before the request is sent. The
                                            // badge is redrawn only on a successful response, so a
                                            // failed call restores count and leaves the badge as it
                                            // was.
                                            count = count+1;

                                            // The token comes from the static login_user on
                                            // MMspot_Home, not from the login object in this
                                            // activity's intent.
                                            mAPIService.getRedeemListern(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), Constants.GREATDEAL_FAVADD, id     )
                                                    .enqueue(new Callback<RedeemGreatDealsList>() {
                                                        @Override
                                                        public void onResponse(Call<RedeemGreatDealsList> call, Response<RedeemGreatDealsList> response) {

                                                            if (response.isSuccessful()) {
                                                                Log.d("samdeal",response.body().getMessage());
                                                                // The badge is redrawn from the count that was
                                                                // already raised before the request.
                                                                countNotification();

                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<RedeemGreatDealsList> call, Throwable t) {
                                                            count = count-1;
                                                        }

                                                    });
                                        }

                                        @Override
                                        public void delFav(String id) {
                                            // Mirrors addFav: the count drops before the request,
                                            // a failure adds it back, and only a successful
                                            // response redraws the badge.
                                            count = count-1;


                                            mAPIService.getRedeemListern(getDeviceId(getApplicationContext()), MMspot_Home.login_user.getAccesstoken(), Constants.GREATDEAL_FAVDEL, id)
                                                    .enqueue(new Callback<RedeemGreatDealsList>() {
                                                        @Override
                                                        public void onResponse(Call<RedeemGreatDealsList> call, Response<RedeemGreatDealsList> response) {

                                                            if (response.isSuccessful()) {
                                                                Log.d("samdeal2",response.body().getMessage());
                                                                countNotification();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<RedeemGreatDealsList> call, Throwable t) {
                                                            count = count+1;
                                                        }

                                                    });

                                        }

                                        @Override
                                        public void shareObject(GreatDealObject object) {


                                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                            sharingIntent.setType("text/html");
                                            sharingIntent.putExtra(Intent.EXTRA_TEXT, object.getName() + "\n" + object.getDesc() + "\n" + object.getImg());
                                            startActivity(Intent.createChooser(sharingIntent, ""));
                                        }
                                    });

                                    // The layout manager and adapter are reattached on each
                                    // successful fetch, so the grid shows the newest list.
                                    GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
                                    rv_greatdeal.setLayoutManager(layoutManager);
                                    rv_greatdeal.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                }else{
                                    tv_notfound.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GreatDealsList> call, Throwable t) {

                        }

                    });}

    /**
     * Writes the bitmap to share.png in the external cache dir, overwriting any earlier file, then
     * shares that file together with the name and description.
     */
    private void shareBitmap(Bitmap bitmap,GreatDealObject object) {
        String message = object.getName() + "\n" + object.getDesc();
        try {
            File file = new File(this.getExternalCacheDir(),"share.png");
            FileOutputStream fOut = new FileOutputStream(file);

            // PNG is lossless, so Android ignores the quality value of 50.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fOut);
            fOut.flush();
            fOut.close();
            // Makes the file readable by everyone, so the app that receives the file URI can open
            // it.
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

    /**
     * A count above zero shows the number and the active star. Zero or below hides the badge with
     * INVISIBLE, which keeps its space in the toolbar, and shows the inactive star.
     */
    private void countNotification(){
        if(count>0){
            tv_notification.setVisibility(View.VISIBLE);
            tv_notification.setText(count+"");
            Picasso.with(getApplicationContext()).load(R.drawable.toolbar_active).into(iv_star);
        }else{
            tv_notification.setVisibility(View.INVISIBLE);
            Picasso.with(getApplicationContext()).load(R.drawable.toolbar_inactive).into(iv_star);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_notification:
                // Clearing first stops repeated taps from adding the same favourites twice.
                if(greatDealListFilter.size()!=0){
                    greatDealListFilter.clear();
                }
                for (GreatDealObject p:greatDealList){
                    if(p.getFav().equals(Constants.STATUS_ONE)){
                        greatDealListFilter.add(p);
                    }
                }
                Intent intent = new Intent(getApplicationContext(), ActivityGreatDeals_Fav.class);
                Bundle b = new Bundle();
                // The cast works because greatDealListFilter is created as an ArrayList. Only the
                // list and the profile are passed, not the login object.
                b.putParcelableArrayList(Constants.GreatDealsList, (ArrayList<? extends Parcelable>) greatDealListFilter);
                b.putParcelable(Constants.PROFILE_OBJECT,user);
                intent.putExtras(b);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setupLayout() {
        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        tv_notfound = (TextView)findViewById(R.id.tv_notfound);
        tv_notification = (TextView)findViewById(R.id.tv_notification);
        btn_back = (ImageView)findViewById(R.id.btn_back);
        iv_star = (ImageView) findViewById(R.id.iv_star);
        layout_notification = (RelativeLayout) findViewById(R.id.layout_notification);

        rv_greatdeal = (RecyclerView) findViewById(R.id.rv_greatdeal);

        toolbar_title.setText(TextInfo.MCALLS_GREATDEALS);
        tv_notfound.setText(TextInfo.NO_RECORD_FOUND);
    }

    @Override
    public void setupListener() {
        btn_back.setOnClickListener(this);
        layout_notification.setOnClickListener(this);
    }

    /**
     * If the intent has no extras, login_user and user stay null, and getList later dereferences
     * both.
     */
    private void getData(){
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            login_user = bundle.getParcelable(Constants.LOGIN_OBJECT);
            user = bundle.getParcelable(Constants.PROFILE_OBJECT);
        }
    }

}
