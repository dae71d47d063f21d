/*
 * Shows a prompt before the sign-up form and passes on the card details it received. onCreate
 * reads a MyCardInformation parcelable from the intent, wires the back and ready buttons and fills
 * the texts. The texts include a tappable link that returns to login in a fresh task. The ready
 * button forwards the same card object to RegisterUserActivity with request code 1001, and
 * onActivityResult clears goNextPage when that screen returns without RESULT_OK. Permission
 * helpers request storage and camera access on Android 6.0 and above and show a toast when the
 * first requested permission is denied.
 */
package com.example.itp.mmspot.Activity.SignUp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.SignUpInformScanningActivityBinding;

import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Base.BaseActivityDataBinding;
import com.example.itp.mmspot.Model.signUp.MyCardInformation;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

public class ActivitySignUpInformScanning extends BaseActivityDataBinding implements View.OnClickListener {

    /**
     * Request codes that onRequestPermissionsResult switches on; startScanner makes its request
     * with REQUEST_NRIC.
     */
    static final int REQUEST_NRIC = 1111;
    static final int REQUEST_PASSPORT = 2222;

    private SignUpInformScanningActivityBinding binding;
    /**
     * Received from the previous screen and passed on unchanged; it stays null when the intent has
     * no extras.
     */
    private MyCardInformation myCardInformation;

    private boolean goNextPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.sign_up_inform_scanning_activity);
        getData();
        setupListener();
        setLanguage();
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            myCardInformation = bundle.getParcelable(Constants.SIGN_UP_CARD_INFORM_OBJECT);
        }
    }

    @Override
    public void setupListener() {
        binding.btnBack.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Uses the base back behaviour, which finishes this screen and returns to the
                // previous one.
                super.onBackPressed();
                break;
            case R.id.btn_next:
                goToRegisterFormActivity();
                break;
        }
    }

    private void setLanguage() {
        binding.tvTitle.setText(TextInfo.SIGN_UP_INFORM_TITLE);
        binding.tvDesc.setText(TextInfo.SIGN_UP_INFORM_DESC);
        binding.btnBack.setText(TextInfo.SIGN_UP_INFORM_BTN_BACK);
        binding.btnNext.setText(TextInfo.SIGN_UP_INFORM_BTN_READY);

        setSignInText();
    }

    private void setSignInText() {
        String textComplete = TextInfo.ALREADY_HAVE_AN_ACCOUNT;
        // The text may contain HTML, so it is parsed before any span is added.
        SpannableString ss = new SpannableString(Html.fromHtml(textComplete));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goBackLoginActivity();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.colorWhite));
            }
        };

        String signInTextLink = TextInfo.ALREADY_HAVE_AN_ACCOUNT_LINK;
        // The clickable span covers the first occurrence of the link phrase in the raw text, e.g.
        // a phrase found at index 25 with length 7 covers 25 to 32.
        ss.setSpan(clickableSpan,
                textComplete.indexOf(signInTextLink),
                textComplete.indexOf(signInTextLink) + signInTextLink.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvSignIn.setText(ss);
        // LinkMovementMethod is what lets taps reach the ClickableSpan.
        binding.tvSignIn.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void goBackLoginActivity() {
        Intent i = new Intent(this, Activity_Login.class);
        // NEW_TASK combined with CLEAR_TASK drops the whole back stack, so login becomes the only
        // activity and back will not return to sign-up.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    private void startScanner() {
        // Runtime permission requests exist only from API 23 (Android 6.0) on, so nothing is
        // requested on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            if (!hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_NRIC);
            }
        }
    }

    /**
     * Returns false at the first permission that is not granted; below API 23, or with a null
     * context or array, it returns true without checking.
     */
    private boolean hasPermissions(Context context, String... permissions){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_NRIC:
                // An empty result array, which means the request was interrupted, or a denied
                // first entry shows the toast; only grantResults[0] is examined.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Denial", Toast.LENGTH_LONG).show();
                }
                break;
            case REQUEST_PASSPORT:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Denial", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1001 matches the request code used in goToRegisterFormActivity.
            case 1001:
                if (resultCode != RESULT_OK) {
                    goNextPage = false;
                }
                break;
            default:
                break;
        }
    }

    private void goToRegisterFormActivity() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, RegisterUserActivity.class);
        bundle.putParcelable(Constants.SIGN_UP_CARD_INFORM_OBJECT, myCardInformation);
        intent.putExtras(bundle);
        // Started for a result, so the outcome comes back to onActivityResult under code 1001.
        startActivityForResult(intent, 1001);
    }
}
