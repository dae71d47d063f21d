/*
 * Holds one scan-and-redeem payment record as strings, along with paging values such as total,
 * per-page count, current page, has-next and next page, so it can be passed between Android
 * components as a Parcelable. The public constructor fills twenty of the string fields. The parcel
 * constructor and writeToParcel move all twenty-five string fields in one fixed order, and the
 * framework rebuilds an instance from a parcel through CREATOR. Amounts and flags such as
 * S_HASNEXT stay as text, so callers parse them themselves.
 */
package com.example.itp.mmspot.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ScanAndRedeem_DataController implements Parcelable {

    /**
     * Every field starts as an empty string. The public constructor does not assign S_DATA,
     * S_DEALER_CODE, S_AUTHCODE, S_LANGUAGE or S_PAGE, so these keep that empty start value unless
     * the object came from a parcel.
     */
    String S_TOTAL = "",S_PERPAGE = "",S_CURRENTPAGE = "",S_HASNEXT = "",S_NEXTPAGE = "",
    S_DATA= "",S_PAYMENR_DATETIME= "",S_TO_COMPANY_NAME= "",S_TO_MERCHANT_ID= "",S_REF= "",S_TOTAL_PAY= "",
    S_TOTAL_MTR_PAY= "",S_TRANSACTION_ID= "",S_DESC1= "",S_DESC2= "",S_DEALER_CODE= "",S_TOTAL_PAY_MA= "",
    S_TOTAL_PAY_MRS= "",S_AUTHCODE= "",S_LANGUAGE= "",S_PAGE= "";
    String S_SMS_REF = "";
    String S_SMS_TOTAL_PAY = "";
    String S_SMS_TOTAL_PAY_MA = "";
    String S_TOTAL_WITH_SMS_PAY = "";

    /**
     * plan is neither written to nor read from the parcel, so it does not survive a parcel round
     * trip.
     */
    private ArrayList plan;

    /**
     * Stores each argument as given, with no checks, so a null argument stays null and is later
     * written to the parcel as null. The argument order is not the parcel order: it skips S_DATA,
     * S_DEALER_CODE, S_AUTHCODE, S_LANGUAGE and S_PAGE. Callers must follow this list, not the
     * writeToParcel sequence.
     */
    public ScanAndRedeem_DataController(String s_TOTAL, String s_PERPAGE, String s_CURRENTPAGE, String s_HASNEXT, String s_NEXTPAGE, String s_PAYMENR_DATETIME, String s_TO_COMPANY_NAME, String s_TO_MERCHANT_ID, String s_REF, String s_TOTAL_PAY, String s_TOTAL_MTR_PAY, String s_TRANSACTION_ID, String s_DESC1, String s_DESC2
    , String s_TOTAL_PAY_MA, String s_TOTAL_PAY_MRS, String s_SMS_REF, String s_SMS_TOTAL_PAY, String s_SMS_TOTAL_PAY_MA,String s_TOTAL_WITH_SMS_PAY) {
        S_TOTAL = s_TOTAL;
        S_PERPAGE = s_PERPAGE;
        S_CURRENTPAGE = s_CURRENTPAGE;
        S_HASNEXT = s_HASNEXT;
        S_NEXTPAGE = s_NEXTPAGE;
        S_PAYMENR_DATETIME = s_PAYMENR_DATETIME;
        S_TO_COMPANY_NAME = s_TO_COMPANY_NAME;
        S_TO_MERCHANT_ID = s_TO_MERCHANT_ID;
        S_REF = s_REF;
        S_TOTAL_PAY = s_TOTAL_PAY;
        S_TOTAL_MTR_PAY = s_TOTAL_MTR_PAY;
        S_TRANSACTION_ID = s_TRANSACTION_ID;
        S_DESC1 = s_DESC1;
        S_DESC2 = s_DESC2;
        S_TOTAL_PAY_MA = s_TOTAL_PAY_MA;
        S_TOTAL_PAY_MRS = s_TOTAL_PAY_MRS;
        plan = plan;
        S_SMS_REF = s_SMS_REF;
        S_SMS_TOTAL_PAY = s_SMS_TOTAL_PAY;
        S_SMS_TOTAL_PAY_MA = s_SMS_TOTAL_PAY_MA;
        S_TOTAL_WITH_SMS_PAY = s_TOTAL_WITH_SMS_PAY;


    }

    /**
     * Reads the twenty-five strings in exactly the order writeToParcel writes them. Parcel values
     * carry no names, so adding, removing or reordering a field on only one side shifts every
     * later value into the wrong field. For example, dropping S_DATA here would put the payment
     * date-time into S_DATA.
     */
    protected ScanAndRedeem_DataController(Parcel in) {
        S_TOTAL = in.readString();
        S_PERPAGE = in.readString();
        S_CURRENTPAGE = in.readString();
        S_HASNEXT = in.readString();
        S_NEXTPAGE = in.readString();
        S_DATA = in.readString();
        S_PAYMENR_DATETIME = in.readString();
        S_TO_COMPANY_NAME = in.readString();
        S_TO_MERCHANT_ID = in.readString();
        S_REF = in.readString();
        S_TOTAL_PAY = in.readString();
        S_TOTAL_MTR_PAY = in.readString();
        S_TRANSACTION_ID = in.readString();
        S_DESC1 = in.readString();
        S_DESC2 = in.readString();
        S_DEALER_CODE = in.readString();
        S_TOTAL_PAY_MA = in.readString();
        S_TOTAL_PAY_MRS = in.readString();
        S_AUTHCODE = in.readString();
        S_LANGUAGE = in.readString();
        S_PAGE = in.readString();
        S_SMS_REF = in.readString();
        S_SMS_TOTAL_PAY = in.readString();
        S_SMS_TOTAL_PAY_MA = in.readString();
        S_TOTAL_WITH_SMS_PAY = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(S_TOTAL);
        dest.writeString(S_PERPAGE);
        dest.writeString(S_CURRENTPAGE);
        dest.writeString(S_HASNEXT);
        dest.writeString(S_NEXTPAGE);
        dest.writeString(S_DATA);
        dest.writeString(S_PAYMENR_DATETIME);
        dest.writeString(S_TO_COMPANY_NAME);
        dest.writeString(S_TO_MERCHANT_ID);
        dest.writeString(S_REF);
        dest.writeString(S_TOTAL_PAY);
        dest.writeString(S_TOTAL_MTR_PAY);
        dest.writeString(S_TRANSACTION_ID);
        dest.writeString(S_DESC1);
        dest.writeString(S_DESC2);
        dest.writeString(S_DEALER_CODE);
        dest.writeString(S_TOTAL_PAY_MA);
        dest.writeString(S_TOTAL_PAY_MRS);
        dest.writeString(S_AUTHCODE);
        dest.writeString(S_LANGUAGE);
        dest.writeString(S_PAGE);
        dest.writeString(S_SMS_REF);
        dest.writeString(S_SMS_TOTAL_PAY);
        dest.writeString(S_SMS_TOTAL_PAY_MA);
        dest.writeString(S_TOTAL_WITH_SMS_PAY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework calls this to recreate objects, for example when reading one back from
     * an Intent extra or a Bundle. createFromParcel delegates to the parcel constructor. newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<ScanAndRedeem_DataController> CREATOR = new Creator<ScanAndRedeem_DataController>() {
        @Override
        public ScanAndRedeem_DataController createFromParcel(Parcel in) {
            return new ScanAndRedeem_DataController(in);
        }

        @Override
        public ScanAndRedeem_DataController[] newArray(int size) {
            return new ScanAndRedeem_DataController[size];
        }
    };

    public String getS_TOTAL() {
        return S_TOTAL;
    }

    public String getS_PERPAGE() {
        return S_PERPAGE;
    }

    public String getS_CURRENTPAGE() {
        return S_CURRENTPAGE;
    }

    public String getS_HASNEXT() {
        return S_HASNEXT;
    }

    public String getS_NEXTPAGE() {
        return S_NEXTPAGE;
    }

    public String getS_DATA() {
        return S_DATA;
    }

    public String getS_PAYMENR_DATETIME() {
        return S_PAYMENR_DATETIME;
    }

    public String getS_TO_COMPANY_NAME() {
        return S_TO_COMPANY_NAME;
    }

    public String getS_TO_MERCHANT_ID() {
        return S_TO_MERCHANT_ID;
    }

    public String getS_REF() {
        return S_REF;
    }

    public String getS_TOTAL_PAY() {
        return S_TOTAL_PAY;
    }

    public String getS_TOTAL_MTR_PAY() {
        return S_TOTAL_MTR_PAY;
    }

    public String getS_TRANSACTION_ID() {
        return S_TRANSACTION_ID;
    }

    public String getS_DESC1() {
        return S_DESC1;
    }

    public String getS_DESC2() {
        return S_DESC2;
    }

    public String getS_DEALER_CODE() {
        return S_DEALER_CODE;
    }

    public String getS_TOTAL_PAY_MA() {
        return S_TOTAL_PAY_MA;
    }

    public String getS_TOTAL_PAY_MRS() {
        return S_TOTAL_PAY_MRS;
    }

    public String getS_AUTHCODE() {
        return S_AUTHCODE;
    }

    public String getS_LANGUAGE() {
        return S_LANGUAGE;
    }

    public String getS_PAGE() {
        return S_PAGE;
    }

    public String getS_SMS_REF() {
        return S_SMS_REF;
    }

    public String getS_SMS_TOTAL_PAY() {
        return S_SMS_TOTAL_PAY;
    }

    public String getS_SMS_TOTAL_PAY_MA() {
        return S_SMS_TOTAL_PAY_MA;
    }

    public String getS_TOTAL_WITH_SMS_PAY() {
        return S_TOTAL_WITH_SMS_PAY;
    }

    /**
     * Static accessor that returns the same shared CREATOR instance.
     */
    public static Creator<ScanAndRedeem_DataController> getCREATOR() {
        return CREATOR;
    }
}
