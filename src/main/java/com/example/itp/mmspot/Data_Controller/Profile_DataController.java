/*
 * Holds a user-profile reply parsed by Gson, with each field filled from the JSON key named in its
 * annotation. The class offers getters only, so values do not change after parsing. Every value
 * apart from the success flag stays a raw string, so dates, postcodes, limits and colours arrive
 * unconverted and callers must convert them.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

public class Profile_DataController  {

    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    @SerializedName("bundle_batch_limit")
    String bundle_batch_limit;
    @SerializedName("bundle_name")
    String bundle_name;
    @SerializedName("img")
    String img;
    @SerializedName("registeredname")
    String registeredname;
    @SerializedName("fullname")
    String fullname;
    @SerializedName("gender")
    String gender;
    @SerializedName("dob")
    String dob;
    @SerializedName("email")
    String email;
    @SerializedName("mobileno")
    String mobileno;
    @SerializedName("alternateno")
    String alternateno;
    @SerializedName("add1")
    String add1;
    @SerializedName("add2")
    String add2;
    @SerializedName("postcode")
    String postcode;
    @SerializedName("city")
    String city;
    @SerializedName("country")
    String country;
    @SerializedName("wechat")
    String wechat;
    @SerializedName("whatsapp")
    String whatsapp;
    @SerializedName("line")
    String line;
    @SerializedName("status")
    String status;
    @SerializedName("status_color")
    String status_color;
    @SerializedName("language")
    String language;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getBundle_batch_limit() {
        return bundle_batch_limit;
    }

    public String getBundle_name() {
        return bundle_name;
    }

    public String getImg() {
        return img;
    }

    public String getRegisteredname() {
        return registeredname;
    }

    public String getFullname() {
        return fullname;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getAlternateno() {
        return alternateno;
    }

    public String getAdd1() {
        return add1;
    }

    public String getAdd2() {
        return add2;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getLine() {
        return line;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_color() {
        return status_color;
    }

    public String getLanguage() {
        return language;
    }
}
