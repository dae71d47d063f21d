/*
 * Gson fills message and success and turns the datalist_returned array into
 * Dashboard_Theme_DataController items. The no-arg constructor's empty list stays when that key is
 * missing, and getTheme returns the list itself.
 */
package com.example.itp.mmspot.Model.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Dashboard_Theme {
    @SerializedName("message")
    String message;
    @SerializedName("success")
    int success;

    @SerializedName("datalist_returned")
    private ArrayList<Dashboard_Theme_DataController> THEME;

    public Dashboard_Theme(){
        THEME = new ArrayList<>();
    }

    public ArrayList<Dashboard_Theme_DataController> getTheme() {
        return THEME;
    }

    public int getSuccess(){
        return success;
    }
    public String getMessage(){
        return message;
    }
}
