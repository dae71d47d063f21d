/*
 * Gson fills success and message from the wifimanual reply; success reads 0 when the reply lacks
 * that key, since int fields default to 0.
 */
package com.example.itp.mmspot.Model.m2care.mWifi;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of "wifimanual".
 */
public class WifiUserGuidelineResponse {
    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
