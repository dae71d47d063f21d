/*
 * Gson reply model holding the success code, the message and the "Available" string; its fields
 * are package-private and read only through getters.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

public class OngPow_Check {



  @SerializedName("success") int success;

  @SerializedName("message") String message;

  @SerializedName("Available") String available;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getAvailable() {
        return available;
    }
}
