package com.example.itp.mmspot.Model.Topup.latest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the auto top-up calls (request.php, RecurringListing.php): resultCode "0" on
 * success, description, and for the listing the entries in data.
 */
public class AutoTopUpListResponse {
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("description")
    private String description;

    public String getResultCode() {
        return resultCode;
    }

    public String getDescription() {
        return description;
    }

    @SerializedName("data")
    private List<AutoTopUpListObject> data = new ArrayList<>();

    public List<AutoTopUpListObject> getData() {
        return data;
    }
}
