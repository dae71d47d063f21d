/*
 * Gson response model that holds a numeric success code, a message and the AccountObject entries
 * read from the favlist_returned key.
 */
package com.example.itp.mmspot.Model.LongTv;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AccountList {
    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    @SerializedName("favlist_returned")
    private ArrayList<AccountObject> result = new ArrayList<AccountObject>();

    public ArrayList<AccountObject> getResultList() {
        return result;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
