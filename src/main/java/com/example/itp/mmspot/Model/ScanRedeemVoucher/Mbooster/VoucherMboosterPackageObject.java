/*
 * Models one voucher as Gson reads it from a voucher list response, with twelve string fields. It
 * implements Parcelable so a voucher can travel inside an Android Bundle or Intent. writeToParcel
 * and the Parcel constructor form a matched pair: the constructor reads back the twelve strings in
 * the same order that writeToParcel writes them. CREATOR is the entry point Android uses to
 * rebuild an instance from a Parcel.
 */
package com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoucherMboosterPackageObject implements Parcelable {

    @SerializedName("voucher_code")
    private String voucher_code;

    @SerializedName("voucher_name")
    private String voucher_name;

    @SerializedName("voucher_amount")
    private String voucher_amount;

    @SerializedName("expiry_date")
    private String expiry_date;

    @SerializedName("voucher_desc")
    private String voucher_desc;

    @SerializedName("assigned_date")
    private String assigned_date;

    @SerializedName("transaction_id")
    private String transaction_id;

    @SerializedName("contact_info")
    private String contact_info;

    @SerializedName("how_to_redeem")
    private String how_to_redeem;

    @SerializedName("tnc")
    private String tnc;

    @SerializedName("used_date")
    private String used_date;

    @SerializedName("ev_img")
    private String ev_img;

    /**
     * Takes its parameters in the same order as the field declarations and the parcel order. It
     * stores each value as given, including null.
     */
    public VoucherMboosterPackageObject(String voucher_code, String voucher_name, String voucher_amount, String expiry_date, String voucher_desc, String assigned_date, String transaction_id, String contact_info, String how_to_redeem, String tnc, String used_date, String ev_img) {
        this.voucher_code = voucher_code;
        this.voucher_name = voucher_name;
        this.voucher_amount = voucher_amount;
        this.expiry_date = expiry_date;
        this.voucher_desc = voucher_desc;
        this.assigned_date = assigned_date;
        this.transaction_id = transaction_id;
        this.contact_info = contact_info;
        this.how_to_redeem = how_to_redeem;
        this.tnc = tnc;
        this.used_date = used_date;
        this.ev_img = ev_img;
    }

    public String getVoucher_code() {
        return voucher_code;
    }

    public String getVoucher_name() {
        return voucher_name;
    }

    public String getVoucher_amount() {
        return voucher_amount;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getVoucher_desc() {
        return voucher_desc;
    }

    public String getAssigned_date() {
        return assigned_date;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getContact_info() {
        return contact_info;
    }

    public String getHow_to_redeem() {
        return how_to_redeem;
    }

    public String getTnc() {
        return tnc;
    }

    public String getUsed_date() {
        return used_date;
    }

    public String getEv_img() {
        return ev_img;
    }

    /**
     * Reads the twelve strings in the exact order writeToParcel writes them, from voucher_code to
     * ev_img. A Parcel has no field names, only positions. If a field is added, or the order
     * changes in one method but not the other, every later value lands in the wrong field. For
     * example, swapping tnc and used_date here alone would put the terms text into used_date.
     */
    protected VoucherMboosterPackageObject(Parcel in) {
        voucher_code = in.readString();
        voucher_name = in.readString();
        voucher_amount = in.readString();
        expiry_date = in.readString();
        voucher_desc = in.readString();
        assigned_date = in.readString();
        transaction_id = in.readString();
        contact_info = in.readString();
        how_to_redeem = in.readString();
        tnc = in.readString();
        used_date = in.readString();
        ev_img = in.readString();
    }

    /**
     * Parcel.writeString accepts null, and readString returns it as null again. Missing JSON
     * values therefore survive the round trip as null, not as empty strings. The flags argument is
     * not used, because every field is a plain string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voucher_code);
        dest.writeString(voucher_name);
        dest.writeString(voucher_amount);
        dest.writeString(expiry_date);
        dest.writeString(voucher_desc);
        dest.writeString(assigned_date);
        dest.writeString(transaction_id);
        dest.writeString(contact_info);
        dest.writeString(how_to_redeem);
        dest.writeString(tnc);
        dest.writeString(used_date);
        dest.writeString(ev_img);
    }

    /**
     * Returns 0 because the object holds no file descriptors, only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name, CREATOR, through reflection. It must stay public,
     * static and final with exactly this name, or reading the object from a Parcel fails.
     */
    public static final Creator<VoucherMboosterPackageObject> CREATOR = new Creator<VoucherMboosterPackageObject>() {
        @Override
        public VoucherMboosterPackageObject createFromParcel(Parcel in) {
            return new VoucherMboosterPackageObject(in);
        }

        @Override
        public VoucherMboosterPackageObject[] newArray(int size) {
            return new VoucherMboosterPackageObject[size];
        }
    };
}
