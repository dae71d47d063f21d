/*
 * Gson model for a response with an integer success value and a message; keys absent from the JSON
 * leave 0 or null.
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

public class Success_Message_DC {
    @SerializedName("success")
    int success;

    public int getSuccess() {
        return success;
    }

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }
}
