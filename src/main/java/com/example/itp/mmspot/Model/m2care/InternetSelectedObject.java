/*
 * Holds five strings describing a chosen internet plan and lets them pass between Android
 * components as a Parcelable. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them: id, planName, quota, validity, planCharge. CREATOR hands that
 * constructor to the framework. The getters and setters expose each field with no checks.
 */
package com.example.itp.mmspot.Model.m2care;

import android.os.Parcel;
import android.os.Parcelable;

public class InternetSelectedObject implements Parcelable {
    private String id, planName, quota, validity, planCharge;

    public InternetSelectedObject(){}

    public InternetSelectedObject(String id, String planName, String quota, String validity, String planCharge) {
        this.id = id;
        this.planName = planName;
        this.quota = quota;
        this.validity = validity;
        this.planCharge = planCharge;
    }

    /**
     * Must read in the same order that writeToParcel writes. Reordering or adding a field in only
     * one of the two places would shift every later value into the wrong field.
     */
    protected InternetSelectedObject(Parcel in) {
        id = in.readString();
        planName = in.readString();
        quota = in.readString();
        validity = in.readString();
        planCharge = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances. newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<InternetSelectedObject> CREATOR = new Creator<InternetSelectedObject>() {
        @Override
        public InternetSelectedObject createFromParcel(Parcel in) {
            return new InternetSelectedObject(in);
        }

        @Override
        public InternetSelectedObject[] newArray(int size) {
            return new InternetSelectedObject[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getPlanCharge() {
        return planCharge;
    }

    public void setPlanCharge(String planCharge) {
        this.planCharge = planCharge;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(planName);
        dest.writeString(quota);
        dest.writeString(validity);
        dest.writeString(planCharge);
    }
}
