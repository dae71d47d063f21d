/*
 * Gson response wrapper for banners: a success code, a message, and the slider_item entries under
 * "bannerlist_returned".
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BannerList {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * Starts as an empty list, so a reply without this key still yields an empty list.
     */
    @SerializedName("bannerlist_returned")
    private ArrayList<slider_item> BAP = new ArrayList<>() ;



    public ArrayList<slider_item> getBanner_result() {
        return BAP;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
