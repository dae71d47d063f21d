/*
 * Gson fills this response from the JSON keys success, message and Malindobanner. The banner list
 * holds OngPow_Banner_DataController items from another package.
 */
package com.example.itp.mmspot.Model.malindo;

import com.example.itp.mmspot.Model.OngPow.OngPow_Banner_DataController;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Malindo_Banner {

    /**
     * Starts as an empty list, so getList_result gives an empty list rather than null when the key
     * is absent from the JSON.
     */
    @SerializedName("Malindobanner")
    private ArrayList<OngPow_Banner_DataController> list = new ArrayList<>();

    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;

    public Malindo_Banner() {}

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
