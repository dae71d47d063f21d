/*
 * Gson reply model holding the success code, the message and the list under key "MRSbanner", with
 * each entry read as an OngPow_Banner_DataController.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OngPow_Banner {

    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * The list starts empty here, so a reply without this key gives an empty list from the getter,
     * not null.
     */
    @SerializedName("MRSbanner")
    private ArrayList<OngPow_Banner_DataController> list = new ArrayList<>();

    public ArrayList<OngPow_Banner_DataController> getList_result() {
        return list;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
