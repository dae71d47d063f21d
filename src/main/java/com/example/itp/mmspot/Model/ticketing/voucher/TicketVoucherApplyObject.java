package com.example.itp.mmspot.Model.ticketing.voucher;

/**
 * One voucher in an apply request, by its code.
 */
public class TicketVoucherApplyObject {
    private String code;

    public TicketVoucherApplyObject(String code) {
        this.code = code;
    }
}
