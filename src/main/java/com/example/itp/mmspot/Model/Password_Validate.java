package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the "validate" password check: success 1 when the password is right, else message.
 */
public class Password_Validate {
    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
