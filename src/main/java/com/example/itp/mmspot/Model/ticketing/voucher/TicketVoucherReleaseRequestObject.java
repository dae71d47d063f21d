package com.example.itp.mmspot.Model.ticketing.voucher;

/**
 * Request body that releases the vouchers held for a guest.
 */
public class TicketVoucherReleaseRequestObject {
    private String msisdn;
    private String guest_id;
    private String auth;
    private String language;

    public TicketVoucherReleaseRequestObject(String msisdn, String guest_id, String auth, String language) {
        this.msisdn = msisdn;
        this.guest_id = guest_id;
        this.auth = auth;
        this.language = language;
    }
}
