/*
 * Holds the parsed reply to a one-time-code request: Gson fills success, message, mobile number
 * and tac by JSON key, read through getters only.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

public class Request_OTP {

    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    @SerializedName("mobileno")
    String mobileno;
    @SerializedName("tac")
    String tac;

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
