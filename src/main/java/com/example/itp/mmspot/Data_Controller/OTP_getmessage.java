/*
 * Maps an OTP message response from JSON into three strings, message, charges and type, each left
 * null if its key is absent.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

public class OTP_getmessage {
    @SerializedName("message")
    String message;
    @SerializedName("charges")
    String charges;
    @SerializedName("type")
    String type;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getCharges() {
        return charges;
    }
}
