/*
 * One record of the history list, filled by Gson from its JSON keys and exposed only through
 * getters. Records sort by their send_date string, so a list of them can be ordered with
 * Collections.sort.
 */
package com.example.itp.mmspot.Model.OngPow;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class OngPow_ListAPI implements Comparable<OngPow_ListAPI> {

    @SerializedName("id")
    String id;

    @SerializedName("value")
    String value;

    @SerializedName("to")
    String to;

    @SerializedName("send_date")
    String send_date;

    @SerializedName("receive_date")
    String receive_date;

    @SerializedName("type")
    String type;

    @SerializedName("refno")
    String refno;

    /**
     * Unlike the other fields this one is private, but Gson still fills it by reflection from the
     * "transid" key.
     */
    @SerializedName("transid") private String transid;

    @SerializedName("greeting")
    String greeting;

    @SerializedName("thankyousent")
    int thankyousent;

    @SerializedName("thankyou")
    String thankyou;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getTo() {
        return to;
    }

    public String getSend_date() {
        return send_date;
    }

    public String getReceive_date() {
        return receive_date;
    }

    public String getType() {
        return type;
    }

    public String getRefno() {
        return refno;
    }

    public String getTransid() {
        return transid;
    }

    public String getGreeting() {
        return greeting;
    }

    public int getThankyousent() {
        return thankyousent;
    }

    public String getThankyou() {
        return thankyou;
    }

    /**
     * This is a plain String comparison, character by character. The order is chronological only
     * if every send_date uses one fixed-width format with the larger units first. A null send_date
     * on either side throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull OngPow_ListAPI ongPow_listAPI) {
        return getSend_date().compareTo(ongPow_listAPI.getSend_date());
    }
}
