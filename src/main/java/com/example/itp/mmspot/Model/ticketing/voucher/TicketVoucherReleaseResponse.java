package com.example.itp.mmspot.Model.ticketing.voucher;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the voucher release call; error_code "1" means success, as for the voucher list.
 */
public class TicketVoucherReleaseResponse {
    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
