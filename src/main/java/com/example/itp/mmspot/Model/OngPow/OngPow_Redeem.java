/*
 * Gson reply model holding the success code, the message and the "my_ongpow" array, read here as
 * OngPow_Redemption_DC entries.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OngPow_Redeem {

    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * The list starts empty, so a reply without this key gives an empty list rather than null.
     */
    @SerializedName("my_ongpow")
    private ArrayList<OngPow_Redemption_DC> OngPow_Redeem_API = new ArrayList<>();

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OngPow_Redemption_DC> getOngPow_Redeem_API() {
        return OngPow_Redeem_API;
    }
}
