/*
 * Gson target for a reply of success, message and a packetlist array parsed as
 * OngPow_selectOngPow_DC items. The list stays empty when the key is absent.
 */
package com.example.itp.mmspot.Model;

import com.example.itp.mmspot.Data_Controller.OngPow_selectOngPow_DC;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OngPow_SelectOngPow {
    @SerializedName("success") int success;
    @SerializedName("message") String message;
    @SerializedName("packetlist")
    private ArrayList<OngPow_selectOngPow_DC> SelectOngPow_API = new ArrayList<>();

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OngPow_selectOngPow_DC> getSelectOngPow_API(){return SelectOngPow_API;}
}
