/*
 * Carries the parameters for a voucher-list request: a base URL, a page and a list type kept as
 * text, plus the user's identity fields. It can be passed between Android components as a
 * Parcelable. writeToParcel writes the seven strings in a fixed order, and the Parcel constructor
 * reads them back in that same order when CREATOR rebuilds an instance. An instance starts either
 * empty through the no-arg constructor or filled through the seven-argument one, and setters can
 * change any field afterwards.
 */
package com.example.itp.mmspot.Model.ticketing.voucher;

import android.os.Parcel;
import android.os.Parcelable;

public class  TicketVoucherListRequestObject implements Parcelable {


    /**
     * Leaves every field null. Parcel's writeString and readString carry nulls, so an empty
     * instance still round-trips through a Parcel.
     */
    public TicketVoucherListRequestObject() {
    }

    private String baseUrl;
    private String current_page;
    private String list_type;
    private String msisdn;
    private String language;
    private String auth;
    private String guest_id;

    public TicketVoucherListRequestObject(String baseUrl, String current_page, String list_type, String msisdn, String language, String auth, String guest_id) {
        this.baseUrl = baseUrl;
        this.current_page = current_page;
        this.list_type = list_type;
        this.msisdn = msisdn;
        this.language = language;
        this.auth = auth;
        this.guest_id = guest_id;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in only one of the two places shifts every later value into the wrong
     * field.
     */
    protected TicketVoucherListRequestObject(Parcel in) {
        baseUrl = in.readString();
        current_page = in.readString();
        list_type = in.readString();
        msisdn = in.readString();
        language = in.readString();
        auth = in.readString();
        guest_id = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate arrays of them. It must
     * stay public, static and named CREATOR.
     */
    public static final Creator<TicketVoucherListRequestObject> CREATOR = new Creator<TicketVoucherListRequestObject>() {
        @Override
        public TicketVoucherListRequestObject createFromParcel(Parcel in) {
            return new TicketVoucherListRequestObject(in);
        }

        @Override
        public TicketVoucherListRequestObject[] newArray(int size) {
            return new TicketVoucherListRequestObject[size];
        }
    };

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public String getList_type() {
        return list_type;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    /**
     * The guest_id accessors are named GuestId, not Guest_id as in the apply request class.
     */
    public String getGuestId() {
        return guest_id;
    }

    public void setGuestId(String guest_id) {
        this.guest_id = guest_id;
    }

    /**
     * Returns zero because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, and every field is written with writeString in the same order
     * the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(baseUrl);
        dest.writeString(current_page);
        dest.writeString(list_type);
        dest.writeString(msisdn);
        dest.writeString(language);
        dest.writeString(auth);
        dest.writeString(guest_id);
    }
}
