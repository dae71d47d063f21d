/*
 * Gson target for a response with a success code, a message and the reload_returned array parsed
 * into CheckReload_list entries, which stay an empty list when that key is absent.
 */
package com.example.itp.mmspot.Model.Reload;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CheckReload {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("reload_returned")
    private ArrayList<CheckReload_list> list = new ArrayList<CheckReload_list>();

    public CheckReload() {

    }

    public ArrayList<CheckReload_list> getList_result() {
        return list;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }


}
