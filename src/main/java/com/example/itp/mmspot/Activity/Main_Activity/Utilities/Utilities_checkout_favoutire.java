/*
 * Works as a chain of callbacks. The Confirm button builds the confirmation dialog, its Ok button
 * starts an asynchronous password check, and an accepted check builds the success dialog through
 * runHTTP. The payee name and number are kept in fields so both dialogs can show them, while
 * amount and reference are read from the form fields each time a dialog is built. The only request
 * sent carries the device id, the access token of MMspot_Home.login_user and the typed password.
 */
package com.example.itp.mmspot.Activity.Main_Activity.Utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Model.Password_Validate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Pays a saved payee. It shows the name and number passed as extras, collects an amount and a
 * reference, asks for the password in a confirmation dialog and has the server check it, then
 * shows a success dialog.
 */
public class Utilities_checkout_favoutire extends AppCompatActivity {
    Activity activity;
    Context context;
    EditText amount,reference;
    String name;
    String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets Calligraphy's default font configuration, which applies across the app rather than
        // only to this activity.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Book.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        activity = this;
        context = this;
        setContentView(R.layout.utilities_checkout_favourite);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        // The navigation arrow closes this screen without confirmation, and the entered values are
        // lost.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvPayee = (TextView) findViewById(R.id.tvPayee);
        TextView tvNumber = (TextView) findViewById(R.id.tvNumber);
        // The activity must be started with extras, because getExtras is used without a null
        // check; if the name or number key is missing, getString returns null and that label stays
        // empty.
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString("name");
        number = bundle.getString("number");

        tvPayee.setText(name);
        tvNumber.setText(number);

        amount = (EditText) findViewById(R.id.etAmount);
        reference = (EditText) findViewById(R.id.etReference);

        Button buttonClear = (Button) findViewById(R.id.buttonClear);
        Button buttonConfirm = (Button) findViewById(R.id.buttonConfirm);

        // Clear empties both input fields but leaves the payee labels as passed in.
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount.setText("");
                reference.setText("");
            }
        });

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the amount goes on as typed, without numeric parsing.
                if((amount.getText().toString().isEmpty()) || (reference.getText().toString().isEmpty())){
                    Toast.makeText(getApplicationContext(),"Please Complete All The Field",Toast.LENGTH_SHORT).show();
                } else {
                    // A new dialog is built on each Confirm press and filled from the current
                    // field values.
                    final Dialog openDialog = new Dialog(context);
                    openDialog.setContentView(R.layout.utilities_checkout_confirmation_dialog);
                    openDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Outside taps do not close the dialog, so it closes through ivExit, through
                    // Ok with the right password, or through the back key.
                    openDialog.setCanceledOnTouchOutside(false);
                    TextView tvPayee = (TextView) openDialog.findViewById(R.id.tvPayee);
                    TextView tvAccount = (TextView) openDialog.findViewById(R.id.tvAccount);
                    TextView tvAmount = (TextView) openDialog.findViewById(R.id.tvAmount);
                    TextView tvReference = (TextView) openDialog.findViewById(R.id.tvReference);
                    final EditText tvPassword = (EditText) openDialog.findViewById(R.id.editText_password);
                    ImageView ivExit = (ImageView) openDialog.findViewById(R.id.ivExit);
                    Button buttonOk = (Button) openDialog.findViewById(R.id.buttonOk);

                    tvPayee.setText(name);
                    tvAccount.setText(number);
                    tvAmount.setText(amount.getText().toString());
                    tvReference.setText(reference.getText().toString());

                    buttonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty password is rejected on the device without sending a
                            // request.
                            if(tvPassword.getText().toString().isEmpty()){
                                Toast.makeText(getApplicationContext(),"Please Filled In The Password",Toast.LENGTH_SHORT).show();
                            } else {
                                // The check runs asynchronously; the dialog stays open and Ok can
                                // be pressed again while the check is pending.
                                ApiUtils.getAPIService().checkpassword(Utility_Device.getDeviceID(context), MMspot_Home.login_user.getAccesstoken(),
                                        tvPassword.getText().toString()).enqueue(new Callback<Password_Validate>() {
                                    @Override
                                    public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                                        // Moves on only when the HTTP status is successful and the
                                        // body reports success 1. The confirmation dialog is
                                        // dismissed before the success dialog is built.
                                        if (response.isSuccessful()) {
                                            if (response.body().getSuccess() == 1) {
                                                openDialog.dismiss();
                                                runHTTP();
                                            } else {
                                                // For a rejected password the server's message is
                                                // shown and the dialog stays open for another try.
                                                Toast.makeText(getApplicationContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    // A network failure, like a non-successful status above,
                                    // leaves the dialog open with no message.
                                    @Override
                                    public void onFailure(Call<Password_Validate> call, Throwable t) {
                                    }
                                });
                            }
                        }
                    });

                    ivExit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDialog.dismiss();
                        }
                    });
                    openDialog.show();
                }
            }
        });
    }

    /**
     * Sends no request; it only shows the success dialog filled from the payee fields and the
     * current form values.
     */
    private void runHTTP(){
        final Dialog openDialog = new Dialog(context);
        openDialog.setContentView(R.layout.utilities_checkout_favourite_confirmation_success);
        openDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        openDialog.setCanceledOnTouchOutside(false);

        TextView tvPayee = (TextView) openDialog.findViewById(R.id.tvPayee);
        TextView tvAccount = (TextView) openDialog.findViewById(R.id.tvAccount);
        TextView tvAmount = (TextView) openDialog.findViewById(R.id.tvAmount);
        TextView tvReference = (TextView) openDialog.findViewById(R.id.tvReference);
        ImageView ivExit = (ImageView) openDialog.findViewById(R.id.ivExit);
        Button buttonOk = (Button) openDialog.findViewById(R.id.buttonOk);

        tvPayee.setText(name);
        tvAccount.setText(number);
        // The amount gets an "RM " prefix, so an entry of 50 appears as "RM 50".
        tvAmount.setText("RM "+amount.getText().toString());
        tvReference.setText(reference.getText().toString());

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog.dismiss();
                Intent intent = new Intent(Utilities_checkout_favoutire.this, Utilities_ListActivity.class);
                // REORDER_TO_FRONT brings an existing Utilities_ListActivity forward instead of
                // stacking a new one, and startActivityIfNeeded launches only when a new activity
                // instance is needed. This screen is not finished here.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityIfNeeded(intent, 0);
            }
        });

        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the success dialog this way leaves the user on the filled form.
                openDialog.dismiss();
            }
        });
        openDialog.show();
    }
}
