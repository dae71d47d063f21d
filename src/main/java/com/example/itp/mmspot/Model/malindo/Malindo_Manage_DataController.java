/*
 * Read-only record of one voucher entry with eight string fields. The constructor sets all of them
 * together, and they are exposed only through getters, with no setters. Values are stored as
 * given, so a null argument leaves that field null.
 */
package com.example.itp.mmspot.Model.malindo;

public class Malindo_Manage_DataController {
    /**
     * The empty-string defaults matter only until the constructor runs, because it overwrites all
     * eight fields.
     */
    String id="";
    String name="";
    String code="";
    String value="";
    String expiry="";
    String type="";
    String transno="";
    String redeemdate="";

    public Malindo_Manage_DataController(String id, String name, String code, String value, String expiry, String type, String transno, String redeemdate) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.value = value;
        this.expiry = expiry;
        this.type = type;
        this.transno = transno;
        this.redeemdate = redeemdate;
    }

    public String getType() {
        return type;
    }

    public String getTransno() {
        return transno;
    }

    public String getRedeemdate() {
        return redeemdate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getExpiry() {
        return expiry;
    }
}
