/*
 * A cancelable dialog fragment that reads a discount code from its arguments, shows the code as
 * text and renders it as a QR code with ZXing. The encoder returns a BitMatrix that is copied
 * pixel by pixel into a bitmap. When encoding fails, the image is left empty while the text and
 * the close button still work.
 */
package com.example.itp.mmspot.Dialog.ScanRedeemVoucher;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.DialogVoucherQrBinding;

import com.example.itp.mmspot.Base.helper.BaseFragmentDialog;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Shows a voucher's discount code as a QR code, with the code written below it.
 */
public class VoucherQrDialog extends BaseFragmentDialog {

    DialogVoucherQrBinding binding;
    /**
     * Read in onCreate from the "code" argument and used both as the visible label and as the QR
     * payload.
     */
    String code;

    public static VoucherQrDialog newInstance(String code) {
        Bundle args = new Bundle();
        args.putString("code", code);
        VoucherQrDialog fragment = new VoucherQrDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = getArguments().getString("code");
        setStyle(STYLE_NORMAL, R.style.Full_Dialog);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_voucher_qr, container, false);
        binding.tvQrcodeTitle.setText(TextInfo.VOUCHER_DISCOUNT_CODE);
        binding.tvDiscountCode.setText(code);
        try {
            // Asks for a 300 by 300 matrix, but the bitmap below takes its size from the matrix's
            // own width and height, so it follows whatever the encoder returns.
            BitMatrix m = new MultiFormatWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
            Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            // Each set module becomes a black pixel and each clear one a white pixel, row by row;
            // a 300 by 300 matrix means 90000 setPixel calls on the main thread.
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++)
                    bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            binding.ivQrcode.setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            binding.ivQrcode.setImageBitmap(null);
        }
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return binding.getRoot();
    }
}
