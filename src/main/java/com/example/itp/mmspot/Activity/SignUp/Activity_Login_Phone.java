/*
 * Shows the mobile number received from the previous signup screen and, on Next, starts
 * ActivitySignUpInformScanning with the email and password wrapped in a MyCardInformation parcel
 * under Constants.SIGN_UP_CARD_INFORM_OBJECT. getdata must run before the number is shown, because
 * it fills the static fields that the view and the click handler read.
 */
package com.example.itp.mmspot.Activity.SignUp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.signUp.MyCardInformation;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

/**
 * Last signup step before the registration form: shows the mobile number being signed up and
 * hands the chosen email and password on, as a MyCardInformation, to the card-scanning screen.
 */
public class Activity_Login_Phone extends AppCompatActivity {
    /**
     * These fields are static, so their values outlive this activity while the process lives. A
     * later launch without extras keeps the previous values, and a bundle that lacks one of the
     * keys sets that field to null.
     */
    static String MOBILE = "", EMAIL = "", PASSWORD = "";
    TextView textView41, textView_mobile;
    Button button_next_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        // Runs before textView_mobile is filled so that MOBILE holds this launch's number.
        getdata();
        textView41 = (TextView) findViewById(R.id.textView41);
        textView_mobile = (TextView) findViewById(R.id.textView_mobile);
        button_next_phone = (Button) findViewById(R.id.button_next_phone);
        textView_mobile.setText(MOBILE);
        button_next_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.SIGN_UP_CARD_INFORM_OBJECT, new MyCardInformation(EMAIL, PASSWORD));
                Intent intent = new Intent(Activity_Login_Phone.this, ActivitySignUpInformScanning.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        textView41.setText(TextInfo.MOBILE_NO);
        button_next_phone.setText(TextInfo.NEXT);
    }

    public void getdata() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            MOBILE = b.getString("mobileno");
            EMAIL = b.getString("email");
            PASSWORD = b.getString("password");
        }
    }
}
