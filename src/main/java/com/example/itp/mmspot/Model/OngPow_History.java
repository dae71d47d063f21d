/*
 * Gson target for a history reply carrying success, message and the my_ongpow array, which is
 * parsed as OngPow_ListAPI items.
 */
package com.example.itp.mmspot.Model;

import com.example.itp.mmspot.Data_Controller.OngPow_ListAPI;
import com.example.itp.mmspot.Data_Controller.OngPow_MyOngPow_DC;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OngPow_History {
    @SerializedName("success") int success;
    @SerializedName("message") String message;
    @SerializedName("my_ongpow")
    private ArrayList<OngPow_ListAPI> OngPow_API = new ArrayList<>();

    private ArrayList<OngPow_MyOngPow_DC> MyOngPow_API = new ArrayList<>();

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OngPow_ListAPI> getOngPow_API(){return OngPow_API;}

    public ArrayList<OngPow_MyOngPow_DC> getMyOngPow_API(){return MyOngPow_API;}


}
