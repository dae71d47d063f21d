/*
 * Gson target for a redeemed-deals response, shaped like GreatDealsList but holding
 * RedeemGreatDealsObject items. The list starts empty, so a reply lacking the deal key leaves it
 * empty, not null.
 */
package com.example.itp.mmspot.Model.GreatDeals;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RedeemGreatDealsList {

    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;
    @SerializedName("deal")
    private ArrayList<RedeemGreatDealsObject> list = new ArrayList<>();

    public ArrayList<RedeemGreatDealsObject> getList() {
        return list;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
