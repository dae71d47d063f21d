/*
 * Gson reply model holding the success code, the message and the "my_ongpow" array, read as
 * OngPow_MyOngPow_DC entries.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OngPow_MyOngPow {

    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * The list starts empty, so a reply without this key gives an empty list. The getter hands
     * back this same list, not a copy.
     */
    @SerializedName("my_ongpow")
    private ArrayList<OngPow_MyOngPow_DC> MyOngPow_API = new ArrayList<>();

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OngPow_MyOngPow_DC> getMyOngPow_API() {
        return MyOngPow_API;
    }
}
