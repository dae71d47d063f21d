package com.example.itp.mmspot.Model.signUp;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of SignupForm: resultCode "0" when the registration failed.
 */
public class RegisterUserResponse {
    @SerializedName("resultCode")
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }
}
