/*
 * Gson target for a reply that holds only a success code and a message.
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

public class OngPow_Redeem_Packet {
    @SerializedName("success") int success;
    @SerializedName("message") String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
