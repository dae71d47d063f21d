/*
 * Runs one checkout for a payee whose name and number arrive as intent extras. Confirm first
 * checks that the amount and reference fields are filled in. It then opens a dialog that repeats
 * them and asks for a password, and sends that password with the device ID and the stored access
 * token to checkpassword. A reply with success 1 closes that dialog and calls runHTTP, which opens
 * a second dialog with the same values. The amount and reference EditTexts are shared state, and
 * each dialog reads them when it is built.
 */
package com.example.itp.mmspot;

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

import com.example.itp.mmspot.API.ApiUtils;
import com.example.itp.mmspot.Data_Controller.Password_Validate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Checkout screen for a saved payee. It collects an amount and a reference, asks for the password in
 * a confirmation dialog and has the server check it, then shows a success dialog.
 */
public class Utilities_checkout_favoutire extends AppCompatActivity {

    /**
     * Set once in onCreate from the intent extras, then shown again in both dialogs.
     */
    String name, number;
    /**
     * Builds both dialogs and is passed to SplashActivity.getDeviceID for the password request.
     */
    Context context = this;
    Activity activity = this;

    /**
     * Kept as fields because the Confirm listener and runHTTP read their text after onCreate
     * returns.
     */
    EditText amount, reference;

    ImageView tnb,fav,astro,syabas;
    Function mFunction;

    /**
     * Wraps the base context before onCreate runs, so Calligraphy can style views inflated through
     * this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the default font before setContentView, so the layout inflated next already uses it
        // through the wrapped context.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Gotham-Book.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        setContentView(R.layout.utilities_checkout_favourite);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));

        // The back arrow only finishes this screen; nothing is sent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView tvName = (TextView)findViewById(R.id.tvPayee);
        TextView tvNumber = (TextView)findViewById(R.id.tvNumber);


        // getExtras returns null when the intent has no extras, so the launcher must pass some. A
        // missing name or number key gives null, and setText(null) shows an empty view.
        Bundle bundle = getIntent().getExtras();

        name = bundle.getString("name");
        number = bundle.getString("number");

        tvName.setText(name);
        tvNumber.setText(number);

        amount = (EditText)findViewById(R.id.etAmount);
        reference = (EditText)findViewById(R.id.etReference);

        Button buttonClear = (Button)findViewById(R.id.buttonClear);
        Button buttonConfirm = (Button)findViewById(R.id.buttonConfirm);

        // Clears only the typed fields; the payee name and number stay.
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                amount.setText("");
                reference.setText("");

            }
        });
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is tested: a value like "50" passes and is shown exactly as
                // typed. The toast fires if either field is empty.
                if(amount.getText().toString().isEmpty() || reference.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(), "Please Complete All The Field", Toast.LENGTH_SHORT).show();
                }else {
                    // A new dialog is built on each accepted Confirm press. Touches outside it do
                    // not close it, so it ends through the close icon, a successful password check
                    // or the back key.
                    final Dialog openDialog = new Dialog(context);
                    openDialog.setContentView(R.layout.utilities_checkout_confirmation_dialog);
                    openDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    openDialog.setCanceledOnTouchOutside(false);

                    TextView tvPayee ,  tvNumber , tvAmount, tvReference;
                    final EditText tvPassword;
                    ImageView close;
                    Button yes;

                    tvPayee = (TextView) openDialog.findViewById(R.id.tvPayee);
                    tvNumber = (TextView) openDialog.findViewById(R.id.tvAccount);
                    tvAmount = (TextView) openDialog.findViewById(R.id.tvAmount);
                    tvReference = (TextView) openDialog.findViewById(R.id.tvReference);

                    tvPassword = (EditText) openDialog.findViewById(R.id.etPassword);

                    close = (ImageView) openDialog.findViewById(R.id.ivExit);

                    yes = (Button) openDialog.findViewById(R.id.buttonOk);

                    // Echoes the payee and the current field text for checking before the password
                    // is entered. There is no RM prefix here, unlike in the success dialog.
                    tvPayee.setText(name);
                    tvNumber.setText(number);
                    tvAmount.setText(amount.getText().toString());
                    tvReference.setText(reference.getText().toString());

                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty password keeps the dialog open with a toast. Other text is
                            // checked by the server, and only the right password moves on.
                            if(tvPassword.getText().toString().isEmpty()){
                                Toast.makeText(getApplicationContext(), "Please Filled In The Password", Toast.LENGTH_SHORT).show();
                            }else {
                                // Sends the device ID, the access token saved under loginPrefs (an
                                // empty string if none is stored) and the typed password. enqueue
                                // runs the call off the main thread, and Retrofit on Android
                                // delivers the callback on the main thread.
                                ApiUtils.getAPIService().checkpassword(SplashActivity.getDeviceID(context),
                                        getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("accesstoken", ""),
                                        tvPassword.getText().toString()).enqueue(new Callback<Password_Validate>() {
                                    @Override
                                    public void onResponse(Call<Password_Validate> call, Response<Password_Validate> response) {
                                        // Only a 2xx reply is acted on. Success 1 dismisses this
                                        // dialog before runHTTP opens the next one, so the two are
                                        // never shown together. Any other value shows the server
                                        // message and leaves the dialog open for another try. A
                                        // non-2xx reply changes nothing on screen.
                                        if (response.isSuccessful()) {
                                            if (response.body().getSuccess() == 1) {
                                                openDialog.dismiss();
                                                runHTTP();
                                            } else {
                                                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Password_Validate> call, Throwable t) {
                                    }
                                });
                            }
                        }
                    });

                    // Closing the dialog sends nothing, and the typed amount and reference stay in
                    // place for another Confirm.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openDialog.dismiss();
                        }
                    });
                    openDialog.show();
                }
            }
        });

    }

    /**
     * Builds and shows the success dialog from name, number and the current amount and reference
     * text. It is called only after a success-1 password reply. Example: an amount of "50" appears
     * as "RM 50".
     */
    private void runHTTP(){

        final Dialog openDialog2 = new Dialog(context);
        openDialog2. setContentView(R.layout.utilities_checkout_favourite_confirmation_success);
        openDialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        openDialog2.setCanceledOnTouchOutside(false);

        TextView tvPayee ,  tvNumber , tvAmount, tvReference;
        ImageView close;
        Button yes;

        tvPayee = (TextView) openDialog2.findViewById(R.id.tvPayee);
        tvNumber = (TextView) openDialog2.findViewById(R.id.tvAccount);
        tvAmount = (TextView) openDialog2.findViewById(R.id.tvAmount);
        tvReference = (TextView) openDialog2.findViewById(R.id.tvReference);

        close = (ImageView) openDialog2.findViewById(R.id.ivExit);

        yes = (Button) openDialog2.findViewById(R.id.buttonOk);

        tvPayee.setText(name);
        tvNumber.setText(number);
        tvAmount.setText("RM "+amount.getText().toString());
        tvReference.setText(reference.getText().toString());

        // OK dismisses the dialog and brings Utilities_ListActivity forward. With
        // REORDER_TO_FRONT, an instance already in the task moves to the top instead of a new one
        // being created. This checkout activity is not finished here.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog2.dismiss();
                Intent openMainActivity= new Intent(Utilities_checkout_favoutire.this, Utilities_ListActivity.class);
                openMainActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityIfNeeded(openMainActivity, 0);
            }
        });

        // Close only dismisses, so the user stays on the checkout screen with the fields still
        // filled in.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog2.dismiss();
            }
        });

        openDialog2.show();

    }
}
