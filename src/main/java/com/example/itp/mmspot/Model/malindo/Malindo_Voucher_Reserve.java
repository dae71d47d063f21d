/*
 * Gson target for a voucher reservation reply, holding success, message, Result and vouchercode.
 * There are no setters, so outside this package the values come only from deserialisation.
 */
package com.example.itp.mmspot.Model.malindo;

import com.google.gson.annotations.SerializedName;

public class Malindo_Voucher_Reserve {

    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    /**
     * Key is Result with a capital R. Gson matches it exactly.
     */
    @SerializedName("Result")
    String result;
    @SerializedName("vouchercode")
    String vouchercode;

    public Malindo_Voucher_Reserve(){}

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
