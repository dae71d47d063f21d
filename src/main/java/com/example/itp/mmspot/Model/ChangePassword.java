/*
 * Gson reply for a password change. The text may arrive under "message" or "Message", and each key
 * fills its own field because Gson matches names case-sensitively.
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

public class ChangePassword {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("Message")
    String Message2;

    public String getMessage2() {
        return Message2;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
