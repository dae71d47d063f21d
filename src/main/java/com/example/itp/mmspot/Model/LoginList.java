/*
 * Gson model of a login reply: success code, message, device id, access token, expiry and a
 * changepword value. Each is read from the JSON key named in its annotation.
 */
package com.example.itp.mmspot.Model;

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

    @SerializedName("expire")
    String expire;

    /**
     * Held as an int, so the JSON value must be numeric. A missing key leaves it at 0.
     */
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
