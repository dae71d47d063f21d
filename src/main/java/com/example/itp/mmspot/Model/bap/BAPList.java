/*
 * Gson maps a response's message, success and data_returned keys onto these fields, the last as a
 * list of BAP_DataController. The constructor's empty list remains when data_returned is absent.
 */
package com.example.itp.mmspot.Model.bap;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BAPList {
    @SerializedName("message")
    String message;
    @SerializedName("success")
    int success;;

    @SerializedName("data_returned")
    private ArrayList<BAP_DataController> BAP;

    public BAPList(){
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
