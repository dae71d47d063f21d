package com.example.itp.mmspot.Model.signUp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of PublicOption.php: the choices (races, nationalities or states) for one picker.
 */
public class CommonDropDownObjectResponse {
    @SerializedName("result")
    private List<String> result = new ArrayList<>();

    public List<String> getResult() {
        return result;
    }
}
