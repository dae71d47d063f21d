/*
 * Gson model of an OTP request reply: success code, message, the tac value and the mobile number,
 * each read from its annotated JSON key. Missing keys leave the defaults of 0 or null.
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

public class Request_OTP {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("tac")
    String tac;

    @SerializedName("mobileno")
    String mobileno;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getTac() {
        return tac;
    }
}
