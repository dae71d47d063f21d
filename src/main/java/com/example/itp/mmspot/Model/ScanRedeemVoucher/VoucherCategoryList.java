/*
 * Gson target for a response holding an id and a list of category records under the key
 * data_returned.
 */
package com.example.itp.mmspot.Model.ScanRedeemVoucher;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VoucherCategoryList {

    @SerializedName("id")
    private String id;
    @SerializedName("data_returned")
    private List<VoucherCategoryObject> list = new ArrayList<>();

    public VoucherCategoryList() {
    }

    public String getId() {
        return id;
    }

    public List<VoucherCategoryObject> getList() {
        return list;
    }


}
