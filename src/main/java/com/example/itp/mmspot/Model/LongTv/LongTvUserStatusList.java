/*
 * A Gson reply model carrying success and message as strings, plus a list of status entries under
 * data.
 */
package com.example.itp.mmspot.Model.LongTv;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getCustomerStatus: the LongTV status entries of an ID.
 */
public class LongTvUserStatusList {
    @SerializedName("success")
    private String success;
    @SerializedName("message")
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("data")
    private List<LongTvUserStatusObject> data = new ArrayList<>();

    public List<LongTvUserStatusObject> getData() {
        return data;
    }
}
