package com.example.itp.mmspot.Model.m2care;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getSimCount.php: resultCode "1" with the user's other numbers in result.
 */
public class OtherNumberListResponse {
    @SerializedName("resultCode")
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    @SerializedName("result")
    private List<String> result = new ArrayList<>();

    public List<String> getResult() {
        return result;
    }
}
