/*
 * Renders one LongTV account card from its arguments: the number, a dash for the plan, the expiry
 * or a dash, and an icon that is active when the account's feature flag equals STATUS_ONE.
 * newInstance packs the account, plan list and position into arguments that onCreate reads back
 * before onCreateView binds the views. Tapping the card opens LongTvAccountDetails with the same
 * account and plan list. Tapping the icon on a non-default account shows the active image at once
 * and sends a setdefault request through the Retrofit service, after which the host activity
 * reloads its list on success.
 */
package com.example.itp.mmspot.Fragment.Longtv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.Longtv.Activity_LongTv;
import com.example.itp.mmspot.Activity.Main_Activity.Longtv.LongTvAccountDetails;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.LongTv.AccountObject;
import com.example.itp.mmspot.Model.LongTv.FeaturesPlanObject;
import com.example.itp.mmspot.Util.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LongTvAccountFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_msisdn, tv_expiry, tv_plan;
    private LinearLayout view_groud;
    private ImageView iv_default;
    View view = null;
    AccountObject object;
    int position;
    private ApiInterface mAPIService;
    private List<FeaturesPlanObject> list;

    onClicklistener listener;

    public static LongTvAccountFragment newInstance(Activity act, AccountObject object, List<FeaturesPlanObject> list, int pos) {

        LongTvAccountFragment vFragment = new LongTvAccountFragment();
        Bundle argument = new Bundle();
        argument.putParcelable(Constants.LongTVACC_Object, object);
        // The plan list must be an ArrayList instance, or this cast throws ClassCastException
        // before any argument is stored.
        argument.putParcelableArrayList(Constants.LongTVPlan_Object, (ArrayList<? extends Parcelable>) list);
        argument.putInt(Constants.POSITION, pos);
        vFragment.setArguments(argument);
        return vFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments all three fields stay unset, yet setupData and both click handlers
        // read object, so the view can bind only when the fragment is built through newInstance.
        if (getArguments() != null) {
            object = getArguments().getParcelable(Constants.LongTVACC_Object);
            list = getArguments().getParcelableArrayList(Constants.LongTVPlan_Object);
            position = getArguments().getInt(Constants.POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_longtv_account, container, false);

        tv_msisdn = (TextView) view.findViewById(R.id.tv_msisdn);
        tv_expiry = (TextView) view.findViewById(R.id.tv_expiry);
        tv_plan = (TextView) view.findViewById(R.id.tv_plan);
        view_groud = (LinearLayout) view.findViewById(R.id.view_groud);
        iv_default = (ImageView) view.findViewById(R.id.iv_default);
        // Obtained before the icon listener is installed, so setUserDefault has a service to call.
        mAPIService = ApiUtils.getAPIService();

        view_groud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LongTvAccountDetails.class);
                Bundle b = new Bundle();
                b.putParcelable(Constants.LongTVACC_Object, object);
                b.putParcelableArrayList(Constants.LongTVPlan_Object, (ArrayList<? extends Parcelable>) list);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        // Runs after every view is found, since it writes to the text views and the icon.
        setupData();

        iv_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Already default (flag equals STATUS_ONE): the icon only switches to the inactive
                // image and no request is sent. Otherwise the active image shows before the
                // request, so the tap gives feedback without waiting for the server.
                if (object.getFeature().equals(Constants.STATUS_ONE)) {
                    Picasso.with(getActivity()).load(R.drawable.longtv_default_deactive).into(iv_default);
                } else {
                    Picasso.with(getActivity()).load(R.drawable.longtv_default_active).into(iv_default);
                    setUserDefault(object.getId());
                }
            }
        });

        return view;
    }

    @Override
    public void setupLayout(ViewGroup viewGroup) {

    }

    @Override
    public void setupListener() {
        iv_default.setOnClickListener(this);
    }

    private void setupData() {

        tv_msisdn.setText(object.getMsisdn());
        tv_plan.setText("-");

        // getFeature must not be null, since equals is called on it; any value other than
        // STATUS_ONE, including an empty string, shows the inactive image.
        if (object.getFeature().equals(Constants.STATUS_ONE)) {
            Picasso.with(getActivity()).load(R.drawable.longtv_default_active).into(iv_default);
        } else {
            Picasso.with(getActivity()).load(R.drawable.longtv_default_deactive).into(iv_default);
        }

        // Only null maps to a dash; an empty expiry string is shown as is, leaving the field
        // blank.
        if (object.getExpiry() == null) {
            tv_expiry.setText("-");
        } else {
            tv_expiry.setText(object.getExpiry());
        }
    }

    @Override
    public void onClick(View view) {
    }

    public interface onClicklistener {
        void setDefault(AccountObject object);

        void setUndefault(int position);

        void click(AccountObject object);
    }

    public void setListener(onClicklistener listener) {
        this.listener = listener;
    }

    private void setUserDefault(String id) {

        // Sends the device id, the access token of the static MMspot_Home.login_user, the action
        // name setdefault and the account id; login_user must be set before any tap reaches this.
        Call<CommonObject> mService = mAPIService.setLongTv(getDeviceID(getActivity()), MMspot_Home.login_user.getAccesstoken(), "setdefault", id);

        // enqueue runs the call off the main thread and delivers the callbacks later, by which
        // time the fragment may have been detached; hence the getActivity checks in both
        // callbacks.
        mService.enqueue(new Callback<CommonObject>() {
            @Override
            public void onResponse(Call<CommonObject> call, Response<CommonObject> response) {
                // On success the host activity must be Activity_LongTv, which reloads the list so
                // every card reflects the new default. Unsuccessful responses are ignored, so the
                // icon keeps the image set before the call; a failure restores the inactive image.
                if (response.isSuccessful() && getActivity() != null) {
                    ((Activity_LongTv) getActivity()).getUserList();
                }
            }

            @Override
            public void onFailure(Call<CommonObject> call, Throwable t) {
                if (getActivity() != null) {
                    Picasso.with(getActivity()).load(R.drawable.longtv_default_deactive).into(iv_default);
                }
            }
        });
    }
}
