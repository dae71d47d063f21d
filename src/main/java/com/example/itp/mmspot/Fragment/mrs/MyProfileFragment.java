/*
 * Loads and shows one subscriber's profile, looked up by phone number. newInstance stores the
 * number in the arguments bundle, and onCreate copies it into Username. onCreateView inflates the
 * layout, styles and labels five title/value pairs, then calls my_profile. my_profile sends a GET
 * through a Volley queue created on first use, and its response listener writes the name, date of
 * birth, ID number, nationality and address into the value views. onDestroy stops and drops that
 * queue.
 */
package com.example.itp.mmspot.Fragment.mrs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Base.BaseTempFragment;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class MyProfileFragment extends BaseTempFragment {
private static final String ARG_PARAM1 = "param1";
private static final String ARG_PARAM2 = "param2";
/**
 * Holds the inflated root so the asynchronous response listener can look up the value views; it
 * must be assigned before my_profile runs, because the listener dereferences it.
 */
View view = null;
/**
 * Stays null if the fragment was built without arguments, and string concatenation then puts the
 * literal text null into the request URL.
 */
private String Username;
private String mParam2;
private RequestQueue queue;

public MyProfileFragment() {
}
public static MyProfileFragment newInstance(String msisdn) {
        MyProfileFragment fragment = new MyProfileFragment();
        Bundle args = new Bundle();
        args.putString("msisdn", msisdn);
        fragment.setArguments(args);
        return fragment;
        }
@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        Username = getArguments().getString("msisdn");
        }
        }

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Despite the variable names, the Book face goes to the value views and the Medium face to
        // the titles.
        Typeface typeface_bold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.ttf");
        Typeface typeface_semi = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Medium.ttf");

        view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        ((TextView)view.findViewById(R.id.txt_name_title)).setTypeface(typeface_semi);
        ((TextView) view.findViewById(R.id.dialog_txt_plan_name)).setTypeface(typeface_bold);

        ((TextView)view.findViewById(R.id.txt_dob_title)).setTypeface(typeface_semi);
        ((TextView) view.findViewById(R.id.txt_dob)).setTypeface(typeface_bold);


        ((TextView)view.findViewById(R.id.txt_nric_title)).setTypeface(typeface_semi);
        ((TextView) view.findViewById(R.id.txt_nric)).setTypeface(typeface_bold);


        ((TextView)view.findViewById(R.id.txt_nationality_title)).setTypeface(typeface_semi);
        ((TextView) view.findViewById(R.id.txt_nationality)).setTypeface(typeface_bold);


        ((TextView)view.findViewById(R.id.txt_address_title)).setTypeface(typeface_semi);
        ((TextView) view.findViewById(R.id.txt_address)).setTypeface(typeface_bold);

        ((TextView)view.findViewById(R.id.txt_name_title)).setText(TextInfo.MRS_NAME);
        ((TextView)view.findViewById(R.id.txt_dob_title)).setText(TextInfo.MRS_DOB);
        ((TextView)view.findViewById(R.id.txt_nric_title)).setText(TextInfo.MRS_NRIC);
        ((TextView)view.findViewById(R.id.txt_nationality_title)).setText(TextInfo.MRS_NATIONALITY);
        ((TextView)view.findViewById(R.id.txt_address_title)).setText(TextInfo.MRS_ADDRESS);
        // Called only after view is assigned, because the response listener reads view.
        my_profile();

        return view;
        }

@Override
public void onDestroy() {
        // Stopping halts pending requests, and resetting to null means a later my_profile call
        // builds a new queue instead of adding to a stopped one.
        if (queue != null) {
        queue.stop();
        queue = null;
        }
        super.onDestroy();
        }
        public void my_profile()
{
        HashMap<String, String> params = new HashMap<String, String>();
        // The queue is created lazily and kept in the field, so repeated calls share one queue.
        if (queue == null) {
        queue = Volley.newRequestQueue(getActivity());
        }
        // The number is appended as-is, without URL encoding.
        String url = "https://portal.example/app/my_profile.php?msisdn="+Username;

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET,
        url, params, new Response.Listener<JSONObject>() {
@Override
public void onResponse(JSONObject response) {
        // All five keys are read before any view is touched, so if getString throws for a missing
        // key, no field changes and the exception is swallowed below.
        try {
        String name =response.getString("name");
        String dob =response.getString("dob");
        String nric =response.getString("ic");
        String nationality =response.getString("nationality");
        String address =response.getString("address");

        ((TextView) view.findViewById(R.id.dialog_txt_plan_name)).setText(name);
        ((TextView) view.findViewById(R.id.txt_dob)).setText(dob);
        ((TextView) view.findViewById(R.id.txt_nric)).setText(nric);
        ((TextView) view.findViewById(R.id.txt_nationality)).setText(nationality);
        ((TextView) view.findViewById(R.id.txt_address)).setText(address);


        } catch (Exception e) {
        }
        }
        }, new Response.ErrorListener() {

// Network and server errors are ignored, so the value views keep whatever the layout shows.
@Override
public void onErrorResponse(VolleyError error) {

        }
        }) {
        };
        queue.add(jsonObjReq);
        }
        }
