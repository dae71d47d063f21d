/*
 * Gson reply model holding the success code, the message and the "my_ongpow" array, read as
 * OngPow_ListAPI entries.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OngPow_History {

    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("my_ongpow")
    private ArrayList<OngPow_ListAPI> OngPow_API = new ArrayList<>();

    private ArrayList<OngPow_MyOngPow_DC> MyOngPow_API = new ArrayList<>();

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OngPow_ListAPI> getOngPow_API() {
        return OngPow_API;
    }

    public ArrayList<OngPow_MyOngPow_DC> getMyOngPow_API() {
        return MyOngPow_API;
    }
}
