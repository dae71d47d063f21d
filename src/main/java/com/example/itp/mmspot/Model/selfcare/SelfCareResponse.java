package com.example.itp.mmspot.Model.selfcare;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getUserName.php for one msisdn: the registered name and the registration date
 * ("yyyy-MM-dd hh:mm:ss").
 */
public class SelfCareResponse {
    @SerializedName("name")
    private String name;
    @SerializedName("regdate")
    private String regdate;

    public String getName() {
        return name;
    }

    public String getRegdate() {
        return regdate;
    }
}
