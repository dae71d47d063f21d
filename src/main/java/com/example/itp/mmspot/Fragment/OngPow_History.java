/*
 * Shows the signed-in user's OngPow history in a styled list fetched from the server. onCreateView
 * first reads the login and profile objects from the arguments, because gethistory needs the
 * access token, then binds and styles the views and starts the request. The response list is
 * sorted in reverse of its natural order and shown through a new adapter, with a label shown when
 * it is empty or when the network call fails. setupLayout and setupListener are empty overrides of
 * BaseFragment.
 */
package com.example.itp.mmspot.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Adapter.listview.Listview_OngPowHitory;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.OngPow.OngPow_ListAPI;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OngPow_History extends BaseFragment {

    Activity activity;
    Context context;
    ListView listview;
    TextView textView_norecordfound, textView_title;
    LoginObject login_user;
    ProfileObject user;

    ArrayList<OngPow_ListAPI> arraylist = new ArrayList<OngPow_ListAPI>();
    Listview_OngPowHitory adapter;

    private ApiInterface mAPIService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_reload, container, false);

        // Must run before gethistory, which reads login_user's access token.
        getdata();
        context = activity = getActivity();
        mAPIService = ApiUtils.getAPIService();
        inisview(view);

        gethistory();

        return view;
    }

    public void inisview(final View view) {

        listview = (ListView) view.findViewById(R.id.listview);
        textView_norecordfound = (TextView)view.findViewById(R.id.textView_norecordfound);
        textView_title = (TextView)view.findViewById(R.id.textView_title);

        // The title view is shown and given the history heading, since this layout is also used
        // without it.
        textView_title.setVisibility(View.VISIBLE);
        textView_title.setText(TextInfo.HISTORY);

        listview.setBackgroundColor(Color.WHITE);
        listview.setDivider(new ColorDrawable(Color.LTGRAY));
        listview.setDividerHeight(1);

    }

    public void gethistory() {
        mAPIService.getOngPowList(getDeviceID(context), login_user.getAccesstoken(), "history")
                .enqueue(new Callback<com.example.itp.mmspot.Model.OngPow.OngPow_History>() {
                    @Override
                    public void onResponse(Call<com.example.itp.mmspot.Model.OngPow.OngPow_History> call,
                                           Response<com.example.itp.mmspot.Model.OngPow.OngPow_History> response) {

                        if (response.isSuccessful()) {

                            int success = response.body().getSuccess();
                            String message = response.body().getMessage();
                            arraylist = response.body().getOngPow_API();
                            // The order comes from OngPow_ListAPI's own compareTo, reversed;
                            // changing that comparison changes what appears first in the list.
                            Collections.sort(arraylist, Collections.<OngPow_ListAPI>reverseOrder());

                            if (arraylist.size() == 0) {
                                textView_norecordfound.setVisibility(View.VISIBLE);
                            }else{
                                // INVISIBLE keeps the label's space in the layout, unlike GONE.
                                textView_norecordfound.setVisibility(View.INVISIBLE);
                            }
                            // The text is set in both cases, so a label left visible always reads
                            // the no-record message rather than an earlier network message.
                            textView_norecordfound.setText(TextInfo.NO_RECORD_FOUND);
                        }

                        // This runs even for an unsuccessful response, and then the adapter shows
                        // arraylist as it was before, which is the empty initial list on a first
                        // load.
                        adapter = new Listview_OngPowHitory(context, activity, arraylist);
                        listview.setAdapter(adapter);

                    }

                    // On failure no adapter is set; the label tells that the network failed.
                    @Override
                    public void onFailure(Call<com.example.itp.mmspot.Model.OngPow.OngPow_History> call, Throwable t) {
                        textView_norecordfound.setVisibility(View.VISIBLE);
                        textView_norecordfound.setText(TextInfo.NO_NETWORK);
                    }
                });
    }

    /**
     * If there are no arguments, login_user stays null and the later request cannot read its
     * token.
     */
    private void getdata(){
        Bundle extras = getArguments();

        if (extras != null) {

            login_user = extras.getParcelable(Constants.LOGIN_OBJECT);
            user = extras.getParcelable(Constants.PROFILE_OBJECT);
        }
    }

    @Override
    public void setupLayout(ViewGroup rootView) {

    }

    @Override
    public void setupListener() {

    }

}
