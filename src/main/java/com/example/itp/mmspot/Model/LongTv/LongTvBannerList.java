/*
 * Gson response model that holds a message, a success flag kept as a String rather than an int,
 * and the LongTvBannerObject list under the longtvbanner key, which is empty when that key is
 * missing.
 */
package com.example.itp.mmspot.Model.LongTv;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LongTvBannerList {

    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private String success;
    @SerializedName("longtvbanner")
    private ArrayList<LongTvBannerObject> list = new ArrayList<LongTvBannerObject>();

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<LongTvBannerObject> getList() {return list;}
}
