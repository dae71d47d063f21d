/*
 * Carries the seven string values of a voucher transfer request: transaction id, sender and
 * receiver msisdn, voucher code, reference, merchant id and auth. There are no setters, so the
 * values can only be set through the constructor and cannot change afterwards. Nothing is
 * validated, so nulls pass straight through to the getters.
 */
package com.example.itp.mmspot.Model.ScanRedeemVoucher.MacPiePro;

public class VoucherTransferRequestObject {

    private String transaction_id;
    private String from_msisdn;
    private String to_msisdn;
    private String voucher_code;
    private String reference;
    private String merchant_id;
    private String auth;

    /**
     * All seven parameters are Strings, so passing the sender and receiver msisdn the wrong way
     * round would compile without error.
     */
    public VoucherTransferRequestObject(String transaction_id, String from_msisdn, String to_msisdn, String voucher_code, String reference, String merchant_id, String auth) {
        this.transaction_id = transaction_id;
        this.from_msisdn = from_msisdn;
        this.to_msisdn = to_msisdn;
        this.voucher_code = voucher_code;
        this.reference = reference;
        this.merchant_id = merchant_id;
        this.auth = auth;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getFrom_msisdn() {
        return from_msisdn;
    }

    public String getTo_msisdn() {
        return to_msisdn;
    }

    public String getVoucher_code() {
        return voucher_code;
    }

    public String getReference() {
        return reference;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getAuth() {
        return auth;
    }
}
