/*
 * Holds the five string values of a balance reply (status, ma, mrs, floating, total) and passes
 * them between Android components as a Parcelable. Its only constructor reads a Parcel and it has
 * no setters, so each instance is rebuilt through CREATOR.
 */
package com.example.itp.mmspot.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Balance implements Parcelable{
    private String status;
    private String ma;
    private String mrs;
    private String floating;
    private String total;

    /**
     * Reads the strings in the same order writeToParcel writes them. Swapping any two lines on
     * either side silently moves values into the wrong fields.
     */
    protected Balance(Parcel in) {
        status = in.readString();
        ma = in.readString();
        mrs = in.readString();
        floating = in.readString();
        total = in.readString();
    }

    public static final Creator<Balance> CREATOR = new Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel in) {
            return new Balance(in);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public String getMa() {
        return ma;
    }

    public String getMrs() {
        return mrs;
    }

    public String getFloating() {
        return floating;
    }

    public String getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(ma);
        dest.writeString(mrs);
        dest.writeString(floating);
        dest.writeString(total);
    }
}
