/*
 * Maps a voucher reservation response from JSON: success, message, a vouchercode string and a
 * Result string.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

public class Malindo_Voucher_Reserve {
    @SerializedName("success")
    int success;

    @SerializedName("vouchercode")
    String vouchercode;

    @SerializedName("message")
    String message;

    /**
     * The key is Result with a capital R; because Gson matches keys exactly, a lower-case result
     * would leave the field null.
     */
    @SerializedName("Result")
    String result;

    public String getVouchercode() {
        return vouchercode;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
