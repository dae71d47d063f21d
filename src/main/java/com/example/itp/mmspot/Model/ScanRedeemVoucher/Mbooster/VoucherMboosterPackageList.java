/*
 * Gson fills this class from a voucher list response, matching each field to the JSON key named in
 * its @SerializedName annotation. Paging is described by has_next and next_page. The vouchers
 * themselves arrive as VoucherMboosterPackageObject entries in voucher_list.
 */
package com.example.itp.mmspot.Model.ScanRedeemVoucher.Mbooster;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VoucherMboosterPackageList {

    @SerializedName("success")
    private String success;

    @SerializedName("message")
    private String message;

    @SerializedName("total_record")
    private String total_record;

    @SerializedName("list_type_desc")
    private String list_type_desc;

    @SerializedName("has_next")
    private Boolean has_next;

    @SerializedName("next_page")
    private String next_page;

    /**
     * The class has no declared constructor, so Gson uses the default one and runs this
     * initializer. If the voucher_list key is missing, the list stays empty instead of null.
     */
    @SerializedName("voucher_list")
    private List<VoucherMboosterPackageObject> list = new ArrayList<>();


    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getTotal_record() {
        return total_record;
    }

    public String getList_type_desc() {
        return list_type_desc;
    }

    /**
     * Returns a boxed Boolean, which is null when has_next is missing. Unboxing that null in a
     * condition throws a NullPointerException.
     */
    public Boolean getHas_next() {
        return has_next;
    }

    public String getNext_page() {
        return next_page;
    }

    public List<VoucherMboosterPackageObject> getList() {
        return list;
    }
}
