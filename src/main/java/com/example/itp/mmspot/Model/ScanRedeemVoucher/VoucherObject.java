/*
 * Holds one voucher listing record from JSON as twelve strings read under their SerializedName
 * keys, filled by Gson and passed between Android components as a Parcelable. Every field is
 * private with a getter and no setter, so an instance keeps the values it was built or unparcelled
 * with. writeToParcel and the Parcel constructor share one positional order, which here also
 * matches the field declarations and the constructor's parameter order.
 */
package com.example.itp.mmspot.Model.ScanRedeemVoucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoucherObject implements Parcelable {

    @SerializedName("mid")
    private String mid;
    @SerializedName("company")
    private String company;
    @SerializedName("shop")
    private String shop;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("vamount")
    private String vamount;
    @SerializedName("vduration")
    private String vduration;
    @SerializedName("image")
    private String image;
    @SerializedName("vstatus")
    private String vstatus;
    @SerializedName("merchantid")
    private String merchantid;
    @SerializedName("KM")
    private String KM;
    @SerializedName("soldout")
    private String soldout;

    /**
     * Argument order matches both the field declarations and the Parcel order, so adding a field
     * means adding it at the same position in the constructor, writeToParcel and the Parcel
     * constructor.
     */
    public VoucherObject(String mid, String company, String shop, String title, String desc, String vamount, String vduration, String image, String vstatus, String merchantid, String KM, String soldout) {
        this.mid = mid;
        this.company = company;
        this.shop = shop;
        this.title = title;
        this.desc = desc;
        this.vamount = vamount;
        this.vduration = vduration;
        this.image = image;
        this.vstatus = vstatus;
        this.merchantid = merchantid;
        this.KM = KM;
        this.soldout = soldout;
    }

    /**
     * Reads strings back in the order writeToParcel writes them. The Parcel holds no names, so any
     * mismatch silently shifts later values into the wrong fields.
     */
    protected VoucherObject(Parcel in) {
        mid = in.readString();
        company = in.readString();
        shop = in.readString();
        title = in.readString();
        desc = in.readString();
        vamount = in.readString();
        vduration = in.readString();
        image = in.readString();
        vstatus = in.readString();
        merchantid = in.readString();
        KM = in.readString();
        soldout = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances and to allocate typed
     * arrays.
     */
    public static final Creator<VoucherObject> CREATOR = new Creator<VoucherObject>() {
        @Override
        public VoucherObject createFromParcel(Parcel in) {
            return new VoucherObject(in);
        }

        @Override
        public VoucherObject[] newArray(int size) {
            return new VoucherObject[size];
        }
    };

    public String getMid() {
        return mid;
    }

    public String getCompany() {
        return company;
    }

    public String getShop() {
        return shop;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getVamount() {
        return vamount;
    }

    public String getVduration() {
        return vduration;
    }

    public String getImage() {
        return image;
    }

    public String getVstatus() {
        return vstatus;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public String getKM() {
        return KM;
    }

    public String getSoldout() {
        return soldout;
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeString accepts null, so keys absent from the JSON survive a round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mid);
        dest.writeString(company);
        dest.writeString(shop);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(vamount);
        dest.writeString(vduration);
        dest.writeString(image);
        dest.writeString(vstatus);
        dest.writeString(merchantid);
        dest.writeString(KM);
        dest.writeString(soldout);
    }
}
