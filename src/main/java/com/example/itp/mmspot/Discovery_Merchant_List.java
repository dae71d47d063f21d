/*
 * Shows a vertical list of merchants fetched from a remote endpoint and opens a details screen for
 * the one the user taps. When the view is created, it reads login values from the "loginPrefs"
 * preferences and copies location arguments into static fields through getdata(). It then wires
 * the back arrow to pop the back stack and posts a request in getfilterlist(). The response fills
 * arraylist and binds the inner Merchant_List adapter. getdata() must run before getfilterlist(),
 * because the request parameters come from those static fields. Tapping a row packs every field of
 * that merchant into Intent extras for Merchant_Details.
 */
package com.example.itp.mmspot;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.Data_Controller.BAP_DataController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Discovery_Merchant_List extends Fragment {


    TextView toolbar_title;
    ImageView imageView_back;
    ListView merchant_list;
    Context context;
    Activity activity;
    /**
     * Rebuilt on every successful response; it is null until the first response arrives.
     */
    Merchant_List Merchant_List_Adapter;

    /**
     * JSON keys read from each element of the "data_returned" array; the website key is read by
     * its literal instead.
     */
    static String TAG_ID = "id";
    static String TAG_NAME = "name";
    static String TAG_REGNO = "regno";
    static String TAG_TELEPHONE = "telephone";
    static String TAG_ADDRESS1 = "address1";
    static String TAG_ADDRESS2 = "address2";
    static String TAG_CITY = "city";
    static String TAG_POSTCODE = "postcode";
    static String TAG_STATE = "state";
    static String TAG_COUNTRY = "country";
    static String TAG_LAT = "lat";
    static String TAG_LON = "lon";
    static String TAG_IMG = "img";
    static String TAG_DISTANCE = "distance";
    static String TAG_FEATURED = "featured";
    static String TAG_FEATURED_IMG = "featured_img";
    static String TAG_DESCRIPTION = "description";
    static String TAG_OPENINGHOUR = "openinghour";

    /**
     * These are static, so every instance of this fragment shares them. They keep the last values
     * getdata() stored, and a fragment created without arguments sees whatever an earlier instance
     * left.
     */
    static String ID = "";
    static String LAT = "";
    static String LON = "";
    static String POI_ID = "";

    /**
     * Sent as request parameters; they are filled in onCreateView before getfilterlist() runs.
     */
    String txt_deviceid;
    String Username, accesstoken, language;

     /**
      * Owned by the fragment and handed by reference to the adapter. It is never cleared here, so
      * each response appends to what earlier responses added.
      */
     ArrayList<BAP_DataController> arraylist = new ArrayList<BAP_DataController>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater localLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View myInflatedView = localLayoutInflater.inflate(R.layout.merchant_dashboard_vertical, paramViewGroup, false);
        // Both fields hold the host activity; the request queue and the adapter built in the
        // response callback need them.
        context = activity = getActivity();

        // Mode 0 is private mode. Missing keys fall back to an empty username and token and to
        // "EN" for language.
        SharedPreferences settings = getActivity().getSharedPreferences("loginPrefs", 0);
        Username = settings.getString("username", "");
        accesstoken = settings.getString("accesstoken", "");
        language = settings.getString("language", "EN");

        txt_deviceid = SplashActivity.getDeviceID(context);

        // Has to run before getfilterlist() so that LAT, LON and POI_ID hold this fragment's
        // arguments when the params map is built.
        getdata();

        toolbar_title = (TextView) myInflatedView.findViewById(R.id.toolbar_title);
        imageView_back = (ImageView) myInflatedView.findViewById(R.id.imageView_back);
        merchant_list = (ListView) myInflatedView.findViewById(R.id.merchant_list);

        toolbar_title.setText(TextInfo.BAP);

        // Pops the fragment back stack, which returns to whatever screen added this fragment
        // through a back-stack transaction.
        imageView_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                FragmentManager fm = getFragmentManager();
                fm.popBackStack();
            }
        });


        // Called after merchant_list is looked up, because the asynchronous response sets the
        // adapter on it.
        getfilterlist();
        return myInflatedView;
    }

        /**
         * Posts the device id, token and the static location values, then turns each element of
         * "data_returned" into a BAP_DataController. Any JSON or parsing exception in the outer
         * try ends processing silently. Rows added before the failure stay in arraylist, but no
         * adapter is bound for that response.
         */
        public void getfilterlist() {

            Map<String, String> params = new HashMap<String, String>();
            params.put("deviceid", txt_deviceid);
            params.put("accesstoken", accesstoken);
            params.put("categoryid", "0");
            params.put("filter", "");
            params.put("lat", LAT);
            params.put("lon", LON);
            params.put("poi_id", POI_ID);

            // A fresh queue is created for each call and stopped from both listeners once the
            // single request finishes.
            final RequestQueue requestQueue = Volley.newRequestQueue(context);
            String url = "https://www.merchant-api.example/mobile/252/merchant";

            VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                    url,
                    params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            requestQueue.stop();

                            try {

                                // getString throws if any key is missing from an element,
                                // including "website"; control then jumps straight to the empty
                                // outer catch.
                                JSONArray jsonarray = response.getJSONArray("data_returned");
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                                    String id = jsonobject.getString(TAG_ID);
                                    String name = jsonobject.getString(TAG_NAME);
                                    String regno = jsonobject.getString(TAG_REGNO);
                                    String telephone = jsonobject.getString(TAG_TELEPHONE);
                                    String address1 = jsonobject.getString(TAG_ADDRESS1);
                                    String address2 = jsonobject.getString(TAG_ADDRESS2);
                                    String city = jsonobject.getString(TAG_CITY);
                                    String postcode = jsonobject.getString(TAG_POSTCODE);
                                    String state = jsonobject.getString(TAG_STATE);
                                    String country = jsonobject.getString(TAG_COUNTRY);
                                    String lat = jsonobject.getString(TAG_LAT);
                                    String lot = jsonobject.getString(TAG_LON);
                                    String img = jsonobject.getString(TAG_IMG);
                                    String distance = jsonobject.getString(TAG_DISTANCE);
                                    String featured = jsonobject.getString(TAG_FEATURED);
                                    String featured_img = jsonobject.getString(TAG_FEATURED_IMG);
                                    String description = jsonobject.getString(TAG_DESCRIPTION);
                                    String opening_hour = jsonobject.getString(TAG_OPENINGHOUR);
                                    String website = jsonobject.getString("website");

                                    // This inner try guards only the construction and add, so a
                                    // failure there logs and moves on to the next element.
                                    try{
                                        arraylist.add(new BAP_DataController(id, name, regno, telephone, address1, address2, city, postcode, state, country, lat, lot, img, distance, featured, featured_img, description, opening_hour, website));

                                    }
                                    catch (Exception e)
                                    {
                                        Log.e("Log", e.getMessage());
                                    }

                                }
                                // A new adapter over the same list is bound every time, so the
                                // list shows all rows gathered so far.
                                Merchant_List_Adapter = new Merchant_List(activity, arraylist);
                                merchant_list.setAdapter(Merchant_List_Adapter);
                                Merchant_List_Adapter.notifyDataSetChanged();


                            } catch (Exception e) {
                            }

                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            requestQueue.stop();
                        }
                    }) {};

            ;
            // Each attempt may wait up to 300000 ms, which is 300 seconds. Because retry()
            // rethrows, Volley ends after the first failure and calls the error listener; the
            // large retry count is only reported, never consumed.
            jsonObjReq.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 300000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 100000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            });
            requestQueue.add(jsonObjReq);

        }

        /**
         * With no arguments bundle, the static fields keep their earlier values. Missing keys
         * inside a bundle become empty strings.
         */
        public void getdata() {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                ID = bundle.getString("id", "");
                LAT = bundle.getString("lat", "");
                LON = bundle.getString("lon", "");
                POI_ID = bundle.getString("poi_id", "");

            }
        }


        /**
         * Inner, non-static adapter, so it can reach the enclosing fragment's startActivity. It
         * reads rows straight from the shared list it is given.
         */
        public class Merchant_List extends BaseAdapter {
            ArrayList<BAP_DataController> data;
            Activity activity;
            Context context;
            /**
             * One holder field reused across calls; getView reassigns it before each use, so it
             * only ever refers to the row being bound.
             */
            ImageHolder holder = null;

            //constructor
            public Merchant_List(Activity activity, ArrayList<BAP_DataController> data) {
                this.activity = activity;
                this.context = activity;
                this.data = data;
            }

            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public Object getItem(int position) {
                // Returns the row object's string form rather than the object itself.
                String result;
                result = data.get(position).toString();
                return result;
            }

            @Override
            public long getItemId(int position) {
                // The id is just the position, so ids change if rows are inserted ahead.
                return position;
            }


            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View rowView;


                // A new row is inflated and its views are cached in a holder only when the list
                // has no recycled view to offer. Otherwise the holder stored as the view's tag is
                // reused.
                if (convertView == null) {

                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    rowView = inflater.inflate(R.layout.row_merchant_vertical_list, parent, false);

                    holder = new ImageHolder();

                    holder.textView_name = (TextView) rowView.findViewById(R.id.textView_name);
                    holder.textView95 = (TextView) rowView.findViewById(R.id.textView95);
                    holder.textView_address = (TextView) rowView.findViewById(R.id.textView_address);
                    holder.imageView29 = (ImageView) rowView.findViewById(R.id.imageView29);

                    // Typefaces are loaded from assets on every inflation, not on every bind.
                    Typeface font_gothamblack = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
                    Typeface font_gothambook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
                    Typeface font_gothamlight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
                    Typeface font_gothammedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

                    holder.textView_name.setTypeface(font_gothammedium);
                    holder.textView95.setTypeface(font_gothammedium);
                    holder.textView_address.setTypeface(font_gothambook);

                    // Storing the holder as the tag is what lets the recycled-view branch skip
                    // findViewById.
                    rowView.setTag(holder);

                } else {
                    rowView = convertView;
                    holder = (ImageHolder) convertView.getTag();
                }


                // Binding runs on both branches, so a recycled row always shows the data for its
                // new position.
                holder.textView_name.setText(data.get(position).getName());
                holder.textView95.setText(data.get(position).getDistance());
                // The address is shown as address1 and address2 joined by a single space; for
                // example, "12 Main St" and "Block B" give "12 Main St Block B".
                holder.textView_address.setText(data.get(position).getAddress1()+" "+data.get(position).getAddress2());
                // Picasso fetches the image from the URL string asynchronously and places it into
                // the row's image view.
                Picasso.with(context).load(data.get(position).getImg()).into(holder.imageView29);

                // The listener is replaced on each bind and captures the final position, so a
                // recycled row opens the merchant it currently shows.
                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        String id = data.get(position).getId().toString();
                        String name = data.get(position).getName().toString();
                        String regno = data.get(position).getRegno().toString();
                        String telephone = data.get(position).getTelephone().toString();
                        String address1 = data.get(position).getAddress1().toString();
                        String address2 = data.get(position).getAddress2().toString();
                        String city = data.get(position).getCity().toString();
                        String postcode = data.get(position).getPostcode().toString();
                        String state = data.get(position).getState().toString();
                        String country = data.get(position).getCountry().toString();
                        String lat = data.get(position).getLat().toString();
                        String lon = data.get(position).getLon().toString();
                        String img = data.get(position).getImg().toString();
                        String distance = data.get(position).getDistance().toString();
                        String featured = data.get(position).getFeatured().toString();
                        String featured_img = data.get(position).getFeatured_img().toString();
                        String description = data.get(position).getDescription().toString();
                        String openinghour = data.get(position).getOpeninghour().toString();
                        String website = data.get(position).getWebsite().toString();

                        // The extra keys below are the ones Merchant_Details receives; all values
                        // are passed as strings.
                        Intent intent = new Intent(context, Merchant_Details.class);
                        intent.putExtra("id", id);
                        intent.putExtra("name", name);
                        intent.putExtra("regno", regno);
                        intent.putExtra("telephone", telephone);
                        intent.putExtra("address1", address1);
                        intent.putExtra("address2", address2);
                        intent.putExtra("city", city);
                        intent.putExtra("postcode", postcode);
                        intent.putExtra("state", state);
                        intent.putExtra("country", country);
                        intent.putExtra("lat", lat);
                        intent.putExtra("lon", lon);
                        intent.putExtra("img", img);
                        intent.putExtra("distance", distance);
                        intent.putExtra("featured", featured);
                        intent.putExtra("featured_img", featured_img);
                        intent.putExtra("description", description);
                        intent.putExtra("openinghour", openinghour);
                        intent.putExtra("website", website);

                        // Resolves to the enclosing Fragment's startActivity, since BaseAdapter
                        // declares none.
                        startActivity(intent);

                    }
                });
                return rowView;
            }

            class ImageHolder {
                ImageView imageView29;
                TextView textView_name, textView95, textView_address;
            }
        }
}
