/*
 * Gson target for a reply of success, message and a my_ongpow array parsed as
 * OngPow_Select_Surname_DC items. The list stays empty when the key is absent.
 */
package com.example.itp.mmspot.Model;

import com.example.itp.mmspot.Data_Controller.OngPow_Select_Surname_DC;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OngPow_Surname {
    @SerializedName("success") int success;
    @SerializedName("message") String message;
    @SerializedName("my_ongpow")
    private ArrayList<OngPow_Select_Surname_DC> OngPow_Surname_API = new ArrayList<>();

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OngPow_Select_Surname_DC> getOngPow_Surname_API(){return OngPow_Surname_API;}
}
