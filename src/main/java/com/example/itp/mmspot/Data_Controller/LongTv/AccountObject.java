/*
 * Carries one account entry of four strings, filled by Gson from the matching JSON keys or by the
 * four-argument constructor. It moves between Android components as a Parcelable by writing and
 * reading those strings in a fixed order.
 */
package com.example.itp.mmspot.Data_Controller.LongTv;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountObject implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("plan")
    private String plan;
    @SerializedName("expiry")
    private String expiry;

    /**
     * Android uses this to rebuild single objects or arrays when reading a Parcel, such as one
     * inside an Intent or Bundle.
     */
    public static final Creator<AccountObject> CREATOR = new Creator<AccountObject>() {
        @Override
        public AccountObject createFromParcel(Parcel in) {
            return new AccountObject(in);
        }

        @Override
        public AccountObject[] newArray(int size) {
            return new AccountObject[size];
        }
    };

    public AccountObject(String id, String msisdn, String plan,String expiry)
    {
        this.id = id;
        this.msisdn = msisdn;
        this.plan = plan;
        this.expiry = expiry;
    }

    /**
     * Must read in exactly the order writeToParcel writes, or values land in the wrong fields
     * without any error.
     */
    protected AccountObject(Parcel in) {
        id = in.readString();
        msisdn = in.readString();
        plan = in.readString();
        expiry = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read back at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(msisdn);
        dest.writeString(plan);
        dest.writeString(expiry);
    }

    public String getId() {
        return id;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPlan() {
        return plan;
    }

    public String getExpiry() {
        return expiry;
    }
}
