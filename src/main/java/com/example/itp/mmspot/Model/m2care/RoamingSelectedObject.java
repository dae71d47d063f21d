/*
 * Carries the ten text fields of one chosen roaming plan across an Intent as a Parcelable. The
 * public constructor fills them in declaration order, writeToParcel writes them in that same
 * order, and the Parcel constructor reads them back the same way. CREATOR is the entry point the
 * platform calls. Getters return the strings untouched, and charge, quota and validity are never
 * parsed here.
 */
package com.example.itp.mmspot.Model.m2care;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The roaming plan picked in RoamingDetailActivity, handed to CommonConfirmationActivity.
 */
public class RoamingSelectedObject implements Parcelable {
    private String id;
    private String name;
    private String validity;
    private String quota;
    private String charge;
    private String image;
    private String country;
    private String operator;
    private String hour;
    private String plan;

    /**
     * All ten arguments are Strings, so two neighbouring arguments swapped by mistake still
     * compile. The order must be id, name, validity, quota, charge, image, country, operator,
     * hour, plan.
     */
    public RoamingSelectedObject(String id, String name, String validity, String quota, String charge, String image, String country, String operator, String hour, String plan) {
        this.id = id;
        this.name = name;
        this.validity = validity;
        this.quota = quota;
        this.charge = charge;
        this.image = image;
        this.country = country;
        this.operator = operator;
        this.hour = hour;
        this.plan = plan;
    }

    /**
     * Must mirror writeToParcel field for field; reading one string out of place puts every later
     * value in the wrong field.
     */
    protected RoamingSelectedObject(Parcel in) {
        id = in.readString();
        name = in.readString();
        validity = in.readString();
        quota = in.readString();
        charge = in.readString();
        image = in.readString();
        country = in.readString();
        operator = in.readString();
        hour = in.readString();
        plan = in.readString();
    }

    public static final Creator<RoamingSelectedObject> CREATOR = new Creator<RoamingSelectedObject>() {
        @Override
        public RoamingSelectedObject createFromParcel(Parcel in) {
            return new RoamingSelectedObject(in);
        }

        @Override
        public RoamingSelectedObject[] newArray(int size) {
            return new RoamingSelectedObject[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValidity() {
        return validity;
    }

    public String getQuota() {
        return quota;
    }

    /**
     * charge, quota and validity are display strings; nothing here checks or parses them.
     */
    public String getCharge() {
        return charge;
    }

    public String getImage() {
        return image;
    }

    public String getCountry() {
        return country;
    }

    public String getOperator() {
        return operator;
    }

    public String getHour() {
        return hour;
    }

    public String getPlan() {
        return plan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are written as they are and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(validity);
        dest.writeString(quota);
        dest.writeString(charge);
        dest.writeString(image);
        dest.writeString(country);
        dest.writeString(operator);
        dest.writeString(hour);
        dest.writeString(plan);
    }
}
