/*
 * Carries the five string parameters of a voucher package list request: page, list type, msisdn,
 * auth and merchant id. The constructor sets all of them and each setter can replace one later.
 * Nothing is checked, so null or empty strings are stored and returned unchanged.
 */
package com.example.itp.mmspot.Model.ScanRedeemVoucher.MacPiePro;

public class VoucherPackageRequestObject {

    private String page;
    private String list_type;
    private String msisdn;
    private String auth;
    private String merchant_id;

    /**
     * Every parameter is a String, so the compiler cannot catch two swapped arguments. Callers
     * must follow this order exactly.
     */
    public VoucherPackageRequestObject(String page, String list_type, String msisdn, String auth, String merchant_id) {
        this.page = page;
        this.list_type = list_type;
        this.msisdn = msisdn;
        this.auth = auth;
        this.merchant_id = merchant_id;
    }

    public String getPage() {
        return page;
    }

    public String getList_type() {
        return list_type;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getAuth() {
        return auth;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }
}
