/*
 * Holds one transfer or reload record as strings, along with the same paging values (total,
 * per-page, current page, has-next, next page), and passes it between Android components as a
 * Parcelable. The public constructor sets fourteen of the sixteen fields. The parcel constructor
 * and writeToParcel move all sixteen in one fixed order, and CREATOR lets the framework rebuild an
 * instance from a parcel. Amounts and date-times are kept as text and never parsed here.
 */
package com.example.itp.mmspot.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Transfer_DataController implements Parcelable {

    /**
     * All fields start as empty strings. T_DATA and T_RELOAD_METHOD are not assigned by the public
     * constructor, so they only hold other values when the object was read from a parcel.
     */
    String T_TOTAL = "",T_PERPAGE = "",T_CURRENTPAGE = "",T_HASNEXT = "",T_NEXTPAGE = "",T_DATA = "",
    T_RELOAD_DATETIME = "",T_RELOAD_AMOUNT = "",T_RELOAD_FROM = "",T_RELOAD_TO = "",T_RELOAD_METHOD = "",
    T_TRANSACTION_ID = "",T_REF = "";
    String T_SMS_REF = "";
    String T_SMS_TRANSFER_AMOUNT = "";
    String T_TOTAL_WITH_SMS_PAY = "";

    public String getT_TOTAL() {
        return T_TOTAL;
    }

    public String getT_PERPAGE() {
        return T_PERPAGE;
    }

    public String getT_CURRENTPAGE() {
        return T_CURRENTPAGE;
    }

    public String getT_HASNEXT() {
        return T_HASNEXT;
    }

    public String getT_NEXTPAGE() {
        return T_NEXTPAGE;
    }

    public String getT_DATA() {
        return T_DATA;
    }

    public String getT_RELOAD_DATETIME() {
        return T_RELOAD_DATETIME;
    }

    public String getT_RELOAD_AMOUNT() {
        return T_RELOAD_AMOUNT;
    }

    public String getT_RELOAD_FROM() {
        return T_RELOAD_FROM;
    }

    public String getT_RELOAD_TO() {
        return T_RELOAD_TO;
    }

    public String getT_RELOAD_METHOD() {
        return T_RELOAD_METHOD;
    }

    public String getT_TRANSACTION_ID() {
        return T_TRANSACTION_ID;
    }

    public String getT_REF() {
        return T_REF;
    }

    public String getT_SMS_REF() {
        return T_SMS_REF;
    }

    public String getT_SMS_TRANSFER_AMOUNT() {
        return T_SMS_TRANSFER_AMOUNT;
    }

    public String getT_TOTAL_WITH_SMS_PAY() {
        return T_TOTAL_WITH_SMS_PAY;
    }

    /**
     * Stores the arguments unchecked, and a null stays null. The argument order differs from the
     * parcel layout: it skips T_DATA between T_NEXTPAGE and T_RELOAD_DATETIME, and skips
     * T_RELOAD_METHOD after T_RELOAD_TO.
     */
    public Transfer_DataController(String t_TOTAL, String t_PERPAGE, String t_CURRENTPAGE, String t_HASNEXT, String t_NEXTPAGE, String t_RELOAD_DATETIME, String t_RELOAD_AMOUNT, String t_RELOAD_FROM, String t_RELOAD_TO, String t_TRANSACTION_ID, String t_REF,String t_SMS_REF,String t_SMS_TRANSFER_AMOUNT,String t_TOTAL_WITH_SMS_PAY) {
        T_TOTAL = t_TOTAL;
        T_PERPAGE = t_PERPAGE;
        T_CURRENTPAGE = t_CURRENTPAGE;
        T_HASNEXT = t_HASNEXT;
        T_NEXTPAGE = t_NEXTPAGE;
        T_RELOAD_DATETIME = t_RELOAD_DATETIME;
        T_RELOAD_AMOUNT = t_RELOAD_AMOUNT;
        T_RELOAD_FROM = t_RELOAD_FROM;
        T_RELOAD_TO = t_RELOAD_TO;
        T_TRANSACTION_ID = t_TRANSACTION_ID;
        T_REF = t_REF;
        T_SMS_REF = t_SMS_REF;
        T_SMS_TRANSFER_AMOUNT = t_SMS_TRANSFER_AMOUNT;
        T_TOTAL_WITH_SMS_PAY = t_TOTAL_WITH_SMS_PAY;
    }



    /**
     * Reads the sixteen strings in the same order writeToParcel writes them. Parcel values are
     * positional, so a change on only one side misassigns every following field. For example,
     * removing T_DATA here would load the reload date-time into T_DATA.
     */
    protected Transfer_DataController(Parcel in) {
        T_TOTAL = in.readString();
        T_PERPAGE = in.readString();
        T_CURRENTPAGE = in.readString();
        T_HASNEXT = in.readString();
        T_NEXTPAGE = in.readString();
        T_DATA = in.readString();
        T_RELOAD_DATETIME = in.readString();
        T_RELOAD_AMOUNT = in.readString();
        T_RELOAD_FROM = in.readString();
        T_RELOAD_TO = in.readString();
        T_RELOAD_METHOD = in.readString();
        T_TRANSACTION_ID = in.readString();
        T_REF = in.readString();
        T_SMS_REF = in.readString();
        T_SMS_TRANSFER_AMOUNT = in.readString();
        T_TOTAL_WITH_SMS_PAY = in.readString();
    }

    /**
     * The framework uses this to rebuild instances. createFromParcel delegates to the parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<Transfer_DataController> CREATOR = new Creator<Transfer_DataController>() {
        @Override
        public Transfer_DataController createFromParcel(Parcel in) {
            return new Transfer_DataController(in);
        }

        @Override
        public Transfer_DataController[] newArray(int size) {
            return new Transfer_DataController[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(T_TOTAL);
        dest.writeString(T_PERPAGE);
        dest.writeString(T_CURRENTPAGE);
        dest.writeString(T_HASNEXT);
        dest.writeString(T_NEXTPAGE);
        dest.writeString(T_DATA);
        dest.writeString(T_RELOAD_DATETIME);
        dest.writeString(T_RELOAD_AMOUNT);
        dest.writeString(T_RELOAD_FROM);
        dest.writeString(T_RELOAD_TO);
        dest.writeString(T_RELOAD_METHOD);
        dest.writeString(T_TRANSACTION_ID);
        dest.writeString(T_REF);
        dest.writeString(T_SMS_REF);
        dest.writeString(T_SMS_TRANSFER_AMOUNT);
        dest.writeString(T_TOTAL_WITH_SMS_PAY);
    }
}
