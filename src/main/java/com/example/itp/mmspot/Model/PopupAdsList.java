/*
 * Gson response wrapper for popup ads, with success and message. It reuses slider_item for each
 * entry, read from "datalist_returned".
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PopupAdsList {

    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * Initialised empty, so a reply without this key gives an empty list rather than null.
     */
    @SerializedName("datalist_returned")
    private ArrayList<slider_item> Popupads = new ArrayList<>();



    public ArrayList<slider_item> getPopupads() {
        return Popupads;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
