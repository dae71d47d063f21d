/*
 * Gson model for an OTP message entry with type, message and charges, all strings. Charges must be
 * parsed before it can be used as a number.
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

public class OTP_getmessage {
    @SerializedName("type")
    String type;

    @SerializedName("message")
    String message;

    @SerializedName("charges")
    String charges;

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
