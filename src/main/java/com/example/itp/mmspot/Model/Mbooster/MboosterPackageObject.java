/*
 * Package record that Gson fills from package_* JSON keys, including a nested package_denon array
 * parsed into MboosterDenonList rows. Prices, quantities, amounts and the image fields all stay as
 * strings, so callers parse or load them themselves. The Parcel form writes twelve strings with
 * the typed list in fourth place, and the Parcel constructor must read them back in that exact
 * order for each value to land in the right field.
 */
package com.example.itp.mmspot.Model.Mbooster;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MboosterPackageObject implements Parcelable{

    @SerializedName("package_id")
    private String package_id;
    @SerializedName("package_title")
    private String package_title;
    @SerializedName("package_name")
    private String package_name;
    @SerializedName("package_denon")
    private List<MboosterDenonList> denonList = new ArrayList<MboosterDenonList>();
    @SerializedName("package_price")
    private String package_price;
    @SerializedName("package_quantity")
    private String package_quantity;
    @SerializedName("package_ma")
    private String package_ma;
    @SerializedName("package_image")
    private String package_image;
    @SerializedName("package_image2")
    private String package_image2;
    @SerializedName("package_bg_image")
    private String package_bg_image;
    @SerializedName("package_info")
    private String package_info;
    @SerializedName("package_highlight")
    private String package_highlight;
    @SerializedName("package_description")
    private String package_description;

    /**
     * Reads in writeToParcel's order: three strings, then the denon list, then nine strings. A
     * shift in either method puts every later value in the wrong field.
     */
    protected MboosterPackageObject(Parcel in) {
        package_id = in.readString();
        package_title = in.readString();
        package_name = in.readString();
        // createTypedArrayList rebuilds each row through MboosterDenonList.CREATOR. It returns
        // null when writeTypedList was given a null list.
        denonList = in.createTypedArrayList(MboosterDenonList.CREATOR);
        package_price = in.readString();
        package_quantity = in.readString();
        package_ma = in.readString();
        package_image = in.readString();
        package_image2 = in.readString();
        package_bg_image = in.readString();
        package_info = in.readString();
        package_highlight = in.readString();
        package_description = in.readString();
    }

    /**
     * Lets Android rebuild this object from a Parcel, for example from an Intent extra.
     */
    public static final Creator<MboosterPackageObject> CREATOR = new Creator<MboosterPackageObject>() {
        @Override
        public MboosterPackageObject createFromParcel(Parcel in) {
            return new MboosterPackageObject(in);
        }

        @Override
        public MboosterPackageObject[] newArray(int size) {
            return new MboosterPackageObject[size];
        }
    };

    public String getPackage_id() {
        return package_id;
    }

    public String getPackage_title() {
        return package_title;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_price() {
        return package_price;
    }

    public String getPackage_quantity() {
        return package_quantity;
    }

    public String getPackage_ma() {
        return package_ma;
    }

    public String getPackage_image() {
        return package_image;
    }

    public String getPackage_image2() {
        return package_image2;
    }

    public String getPackage_bg_image() {
        return package_bg_image;
    }

    public String getPackage_info() {
        return package_info;
    }

    public String getPackage_highlight() {
        return package_highlight;
    }

    public String getPackage_description() {
        return package_description;
    }

    /**
     * Returns the live list, so changes a caller makes show up in this object and in any later
     * parcel.
     */
    public List<MboosterDenonList> getDenonList() { return denonList; }


    /**
     * writeTypedList stores a count followed by each row's own writeToParcel output, so
     * MboosterDenonList's field order is part of this format too.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(package_id);
        parcel.writeString(package_title);
        parcel.writeString(package_name);
        parcel.writeTypedList(denonList);
        parcel.writeString(package_price);
        parcel.writeString(package_quantity);
        parcel.writeString(package_ma);
        parcel.writeString(package_image);
        parcel.writeString(package_image2);
        parcel.writeString(package_bg_image);
        parcel.writeString(package_info);
        parcel.writeString(package_highlight);
        parcel.writeString(package_description);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
