/*
 * Holds a merchant, type and id as strings, read from JSON by Gson or set by the constructor, and
 * passed between Android components as a Parcelable. The Parcel constructor reads the three values
 * in the order writeToParcel writes them: merchant, type, id.
 */
package com.example.itp.mmspot.Model.Profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentTag implements Parcelable {

    @SerializedName("merchant")
    private String merchant;

    @SerializedName("type")
    private String type;

    @SerializedName("id")
    private String id;

    public PaymentTag(String merchant, String type, String id) {
        this.merchant = merchant;
        this.type = type;
        this.id = id;
    }

    /**
     * A field added here must also be written in writeToParcel at the same position, or every
     * later value lands in the wrong field.
     */
    protected PaymentTag(Parcel in) {
        merchant = in.readString();
        type = in.readString();
        id = in.readString();
    }

    public static final Creator<PaymentTag> CREATOR = new Creator<PaymentTag>() {
        @Override
        public PaymentTag createFromParcel(Parcel in) {
            return new PaymentTag(in);
        }

        @Override
        public PaymentTag[] newArray(int size) {
            return new PaymentTag[size];
        }
    };

    public String getMerchant() {
        return merchant;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchant);
        dest.writeString(type);
        dest.writeString(id);
    }
}
