/*
 * Receives one entry of the datalist_returned array, with each of eight JSON keys mapped by
 * SerializedName onto a same-named String field.
 */
package com.example.itp.mmspot.Model.dashboard;

import com.google.gson.annotations.SerializedName;

/**
 * Has no setters, so values come from deserialisation, and any key absent from the JSON leaves its
 * field null.
 */
public class Dashboard_Theme_DataController {
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("androidtop")
    String androidtop;
    @SerializedName("iostop64")
    String iostop64;
    @SerializedName("iostop88")
    String iostop88;
    @SerializedName("middle")
    String middle;
    @SerializedName("bottom")
    String bottom;
    @SerializedName("logo")
    String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAndroidtop() {
        return androidtop;
    }

    public String getIostop64() {
        return iostop64;
    }

    public String getIostop88() {
        return iostop88;
    }

    public String getMiddle() {
        return middle;
    }

    public String getBottom() {
        return bottom;
    }

    public String getLogo() {
        return logo;
    }
}
