/*
 * Gson response model that carries a success code, a message, the FeaturesPlanObject entries under
 * data_returned, and two banner lists of slider_item read from banner1_returned and
 * banner2_returned.
 */
package com.example.itp.mmspot.Model.LongTv;

import com.example.itp.mmspot.Model.slider_item;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeaturesPlanList {
    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    /**
     * All three lists start empty, so a response without any of these keys still gives non-null
     * lists from the getters.
     */
    @SerializedName("data_returned")
    private ArrayList<FeaturesPlanObject> result = new ArrayList<FeaturesPlanObject>();
    @SerializedName("banner1_returned")
    private ArrayList<slider_item> banner1 = new ArrayList<slider_item>();
    @SerializedName("banner2_returned")
    private ArrayList<slider_item> banner2 = new ArrayList<slider_item>();



    public ArrayList<FeaturesPlanObject> getResultList() {
        return result;
    }

    public ArrayList<slider_item> getBanner1() { return banner1; }

    public ArrayList<slider_item> getBanner2() { return banner2; }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
