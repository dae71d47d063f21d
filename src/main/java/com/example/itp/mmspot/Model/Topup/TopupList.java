/*
 * Gson fills this class from a top-up response; the entries in data_returned become TopupObject
 * items. A missing success key reads as 0, and a missing list stays empty because the default
 * constructor runs.
 */
package com.example.itp.mmspot.Model.Topup;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopupList {

    @SerializedName("success")
    private int success;

    @SerializedName("message")
    private String message;

    @SerializedName("data_returned")
    private ArrayList<TopupObject> list = new ArrayList<>();

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TopupObject> getList() {
        return list;
    }
}
