/*
 * Parcelable record of a reload with paging details and a data string. The paging details are
 * total, per-page count, current page, has-next flag and next page. The reload details are
 * datetime, amount, from, to, method, transaction id and reference. All thirteen values are
 * mutable strings, built either by the twelve-argument constructor or from a Parcel through
 * CREATOR.
 */
package com.example.itp.mmspot.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Reload_DataController implements Parcelable {

    /**
     * Each field defaults to an empty string. Both constructors overwrite most fields, so a
     * default only survives where a constructor skips a field.
     */
    String R_TOTAL = "";
    String R_PERPAGE = "";
    String R_CURRENTPAGE = "";
    String R_HASNEXT = "";
    String R_NEXTPAGE = "";
    String R_DATA = "";
    String R_RELOAD_DATETIME = "";
    String R_RELOAD_AMOUNT = "";
    String R_RELOAD_FROM = "";
    String R_RELOAD_TO = "";
    String R_RELOAD_METHOD = "";
    String R_TRANSACTION_ID = "";
    String R_REF = "";

    /**
     * Reads thirteen strings in writeToParcel's order, including R_DATA. A null written on one
     * side comes back as null here and replaces the empty default.
     */
    protected Reload_DataController(Parcel in) {
        R_TOTAL = in.readString();
        R_PERPAGE = in.readString();
        R_CURRENTPAGE = in.readString();
        R_HASNEXT = in.readString();
        R_NEXTPAGE = in.readString();
        R_DATA = in.readString();
        R_RELOAD_DATETIME = in.readString();
        R_RELOAD_AMOUNT = in.readString();
        R_RELOAD_FROM = in.readString();
        R_RELOAD_TO = in.readString();
        R_RELOAD_METHOD = in.readString();
        R_TRANSACTION_ID = in.readString();
        R_REF = in.readString();
    }


    /**
     * Takes twelve values and skips R_DATA, so R_DATA stays an empty string until setR_DATA is
     * called. The arguments are positional, and the one after r_NEXTPAGE is the datetime, not the
     * data. For example, passing "40", "10", "1", "1", "2" first fills the five paging fields and
     * leaves R_DATA empty, which a parcel round trip preserves.
     */
    public Reload_DataController(String r_TOTAL, String r_PERPAGE, String r_CURRENTPAGE, String r_HASNEXT, String r_NEXTPAGE, String r_RELOAD_DATETIME, String r_RELOAD_AMOUNT, String r_RELOAD_FROM, String r_RELOAD_TO, String r_RELOAD_METHOD, String r_TRANSACTION_ID, String r_REF) {
        R_TOTAL = r_TOTAL;
        R_PERPAGE = r_PERPAGE;
        R_CURRENTPAGE = r_CURRENTPAGE;
        R_HASNEXT = r_HASNEXT;
        R_NEXTPAGE = r_NEXTPAGE;
        R_RELOAD_DATETIME = r_RELOAD_DATETIME;
        R_RELOAD_AMOUNT = r_RELOAD_AMOUNT;
        R_RELOAD_FROM = r_RELOAD_FROM;
        R_RELOAD_TO = r_RELOAD_TO;
        R_RELOAD_METHOD = r_RELOAD_METHOD;
        R_TRANSACTION_ID = r_TRANSACTION_ID;
        R_REF = r_REF;
    }

    public static final Creator<Reload_DataController> CREATOR = new Creator<Reload_DataController>() {
        @Override
        public Reload_DataController createFromParcel(Parcel in) {
            return new Reload_DataController(in);
        }

        @Override
        public Reload_DataController[] newArray(int size) {
            return new Reload_DataController[size];
        }
    };

    public String getR_TOTAL() {
        return R_TOTAL;
    }

    public void setR_TOTAL(String r_TOTAL) {
        R_TOTAL = r_TOTAL;
    }

    public String getR_PERPAGE() {
        return R_PERPAGE;
    }

    public void setR_PERPAGE(String r_PERPAGE) {
        R_PERPAGE = r_PERPAGE;
    }

    public String getR_CURRENTPAGE() {
        return R_CURRENTPAGE;
    }

    public void setR_CURRENTPAGE(String r_CURRENTPAGE) {
        R_CURRENTPAGE = r_CURRENTPAGE;
    }

    /**
     * The has-next flag is text, so callers compare strings rather than test a boolean.
     */
    public String getR_HASNEXT() {
        return R_HASNEXT;
    }

    public void setR_HASNEXT(String r_HASNEXT) {
        R_HASNEXT = r_HASNEXT;
    }

    public String getR_NEXTPAGE() {
        return R_NEXTPAGE;
    }

    public void setR_NEXTPAGE(String r_NEXTPAGE) {
        R_NEXTPAGE = r_NEXTPAGE;
    }

    public String getR_DATA() {
        return R_DATA;
    }

    public void setR_DATA(String r_DATA) {
        R_DATA = r_DATA;
    }

    public String getR_RELOAD_DATETIME() {
        return R_RELOAD_DATETIME;
    }

    public void setR_RELOAD_DATETIME(String r_RELOAD_DATETIME) {
        R_RELOAD_DATETIME = r_RELOAD_DATETIME;
    }

    public String getR_RELOAD_AMOUNT() {
        return R_RELOAD_AMOUNT;
    }

    public void setR_RELOAD_AMOUNT(String r_RELOAD_AMOUNT) {
        R_RELOAD_AMOUNT = r_RELOAD_AMOUNT;
    }

    public String getR_RELOAD_FROM() {
        return R_RELOAD_FROM;
    }

    public void setR_RELOAD_FROM(String r_RELOAD_FROM) {
        R_RELOAD_FROM = r_RELOAD_FROM;
    }

    public String getR_RELOAD_TO() {
        return R_RELOAD_TO;
    }

    public void setR_RELOAD_TO(String r_RELOAD_TO) {
        R_RELOAD_TO = r_RELOAD_TO;
    }

    public String getR_RELOAD_METHOD() {
        return R_RELOAD_METHOD;
    }

    public void setR_RELOAD_METHOD(String r_RELOAD_METHOD) {
        R_RELOAD_METHOD = r_RELOAD_METHOD;
    }

    public String getR_TRANSACTION_ID() {
        return R_TRANSACTION_ID;
    }

    public void setR_TRANSACTION_ID(String r_TRANSACTION_ID) {
        R_TRANSACTION_ID = r_TRANSACTION_ID;
    }

    public String getR_REF() {
        return R_REF;
    }

    public void setR_REF(String r_REF) {
        R_REF = r_REF;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all thirteen fields, with R_DATA sixth. A new field must go at the same position in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(R_TOTAL);
        dest.writeString(R_PERPAGE);
        dest.writeString(R_CURRENTPAGE);
        dest.writeString(R_HASNEXT);
        dest.writeString(R_NEXTPAGE);
        dest.writeString(R_DATA);
        dest.writeString(R_RELOAD_DATETIME);
        dest.writeString(R_RELOAD_AMOUNT);
        dest.writeString(R_RELOAD_FROM);
        dest.writeString(R_RELOAD_TO);
        dest.writeString(R_RELOAD_METHOD);
        dest.writeString(R_TRANSACTION_ID);
        dest.writeString(R_REF);
    }
}
