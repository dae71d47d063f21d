/*
 * Gson-mapped response that carries a success flag, a message and the voucher_list array as
 * Malindo_Manage_DataController entries, read through getBap_result.
 */
package com.example.itp.mmspot.Model.malindo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Malindo_Manage {

    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    @SerializedName("voucher_list")
    private ArrayList<Malindo_Manage_DataController> BAP = new ArrayList<>();

    public Malindo_Manage(){}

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
