/*
 * Gson target for a redeem reply: success and message, plus the my_ongpow array read as
 * OngPow_Redemption_DC items. Other models read that same key as other item types.
 */
package com.example.itp.mmspot.Model;

import com.example.itp.mmspot.Data_Controller.OngPow_Redemption_DC;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OngPow_Redeem {
    @SerializedName("success") int success;
    @SerializedName("message") String message;

    @SerializedName("my_ongpow")
    private ArrayList<OngPow_Redemption_DC> OngPow_Redeem_API = new ArrayList<>();

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OngPow_Redemption_DC> getOngPow_Redeem_API(){return OngPow_Redeem_API;}
}
