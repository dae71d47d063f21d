/*
 * Runs the screen that transfers one voucher to another user. The voucher and its category arrive
 * as intent extras and are shown on a card. The recipient ID can be typed, filled from a QR scan
 * (request code 20) or filled from a saved list (request code 21). On confirm, the ID is
 * normalized into the number field and looked up with a GET request, and a found name opens the
 * confirmation screen. The requestQueue is created on the first lookup and stopped in onDestroy,
 * and mClss keeps the scan target while the camera permission prompt is open.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityVoucherTransferBinding;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.QrScanActivity;
import com.example.itp.mmspot.Activity.Main_Activity.Transfer.Activity_Transfer_MyList;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster.VoucherMboosterPackageObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherCategoryObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Each instance serves one voucher; object and categoryObject are set once in getdata and read by
 * setupData and the lookup response.
 */
public class ActivityVoucherTransfer extends BaseActivity implements  View.OnClickListener{
    ActivityVoucherTransferBinding binding;
    VoucherMboosterPackageObject object;
    VoucherCategoryObject categoryObject;
    /**
     * Activity to open after the camera permission is granted, saved because the permission result
     * arrives in a separate callback.
     */
    private Class<?> mClss;
    /**
     * Built lazily by checkValidUser and reused for later lookups, so repeated confirms share one
     * queue.
     */
    private RequestQueue requestQueue;
    /**
     * Request code that onRequestPermissionsResult matches to know the camera prompt finished.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 1;

    /**
     * Normalized recipient ID, written by checkValidUser before the request is sent and read later
     * by the response listener when building the confirmation bundle.
     */
    String number ="";
    String method ="1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupData, which dereferences object and categoryObject without null
        // checks.
        getdata();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voucher_transfer);
        setPaddingTopBelowStatusBar(binding.toolbarLayout.toolbar);

        setupData();
        setLanguage();
        binding.buttonConfirm.setOnClickListener(this);
        binding.buttonMylist.setOnClickListener(this);
        binding.buttonScan.setOnClickListener(this);

        binding.toolbarLayout.imageViewBack.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so pending lookups are not processed after the screen is
        // gone; it is null if confirm was never pressed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void setupListener() {

    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_confirm:
                // Proceeds only when getEditText gives a non-null value for both the recipient ID
                // and the reference; either one being null shows the same required-field warning.
                if (getEditText(binding.editTextM2careID) != null) {

                    if (getEditText(binding.editTextDescription) != null) {
                        checkValidUser();
                    } else {
                        Utils.custom_Warning_dialog(ActivityVoucherTransfer.this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                    }

                } else {
                    Utils.custom_Warning_dialog(ActivityVoucherTransfer.this, TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                }
                break;

            case R.id.button_scan:

                // The scanned ID comes back through onActivityResult under request code 20.
                launchActivity(QrScanActivity.class);

                break;
            case R.id.button_mylist:
                IntentFav();
                break;

            case R.id.imageView_back:
                finish();
                break;
        }
    }

    /**
     * Opens the saved-recipient list; its pick returns under request code 21.
     */
    private void IntentFav() {
        Intent i = new Intent(getApplicationContext(), Activity_Transfer_MyList.class);
        startActivityForResult(i, 21);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both request codes copy the INTENT_ID extra into the ID field. resultCode is not
        // checked, so only a null data Intent leaves the field unchanged.
        switch (requestCode) {
            case 20:
                if (data != null) {
                    String qr_m2careID = data.getStringExtra(Constants.INTENT_ID);
                    binding.editTextM2careID.setText(qr_m2careID);
                }
                break;
            case 21:
                if (data != null) {
                    String qr_m2careID = data.getStringExtra(Constants.INTENT_ID);
                    binding.editTextM2careID.setText(qr_m2careID);


                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * With camera permission already granted, starts the scanner at once with the extra
     * "scan"="transfer". Otherwise it stores the class and asks for permission, and the launch
     * resumes in onRequestPermissionsResult.
     */
    public void launchActivity(Class<?> clss) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            mClss = clss;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    ZBAR_CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(ActivityVoucherTransfer.this, clss);
            intent.putExtra("scan", "transfer");
            startActivityForResult(intent, 20);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                // An empty grantResults array, as when the prompt is dismissed, is handled like a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // mClss is set only by launchActivity, so this guards against a permission
                    // result with no pending launch.
                    if (mClss != null) {
                        Intent intent = new Intent(ActivityVoucherTransfer.this, mClss);
                        intent.putExtra("scan", "transfer");
                        startActivityForResult(intent, 20);
                    }
                } else {
                    Toast.makeText(ActivityVoucherTransfer.this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void checkValidUser() {
        showProgressDialog(ActivityVoucherTransfer.this);
        String URL_API;
        String URL;
        Map<String, String> params = new HashMap<String, String>();


        // An ID that getEditText returns as null becomes "", which takes the no-letters branch and
        // turns into "6".
        String msisdn = getEditText(binding.editTextM2careID) == null ? "" : getEditText(binding.editTextM2careID);
        number = msisdn;

        // Numbers without letters get the "6" country prefix; IDs with letters lose a leading "6"
        Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
        // Examples: "0123456789" has no letters and does not start with 6, so it becomes
        // "60123456789". "6ABC" starts with 6 and has letters, so it becomes "ABC". "60123" stays
        // unchanged, and so does "ABC".
        if (msisdn.startsWith("6")) {
            boolean matchFound = pattern.matcher(msisdn).matches();
            if (matchFound) {
                number = msisdn.substring(1);
            }

        } else {
            boolean matchFound = pattern.matcher(msisdn).matches();
            if (matchFound) {
            } else {
                number = "6" + msisdn;
            }
        }

        // The normalized number is URL-encoded so IDs containing letters or symbols stay a single
        // query value.
        URL_API = "https://voucher-api.example/api/API/app_api_v2/ver28";
        URL = URL_API
                + "/getUserName.php?msisdn=" + Uri.encode(number);

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ActivityVoucherTransfer.this);
        }

        // The params map is empty, so the GET request carries the ID only in the query string.
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET, URL, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley delivers this callback on the main thread, so the dialog and the
                        // next activity can be handled here directly.
                        dismissProgressDialog();
                        String fullname;
                        try {
                            fullname = response.getString(Constants.API_NAME);

                            // org.json's getString turns a JSON null into the text "null", so an
                            // unknown ID is caught by this string comparison.
                            if (fullname.equals("null")) {
                                Utils.custom_Warning_dialog(ActivityVoucherTransfer.this,

                                        TextInfo.PLEASE_ENTER_VALID + " " + TextInfo.M2CARE_ID);
                            } else {
                                String comparemsisdn = MMspot_Home.user.getMobileno();
                                Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");

                                Intent intent = new Intent(getApplicationContext(), ActivityVoucherTransferConfirmationSuccess.class);
                                Bundle bundle = new Bundle();
                                // Passes the normalized number, not the raw field text, so the
                                // next screen sees the prefixed or trimmed form.
                                bundle.putString(Constants.ID_M2CARE, number);

                                bundle.putString(Constants.OBJECT_FULLNAME, fullname);

                                // Display label made from the voucher amount followed by its name,
                                // separated by a space.
                                bundle.putString(Constants.INTENT_TRANSFER_VOUCHER, object.getVoucher_amount()+" "+object.getVoucher_name());
                                bundle.putString(Constants.OBJECT_REFERENCE, getEditText(binding.editTextDescription));
                                // The full voucher and category objects are forwarded so the
                                // confirmation screen can act on the same voucher.
                                bundle.putParcelable(Constants.INTENT_MBOOSTER_PACKAGE,object);
                                bundle.putParcelable(Constants.INTENT_CATEGORY_PACKAGE,categoryObject);
                                bundle.putString(Constants.INTENT_PASSWORD_OTP, Constants.STATUS_ONE);

                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // hide the progress dialog
                dismissProgressDialog();
                // Logs every failure under the tag "transfer12" before choosing between the
                // session-expired dialog and the toast.
                Log.d("transfer12", error.toString());

                // Only an auth failure is treated as an expired session; other errors show a
                // short message after the dialog closes.
                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(ActivityVoucherTransfer.this);
                } else {
                    Toast.makeText(ActivityVoucherTransfer.this, "Unable to connect. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
        };

        // Queued on the shared queue; onDestroy stopping that queue ends its processing if the
        // screen closes early.
        requestQueue.add(jsonObjReq);
    }
    /**
     * Sets every visible label from TextInfo, so the screen shows whatever language TextInfo
     * currently holds.
     */
    private void setLanguage() {

        binding.textView33.setText(TextInfo.TRANSFER_TO_MMSPOTID);
        binding.buttonMylist.setText(TextInfo.MY_LIST);
        binding.buttonScan.setText(TextInfo.SCAN_CODE);
        binding.toolbarLayout.toolbarTitle.setText(TextInfo.TRANSFER_EVOUCHER);

        binding.textViewDescriptionTitle.setText(TextInfo.REFERENCE);

        binding.buttonConfirm.setText(TextInfo.CONFIRM_BUTTON);

    }


    /**
     * Fills the voucher card. The amount gets an "RM " prefix, and the expiry is converted from
     * the "yyyy-MM-dd hh:ss:mm" input pattern to "dd MMM yyyy" by ConvertDateTime.
     */
    private void setupData() {
        binding.tvName.setText(object.getVoucher_name());
        binding.tvType.setText(TextInfo.CASH_VOUCHER);
        binding.tvAmount.setText("RM "+object.getVoucher_amount());
        binding.tvDate.setText(TextInfo.VALID_TILL+" "+ConvertDateTime("yyyy-MM-dd hh:ss:mm", object.getExpiry_date(), "dd MMM yyyy"));
        if(categoryObject.getCategoryID().equals(Constants.STATUS_TWO)){
            Picasso.with(getApplicationContext()).load(object.getEv_img()).into(binding.ivImg);
        }else {
            Picasso.with(getApplicationContext()).load(object.getEv_img()).into(binding.ivImg);
        }
    }

    /**
     * If the intent has no extras, object and categoryObject stay null and setupData will fail on
     * them, so callers must supply both parcelables.
     */
    private void getdata() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            object = extras.getParcelable(Constants.INTENT_MBOOSTER_PACKAGE);
            categoryObject = extras.getParcelable(Constants.INTENT_CATEGORY_PACKAGE);
        }
    }
}
