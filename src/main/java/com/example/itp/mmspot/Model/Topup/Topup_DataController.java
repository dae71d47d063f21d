/*
 * Holds one top-up history record together with paging details: total, per page, current page, has
 * next and next page. Every value is a String, so callers must parse the numbers and flags
 * themselves. The object is Parcelable, and the Parcel constructor reads the twelve fields in the
 * same order that writeToParcel writes them. The fields are package-private, so other classes in
 * this package can read or change them without the getters and setters.
 */
package com.example.itp.mmspot.Model.Topup;

import android.os.Parcel;
import android.os.Parcelable;

public class Topup_DataController implements Parcelable {

    /**
     * Every field starts as an empty string. Any value the constructor does not assign keeps that
     * default, while a null argument replaces it with null.
     */
    String TP_TOTAL = "";
    String TP_PERPAGE = "";
    String TP_CURRENTPAGE = "";
    String TP_HASNEXT = "";
    String TP_NEXTPAGE = "";
    /**
     * TP_DATA is not a constructor parameter. It stays an empty string until setTP_DATA is called
     * or the object is read back from a Parcel.
     */
    String TP_DATA = "";
    String TP_TOPUP_DATETIME = "";
    String TP_TOPUP_AMOUNT = "";
    String TP_TOPUP_TO = "";
    String TP_REF = "";
    String TP_TRANSACTION_ID = "";
    String TP_topup_type = "";


    /**
     * The parameter order differs from the field order: TP_TRANSACTION_ID comes before TP_REF
     * here. Each value is still assigned to its matching field, so callers must follow this
     * signature and not the field layout.
     */
    public Topup_DataController(String TP_TOTAL, String TP_PERPAGE, String TP_CURRENTPAGE, String TP_HASNEXT, String TP_NEXTPAGE, String TP_TOPUP_DATETIME, String TP_TOPUP_AMOUNT, String TP_TOPUP_TO, String TP_TRANSACTION_ID, String TP_REF, String TP_topup_type) {
        this.TP_TOTAL = TP_TOTAL;
        this.TP_PERPAGE = TP_PERPAGE;
        this.TP_CURRENTPAGE = TP_CURRENTPAGE;
        this.TP_HASNEXT = TP_HASNEXT;
        this.TP_NEXTPAGE = TP_NEXTPAGE;
        this.TP_TOPUP_DATETIME = TP_TOPUP_DATETIME;
        this.TP_TOPUP_AMOUNT = TP_TOPUP_AMOUNT;
        this.TP_TOPUP_TO = TP_TOPUP_TO;
        this.TP_REF = TP_REF;
        this.TP_TRANSACTION_ID = TP_TRANSACTION_ID;
        this.TP_topup_type = TP_topup_type;
    }

    public String getTP_TOTAL() {
        return TP_TOTAL;
    }

    public void setTP_TOTAL(String TP_TOTAL) {
        this.TP_TOTAL = TP_TOTAL;
    }

    public String getTP_PERPAGE() {
        return TP_PERPAGE;
    }

    public void setTP_PERPAGE(String TP_PERPAGE) {
        this.TP_PERPAGE = TP_PERPAGE;
    }

    public String getTP_CURRENTPAGE() {
        return TP_CURRENTPAGE;
    }

    public void setTP_CURRENTPAGE(String TP_CURRENTPAGE) {
        this.TP_CURRENTPAGE = TP_CURRENTPAGE;
    }

    public String getTP_HASNEXT() {
        return TP_HASNEXT;
    }

    public void setTP_HASNEXT(String TP_HASNEXT) {
        this.TP_HASNEXT = TP_HASNEXT;
    }

    public String getTP_NEXTPAGE() {
        return TP_NEXTPAGE;
    }

    public void setTP_NEXTPAGE(String TP_NEXTPAGE) {
        this.TP_NEXTPAGE = TP_NEXTPAGE;
    }

    public String getTP_TOPUP_DATETIME() {
        return TP_TOPUP_DATETIME;
    }

    public void setTP_TOPUP_DATETIME(String TP_TOPUP_DATETIME) {
        this.TP_TOPUP_DATETIME = TP_TOPUP_DATETIME;
    }

    public String getTP_TOPUP_AMOUNT() {
        return TP_TOPUP_AMOUNT;
    }

    public void setTP_TOPUP_AMOUNT(String TP_TOPUP_AMOUNT) {
        this.TP_TOPUP_AMOUNT = TP_TOPUP_AMOUNT;
    }

    public String getTP_TOPUP_TO() {
        return TP_TOPUP_TO;
    }

    public void setTP_TOPUP_TO(String TP_TOPUP_TO) {
        this.TP_TOPUP_TO = TP_TOPUP_TO;
    }

    public String getTP_REF() {
        return TP_REF;
    }

    public void setTP_REF(String TP_REF) {
        this.TP_REF = TP_REF;
    }

    public String getTP_TRANSACTION_ID() {
        return TP_TRANSACTION_ID;
    }

    public void setTP_TRANSACTION_ID(String TP_TRANSACTION_ID) {
        this.TP_TRANSACTION_ID = TP_TRANSACTION_ID;
    }

    public String getTP_DATA() {
        return TP_DATA;
    }

    public void setTP_DATA(String TP_DATA) {
        this.TP_DATA = TP_DATA;
    }

    /**
     * Reads in field declaration order, with TP_DATA sixth and TP_REF before TP_TRANSACTION_ID.
     * This matches writeToParcel, not the constructor's parameter order.
     */
    protected Topup_DataController(Parcel in) {
        TP_TOTAL = in.readString();
        TP_PERPAGE = in.readString();
        TP_CURRENTPAGE = in.readString();
        TP_HASNEXT = in.readString();
        TP_NEXTPAGE = in.readString();
        TP_DATA = in.readString();
        TP_TOPUP_DATETIME = in.readString();
        TP_TOPUP_AMOUNT = in.readString();
        TP_TOPUP_TO = in.readString();
        TP_REF = in.readString();
        TP_TRANSACTION_ID = in.readString();
        // A null written for any field comes back as null, not as the empty-string default.
        TP_topup_type = in.readString();
    }

    public String getTP_topup_type() {
        return TP_topup_type;
    }

    public void setTP_topup_type(String TP_topup_type) {
        this.TP_topup_type = TP_topup_type;
    }

    /**
     * Writes all twelve fields, including TP_DATA, so a value set through setTP_DATA survives the
     * round trip even though the constructor never sets it. Any new field must be added at the
     * same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TP_TOTAL);
        dest.writeString(TP_PERPAGE);
        dest.writeString(TP_CURRENTPAGE);
        dest.writeString(TP_HASNEXT);
        dest.writeString(TP_NEXTPAGE);
        dest.writeString(TP_DATA);
        dest.writeString(TP_TOPUP_DATETIME);
        dest.writeString(TP_TOPUP_AMOUNT);
        dest.writeString(TP_TOPUP_TO);
        dest.writeString(TP_REF);
        dest.writeString(TP_TRANSACTION_ID);
        dest.writeString(TP_topup_type);
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances, so it must remain
     * public static final.
     */
    public static final Creator<Topup_DataController> CREATOR = new Creator<Topup_DataController>() {
        @Override
        public Topup_DataController createFromParcel(Parcel in) {
            return new Topup_DataController(in);
        }

        @Override
        public Topup_DataController[] newArray(int size) {
            return new Topup_DataController[size];
        }
    };
}
