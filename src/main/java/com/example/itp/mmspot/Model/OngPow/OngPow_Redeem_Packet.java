/*
 * Gson reply model carrying only the success code and the message; a missing "success" key leaves
 * the code at 0.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

public class OngPow_Redeem_Packet {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
