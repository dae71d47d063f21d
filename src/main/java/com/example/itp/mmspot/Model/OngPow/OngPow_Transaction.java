/*
 * Gson reply model for one transaction: the result code, tid, amount, from, to, description and
 * status, all kept as Strings and exposed through getters with no setters.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

public class OngPow_Transaction {

    /**
     * The JSON key is camel-cased "resultCode" while the field and getter use resultcode; every
     * other key matches its field name.
     */
    @SerializedName("resultCode") String resultcode;

    @SerializedName("tid") String tid;
    @SerializedName("amount") String amount;
    @SerializedName("from") String from;
    @SerializedName("to") String to;
    @SerializedName("description") String description;
    @SerializedName("status") String status;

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
