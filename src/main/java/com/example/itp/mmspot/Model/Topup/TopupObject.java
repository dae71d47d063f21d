package com.example.itp.mmspot.Model.Topup;

import com.google.gson.annotations.SerializedName;

/**
 * One top-up amount or package in "data_returned": the label in English and Chinese, the value
 * sent with the top-up, and whether (showday "1") and for how many days it is valid.
 */
public class TopupObject {
    @SerializedName("name")
    private String name;
    @SerializedName("name_cn")
    private String name_cn;
    @SerializedName("value")
    private String value;
    @SerializedName("showday")
    private String showday;
    @SerializedName("day")
    private String day;

    public String getName() {
        return name;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getValue() {
        return value;
    }

    public String getShowday() {
        return showday;
    }

    public String getDay() {
        return day;
    }
}
