/*
 * Fragment that lists the user's Malindo records fetched from the server. onCreateView reads the
 * login and profile objects from the arguments, gets the device id and API service, binds the
 * views, and then starts an asynchronous request. The Retrofit callback turns each returned item
 * into a Malindo_Manage_DataController row, sets a new list adapter, and shows or hides the
 * no-record notice depending on how many items came back.
 */
package com.example.itp.mmspot.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utility_Device;
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_Malindo_Manage;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Model.malindo.Malindo_Manage_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Malindo_Manage extends Fragment {

    Activity activity;
    Context context;
    String txt_deviceid;
    LoginObject login_user;
    ProfileObject user;
    String language;
    ListView listview;
    TextView textView_notification;
    ListViewAdapter_Malindo_Manage adapter;
    ArrayList<Malindo_Manage_DataController> arrayList = new ArrayList<>();
    ArrayList<Malindo_Manage_DataController> item_count = new ArrayList<>();
    private ApiInterface mAPIService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = activity = getActivity();
        View view = inflater.inflate(R.layout.malindo_manage, container, false);
        // getdata must run before getmanage, because the request reads login_user's access token;
        // the arguments must carry Constants.LOGIN_OBJECT.
        getdata();
        txt_deviceid = Utility_Device.getDeviceID(context);
        mAPIService = ApiUtils.getAPIService();
        // Views are bound before the request starts so the callback can use listview and
        // textView_notification.
        inisview(view);
        getmanage();
        return view;
    }

    public void inisview(View view) {
        listview = (ListView) view.findViewById(R.id.listview);
        textView_notification = (TextView) view.findViewById(R.id.textView_notification);
        // Only the notice text is set here; its visibility is decided after a response arrives.
        textView_notification.setText(TextInfo.NO_RECORD_FOUND);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentSetStudents(ArrayList<Malindo_Manage_DataController> items);
    }

    public void getmanage() {
        // The request sends the device id, the user's access token and the fixed value "Malindo".
        Call<com.example.itp.mmspot.Model.malindo.Malindo_Manage> call = mAPIService.getMalindoManage_Listner(txt_deviceid,login_user.getAccesstoken(), "Malindo");
        call.enqueue(new Callback<com.example.itp.mmspot.Model.malindo.Malindo_Manage>() {
            @Override
            public void onResponse(Call<com.example.itp.mmspot.Model.malindo.Malindo_Manage> call, Response<com.example.itp.mmspot.Model.malindo.Malindo_Manage> response) {
                // Only HTTP-successful responses are handled; any other response, or a failure in
                // onFailure, leaves the list and the notice unchanged.
                if (response.isSuccessful()) {
                    int success = response.body().getSuccess();
                    String message = response.body().getMessage();
                    // Any success value other than 1 skips the rebuild, so the notice check below
                    // uses item_count from an earlier response, which is an empty list on the
                    // first call and makes the notice visible.
                    if (success == 1) {
                        try {
                            item_count = response.body().getBap_result();
                            // arrayList is cleared first, so a second call on the same instance
                            // replaces the earlier rows.
                            arrayList.clear();
                            for (int i = 0; i < item_count.size(); i++) {
                                // The values are passed to the row constructor by position, in the
                                // order id, name, code, value, expiry, type, transno, redeemdate;
                                // the local names do not match the getters.
                                String voucherid = item_count.get(i).getId();
                                String voucherdetail = item_count.get(i).getName();
                                String vouchertype = item_count.get(i).getCode();
                                String traceno = item_count.get(i).getValue();
                                String expiry = item_count.get(i).getExpiry();
                                String type = item_count.get(i).getType();
                                String ipaddress = item_count.get(i).getTransno();
                                String transdate = item_count.get(i).getRedeemdate();
                                arrayList.add(new Malindo_Manage_DataController(voucherid,voucherdetail,vouchertype,traceno,expiry,type,ipaddress,transdate));
                            }
                            // Each successful response builds a new adapter over the shared
                            // arrayList.
                            adapter = new ListViewAdapter_Malindo_Manage(context, arrayList);
                            listview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e("Malindo_Manage", "Failed to build Malindo list", e);
                        }
                    }
                    // INVISIBLE hides the notice but keeps its space in the layout.
                    if (item_count.size() == 0) {
                        textView_notification.setVisibility(View.VISIBLE);
                    } else {
                        textView_notification.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<com.example.itp.mmspot.Model.malindo.Malindo_Manage> call, Throwable t) {

            }
        });
    }
    /*Get Login & User Info Object*/
    private void getdata() {
        // Without arguments, login_user and user stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            login_user = bundle.getParcelable(Constants.LOGIN_OBJECT);
            user = bundle.getParcelable(Constants.PROFILE_OBJECT);
        }
    }
}
