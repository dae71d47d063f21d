/*
 * Gson reads a languagelist_returned array into LanguageObject items along with message and
 * success. It starts from the empty list the constructor creates, so an absent array gives an
 * empty list.
 */
package com.example.itp.mmspot.Model.language;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LanguageList {
    @SerializedName("message")
    String message;
    @SerializedName("success")
    int success;;

    @SerializedName("languagelist_returned")
    private ArrayList<LanguageObject> list;

    public LanguageList(){
        list = new ArrayList<>();
    }
    public ArrayList<LanguageObject> getList_result() {
        return list;
    }
    public int getSuccess(){
        return success;
    }
    public String getMessage(){
        return message;
    }
}
