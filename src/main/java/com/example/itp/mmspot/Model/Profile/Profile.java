/*
 * Gson target for a response with a success code, a message and a result list of UserLogList
 * entries, exposed through getList_result.
 */
package com.example.itp.mmspot.Model.Profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Profile {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * A response without the result key leaves this empty list in place.
     */
    @SerializedName("result")
    private ArrayList<UserLogList> list = new ArrayList<UserLogList>();

    public Profile() {

    }

    public ArrayList<UserLogList> getList_result() {
        return list;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
