/*
 * Gson wrapper for the data array of MboosterPackageObject entries. The list starts empty, so a
 * missing key still gives a non-null list.
 */
package com.example.itp.mmspot.Model.Mbooster;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MboosterPackageList {

    @SerializedName("data")
    private List<MboosterPackageObject> list = new ArrayList<MboosterPackageObject>();

    public List<MboosterPackageObject> getList() {
        return list;
    }
}
