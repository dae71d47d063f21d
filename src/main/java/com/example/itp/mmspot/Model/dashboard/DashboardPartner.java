/*
 * Gson reads the partnericon array into DashboardPartnerList items, along with message and
 * success. Those items carry no SerializedName, so under Gson's default naming their JSON keys are
 * the field names. The list starts empty.
 */
package com.example.itp.mmspot.Model.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DashboardPartner {
    @SerializedName("message")
    String message;
    @SerializedName("success")
    int success;;

    @SerializedName("partnericon")
    private ArrayList<DashboardPartnerList> Partnerlist;

    public DashboardPartner(){
        Partnerlist = new ArrayList<>();
    }
    public ArrayList<DashboardPartnerList> getPartnerlist() {
        return Partnerlist;
    }
    public int getSuccess(){
        return success;
    }
    public String getMessage(){
        return message;
    }
}
