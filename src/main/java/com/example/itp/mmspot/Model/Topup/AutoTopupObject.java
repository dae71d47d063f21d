/*
 * Models one auto top-up entry with seven string fields, which Gson maps from JSON keys such as
 * nexttopup and topupon. It implements Parcelable so entries can be passed between Android
 * components, either on their own or inside the list carried by AutoTopupList. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them: id, title,
 * amount, type, nexttopup, topupon, method. Amounts and dates are kept as raw strings, so any
 * parsing is left to callers.
 */
package com.example.itp.mmspot.Model.Topup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AutoTopupObject implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("amount")
    private String amount;

    @SerializedName("type")
    private String type;

    @SerializedName("nexttopup")
    private String nexttopup;

    @SerializedName("topupon")
    private String topupon;

    @SerializedName("method")
    private String method;

    /**
     * Stores all seven arguments without checks, in the same order as the parcel layout. Every
     * argument is a String, so swapping two of them would go unnoticed by the compiler.
     */
    public AutoTopupObject(String id, String title, String amount, String type, String nexttopup, String topupon, String method) {
        this.id = id;
        this.title = title;
        this.amount = amount;
        this.type = type;
        this.nexttopup = nexttopup;
        this.topupon = topupon;
        this.method = method;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getNexttopup() {
        return nexttopup;
    }

    public String getTopupon() {
        return topupon;
    }

    public String getMethod() {
        return method;
    }

    /**
     * The read order must match writeToParcel exactly. Shifting one field, for example by reading
     * amount before title, would move every later value into the wrong field.
     */
    protected AutoTopupObject(Parcel in) {
        id = in.readString();
        title = in.readString();
        amount = in.readString();
        type = in.readString();
        nexttopup = in.readString();
        topupon = in.readString();
        method = in.readString();
    }

    /**
     * Writes the fields by position only. The flags are ignored because no field needs special
     * handling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(amount);
        dest.writeString(type);
        dest.writeString(nexttopup);
        dest.writeString(topupon);
        dest.writeString(method);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * AutoTopupList also passes this CREATOR to Parcel.createTypedArrayList, so its name and
     * signature must stay unchanged for both uses.
     */
    public static final Creator<AutoTopupObject> CREATOR = new Creator<AutoTopupObject>() {
        @Override
        public AutoTopupObject createFromParcel(Parcel in) {
            return new AutoTopupObject(in);
        }

        @Override
        public AutoTopupObject[] newArray(int size) {
            return new AutoTopupObject[size];
        }
    };
}
