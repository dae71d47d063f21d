/*
 * Plain voucher record built only through its constructor; the list adapter reads its value,
 * expiry, type and code.
 */
package com.example.itp.mmspot.Data_Controller;

public class Malindo_Manage_DataController {
    /**
     * The constructor overwrites every one of these empty-string defaults, so a null argument
     * leaves a null field.
     */
    String id ="", name ="", code ="", value ="", expiry="", type="", transno="", redeemdate="";

    /**
     * Arguments map by order: isssueid goes to id, voucher_name to name, amount to value and
     * expire_on to expiry; the rest keep their names.
     */
    public Malindo_Manage_DataController(String isssueid, String voucher_name, String code,
                                         String amount, String expire_on, String type,
                                         String transno, String redeemdate ) {

        this.id = isssueid;
        this.name = voucher_name;
        this.code = code;
        this.value = amount;
        this.expiry = expire_on;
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
