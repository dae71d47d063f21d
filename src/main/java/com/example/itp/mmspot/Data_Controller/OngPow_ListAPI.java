/*
 * Maps one list entry from JSON with ids, value, recipient, send and receive dates, type,
 * reference numbers, and greeting and thank-you texts. Implementing Comparable lets a list of
 * these be sorted by send_date.
 */
package com.example.itp.mmspot.Data_Controller;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class OngPow_ListAPI implements Comparable<OngPow_ListAPI>{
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

    @SerializedName("transid")
    private String transid;

    @SerializedName("thankyou")
    String thankyou;

    @SerializedName("greeting")
    String greeting;

    /**
     * This is an int, so a missing key reads as 0.
     */
    @SerializedName("thankyousent")
    int thankyousent;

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
     * Compares send_date as plain strings, character by character, so the order is lexical: 10
     * sorts before 9. Both items need a non-null send_date, since compareTo is called on this
     * item's value and a null argument also throws.
     */
    @Override
    public int compareTo(@NonNull OngPow_ListAPI another) {
        return this.getSend_date().compareTo(another.getSend_date());
    }
}
