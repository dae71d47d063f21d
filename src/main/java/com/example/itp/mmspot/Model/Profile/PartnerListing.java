/*
 * Gson target for a response holding a success code and a list of PartnerObject entries.
 */
package com.example.itp.mmspot.Model.Profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PartnerListing {
    @SerializedName("success")
    int success;

    /**
     * Starts as an empty list, so a response without the listing key still yields an empty list.
     */
    @SerializedName("listing")
    private ArrayList<PartnerObject> list = new ArrayList<PartnerObject>();

    public PartnerListing() {

    }

    public ArrayList<PartnerObject> getListing() {
        return list;
    }

    public int getSuccess() {
        return success;
    }

}
