/*
 * Gson fills success and message from the mcallsusermanual reply; success stays 0 when that key is
 * missing, as int fields default to 0.
 */
package com.example.itp.mmspot.Model.support;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of "mcallsusermanual".
 */
public class Live360UserGuidelineResponse {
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
