/*
 * Holds one voucher from the voucher list and carries it between screens by Parcel. With no
 * @SerializedName, Gson fills the five fields from JSON keys equal to their names. writeToParcel
 * and the Parcel constructor move them in the order code, code_name, amount, expired, ev_img.
 */
package com.example.itp.mmspot.Model.ticketing.voucher;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ticket voucher in the voucher list: code, name, value in RM, expiry
 * ("yyyy-MM-dd HH:mm:ss") and image.
 */
public class TicketVoucherObject implements Parcelable {
    private String code;
    private String code_name;
    /**
     * amount is kept as text, so any sum over the selected vouchers must parse it first.
     */
    private String amount;
    private String expired;
    private String ev_img;

    /**
     * There is no public constructor, so outside this package objects come from Gson or from
     * CREATOR.
     */
    protected TicketVoucherObject(Parcel in) {
        code = in.readString();
        code_name = in.readString();
        amount = in.readString();
        expired = in.readString();
        ev_img = in.readString();
    }

    public static final Creator<TicketVoucherObject> CREATOR = new Creator<TicketVoucherObject>() {
        @Override
        public TicketVoucherObject createFromParcel(Parcel in) {
            return new TicketVoucherObject(in);
        }

        @Override
        public TicketVoucherObject[] newArray(int size) {
            return new TicketVoucherObject[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getCode_name() {
        return code_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getExpired() {
        return expired;
    }

    public String getEv_img() {
        return ev_img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(code_name);
        dest.writeString(amount);
        dest.writeString(expired);
        dest.writeString(ev_img);
    }
}
