/*
 * Gson reply model for a thank-you request: the success code, the message and a separate
 * "systemmessage" string, each read through a getter.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

public class OngPow_sendthankmessage {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("systemmessage")
    String systemmessage;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getSystemmessage() {
        return systemmessage;
    }
}
