/*
 * Holds a server reply for the account list: a success code, a message and the account entries
 * from "data_returned". That list stays empty when the key is absent.
 */
package com.example.itp.mmspot.Data_Controller.LongTv;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AccountList {

    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    @SerializedName("data_returned")
    private ArrayList<AccountObject> result = new ArrayList<>();

    public ArrayList<AccountObject> getResultList()
    {
        return result;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
