/*
 * Gson maps message, success and the permission_returned array of OnOffObject into these private
 * fields. A missing array leaves the empty list made by the constructor, and getList exposes that
 * list directly.
 */
package com.example.itp.mmspot.Model.function;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnOffList {
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private int success;;

    @SerializedName("permission_returned")
    private ArrayList<OnOffObject> list;

    public OnOffList(){
        list = new ArrayList<>();
    }
    public ArrayList<OnOffObject> getList() {
        return list;
    }
    public int getSuccess(){
        return success;
    }
    public String getMessage(){
        return message;
    }
}
