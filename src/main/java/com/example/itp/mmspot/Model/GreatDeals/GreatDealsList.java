/*
 * Gson target for a deals response: a success code, a message and the deal array. The list starts
 * empty, so a response without the deal key yields an empty list rather than null.
 */
package com.example.itp.mmspot.Model.GreatDeals;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GreatDealsList {

    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    @SerializedName("deal")
    private ArrayList<GreatDealObject> list = new ArrayList<GreatDealObject>();

    public ArrayList<GreatDealObject> getList() {
        return list;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
