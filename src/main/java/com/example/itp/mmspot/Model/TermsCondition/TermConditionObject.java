package com.example.itp.mmspot.Model.TermsCondition;

import com.google.gson.annotations.SerializedName;

/**
 * The terms in "tnc_data": the text, whether the user may skip re-accepting (remember "1"),
 * and the date of the last change.
 */
public class TermConditionObject {
    @SerializedName("message")
    private String message;
    @SerializedName("remember")
    private String remember;
    @SerializedName("lastupdate")
    private String lastupdate;

    public String getMessage() {
        return message;
    }

    public String getRemember() {
        return remember;
    }

    public String getLastupdate() {
        return lastupdate;
    }
}
