/*
 * Gson model for a user's vipStatus and expiryDateTime, both kept as the raw strings from those
 * JSON keys.
 */
package com.example.itp.mmspot.Model.LongTv;

import com.google.gson.annotations.SerializedName;

public class LongTvUserStatusObject {

    @SerializedName("vipStatus")
    private String vipStatus;
    @SerializedName("expiryDateTime")
    private String expiryDateTime;

    public String getVipStatus() {
        return vipStatus;
    }

    public String getExpiryDateTime() {
        return expiryDateTime;
    }
}
