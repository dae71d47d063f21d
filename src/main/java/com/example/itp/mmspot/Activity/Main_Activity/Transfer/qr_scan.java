package com.example.itp.mmspot.Activity.Main_Activity.Transfer;

import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.QrScanActivity;
import com.google.zxing.Result;

/** Scanner of the transfer screen: the scanned MMspot ID goes straight into its ID field. */
public class qr_scan extends QrScanActivity {
    @Override
    public void handleResult(Result rawResult) {
        Activity_Transfer.editText_m2careID.setText(rawResult.getText());
        super.handleResult(rawResult);
    }
}
