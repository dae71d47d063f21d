/*
 * Holds a parsed response: a list of icon objects under the "partnericon" key, plus an integer
 * success value and a message, exposed through getters.
 */
package com.example.itp.mmspot.Model.Icon;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DashboardIconList{

    @SerializedName("partnericon")
    private ArrayList<DashboardIconObject> Partnerlist = new ArrayList<>();

    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    public ArrayList<DashboardIconObject> getPartnerlist() {
        return Partnerlist;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
