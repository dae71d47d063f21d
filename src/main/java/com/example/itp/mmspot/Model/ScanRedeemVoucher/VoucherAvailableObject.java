/*
 * Holds one JSON record of id, values and click strings, filled by Gson through the serialized
 * names and passed between Android components as a Parcelable. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.example.itp.mmspot.Model.ScanRedeemVoucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoucherAvailableObject implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("values")
    private String values;
    @SerializedName("click")
    private String click;

    public VoucherAvailableObject(String id, String values, String click) {
        this.id = id;
        this.values = values;
        this.click = click;
    }

    public String getId() {
        return id;
    }

    public String getValues() {
        return values;
    }

    /**
     * Only values and click have setters; id stays as it was set by a constructor.
     */
    public void setValues(String values) {
        this.values = values;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    /**
     * Reads the three strings back in exactly the order writeToParcel writes them; reordering
     * either side would silently shift every value into the wrong field.
     */
    protected VoucherAvailableObject(Parcel in) {
        id = in.readString();
        values = in.readString();
        click = in.readString();
    }

    public static final Creator<VoucherAvailableObject> CREATOR = new Creator<VoucherAvailableObject>() {
        @Override
        public VoucherAvailableObject createFromParcel(Parcel in) {
            return new VoucherAvailableObject(in);
        }

        @Override
        public VoucherAvailableObject[] newArray(int size) {
            return new VoucherAvailableObject[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(values);
        dest.writeString(click);
    }
}
