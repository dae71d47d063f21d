/*
 * Account record that Gson fills from JSON or that the five-argument constructor builds in code,
 * and that Android can pass between components in Parcel form. writeToParcel and the Parcel
 * constructor must handle the same seven strings in the same order, because a Parcel is read back
 * by position. Sorting uses compareTo, which orders accounts by the string that getFeature
 * returns.
 */
package com.example.itp.mmspot.Model.LongTv;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class AccountObject implements Parcelable, Comparable<AccountObject>{

    @SerializedName("id")
    private String id;
    @SerializedName("accno")
    private String msisdn;
    @SerializedName("name")
    private String name;
    @SerializedName("plan")
    private String plan;
    @SerializedName("expiry")
    private String expiry;
    @SerializedName("default")
    private String defaultNo;
    @SerializedName("firsttime")
    private String firsttime;
    @SerializedName("feature")
    private String feature;

    /**
     * Uses accno for both id and msisdn, and leaves name null.
     */
    public AccountObject(String accno,String Default,String firsttime,String plan,String expiry) {
        this.id = accno;
        this.msisdn = accno;
        this.plan = plan;
        this.defaultNo = Default;
        this.expiry = expiry;
        this.firsttime = firsttime;
        this.feature = feature;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. feature is not part of the
     * parcel, so it stays null after a round trip.
     */
    protected AccountObject(Parcel in) {
        id = in.readString();
        msisdn = in.readString();
        name = in.readString();
        plan = in.readString();
        expiry = in.readString();
        defaultNo = in.readString();
        firsttime = in.readString();

    }

    public static final Creator<AccountObject> CREATOR = new Creator<AccountObject>() {
        @Override
        public AccountObject createFromParcel(Parcel in) {
            return new AccountObject(in);
        }

        @Override
        public AccountObject[] newArray(int size) {
            return new AccountObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(msisdn);
        parcel.writeString(name);
        parcel.writeString(plan);
        parcel.writeString(expiry);
        parcel.writeString(defaultNo);
        parcel.writeString(firsttime);
    }

    public String getId() { return id; }

    public String getMsisdn() {
        return msisdn;
    }

    public String getName() {
        return name;
    }

    public String getPlan() {
        return plan;
    }

    public String getExpiry() { return expiry; }

    /**
     * Returns defaultNo, the value of the JSON default key, not the feature field. setFeature
     * writes to that same field.
     */
    public String getFeature() {
        return defaultNo;
    }

    public void setFeature(String feature) {
        this.defaultNo = feature;
    }

    public String getFirsttime() {
        return firsttime;
    }

    /**
     * Compares defaultNo values as Strings, so "0" sorts before "1". A null on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(@NonNull AccountObject o) {
        return this.getFeature().compareTo(o.getFeature());
    }
}
