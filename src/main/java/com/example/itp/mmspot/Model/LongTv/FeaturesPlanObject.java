/*
 * Plan entry that Gson fills from JSON, with a second constructor for building one in code. Every
 * field, including value, month and sort, is kept as a String, so any numeric use needs the caller
 * to parse it. writeToParcel and the Parcel constructor must list the seven strings in the same
 * order, because Parcel data is read back by position.
 */
package com.example.itp.mmspot.Model.LongTv;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeaturesPlanObject implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("name_cn")
    private String name_cn;
    @SerializedName("value")
    private String value;
    @SerializedName("type")
    private String type;
    @SerializedName("month")
    private String month;
    @SerializedName("sort")
    private String sort;

    /**
     * Mirrors writeToParcel field for field, so a new field has to be added at the same position
     * in both methods.
     */
    protected FeaturesPlanObject(Parcel in) {
        id = in.readString();
        name = in.readString();
        name_cn = in.readString();
        value = in.readString();
        type = in.readString();
        month = in.readString();
        sort = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(name_cn);
        parcel.writeString(value);
        parcel.writeString(type);
        parcel.writeString(month);
        parcel.writeString(sort);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeaturesPlanObject> CREATOR = new Creator<FeaturesPlanObject>() {
        @Override
        public FeaturesPlanObject createFromParcel(Parcel in) {
            return new FeaturesPlanObject(in);
        }

        @Override
        public FeaturesPlanObject[] newArray(int size) {
            return new FeaturesPlanObject[size];
        }
    };

    /**
     * Sets only id, name, month and value. name_cn, type and sort stay null, so their getters
     * return null on objects built this way.
     */
    public FeaturesPlanObject(String id, String name, String month, String value) {
        this.id = id;
        this.name = name;
        this.month = month;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getValue() {
        return value;
    }

    public String getType() { return type; }

    public String getMonth() {
        return month;
    }

    public String getSort() { return sort; }
}
