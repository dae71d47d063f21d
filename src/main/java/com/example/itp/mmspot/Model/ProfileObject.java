/*
 * A profile model whose field names double as JSON keys, since no SerializedName annotations are
 * used, and which is moved between screens by parceling. writeToParcel and the protected parcel
 * constructor must list all twenty-one fields in the same order and with the same types: success
 * as an int and the rest as strings. Only nine fields have setters, so values such as mobileno,
 * img, status and usertype change only through parsing or unparceling.
 */
package com.example.itp.mmspot.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user profile from the "profile" reply (Gson), passed between screens as a Parcelable.
 * success is 1 when the profile was found; every other value is kept as the server's text.
 */
public class ProfileObject implements Parcelable {
    /**
     * The only int field; it is written and read with writeInt and readInt, while every other
     * field uses the string methods.
     */
    private int success;
    private String message;
    private String fullname;
    private String registeredname;
    private String mobileno;
    private String email;
    private String alternateno;
    private String wechat;
    private String whatsapp;
    private String line;
    private String dob;
    private String img;
    private String status;
    /**
     * Held as raw text; this class neither checks nor parses its format.
     */
    private String status_color;
    private String language;
    private String series;
    private String usertype;
    private String bundle_name;
    /**
     * bundle_batch_limit and minma are kept as strings, so any caller needing numbers has to parse
     * them and handle bad text.
     */
    private String bundle_batch_limit;
    private String minma;
    private String floatingpopup;

    /**
     * A Parcel carries no field names, so these reads must follow writeToParcel exactly; moving
     * one line shifts every later value, for example fullname would receive what was written as
     * message.
     */
    protected ProfileObject(Parcel in) {
        success = in.readInt();
        message = in.readString();
        fullname = in.readString();
        registeredname = in.readString();
        mobileno = in.readString();
        email = in.readString();
        alternateno = in.readString();
        wechat = in.readString();
        whatsapp = in.readString();
        line = in.readString();
        dob = in.readString();
        img = in.readString();
        status = in.readString();
        status_color = in.readString();
        language = in.readString();
        series = in.readString();
        usertype = in.readString();
        bundle_name = in.readString();
        bundle_batch_limit = in.readString();
        minma = in.readString();
        floatingpopup = in.readString();
    }

    /**
     * The platform calls this to rebuild the object from a Bundle or Intent extra; newArray lets
     * it create typed arrays of this class.
     */
    public static final Creator<ProfileObject> CREATOR = new Creator<ProfileObject>() {
        @Override
        public ProfileObject createFromParcel(Parcel in) {
            return new ProfileObject(in);
        }

        @Override
        public ProfileObject[] newArray(int size) {
            return new ProfileObject[size];
        }
    };

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getFullname() {
        return fullname;
    }

    /**
     * Setters change only this in-memory copy; nothing in this class sends the change to the
     * server.
     */
    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getRegisteredname() {
        return registeredname;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAlternateno() {
        return alternateno;
    }

    public void setAlternateno(String alternateno) {
        this.alternateno = alternateno;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getImg() {
        return img;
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

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getBundle_name() {
        return bundle_name;
    }

    public String getBundle_batch_limit() {
        return bundle_batch_limit;
    }

    public String getMinma() {
        return minma;
    }

    public String getFloatingpopup() {
        return floatingpopup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes success first, then the twenty strings in declaration order; a new field must go in
     * at the same position here and in the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success);
        dest.writeString(message);
        dest.writeString(fullname);
        dest.writeString(registeredname);
        dest.writeString(mobileno);
        dest.writeString(email);
        dest.writeString(alternateno);
        dest.writeString(wechat);
        dest.writeString(whatsapp);
        dest.writeString(line);
        dest.writeString(dob);
        dest.writeString(img);
        dest.writeString(status);
        dest.writeString(status_color);
        dest.writeString(language);
        dest.writeString(series);
        dest.writeString(usertype);
        dest.writeString(bundle_name);
        dest.writeString(bundle_batch_limit);
        dest.writeString(minma);
        dest.writeString(floatingpopup);
    }
}
