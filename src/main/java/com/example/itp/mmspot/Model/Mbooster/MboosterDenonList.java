/*
 * One row of an MboosterPackageObject's package_denon list, holding four strings and able to
 * travel in a Parcel. The fields have no annotations, so Gson matches the JSON keys to the field
 * names exactly, such as total_value and ma_amount.
 */
package com.example.itp.mmspot.Model.Mbooster;

import android.os.Parcel;
import android.os.Parcelable;

public class MboosterDenonList implements Parcelable {

    private String denon;
    private String quantity;
    private String total_value;
    private String ma_amount;

    /**
     * This is the only declared constructor. It reads the four strings in the same order
     * writeToParcel writes them.
     */
    protected MboosterDenonList(Parcel in) {
        denon = in.readString();
        quantity = in.readString();
        total_value = in.readString();
        ma_amount = in.readString();
    }

    /**
     * MboosterPackageObject passes this CREATOR to createTypedArrayList to rebuild its nested list
     * of rows.
     */
    public static final Creator<MboosterDenonList> CREATOR = new Creator<MboosterDenonList>() {
        @Override
        public MboosterDenonList createFromParcel(Parcel in) {
            return new MboosterDenonList(in);
        }

        @Override
        public MboosterDenonList[] newArray(int size) {
            return new MboosterDenonList[size];
        }
    };

    public String getDenon() {
        return denon;
    }

    public String getQuantity() {
        return quantity;
    }


    public String getTotal_Value() { return total_value; }


    public String getMa_amount() {
        return ma_amount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(denon);
        parcel.writeString(quantity);
        parcel.writeString(total_value);
        parcel.writeString(ma_amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
