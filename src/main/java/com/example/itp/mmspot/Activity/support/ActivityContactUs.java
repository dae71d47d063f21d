/*
 * Collects a contact request and sends it through Retrofit. onCreate binds the layout, fills the
 * labels, prefills the reply e-mail with the member's address and routes clicks through onClick.
 * Each photo button starts a gallery pick whose request code is its slot index, 0 to 3.
 * onActivityResult compresses the picked image into the images array at that index and shows it in
 * the matching preview. submit validates subject, e-mail and message in that order, then sends all
 * four slots together with the language read from preferences.
 */
package com.example.itp.mmspot.Activity.support;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityContactUsBinding;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Base.BaseActivityDataBinding;
import com.example.itp.mmspot.Model.support.ContactUsResponse;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Live360 contact form: subject, reply e-mail, the issue and up to four photos (sent as Base64
 * JPEG) go to m360Email.php.
 */
public class ActivityContactUs extends BaseActivityDataBinding implements View.OnClickListener {

    private ActivityContactUsBinding binding;
    /**
     * One Base64 JPEG per photo slot, indexed like the request codes 0 to 3. A slot stays null
     * until a photo is picked, and picking again for the same slot replaces it.
     */
    private String[] images = new String[4];
    /**
     * Read once in onCreate from the login preferences; it is empty when never stored and is sent
     * as it is.
     */
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        setStatusBarTransparent(true);
        setuptypefacebook();
        language = getSharedPreferences("loginPrefs", MODE_PRIVATE).getString("language", "");

        binding.toolbarTitle.setText(TextInfo.CONTACT_US);
        binding.tvSubmit.setText(TextInfo.SUBMIT);
        binding.tvSubject.setText(TextInfo.MRS_REASON);
        binding.tvEmail.setText(TextInfo.EMAIL_ADDRESS);
        binding.textView83.setText(TextInfo.MRS_MESSAGE);
        binding.textView87.setText(TextInfo.MRS_PHOTOS);
        binding.etEmail.setText(MMspot_Home.user.getEmail());
        // Called here, after the binding exists, because every click target is a binding field.
        setupListener();
    }

    @Override
    public void setupListener() {
        binding.imageViewBack.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        binding.btnImage1.setOnClickListener(this);
        binding.btnImage2.setOnClickListener(this);
        binding.btnImage3.setOnClickListener(this);
        binding.btnImage4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.btn_image1:
                pickImage(0);
                break;
            case R.id.btn_image2:
                pickImage(1);
                break;
            case R.id.btn_image3:
                pickImage(2);
                break;
            case R.id.btn_image4:
                pickImage(3);
                break;
        }
    }

    private void pickImage(int index) {
        // ACTION_PICK on the external images store, narrowed to images by type. The chooser lets
        // the user pick which gallery app handles it.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The request code is the slot index, which is how onActivityResult knows which slot the
        // image fills.
        startActivityForResult(Intent.createChooser(intent, TextInfo.MRS_SELECT_PIC), index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, missing data and request codes outside 0 to 3, so images and
        // the view arrays below are only indexed in range.
        if (resultCode != RESULT_OK || data == null || requestCode < 0 || requestCode > 3) {
            return;
        }
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 50 keeps the Base64 payload smaller, and NO_WRAP keeps the encoded string
            // free of line breaks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            images[requestCode] = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);

            // Parallel arrays indexed by slot. For slot 2, imageViewDisplay3 gets the bitmap, and
            // the third placeholder icon and its text are hidden.
            ImageView[] display = {binding.imageViewDisplay1, binding.imageViewDisplay2, binding.imageViewDisplay3, binding.imageViewDisplay4};
            ImageView[] nth = {binding.imageViewNth1, binding.imageViewNth2, binding.imageViewNth3, binding.imageViewNth4};
            TextView[] nthText = {binding.textViewNth1, binding.textViewNth2, binding.textViewNth3, binding.textViewNth4};
            display[requestCode].setImageBitmap(bitmap);
            nth[requestCode].setVisibility(View.GONE);
            nthText[requestCode].setVisibility(View.GONE);
        } catch (Exception e) {
            // A read or decode failure shows the exception message, or its toString when the
            // message is null. A failure before the encoding step leaves that slot as it was.
            Utils.custom_Warning_dialog(this, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private void submit() {
        String subject = binding.etSubject.getText().toString().trim();
        String email = binding.etEmail.getText().toString().trim();
        String content = binding.editTextContent.getText().toString().trim();

        // The checks run in order and stop at the first failure, so only one warning shows: blank
        // subject, then an e-mail failing isEmailValid, then a blank message.
        if (subject.equals("")) {
            Utils.custom_Warning_dialog(this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
        } else if (!isEmailValid(email)) {
            Utils.custom_Warning_dialog(this, TextInfo.INVALID_EMAIL_FORMAT);
        } else if (content.equals("")) {
            Utils.custom_Warning_dialog(this, TextInfo.MRS_PLS_ENTER_MESSAGE);
        } else {
            showProgressDialog(this);
            ApiInterfaceMCalls api = ApiClient.getMMSpotRetrofit().create(ApiInterfaceMCalls.class);
            // Arguments follow the order the API method declares; photo slots never filled are
            // passed as null.
            api.contactUsAPI(email, content, images[0], images[1], images[2], images[3], "MMSPOT", language, subject).enqueue(new Callback<ContactUsResponse>() {
                @Override
                public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
                    dismissProgressDialog();
                    // A non-2xx reply only closes the loader and shows no message.
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            // The screen closes only after the user acknowledges the success
                            // dialog.
                            Utils.ConfirmSuccessDialog(ActivityContactUs.this, response.body().getMessage(), new Utils.DialogListItemsResponse() {
                                @Override
                                public void getPosition(int position, String value) {
                                    finish();
                                }
                            });
                        } else {
                            Utils.custom_Warning_dialog(ActivityContactUs.this, response.body().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                    dismissProgressDialog();
                    Utils.custom_Warning_dialog(ActivityContactUs.this, t.getMessage() != null ? t.getMessage() : t.toString());
                }
            });
        }
    }
}
