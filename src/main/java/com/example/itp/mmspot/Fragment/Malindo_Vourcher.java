/*
 * Builds a two-column grid of Malindo voucher offers and checks each offer's stock with the server
 * one request at a time. onCreateView reads the login and profile objects from the arguments,
 * resets the shared state, fills counttoapi with ten fixed id/type/price entries and calls
 * vouchercheck for index 0. Each successful response appends one row to arraylist, rebuilds the
 * adapter over the whole list, then moves the shared fields times, type_t and price_t to the next
 * entry and calls vouchercheck again. type_t and price_t are read when each request is built, so
 * they must hold the entry being checked before each call.
 */
package com.example.itp.mmspot.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Adapter.listview.Listview_Malindo_Voucher;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.malindo.Malindo_Voucher_Checking;
import com.example.itp.mmspot.Model.malindo.Malindo_voucher;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.custom.SpacesItemDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Malindo_Vourcher extends Fragment implements View.OnClickListener {

    Activity activity;
    Context context;
    TextView textView_title;
    RecyclerView gridView;
    Listview_Malindo_Voucher adapter;
    ProfileObject user;
    LoginObject login_user;
    int success;
    int times = 0;
    String price_t = "100";
    String type_t = "FH";
    String message = "";
    String promo_package = "";
    String stock = "";
    String provider = "malindo";
    String language = "";
    int available = 0;
    int min = 0;
    int max = 9;

    ArrayList<Malindo_voucher> arraylist = new ArrayList<>();
    ArrayList<Malindo_voucher> counttoapi = new ArrayList<>();

    private ApiInterface mAPIService,mMMspotAPIService;

    public VourcherListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.voucher_test, container, false);

        context = activity = getActivity();

        mAPIService = ApiUtils.getAPIService();

        initview(view);

        getdata();

        // The fragment's fields outlive a recreated view, so they are reset here; otherwise a
        // second onCreateView would append duplicate rows and resume from a stale index and price.
        counttoapi.clear();
        arraylist.clear();
        times = 0;
        price_t = "100";
        type_t = "FH";

        // The order alternates FH and F per price, and ids 1 to 5 are FH while 9 to 13 are F; the
        // id threshold of 6 in vouchercheck relies on this split.
        counttoapi.add(new Malindo_voucher("1", "FH", "100", ""));
        counttoapi.add(new Malindo_voucher("9", "F", "100", ""));
        counttoapi.add(new Malindo_voucher("2", "FH", "200", ""));
        counttoapi.add(new Malindo_voucher("10", "F", "200", ""));
        counttoapi.add(new Malindo_voucher("3", "FH", "300", ""));
        counttoapi.add(new Malindo_voucher("11", "F", "300", ""));
        counttoapi.add(new Malindo_voucher("4", "FH", "400", ""));
        counttoapi.add(new Malindo_voucher("12", "F", "400", ""));
        counttoapi.add(new Malindo_voucher("5", "FH", "500", ""));
        counttoapi.add(new Malindo_voucher("13", "F", "500", ""));


        // Starts the chain at index 0. Each successful response issues the next call, so requests
        // run strictly in sequence and rows keep the order above. An unsuccessful response ends
        // the chain; a failure skips to the next entry.
        vouchercheck(times);

        return view;
    }

    public void initview(final View view) {

        textView_title = (TextView)view.findViewById(R.id.textView_title);
        textView_title.setText(TextInfo.MALINDO_AIR_VOUCHERS_PROMO_CODE);

        gridView = (RecyclerView) view.findViewById(R.id.gridView);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * id is used only as the row id, so rows are numbered by list index (0 to 9), not by
     * counttoapi's ids; the request itself uses the current type_t and price_t fields, and
     * login_user must already be set by getdata.
     */
    public void vouchercheck(final int id) {

        Log.d("Jordan", price_t + " " + type_t);
        // price_t must be a numeric string, since Integer.parseInt throws otherwise; every entry
        // above uses 100 to 500.
        mAPIService.getvoucherchecking_Listner(Utility_Device.getDeviceID(context), login_user.getAccesstoken(), provider, Integer.parseInt(price_t), type_t)
                .enqueue(new Callback<Malindo_Voucher_Checking>() {
                    @Override
                    public void onResponse(Call<Malindo_Voucher_Checking> call, Response<Malindo_Voucher_Checking> response) {

                        if (response.isSuccessful()) {

                            success = response.body().getSuccess();
                            message = response.body().getMessage();

                            // type_t still holds this response's request type here, because it is
                            // only advanced further down; choosing the label after advancing would
                            // mislabel the row.
                            if (type_t.equals("FH")) {
                                promo_package = TextInfo.MALINDO_FLIGHT_HOTEL ;
                            } else {
                                promo_package = TextInfo.MALINDO_HOTEL ;
                            }

                            // A success value of 0 marks the offer out of stock and the row's
                            // stock text is bracketed; any other value leaves it empty.
                            if (success == 0) {
                                stock = "(" + TextInfo.MALINDO_OUT_OF_STOCK + ")";
                            } else {
                                stock = "";
                            }

                            arraylist.add(new Malindo_voucher(String.valueOf(id), promo_package, price_t, stock));

                            // A new adapter over the full list is set on every response, so the
                            // grid shows all rows gathered so far after each step.
                            adapter = new Listview_Malindo_Voucher(context,
                                    arraylist, user, login_user);
                            GridLayoutManager  layoutManager = new GridLayoutManager(activity, 2);
                            gridView.setLayoutManager(layoutManager);
                            // Responses arrive up to ten times, and this guard keeps the spacing
                            // decoration from being added again each time.
                            if (gridView.getItemDecorationCount() == 0) {
                                gridView.addItemDecoration(new SpacesItemDecoration(DeviceInfo.dpToPx(1), 2));
                            }
                            gridView.setItemAnimator(new DefaultItemAnimator());
                            gridView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            times = times + 1;

                            // query the next voucher in the list until all ten are checked
                            if(times<10) {

                                // Example: after the first response times is 1, counttoapi.get(1)
                                // has id 9, which is not below 6, so the next request uses type F
                                // and price 100.
                                if(Integer.parseInt(counttoapi.get(times).getId())<6) {

                                    type_t = "FH";
                                    price_t = counttoapi.get(times).getPrice();

                                }else{

                                    type_t = "F";
                                    price_t = counttoapi.get(times).getPrice();
                                }

                                vouchercheck(times);

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Malindo_Voucher_Checking> call, Throwable t) {
                        // No row is added for a failed call, so the grid can end with fewer than
                        // ten rows while the chain still moves on.
                        Log.e("Jordan", "voucher check failed", t);
                        times = times + 1;
                        if (times < 10) {
                            if (Integer.parseInt(counttoapi.get(times).getId()) < 6) {
                                type_t = "FH";
                            } else {
                                type_t = "F";
                            }
                            price_t = counttoapi.get(times).getPrice();
                            vouchercheck(times);
                        }
                    }
                });

    }

    /**
     * Looks up a drawable by name in the activity's package; Resources.getIdentifier returns 0
     * when no such drawable exists.
     */
    public int getImage(String imageName) {
        int drawableResourceId = this.getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
        return drawableResourceId;
    }

    private void getdata(){
        Bundle extras = getArguments();

        if (extras != null) {

            login_user = extras.getParcelable(Constants.LOGIN_OBJECT);
            user = extras.getParcelable(Constants.PROFILE_OBJECT);
        }
    }

    /**
     * Sizes the grid from the first item's height. Example: 10 items in 2 columns gives 5 rows,
     * 11 items give 6. With items at or below columns it is one row. The adapter must hold at
     * least one item.
     */
    public void setGridViewHeightBasedOnChildren(GridView gridView, int columns) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        int items = listAdapter.getCount();
        int rows = 0;

        View listItem = listAdapter.getView(0, null, gridView);
        // Passing 0 for both specs means UNSPECIFIED mode, so the item reports its natural,
        // unconstrained height.
        listItem.measure(0, 0);
        totalHeight = listItem.getMeasuredHeight();

        if (items > columns){
            rows = (items + columns - 1) / columns;
            totalHeight *= rows;
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The height is in pixels, as measured, and replaces any size set in the layout.
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    public void setListener(VourcherListener listener) {
        this.listener = listener;
    }

    public interface VourcherListener {

        void updatecount();

    }
}
