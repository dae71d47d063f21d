/*
 * Holds one redeemed-deal record as strings that Gson binds from JSON keys, and passes it between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel handle the same 11
 * fields in one fixed order, and CREATOR rebuilds instances from that order. Unlike
 * GreatDealObject, it has no setters and no ordering.
 */
package com.example.itp.mmspot.Model.GreatDeals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RedeemGreatDealsObject implements Parcelable{


    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("bapid")
    private String bapid;

    @SerializedName("desc")
    private String desc;

    @SerializedName("tnc")
    private String tnc;

    /**
     * Field and key are both spelled individual_quote; the annotation string decides what Gson
     * binds, so it must match the server key exactly.
     */
    @SerializedName("individual_quote")
    private String individual_quote;

    @SerializedName("totalused")
    private String totalused;

    @SerializedName("qrcode")
    private String qrcode;

    @SerializedName("datetime")
    private String datetime;

    @SerializedName("status")
    private String status;

    @SerializedName("refresh")
    private String refresh;

    /**
     * The parcel carries no field names, so the reads must match writeToParcel position for
     * position. A new field has to be inserted at the same place in both methods.
     */
    protected RedeemGreatDealsObject(Parcel in) {
        id = in.readString();
        name = in.readString();
        bapid = in.readString();
        desc = in.readString();
        tnc = in.readString();
        individual_quote = in.readString();
        totalused = in.readString();
        qrcode = in.readString();
        datetime = in.readString();
        status = in.readString();
        refresh = in.readString();
    }

    /**
     * Found by the name CREATOR when unmarshalling; it forwards to the protected constructor and
     * builds arrays of nulls for newArray.
     */
    public static final Creator<RedeemGreatDealsObject> CREATOR = new Creator<RedeemGreatDealsObject>() {
        @Override
        public RedeemGreatDealsObject createFromParcel(Parcel in) {
            return new RedeemGreatDealsObject(in);
        }

        @Override
        public RedeemGreatDealsObject[] newArray(int size) {
            return new RedeemGreatDealsObject[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBapid() {
        return bapid;
    }

    public String getDesc() {
        return desc;
    }

    public String getTnc() {
        return tnc;
    }

    public String getIndividual_quote() {
        return individual_quote;
    }

    public String getTotalused() {
        return totalused;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getStatus() {
        return status;
    }

    public String getRefresh() {
        return refresh;
    }

    /**
     * Only strings are written and no file descriptors, so no content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order matches the constructor, id first and refresh last; a null field is written
     * and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(bapid);
        dest.writeString(desc);
        dest.writeString(tnc);
        dest.writeString(individual_quote);
        dest.writeString(totalused);
        dest.writeString(qrcode);
        dest.writeString(datetime);
        dest.writeString(status);
        dest.writeString(refresh);
    }
}
