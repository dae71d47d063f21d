/*
 * Carries one partner record of four strings, filled by Gson from the matching JSON keys or by the
 * public constructor, and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move the same four strings in the same order, and CREATOR is how the platform
 * reaches that constructor when unpacking.
 */
package com.example.itp.mmspot.Model.Profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PartnerObject implements Parcelable {

    @SerializedName("device_model")
    private String device_model;

    @SerializedName("device_manufacturer")
    private String device_manufacturer;

    @SerializedName("merchant")
    private String merchant;

    @SerializedName("datetime")
    private String datetime;

    public PartnerObject(String device_model, String device_manufacturer, String merchant, String datetime) {
        this.device_model = device_model;
        this.device_manufacturer = device_manufacturer;
        this.merchant = merchant;
        this.datetime = datetime;
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering one side without the other
     * shifts values into the wrong fields.
     */
    protected PartnerObject(Parcel in) {
        device_model = in.readString();
        device_manufacturer = in.readString();
        merchant = in.readString();
        datetime = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Creator<PartnerObject> CREATOR = new Creator<PartnerObject>() {
        @Override
        public PartnerObject createFromParcel(Parcel in) {
            return new PartnerObject(in);
        }

        @Override
        public PartnerObject[] newArray(int size) {
            return new PartnerObject[size];
        }
    };

    public String getDevice_model() {
        return device_model;
    }

    public String getDevice_manufacturer() {
        return device_manufacturer;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getDatetime() {
        return datetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_model);
        dest.writeString(device_manufacturer);
        dest.writeString(merchant);
        dest.writeString(datetime);
    }
}
