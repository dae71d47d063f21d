/*
 * Holds one page of voucher-list results: the current page, a next-page flag, and an error code
 * and message, all as text, plus a list of TicketVoucherObject items. It is Parcelable:
 * writeToParcel writes the four strings and then the typed list, and the Parcel constructor reads
 * them back in the same order. Setters can change any field after the object is built.
 */
package com.example.itp.mmspot.Model.ticketing.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TicketVoucherListResponse implements Parcelable {

    private String currentpage;
    /**
     * The next-page flag stays a string, and nothing here turns it into a boolean.
     */
    private String hasnextpage;
    private String error_code;
    private String error_msg;
    private List<TicketVoucherObject> couponlist;


    /**
     * This is the only constructor. Outside this package and subclasses, instances therefore come
     * from CREATOR. It rebuilds the list item by item through TicketVoucherObject.CREATOR, so the
     * read order must mirror writeToParcel.
     */
    protected TicketVoucherListResponse(Parcel in) {
        currentpage = in.readString();
        hasnextpage = in.readString();
        error_code = in.readString();
        error_msg = in.readString();
        couponlist = in.createTypedArrayList(TicketVoucherObject.CREATOR);
    }

    public static final Creator<TicketVoucherListResponse> CREATOR = new Creator<TicketVoucherListResponse>() {
        @Override
        public TicketVoucherListResponse createFromParcel(Parcel in) {
            return new TicketVoucherListResponse(in);
        }

        @Override
        public TicketVoucherListResponse[] newArray(int size) {
            return new TicketVoucherListResponse[size];
        }
    };

    public String getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public String getHasnextpage() {
        return hasnextpage;
    }

    public void setHasnextpage(String hasnextpage) {
        this.hasnextpage = hasnextpage;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<TicketVoucherObject> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<TicketVoucherObject> couponlist) {
        this.couponlist = couponlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currentpage);
        dest.writeString(hasnextpage);
        dest.writeString(error_code);
        dest.writeString(error_msg);
        // A null list is written as a marker that createTypedArrayList reads back as null. A
        // missing list therefore stays null rather than becoming empty.
        dest.writeTypedList(couponlist);
    }
}
