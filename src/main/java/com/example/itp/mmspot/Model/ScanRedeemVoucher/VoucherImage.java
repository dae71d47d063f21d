/*
 * Gson result with a result code and two image strings; with no SerializedName, the JSON keys must
 * match the field names exactly under Gson's default naming.
 */
package com.example.itp.mmspot.Model.ScanRedeemVoucher;

public class VoucherImage {

    private String resultCode;
    private String mbooster_img;
    private String macpiepro_img;

    public String getResultCode() {
        return resultCode;
    }

    public String getMbooster_img() {
        return mbooster_img;
    }

    public String getMacpiepro_img() {
        return macpiepro_img;
    }
}
