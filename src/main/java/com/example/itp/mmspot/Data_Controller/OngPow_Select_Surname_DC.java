/*
 * Serves two uses: Gson fills id, name and img from JSON, while the three-argument constructor
 * sets list_id, sender_name and number.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

public class OngPow_Select_Surname_DC {
    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    @SerializedName("img")
    String img;

    /**
     * These carry no annotation, so Gson matches them only to JSON keys named exactly list_id,
     * sender_name and number.
     */
    String list_id;
    String sender_name;
    String number;

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    /**
     * This constructor leaves id at 0 and name and img null; its id argument goes to list_id, not
     * to id.
     */
    public OngPow_Select_Surname_DC(String id, String sender_name, String number){
        this.list_id = id;
        this.sender_name = sender_name;
        this.number = number;
    }

    public String getList_id() {
        return list_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getNumber() {
        return number;
    }
}
