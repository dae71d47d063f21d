/*
 * Result of an Mbooster purchase that Gson fills from JSON, holding the request reference, time,
 * result code, description, dealer code, totals and IDs as strings. Its only declared constructor
 * takes a Parcel and is reached through CREATOR. writeToParcel and that constructor handle the ten
 * strings in one fixed order, which both must keep.
 */
package com.example.itp.mmspot.Model.Mbooster;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MboosterPurchaseTransaction implements Parcelable{

    @SerializedName("requestRef")
    private String requestRef;
    @SerializedName("datetime")
    private String datetime;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("description")
    private String description;
    @SerializedName("fromDealerCode")
    private String fromDealerCode;
    /**
     * totalPay and totalMA are strings, so any arithmetic needs parsing first, and a missing key
     * leaves them null.
     */
    @SerializedName("totalPay")
    private String totalPay;
    @SerializedName("totalMA")
    private String totalMA;
    @SerializedName("transactionID")
    private String transactionID;
    /**
     * Gson matches keys case-sensitively, so the JSON must spell MerchantID with this exact
     * capitalisation to fill the field.
     */
    @SerializedName("MerchantID")
    private String MerchantID;
    @SerializedName("ref")
    private String ref;

    public String getRequestRef() {
        return requestRef;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getDescription() {
        return description;
    }

    public String getFromDealerCode() {
        return fromDealerCode;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public String getTotalMA() {
        return totalMA;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getMerchantID() {
        return MerchantID;
    }

    public String getRef() {
        return ref;
    }

    /**
     * Reads the ten strings in the same order writeToParcel writes them. Changing the order in one
     * method without the other puts values in the wrong fields.
     */
    protected MboosterPurchaseTransaction(Parcel in) {
        requestRef = in.readString();
        datetime = in.readString();
        resultCode = in.readString();
        description = in.readString();
        fromDealerCode = in.readString();
        totalPay = in.readString();
        totalMA = in.readString();
        transactionID = in.readString();
        MerchantID = in.readString();
        ref = in.readString();
    }

    public static final Creator<MboosterPurchaseTransaction> CREATOR = new Creator<MboosterPurchaseTransaction>() {
        @Override
        public MboosterPurchaseTransaction createFromParcel(Parcel in) {
            return new MboosterPurchaseTransaction(in);
        }

        @Override
        public MboosterPurchaseTransaction[] newArray(int size) {
            return new MboosterPurchaseTransaction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is written, so the whole transaction survives a round trip through a Parcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(requestRef);
        parcel.writeString(datetime);
        parcel.writeString(resultCode);
        parcel.writeString(description);
        parcel.writeString(fromDealerCode);
        parcel.writeString(totalPay);
        parcel.writeString(totalMA);
        parcel.writeString(transactionID);
        parcel.writeString(MerchantID);
        parcel.writeString(ref);
    }
}
