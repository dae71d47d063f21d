/*
 * Maps a transaction result from JSON into seven strings: result code, tid, amount, from, to,
 * description and status.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

public class OngPow_Transaction {
    /**
     * The JSON key is camel-case resultCode while the field is resultcode; the annotation bridges
     * the two. Amount is also kept as text.
     */
    @SerializedName("resultCode")
    String resultcode;

    @SerializedName("tid")
    String tid;

    @SerializedName("amount")
    String amount;

    @SerializedName("from")
    String from;

    @SerializedName("to")
    String to;

    @SerializedName("description")
    String description;

    @SerializedName("status")
    String status;

    public String getResultcode() {
        return resultcode;
    }

    public String getTid() {
        return tid;
    }

    public String getAmount() {
        return amount;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }
}
