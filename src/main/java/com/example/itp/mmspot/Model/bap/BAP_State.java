/*
 * Decodes a reply through Gson in which data_returned holds state_list_controller items rather
 * than BAP_DataController. message and success map by name, and the list starts empty, so a
 * missing key never yields null.
 */
package com.example.itp.mmspot.Model.bap;

import com.example.itp.mmspot.Model.state_list_controller;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BAP_State {
    @SerializedName("message")
    String message;
    @SerializedName("success")
    int success;;

    @SerializedName("data_returned")
    private ArrayList<state_list_controller> BAP;

    public BAP_State(){
        BAP = new ArrayList<>();
    }
    public ArrayList<state_list_controller> getBap_result() {
        return BAP;
    }
    public int getSuccess(){
        return success;
    }
    public String getMessage(){
        return message;
    }
}
