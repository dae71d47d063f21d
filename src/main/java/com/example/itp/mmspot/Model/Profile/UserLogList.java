/*
 * Holds one log entry of five strings (brand, model, datetime, city, country), filled by Gson from
 * the matching JSON keys or by the constructor. It implements Parcelable so entries, such as those
 * in the Profile result list, can be placed in a Parcel; writeToParcel and the Parcel constructor
 * handle the fields in the same order, and CREATOR exposes that constructor to the platform.
 */
package com.example.itp.mmspot.Model.Profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserLogList implements Parcelable {
    @SerializedName("brand")
    private String brand;

    @SerializedName("model")
    private String model;

    @SerializedName("datetime")
    private String datetime;

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    public UserLogList(String brand, String model, String datetime, String city, String country) {
        this.brand = brand;
        this.model = model;
        this.datetime = datetime;
        this.city = city;
        this.country = country;
    }

    /**
     * Reads in the exact order writeToParcel writes; reading city before datetime, for example,
     * would put the date text into city.
     */
    protected UserLogList(Parcel in) {
        brand = in.readString();
        model = in.readString();
        datetime = in.readString();
        city = in.readString();
        country = in.readString();
    }

    public static final Creator<UserLogList> CREATOR = new Creator<UserLogList>() {
        @Override
        public UserLogList createFromParcel(Parcel in) {
            return new UserLogList(in);
        }

        @Override
        public UserLogList[] newArray(int size) {
            return new UserLogList[size];
        }
    };

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns 0 since only strings, and no file descriptors, are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeString(datetime);
        dest.writeString(city);
        dest.writeString(country);
    }
}
