/*
 * An entry that Gson fills from "id", "name" and "img", or that code builds from list_id,
 * sender_name and number; name is the only field with a setter.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

public class OngPow_Select_Surname_DC {

    @SerializedName("id")
    int id;

    String list_id;

    String sender_name;

    String number;

    @SerializedName("name")
    String name;

    @SerializedName("img")
    String img;

    /**
     * Leaves id at 0 and name and img null until they are set.
     */
    public OngPow_Select_Surname_DC(String list_id, String sender_name, String number) {
        this.list_id = list_id;
        this.sender_name = sender_name;
        this.number = number;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
