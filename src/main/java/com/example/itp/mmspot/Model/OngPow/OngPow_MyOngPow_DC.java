/*
 * One received record, filled either by Gson from its JSON keys or by the twelve-argument
 * constructor, and read only through getters. Records compare by their receive_date string, so a
 * list of them can be ordered with Collections.sort.
 */
package com.example.itp.mmspot.Model.OngPow;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class OngPow_MyOngPow_DC implements Comparable<OngPow_MyOngPow_DC>{

    @SerializedName("id")
    String id;

    @SerializedName("value")
    String value;

    @SerializedName("from")
    String from;

    /**
     * This is not a constructor parameter, so objects built in code keep it null and only JSON
     * fills it.
     */
    @SerializedName("sender_name")
    String sender_name;

    @SerializedName("receive_date")
    String receive_date;

    @SerializedName("open_date")
    String open_date;

    @SerializedName("type")
    String type;

    @SerializedName("refno")
    String refno;

    @SerializedName("transid")
    String transid;

    @SerializedName("greeting")
    String greeting;

    /**
     * This is an int, so it stays 0 when Gson finds no "thankyousent" key.
     */
    @SerializedName("thankyousent")
    int thankyousent;

    @SerializedName("img")
    String img;

    @SerializedName("addonimg")
    String addonimg;

    /**
     * Sets every field except sender_name, taking the arguments in the listed order. Swapping two
     * String arguments still compiles but stores the values in the wrong fields.
     */
    public OngPow_MyOngPow_DC(String id, String value, String from, String receive_date, String open_date, String type, String refno, String transid, String greeting, int thankyousent, String img, String addonimg) {
        this.id = id;
        this.value = value;
        this.from = from;
        this.receive_date = receive_date;
        this.open_date = open_date;
        this.type = type;
        this.refno = refno;
        this.transid = transid;
        this.greeting = greeting;
        this.thankyousent = thankyousent;
        this.img = img;
        this.addonimg = addonimg;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getFrom() {
        return from;
    }

    public String getReceive_date() {
        return receive_date;
    }

    public String getOpen_date() {
        return open_date;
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


    public String getImg() {
        return img;
    }

    public String getAddonimg() {
        return addonimg;
    }

    /**
     * This is a plain String comparison, character by character. receive_date values sort
     * chronologically only if they all use one fixed-width format with the larger units first. A
     * null receive_date on either side throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull OngPow_MyOngPow_DC ongPow_myOngPow_dc) {
        return getReceive_date().compareTo(ongPow_myOngPow_dc.getReceive_date());
    }
}
