package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getMA.php: resultCode "0" with the MA balance.
 */
public class CheckMAResponse {
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("ma")
    private String ma;

    public String getResultCode() {
        return resultCode;
    }

    public String getMa() {
        return ma;
    }
}
