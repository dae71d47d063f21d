/*
 * Gson response wrapper for bulletins: a success code, a message, and the Bulletin_DataController
 * entries under "data_returned".
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BulletinList {

    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * Starts as an empty list, so a reply without this key still yields an empty list.
     */
    @SerializedName("data_returned")
    private ArrayList<Bulletin_DataController> list = new ArrayList<>();



    public ArrayList<Bulletin_DataController> getList_result() {
        return list;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
