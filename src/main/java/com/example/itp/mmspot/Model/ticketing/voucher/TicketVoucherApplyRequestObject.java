/*
 * Holds the fields of a voucher-apply request as plain strings plus a list of
 * TicketVoucherApplyObject entries. The constructor or the setters fill these fields and the
 * getters read them back. toString renders every field, and prints the list through the list's own
 * toString.
 */
package com.example.itp.mmspot.Model.ticketing.voucher;

import java.util.List;

public class TicketVoucherApplyRequestObject {


    private String msisdn;
    private String guest_id;
    private String auth;
    private String language;
    /**
     * Stores the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getVoucher.
     */
    private List<TicketVoucherApplyObject> voucher;
    /**
     * The amount is kept as text, and nothing here parses it or checks that it is a number.
     */
    private String amount;

    public TicketVoucherApplyRequestObject(String msisdn, String guest_id, String auth, String language, List<TicketVoucherApplyObject> voucher, String amount) {
        this.msisdn = msisdn;
        this.guest_id = guest_id;
        this.auth = auth;
        this.language = language;
        this.voucher = voucher;
        this.amount = amount;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getGuest_id() {
        return guest_id;
    }

    public void setGuest_id(String guest_id) {
        this.guest_id = guest_id;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<TicketVoucherApplyObject> getVoucher() {
        return voucher;
    }

    public void setVoucher(List<TicketVoucherApplyObject> voucher) {
        this.voucher = voucher;
    }

    /**
     * The amount accessors use a lowercase suffix (getamount and setamount), unlike the other
     * accessors, so callers must refer to them by this exact spelling.
     */
    public String getamount() {
        return amount;
    }

    public void setamount(String amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        // A null string field prints as the word null inside quotes, for example msisdn='null'.
        // The voucher list is printed without quotes.
        return "TicketVoucherApplyRequestObject{" +
                "msisdn='" + msisdn + '\'' +
                ", guest_id='" + guest_id + '\'' +
                ", auth='" + auth + '\'' +
                ", language='" + language + '\'' +
                ", voucher=" + voucher +
                ", amount='" + amount + '\'' +
                '}';
    }
}
