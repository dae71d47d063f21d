/*
 * Shows one voucher code passed in through intent extras: logo, name, amount, code and expiry
 * date, with actions to open the code as a QR dialog, copy it to the clipboard, or follow the
 * confirm button. getData must run before setData, because setData and every click case read the
 * two parcelables it loads. The confirm button's action depends on the category: for one category
 * ID it opens another installed app or its Play Store page, for any other it opens the ticketing
 * screen.
 */
package com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityVoucherDiscountCodeBinding;

import com.example.itp.mmspot.Activity.ticketing.Activity_Ticketing;
import com.example.itp.mmspot.Base.BaseActivity;
import com.example.itp.mmspot.Dialog.ScanRedeemVoucher.VoucherQrDialog;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster.VoucherMboosterPackageObject;
import com.example.itp.mmspot.Model.ScanRedeemVoucher.VoucherCategoryObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.squareup.picasso.Picasso;

public class ActivityVoucherDiscountCode extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed with the Play Store intent in checkDownload.
     */
    public int DOWNLOAD_REQUEST_CODE = 2;

    VoucherMboosterPackageObject object;

    VoucherCategoryObject categoryObject;

    Bitmap bitmap_username_id = null;

    VoucherQrDialog dialog;

    ActivityVoucherDiscountCodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before getData and setData, since setData writes every view
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voucher_discount_code);

        setPaddingTopBelowStatusBar(binding.toolbarLayout.toolbar);

        getData();

        setData();

        binding.layoutQr.setOnClickListener(this);
        binding.layoutCopy.setOnClickListener(this);
        binding.toolbarLayout.imageViewBack.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.layout_qr:
                // The dialog gets only the voucher code string; the instance is kept in the dialog
                // field.
                dialog = VoucherQrDialog.newInstance(object.getVoucher_code());

                showDialogFragment(getSupportFragmentManager(), dialog, "qrDialog");
                break;

            case R.id.layout_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the code as plain text under the clip label "voucherCode", replacing the
                // current clipboard contents.
                ClipData clip = ClipData.newPlainText("voucherCode", object.getVoucher_code());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Code copied to clipboard", Toast.LENGTH_LONG).show();
                break;

            case R.id.imageView_back:
                finish();
                break;

            case R.id.btn_confirm:
                // Same category test as in setData; the button text is changed here before leaving
                // the screen.
                if (categoryObject.getCategoryID().equals(Constants.STATUS_TWO)) {
                    binding.btnConfirm.setText(TextInfo.LET_SHOP_NOW);
                    checkDownload();
                } else {
                    binding.btnConfirm.setText(TextInfo.LETS_GO_PARTY);
                    Intent intent = new Intent(getApplicationContext(), Activity_Ticketing.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListener() {

    }

    private void setData() {

        Picasso.with(getApplicationContext()).load(object.getEv_img()).into(binding.ivVoucherLogo);

        binding.tvVoucherTitle.setText(object.getVoucher_name());

        // The amount string is shown unchanged after an "RM " prefix, so an amount of "10" reads
        // "RM 10".
        binding.tvAmount.setText("RM " + object.getVoucher_amount());

        binding.tvVoucherInfoTitle.setText(TextInfo.VOUCHER_DISCOUNT_CODE);

        binding.tvVoucherInfoCode.setText(object.getVoucher_code());

        binding.tvVoucherInfoValid.setText(TextInfo.VALID_TILL + " " + object.getExpiry_date());

        binding.toolbarLayout.toolbarTitle.setText(TextInfo.ACTIVITY_VOUCHER);

        binding.tvCopyCode.setText(TextInfo.VOUCHER_COPY_CODE);

        binding.tvQrCode.setText(TextInfo.QRCODE);

        // Only the category ID equal to Constants.STATUS_TWO gets the shopping label; every other
        // ID, including any unknown one, gets the party label.
        if (categoryObject.getCategoryID().equals(Constants.STATUS_TWO))
            binding.btnConfirm.setText(TextInfo.LET_GO_SHOPPING);
        else
            binding.btnConfirm.setText(TextInfo.LETS_GO_PARTY);
    }

    private void getData() {

        // With no extras both fields stay null, and setData then fails on its first read of
        // object, so callers must pass both parcelables.
        Bundle bundle = getIntent().getExtras();

        if (null != bundle) {
            object = bundle.getParcelable(Constants.INTENT_MBOOSTER_PACKAGE);
            categoryObject = bundle.getParcelable(Constants.INTENT_CATEGORY_PACKAGE);
        }
    }

    private void checkDownload() {

        // When the app is installed its launch intent is started; if the package manager returns
        // no launch intent, the tap does nothing.
        if (isInstallApp("org.app.mbooster")) {
            Intent intent = getPackageManager().getLaunchIntentForPackage("org.app.mbooster");
            if ( intent != null ) {
                startActivity(intent);
            }


        }
        else {
            // Otherwise the store listing is opened with ACTION_VIEW through
            // startActivityForResult and DOWNLOAD_REQUEST_CODE.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=org.app.mbooster&hl=en_US");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(intent, DOWNLOAD_REQUEST_CODE);
        }
    }
}
