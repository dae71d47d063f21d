/*
 * Gson target for a banner reply: success and message map to their JSON keys, and the MRSbanner
 * array fills the list, which stays empty when that key is absent.
 */
package com.example.itp.mmspot.Model;

import com.example.itp.mmspot.Data_Controller.OngPow_Banner_DataController;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OngPow_Banner {


    @SerializedName("success") int success;
    @SerializedName("message") String message ;

    @SerializedName("MRSbanner")
    private ArrayList<OngPow_Banner_DataController> list = new ArrayList<>();

    public ArrayList<OngPow_Banner_DataController> getList_result(){return list;}

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
