/*
 * Gson reply model holding the success code, the message and the "packetlist" array, read as
 * OngPow_selectOngPow_DC entries.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OngPow_SelectOngPow {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * The list starts empty, so a reply without "packetlist" gives an empty list; the getter
     * returns this same list.
     */
    @SerializedName("packetlist")
    private ArrayList<OngPow_selectOngPow_DC> SelectOngPow_API = new ArrayList<>();

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OngPow_selectOngPow_DC> getSelectOngPow_API() {
        return SelectOngPow_API;
    }
}
