/*
 * Gson fills this class from a terms and conditions response. The entries in tnc_data become
 * TermConditionObject items.
 */
package com.example.itp.mmspot.Model.TermsCondition;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TermConditionList {

    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("tnc_data")
    private ArrayList<TermConditionObject> list = new ArrayList<>();

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TermConditionObject> getList() {
        return list;
    }
}
