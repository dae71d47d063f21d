/*
 * Lets the user pick one of six fixed amounts (1, 5, 10, 20, 50, 100) to send, and greys out any
 * amount the server reports as unavailable. The arguments bundle supplies the login and profile
 * objects that every request uses. On each resume, checkall asks the server about every amount and
 * disables the matching image. A tap on an enabled image stores the amount in mair and runs a
 * limit check in intent(), which on success opens OngPow_SelectOngPow with request code 60. A
 * non-cancelled result from that screen, and the history button, are passed to the host through
 * OnItemClick, which must be set with setupListener(OnItemClick).
 */
package com.example.itp.mmspot.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.OngPow.OngPow_SelectOngPow;
import com.example.itp.mmspot.Adapter.listview.Listview_SendOngPow;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.OngPow.OngPow_Check;
import com.example.itp.mmspot.Model.OngPow.OngPow_SendOngPowDC;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OngPow_SendOngPow extends BaseFragment implements View.OnClickListener {


    GridView gridview;
    Button button_history;
    ImageView imageView_mair1;
    ImageView imageView_mair5;
    ImageView imageView_mair10;
    ImageView imageView_mair20;
    ImageView imageView_mair50;
    ImageView imageView_mair100;


    TextView textView_message;
    TextView textView_notification;
    ProfileObject user;
    LoginObject login_user;
    ArrayList<OngPow_SendOngPowDC> arrayList = new ArrayList<>();
    Context context;
    /**
     * Last tapped amount as text. It is written by onClick and read by intent() both for the
     * request and again when the answer arrives.
     */
    String mair;
    private ApiInterface mAPIService;
    private ApiInterfaceMCalls mApiMcalls;
    /**
     * Amounts to check, filled once by checkall.
     */
    List<Integer> list = new ArrayList<>();
    Activity activity;
    Listview_SendOngPow adapter;
    String allow;
    private SwipeMenuListView listview;
    OnItemClick listener;


    int i = 0;
    /**
     * Number of amounts reported unavailable in the current checkall round; it is reset in
     * onResume.
     */
    int valid = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sendongpow, container, false);
        activity = getActivity();
        context = activity;
        // getdata runs before any request, because intent() and checkall read user and login_user
        // from the arguments.
        getdata();
        // mAPIService is set here so that it exists before onResume calls checkall.
        mAPIService = ApiUtils.getAPIService();
        mApiMcalls = ApiUtils.getMMspotAPIService();
        inisview(view);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setlanguage();
        // The reset is needed because checkall only adds to valid. With all six amounts
        // unavailable, one round leaves valid at 6; without the reset, the next round would climb
        // from 7 to 12, never equal 6 again, and the message would stay hidden.
        valid = 0;
        checkall();
    }

    private void setlanguage() {
        button_history.setText(TextInfo.ONGPOW_HISTORY);
    }

    public void inisview(View view) {
        gridview = (GridView) view.findViewById(R.id.gridview);
        button_history = (Button) view.findViewById(R.id.button_history);
        imageView_mair1 = (ImageView) view.findViewById(R.id.imageView_mair1);
        imageView_mair5 = (ImageView) view.findViewById(R.id.imageView_mair5);
        imageView_mair10 = (ImageView) view.findViewById(R.id.imageView_mair10);
        imageView_mair20 = (ImageView) view.findViewById(R.id.imageView_mair20);
        imageView_mair50 = (ImageView) view.findViewById(R.id.imageView_mair50);
        imageView_mair100 = (ImageView) view.findViewById(R.id.imageView_mair100);
        textView_message = (TextView) view.findViewById(R.id.textView_message);


        button_history.setOnClickListener(this);
        imageView_mair1.setOnClickListener(this);
        imageView_mair5.setOnClickListener(this);
        imageView_mair10.setOnClickListener(this);
        imageView_mair20.setOnClickListener(this);
        imageView_mair50.setOnClickListener(this);
        imageView_mair100.setOnClickListener(this);


    }

    /**
     * Views are bound in inisview instead, so these base hooks are left empty.
     */
    @Override
    public void setupLayout(ViewGroup container) {

    }

    @Override
    public void setupListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.button_history):
                listener.history();
                break;
            // Every amount case follows the same pattern: store the amount as text, then run the
            // limit check.
            case (R.id.imageView_mair1):
                mair = "1";
                intent();
                break;
            case (R.id.imageView_mair5):
                mair = "5";
                intent();
                break;
            case (R.id.imageView_mair10):
                mair = "10";
                intent();
                break;
            case (R.id.imageView_mair20):
                mair = "20";
                intent();
                break;
            case (R.id.imageView_mair50):
                mair = "50";
                intent();
                break;
            case (R.id.imageView_mair100):
                mair = "100";
                intent();
                break;


        }
    }


    public void intent() {
        // The dialog is dismissed on every path below: success, error status, failure and a
        // detached fragment.
        showProgressDialog(getActivity());
        ApiClient.getMMSpotRetrofit()
                .create(ApiInterfaceMCalls.class)
                .checkOngpowLimit(Constants.AUTHCODE_ONGPOW, user.getMobileno(), mair, getLanguage(user.getLanguage()), Constants.API_MMSPOT).enqueue(new Callback<CommonObject>() {
            @Override
            public void onResponse(Call<CommonObject> call, Response<CommonObject> response) {
                if (getActivity() == null) {
                    // The fragment was left before the check answered: only the dialog is closed.
                    dismissProgressDialog();
                    return;
                }
                if (response.isSuccessful()) {
                    dismissProgressDialog();
                    // A result code equal to STATUS_ZERO allows the send; any other code shows the
                    // server's description in a warning dialog.
                    if (response.body().getResultCode().equals(Constants.STATUS_ZERO)) {
                        Intent i = new Intent(context, OngPow_SelectOngPow.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Constants.PROFILE_OBJECT, user);
                        bundle.putParcelable(Constants.LOGIN_OBJECT, login_user);
                        i.putExtras(bundle);
                        // mair is read here, when the answer arrives, so it carries the last
                        // tapped amount; collection is fixed to "0".
                        i.putExtra("mair", mair);
                        i.putExtra("collection", "0");
                        // Request code 60 is the one matched in onActivityResult.
                        startActivityForResult(i, 60);
                    } else {
                        Utils.custom_Warning_dialog(getActivity(), response.body().getDescription());
                    }

                } else {
                    dismissProgressDialog();
                    // For a non-2xx HTTP status, the status message is shown instead of a body
                    // description.
                    Utils.custom_Warning_dialog(getActivity(), response.message());
                }
            }

            @Override
            public void onFailure(Call<CommonObject> call, Throwable t) {
                // Network failures only close the dialog; no message is shown.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case (60):
                // Any result other than RESULT_CANCELED, RESULT_OK included, tells the host to
                // stay on this screen; an exception from the host call is ignored.
                if (resultCode != Activity.RESULT_CANCELED) {
                    try {
                        listener.staySendOngPow();
                    } catch (Exception e) {

                    }
                }
                break;
            default:
                // Other request codes go to the base handling.
                super.onActivityResult(requestCode, resultCode, intent);

        }
    }


    // Checks each amount and greys out the ones that can no longer be sent
    private void checkall() {
        // The amounts are filled only on the first round; later resumes reuse the same six
        // entries.
        if (list.size() == 0 && list.size() == 0) {
            list.add(1);
            list.add(5);
            list.add(10);
            list.add(20);
            list.add(50);
            list.add(100);
        }
        for (int i = 0; i < list.size(); i++) {
            // A final copy of the index lets each asynchronous callback find the amount it asked
            // about, since answers may come back in any order.
            final int count = i;
            // One request per amount, six in all. Each uses the device ID and the login access
            // token, with the fixed type "ongpow".
            mAPIService.getOngPowCheck_Listener(getDeviceID(getContext()), login_user.getAccesstoken(), "ongpow", String.valueOf(list.get(i)), "").enqueue(new Callback<OngPow_Check>() {
                @Override
                public void onResponse(Call<OngPow_Check> call, Response<OngPow_Check> response) {
                    // Answers that fail, or that arrive after the fragment is detached, are
                    // ignored, so Glide never gets a null activity.
                    if (response.isSuccessful() && getActivity() != null) {
                        // A success value of 0 means the amount is unavailable: its image is
                        // disabled, swapped to the grey drawable and counted in valid.
                        if (response.body().getSuccess() == 0) {
                            textView_message.setVisibility(View.VISIBLE);
                            if (list.get(count) == 1) {
                                valid++;
                                imageView_mair1.setEnabled(false);
                                Glide.with(getActivity())
                                        .load(R.drawable.ongpow_gray1)
                                        .into(imageView_mair1);
                            } else if (list.get(count) == 5) {
                                imageView_mair5.setEnabled(false);
                                valid++;
                                Glide.with(getActivity())
                                        .load(R.drawable.ongpow_gray5)
                                        .into(imageView_mair5);
                            } else if (list.get(count) == 10) {
                                valid++;
                                imageView_mair10.setEnabled(false);
                                Glide.with(getActivity())
                                        .load(R.drawable.ongpow_gray10)
                                        .into(imageView_mair10);
                            } else if (list.get(count) == 20) {
                                valid++;
                                imageView_mair20.setEnabled(false);
                                Glide.with(getActivity())
                                        .load(R.drawable.ongpow_gray20)
                                        .into(imageView_mair20);
                            } else if (list.get(count) == 50) {
                                valid++;
                                imageView_mair50.setEnabled(false);
                                Glide.with(getActivity())
                                        .load(R.drawable.ongpow_gray50)
                                        .into(imageView_mair50);
                            } else if (list.get(count) == 100) {
                                valid++;
                                imageView_mair100.setEnabled(false);
                                Glide.with(getActivity())
                                        .load(R.drawable.ongpow_gray100)
                                        .into(imageView_mair100);
                            }

                        }
                        // The message stays visible only once all six amounts are unavailable. For
                        // example, after the fifth grey answer valid is 5 and the message is
                        // hidden; after the sixth it is 6 and that answer's message is shown. Any
                        // earlier answer, available or not, hides it.
                        if (valid == 6) {
                            textView_message.setText(response.body().getMessage());
                        } else {
                            textView_message.setVisibility(View.GONE);
                        }
                    }
                }

                // A failed check leaves that amount's image as it was.
                @Override
                public void onFailure(Call<OngPow_Check> call, Throwable t) {

                }
            });
        }

    }


    private void getdata() {
        // Without arguments, user and login_user stay null, and both intent() and checkall
        // dereference them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            login_user = bundle.getParcelable(Constants.LOGIN_OBJECT);
            user = bundle.getParcelable(Constants.PROFILE_OBJECT);
            allow = bundle.getString(Constants.INTENT_ONGPOW_SERVICE);

        }
    }

    /**
     * This overload is separate from the empty setupListener(); the host calls it to receive
     * history and staySendOngPow.
     */
    public void setupListener(OnItemClick listener) {
        this.listener = listener;
    }

    /**
     * history is called for the history button; staySendOngPow is called after a non-cancelled
     * result from the select screen.
     */
    public interface OnItemClick {
        void history();

        void staySendOngPow();
    }

}
