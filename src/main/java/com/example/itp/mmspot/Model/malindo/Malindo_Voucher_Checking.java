/*
 * Gson target for a voucher check reply. It holds integer success and Available values, a message
 * and a bapid string, read through getters.
 */
package com.example.itp.mmspot.Model.malindo;

import com.google.gson.annotations.SerializedName;

public class Malindo_Voucher_Checking {

    @SerializedName("success")
    int success;
    /**
     * This key is capitalised, unlike the others. Gson matches it exactly, so renaming it here or
     * in the JSON breaks the mapping.
     */
    @SerializedName("Available")
    int available;
    @SerializedName("message")
    String message;
    @SerializedName("bapid")
    String bapid;

    public Malindo_Voucher_Checking(){}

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
