/*
 * Receives a Gson-decoded reply whose data_returned array becomes BAP_DataController items. Gson
 * runs the no-arg constructor first, so a missing key leaves an empty list instead of null.
 */
package com.example.itp.mmspot.Model.bap;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BAP_Search_Filter {
    @SerializedName("message")
    String message;
    @SerializedName("success")
    int success;;

    @SerializedName("data_returned")
    private ArrayList<BAP_DataController> BAP;

    public BAP_Search_Filter(){
        BAP = new ArrayList<>();
    }
    public ArrayList<BAP_DataController> getBap_result() {
        return BAP;
    }
    public int getSuccess(){
        return success;
    }
    public String getMessage(){
        return message;
    }
}
