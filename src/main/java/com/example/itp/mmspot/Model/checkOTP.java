/*
 * Gson model for a response carrying an integer success value, a message and an otp string; keys
 * missing from the JSON leave 0 or null.
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

public class checkOTP {
    @SerializedName("success")
    int success;

    public int getSuccess() {
        return success;
    }

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    public String getOtp() {
        return otp;
    }

    @SerializedName("otp")
    String otp;
}
