/*
 * Gson response wrapper for feature permissions: a success code, a message, and the
 * MobileFunctionPermission_DC entries under "mobilefuncpermission_returned".
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MobileFunctionPermissionList {
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * Starts as an empty list, so an absent key still gives getFunctionPermissionList an empty
     * list to return.
     */
    @SerializedName("mobilefuncpermission_returned")
    private ArrayList<MobileFunctionPermission_DC> MFP = new ArrayList<>() ;



    public ArrayList<MobileFunctionPermission_DC> getFunctionPermissionList() {
        return MFP;
    }

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
