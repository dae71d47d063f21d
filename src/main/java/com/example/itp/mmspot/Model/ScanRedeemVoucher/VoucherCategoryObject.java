/*
 * Holds one category entry from a JSON response, with item id and name plus category id, name,
 * image and type, for Gson and for passing through Android Parcels. The six strings travel through
 * a Parcel by position only, so writeToParcel and the Parcel constructor must list them in the
 * same order. Only categoryImg has a setter.
 */
package com.example.itp.mmspot.Model.ScanRedeemVoucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoucherCategoryObject implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("categoryID")
    private String categoryID;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("categoryImg")
    private String categoryImg;
    @SerializedName("type")
    private String type;

    public VoucherCategoryObject(String id, String name, String categoryID, String categoryName, String categoryImg, String type) {
        this.id = id;
        this.name = name;
        this.categoryID = categoryID;
        this.categoryName = categoryName;
        this.categoryImg = categoryImg;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImg() {
        return categoryImg;
    }

    public String getType() {
        return type;
    }

    /**
     * Mirrors writeToParcel field for field: id, name, categoryID, categoryName, categoryImg,
     * type. Adding a field means adding it at the same position in both places.
     */
    protected VoucherCategoryObject(Parcel in) {
        id = in.readString();
        name = in.readString();
        categoryID = in.readString();
        categoryName = in.readString();
        categoryImg = in.readString();
        type = in.readString();
    }

    public void setCategoryImg(String categoryImg) {
        this.categoryImg = categoryImg;
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<VoucherCategoryObject> CREATOR = new Creator<VoucherCategoryObject>() {
        @Override
        public VoucherCategoryObject createFromParcel(Parcel in) {
            return new VoucherCategoryObject(in);
        }

        @Override
        public VoucherCategoryObject[] newArray(int size) {
            return new VoucherCategoryObject[size];
        }
    };

    /**
     * Zero means the contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(categoryID);
        dest.writeString(categoryName);
        dest.writeString(categoryImg);
        dest.writeString(type);
    }
}
