/*
 * Gson reply model with one shared shape for simple replies: success, message, status, resultCode,
 * description and memberID. Each value is read from the JSON key in its annotation.
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

public class CommonObject {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("status")
    String status;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("description")
    private String description;

    @SerializedName("memberID")
    private String memberID;

    /**
     * Has no annotation, so Gson maps it from a JSON key named exactly "from_msisdn". It is the
     * only field with a setter, which lets callers attach a value after parsing.
     */
    private String from_msisdn;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getDescription() {
        return description;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getFrom_msisdn() {
        return from_msisdn;
    }

    public void setFrom_msisdn(String from_msisdn) {
        this.from_msisdn = from_msisdn;
    }
}
