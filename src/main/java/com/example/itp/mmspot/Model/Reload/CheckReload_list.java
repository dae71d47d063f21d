/*
 * Plain Gson target for one item with five package-private string fields mapped from the JSON keys
 * given in the annotations; it is not Parcelable and has no setters.
 */
package com.example.itp.mmspot.Model.Reload;

import com.google.gson.annotations.SerializedName;

public class CheckReload_list {
    @SerializedName("type")
    String type;
    @SerializedName("status")
    String status;
    @SerializedName("message_en")
    String message_en;
    @SerializedName("message_cn")
    String message_cn;
    @SerializedName("message_code")
    String message_code;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage_en() {
        return message_en;
    }

    public String getMessage_cn() {
        return message_cn;
    }

    public String getMessage_code() {
        return message_code;
    }

    public CheckReload_list() {

    }

    /**
     * Joins all five fields in quotes; a null field prints as the text null, so type A with no
     * status gives CheckReload_list{type='A', status='null', ...}.
     */
    @Override
    public String toString() {
        return "CheckReload_list{" +
                "type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", message_en='" + message_en + '\'' +
                ", message_cn='" + message_cn + '\'' +
                ", message_code='" + message_code + '\'' +
                '}';
    }
}
