/*
 * Holds one voucher record from a JSON response, with company, shop, title and description,
 * voucher id and amount, buy, use and expiry dates, a QR code string and further strings. Gson
 * fills it, and it passes between Android components as a Parcelable. Instances sort by voucherID
 * through compareTo. All nineteen fields are strings and travel through a Parcel by position only,
 * so writeToParcel and the Parcel constructor must share one order. That order is not the
 * constructor's parameter order: the constructor takes searchData before qrCode and autoCall,
 * while the Parcel carries qrCode, autoCall, then searchData.
 */
package com.example.itp.mmspot.Model.ScanRedeemVoucher;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class VoucherNewObject implements Parcelable, Comparable<VoucherNewObject>{

    @SerializedName("company")
    private String company;
    @SerializedName("shop")
    private String shop;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("redeemat")
    private String redeemat;
    @SerializedName("contact")
    private String contact;
    @SerializedName("website")
    private String website;
    @SerializedName("tnc")
    private String tnc;
    @SerializedName("image")
    private String image;

    @SerializedName("mid")
    private String mid;
    @SerializedName("voucherID")
    private String voucherID;
    @SerializedName("voucherAmount")
    private String voucherAmount;
    @SerializedName("buyDate")
    private String buyDate;
    @SerializedName("useDate")
    private String useDate;
    @SerializedName("expiryDate")
    private String expiryDate;
    @SerializedName("qrCode")
    private String qrCode;
    @SerializedName("autoCall")
    private String autoCall;
    @SerializedName("searchData")
    private String searchData;
    @SerializedName("merchantid")
    private String merchantid;


    /**
     * Positional constructor taking nineteen strings. Callers must pass searchData as the
     * sixteenth argument, after expiryDate and before qrCode, which differs from the order used in
     * the Parcel.
     */
    public VoucherNewObject(String company, String shop, String title, String desc, String redeemat, String contact, String website, String tnc, String image, String mid, String voucherID, String voucherAmount, String buyDate, String useDate, String expiryDate, String searchData, String qrCode, String autoCall, String merchantid) {
        this.company = company;
        this.shop = shop;
        this.title = title;
        this.desc = desc;
        this.redeemat = redeemat;
        this.contact = contact;
        this.website = website;
        this.tnc = tnc;
        this.image = image;
        this.mid = mid;
        this.voucherID = voucherID;
        this.voucherAmount = voucherAmount;
        this.buyDate = buyDate;
        this.useDate = useDate;
        this.expiryDate = expiryDate;
        this.searchData = searchData;
        this.qrCode = qrCode;
        this.autoCall = autoCall;
        this.merchantid = merchantid;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. A Parcel has no field names,
     * so a single swap would put every later value in the wrong field without any error.
     */
    protected VoucherNewObject(Parcel in) {
        company = in.readString();
        shop = in.readString();
        title = in.readString();
        desc = in.readString();
        redeemat = in.readString();
        contact = in.readString();
        website = in.readString();
        tnc = in.readString();
        image = in.readString();
        mid = in.readString();
        voucherID = in.readString();
        voucherAmount = in.readString();
        buyDate = in.readString();
        useDate = in.readString();
        expiryDate = in.readString();
        qrCode = in.readString();
        autoCall = in.readString();
        searchData = in.readString();
        merchantid = in.readString();
    }

    /**
     * Parcel.writeString accepts null, so any field that was never set comes back as null from the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(company);
        dest.writeString(shop);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(redeemat);
        dest.writeString(contact);
        dest.writeString(website);
        dest.writeString(tnc);
        dest.writeString(image);
        dest.writeString(mid);
        dest.writeString(voucherID);
        dest.writeString(voucherAmount);
        dest.writeString(buyDate);
        dest.writeString(useDate);
        dest.writeString(expiryDate);
        dest.writeString(qrCode);
        dest.writeString(autoCall);
        dest.writeString(searchData);
        dest.writeString(merchantid);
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

    public String getRedeemat() {
        return redeemat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<VoucherNewObject> CREATOR = new Creator<VoucherNewObject>() {
        @Override
        public VoucherNewObject createFromParcel(Parcel in) {
            return new VoucherNewObject(in);
        }

        @Override
        public VoucherNewObject[] newArray(int size) {
            return new VoucherNewObject[size];
        }
    };

    public String getContact() {
        return contact;
    }

    public String getWebsite() {
        return website;
    }

    public String getTnc() {
        return tnc;
    }

    public String getImage() {
        return image;
    }

    public String getMid() {
        return mid;
    }

    public String getVoucherID() {
        return voucherID;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public String getUseDate() {
        return useDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getAutoCall() {
        return autoCall;
    }

    public String getSearchData() {
        return searchData;
    }

    public String getMerchantid() {
        return merchantid;
    }

    /**
     * Orders by voucherID using String.compareTo, which compares character by character, so "10"
     * sorts before "9" and numeric ids do not sort numerically. A null voucherID on either side
     * throws NullPointerException, so sorting needs every id set.
     */
    @Override
    public int compareTo(@NonNull VoucherNewObject voucherObject) {
        return this.getVoucherID().compareTo(voucherObject.getVoucherID());
    }
}
