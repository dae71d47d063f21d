/*
 * Shows one LongTv plan (its month count and price) for one account and lets the user reject or
 * confirm it. Both the plan and the account come from intent extras read by getData, and setData
 * then fills the views, so getData must run first. Reject either closes the screen or, for a
 * first-time account, offers a free-trial dialog. Confirm opens a password dialog, checks the
 * password with the server, and on acceptance sends the purchase request. Each path that reaches a
 * result dialog then returns to Activity_LongTv with CLEAR_TOP and SINGLE_TOP and finishes this
 * screen.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Longtv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiInterface;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.LongTV.LongTvFreeTrial;
import com.example.itp.mmspot.Dialog.transaction.Process_LongTv;
import com.example.itp.mmspot.Dialog.transaction.Success_Transaction.Success_LongTv_Redeem;
import com.example.itp.mmspot.Model.CommonObject;
import com.example.itp.mmspot.Model.LongTv.AccountObject;
import com.example.itp.mmspot.Model.LongTv.FeaturesPlanObject;
import com.example.itp.mmspot.Model.Password_Validate;
import com.example.itp.mmspot.Util.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_LongTvFeaturePlan extends BaseActivity implements View.OnClickListener {
    private ImageView imageView_back;
    private TextView tv_month,tv_amount,tv_desc,tv_plus;
    private TextView toolbar_title;
    private Button button_reject,button_confirm;

    /**
     * object is the chosen plan and accObject the account; getData fills both, and setData and
     * onClick read them without null checks.
     */
    private FeaturesPlanObject object;
    private AccountObject accObject;

    /**
     * Set in onCreate and shared by the password check and setUserPurchasePlan.
     */
    private ApiInterface mAPIService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_longtv_features_plan);
        setPaddingTopBelowStatusBar(findViewById(R.id.toolbar));

        // Assigned before any view is clicked, so both enqueued calls can rely on it.
        mAPIService = ApiUtils.getAPIService();

        setuptypeface();
        // Order matters: setData dereferences object and accObject, which only getData assigns.
        getData();
        setData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.button_reject:
                // Same first-time test that setData uses to show tv_desc and tv_plus, so reject
                // offers a trial only when those texts are visible.
                if (accObject.getFirsttime().equals(Constants.EMPTY)) {
                    LongTvFreeTrial trial = LongTvFreeTrial.newInstance("");
                    trial.setListener(new LongTvFreeTrial.OnListener() {
                        @Override
                        public void clickOK() {
                            // The progress dialog is opened here and closed inside
                            // setUserPurchasePlan's callbacks, not by this listener.
                            showProgressDialog(Activity_LongTvFeaturePlan.this);
                            setUserPurchasePlan();
                        }
                    });
                    showDialogFragment(getSupportFragmentManager(), trial, "free");
                } else finish();
                break;

            case R.id.button_confirm:
                // The dialog is given the account's msisdn and the plan's value to display with
                // the password prompt.
                final Process_LongTv process = Process_LongTv.newInstance
                        ("longtv", accObject.getMsisdn(), object.getValue());
                process.setListener(new Process_LongTv.OnListener() {
                    @Override
                    public void checkPassword(String number) {
                        showProgressDialog(Activity_LongTvFeaturePlan.this);
                        // The number the dialog returns is sent with the device id and the
                        // logged-in user's access token.
                        mAPIService.checkpassword(getDeviceId(getApplicationContext()),
                                MMspot_Home.login_user.getAccesstoken(),
                                number)
                                .enqueue(new Callback<Password_Validate>() {
                                    @Override
                                    public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                                        if (response.isSuccessful()) {
                                            // A success value of 1 means the password was
                                            // accepted; the progress dialog stays open because
                                            // setUserPurchasePlan dismisses it when its own call
                                            // returns.
                                            if (response.body().getSuccess() == 1) {
                                                process.dismissDialog();
                                                setUserPurchasePlan();
                                            } else {
                                                dismissProgressDialog();
                                                // A refused password reuses the redeem result dialog
                                                // with STATUS_ZERO as the status and the server's
                                                // message as its text.
                                                final Success_LongTv_Redeem redeem = Success_LongTv_Redeem.newInstance
                                                        (accObject, Constants.STATUS_ZERO, response.body().getMessage());
                                                redeem.setupListener(new Success_LongTv_Redeem.DialogListener() {
                                                    @Override
                                                    public void click() {
                                                        // CLEAR_TOP with SINGLE_TOP brings an existing
                                                        // Activity_LongTv instance in the task to the front
                                                        // and removes the activities above it, instead of
                                                        // stacking a new copy.
                                                        Intent intent = new Intent(getApplicationContext(), Activity_LongTv.class);
                                                        intent.addFlags(
                                                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                });

                                                showDialogFragment(getSupportFragmentManager(), redeem, "");
                                            }
                                        } else {
                                            // A non-2xx reply shows the HTTP status message and
                                            // leaves the password dialog open.
                                            dismissProgressDialog();
                                            Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Password_Validate> call, Throwable t) {
                                        // A network failure shows the exception message; the
                                        // password dialog stays open for another try.
                                        dismissProgressDialog();
                                        Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                });
                // The listener is attached before the dialog is shown, so checkPassword is always
                // wired when the user submits.
                showDialogFragment(getSupportFragmentManager(), process, "");
                break;

        }
    }

    /**
     * Both the trial path and the confirmed-password path end here, and both send the
     * API_FIRSTTIME action for this account id. The progress dialog is dismissed on every outcome,
     * but the result dialog only opens on an HTTP success, showing the server's verdict.
     */
    private void setUserPurchasePlan() {
        mAPIService.setLongTv(
                getDeviceId(getApplicationContext()),
                MMspot_Home.login_user.getAccesstoken(),
                Constants.API_FIRSTTIME,
                accObject.getId()
        ).enqueue(new Callback<CommonObject>() {
            @Override
            public void onResponse(Call<CommonObject> call, Response<CommonObject> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    // The server's success flag decides: a refused trial shows its message.
                    final Success_LongTv_Redeem redeem = Success_LongTv_Redeem.newInstance
                            (accObject, String.valueOf(response.body().getSuccess()), response.body().getMessage());
                    redeem.setupListener(new Success_LongTv_Redeem.DialogListener() {
                        @Override
                        public void click() {
                            Intent intent = new Intent(getApplicationContext(), Activity_LongTv.class);
                            intent.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });

                    showDialogFragment(getSupportFragmentManager(), redeem, "");
                }
            }

            @Override
            public void onFailure(Call<CommonObject> call, Throwable t) {
                // On a network failure only the progress dialog is closed; no result dialog or
                // message appears.
                dismissProgressDialog();

            }
        });

    }


    @Override
    public void setupLayout() {
        // Every view here must exist in activity_longtv_features_plan, because setData and
        // setupListener use them without null checks.
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_plus = (TextView) findViewById(R.id.tv_plus);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        button_reject = (Button) findViewById(R.id.button_reject);
        button_confirm = (Button) findViewById(R.id.button_confirm);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);

    }

    @Override
    public void setupListener() {
        // All three clickable views share this activity as listener, and onClick tells them apart
        // by view id.
        button_reject.setOnClickListener(this);
        button_confirm.setOnClickListener(this);
        imageView_back.setOnClickListener(this);

    }


    private void getData() {
        // LongTvAccountDetails puts the plan under LongTV_Object and the account under
        // LongTVACC_Object; with no extras both fields stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            object = bundle.getParcelable(Constants.LongTV_Object);
            accObject = bundle.getParcelable(Constants.LongTVACC_Object);
        }
    }

    private void setData() {
        // For a plan with month "3" and value "30" this shows "3 months for" and "RM 30".
        tv_month.setText(object.getMonth() + " months for");
        tv_amount.setText("RM " + object.getValue());
        // The trial texts are shown only for a first-time account and are removed from the layout
        // otherwise, so they take no space.
        if (accObject.getFirsttime().equals(Constants.EMPTY)) {
            tv_desc.setVisibility(View.VISIBLE);
            tv_plus.setVisibility(View.VISIBLE);

        } else {
            tv_desc.setVisibility(View.GONE);
            tv_plus.setVisibility(View.GONE);
        }
        toolbar_title.setText("LongTv User ID");
    }
}
