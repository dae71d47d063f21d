/*
 * Maps a login response from JSON through Gson: a numeric success value and a message, the device
 * id, access token, expire text and a numeric changepword value. A missing numeric key leaves
 * success or changepword at 0.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

public class LoginList {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("deviceid")
    String deviceid;

    @SerializedName("accesstoken")
    String accesstoken;

    /**
     * Expire is kept as raw text, and nothing here parses it.
     */
    @SerializedName("expire")
    String expire;

    @SerializedName("changepword")
    int changepword;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getExpire() {
        return expire;
    }

    public int getChangepword() {
        return changepword;
    }
}
