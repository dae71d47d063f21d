/*
 * Parcelable holder of redemption, topup and usage strings, used as one entry in the dashboard
 * reward lists. The Parcel constructor reads in the same order that writeToParcel writes, and
 * CREATOR hands that constructor to Android so lists of these can be rebuilt.
 */
package com.example.itp.mmspot.Model.retrofitMRS;

import android.os.Parcel;
import android.os.Parcelable;

public class MRSDashboardRewardObject implements Parcelable {
    private String redemption, topup, usage;

    /**
     * Leaves all three fields null until the setters run.
     */
    public MRSDashboardRewardObject(){}


    /**
     * Read order must mirror writeToParcel. Swapping two reads would silently exchange their
     * values, because all three are strings.
     */
    protected MRSDashboardRewardObject(Parcel in) {
        redemption = in.readString();
        topup = in.readString();
        usage = in.readString();
    }

    public static final Creator<MRSDashboardRewardObject> CREATOR = new Creator<MRSDashboardRewardObject>() {
        @Override
        public MRSDashboardRewardObject createFromParcel(Parcel in) {
            return new MRSDashboardRewardObject(in);
        }

        @Override
        public MRSDashboardRewardObject[] newArray(int size) {
            return new MRSDashboardRewardObject[size];
        }
    };

    public String getRedemption() {
        return redemption;
    }

    public void setRedemption(String redemption) {
        this.redemption = redemption;
    }

    public String getTopup() {
        return topup;
    }

    public void setTopup(String topup) {
        this.topup = topup;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }


    /**
     * Zero because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redemption);
        dest.writeString(topup);
        dest.writeString(usage);
    }
}
