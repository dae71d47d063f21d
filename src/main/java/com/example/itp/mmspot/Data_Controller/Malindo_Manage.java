/*
 * Maps a voucher-list response from JSON: success, message, and the voucher_list array as items of
 * the voucher row type in this package.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Malindo_Manage {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * The list starts empty, so when voucher_list is absent getBap_result returns an empty list
     * rather than null.
     */
    @SerializedName("voucher_list")
    private ArrayList<Malindo_Manage_DataController> BAP = new ArrayList<>();

    /**
     * Returns the list filled from the voucher_list array, whatever the method is called.
     */
    public ArrayList<Malindo_Manage_DataController> getBap_result() {
        return BAP;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
