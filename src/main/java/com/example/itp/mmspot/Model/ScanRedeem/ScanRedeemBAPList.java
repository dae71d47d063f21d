/*
 * Gson target for a response holding a success code, a message and the data_returned array, parsed
 * into ScanRedeemDataController items and exposed through getBap_result.
 */
package com.example.itp.mmspot.Model.ScanRedeem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScanRedeemBAPList {

    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * Stays empty unless the response supplies the data_returned key.
     */
    @SerializedName("data_returned")
    private ArrayList<ScanRedeemDataController> BAP = new ArrayList<ScanRedeemDataController>();

    public ScanRedeemBAPList() {

    }

    public ArrayList<ScanRedeemDataController> getBap_result() {
        return BAP;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }


}
