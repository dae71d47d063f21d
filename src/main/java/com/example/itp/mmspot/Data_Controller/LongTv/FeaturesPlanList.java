/*
 * Holds the reply for the plan features screen: a success code, a message, the plan entries from
 * "data_returned" and two separate banner lists of slider items. Gson fills each list from its own
 * key, so a missing key leaves that list empty instead of null.
 */
package com.example.itp.mmspot.Data_Controller.LongTv;

import com.example.itp.mmspot.Data_Controller.slider_item;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeaturesPlanList {
    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    @SerializedName("data_returned")
    private ArrayList<FeaturesPlanObject> result = new ArrayList<>();
    @SerializedName("banner1_returned")
    private ArrayList<slider_item> banner1 = new ArrayList<>();
    @SerializedName("banner2_returned")
    private ArrayList<slider_item> banner2 = new ArrayList<>();

    public ArrayList<FeaturesPlanObject> getResultList()
    {
        return result;
    }

    public ArrayList<slider_item> getBanner1()
    {
        return banner1;
    }

    public ArrayList<slider_item> getBanner2()
    {
        return banner2;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

}
