/*
 * Holds the parsed reply to a thank-message request: Gson fills the three fields by their JSON
 * keys, and the class only exposes getters.
 */
package com.example.itp.mmspot.Data_Controller;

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
