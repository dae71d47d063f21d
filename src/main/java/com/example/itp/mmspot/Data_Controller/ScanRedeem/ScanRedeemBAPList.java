/*
 * Holds a scan-and-redeem reply: a success code, a message and the ScanRedeemDataController
 * entries from "data_returned", returned by getBap_result and left empty when the key is absent.
 */
package com.example.itp.mmspot.Data_Controller.ScanRedeem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScanRedeemBAPList {

    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    @SerializedName("data_returned")
    private ArrayList<ScanRedeemDataController> BAP = new ArrayList<>();

    public ArrayList<ScanRedeemDataController> getBap_result()
    {
        return BAP;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

}
