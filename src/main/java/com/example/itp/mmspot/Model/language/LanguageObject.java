/*
 * Holds one entry of five strings, filled by Gson from the id, type, en, cn and code keys and
 * passed between Android components as a Parcel. The Parcel constructor and writeToParcel use the
 * same field order, and CREATOR rebuilds instances from a parcel.
 */
package com.example.itp.mmspot.Model.language;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LanguageObject implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("en")
    private String en;
    @SerializedName("cn")
    private String cn;
    @SerializedName("code")
    private String code;

    /**
     * This is the only constructor and it is protected, so outside code obtains parcelled copies
     * through CREATOR. The read order must match writeToParcel.
     */
    protected LanguageObject(Parcel in) {
        id = in.readString();
        type = in.readString();
        en = in.readString();
        cn = in.readString();
        code = in.readString();
    }

    public static final Creator<LanguageObject> CREATOR = new Creator<LanguageObject>() {
        @Override
        public LanguageObject createFromParcel(Parcel in) {
            return new LanguageObject(in);
        }

        @Override
        public LanguageObject[] newArray(int size) {
            return new LanguageObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getEn() {
        return en;
    }

    public String getCn() {
        return cn;
    }

    public String getCode() {
        return code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and read back as null.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(en);
        dest.writeString(cn);
        dest.writeString(code);
    }
}
