package com.example.itp.mmspot.Model.function;

import com.google.gson.annotations.SerializedName;

/**
 * One function switch from "funconoff": its permission text.
 */
public class OnOffObject {
    @SerializedName("permission")
    private String permission;

    public String getPermission() {
        return permission;
    }
}
