/*
 * Maps a voucher availability check from JSON into success, message, an int read from Available,
 * and a bapid string.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

public class Malindo_Voucher_Checking {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * The JSON key is capitalised and Gson matches it exactly, so a lower-case available key would
     * leave this at 0.
     */
    @SerializedName("Available")
    int available;

    @SerializedName("bapid")
    String bapid;


    public String getBapid() {
        return bapid;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getAvailable() {
        return available;
    }
}
