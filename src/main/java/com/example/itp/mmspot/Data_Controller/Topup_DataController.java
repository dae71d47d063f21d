/*
 * Holds one top-up history row with the paging details of its page, all as plain strings. The
 * eleven-argument constructor fills every field except TP_DATA. Each field also has a getter and
 * setter for later changes. No value is parsed or validated.
 */
package com.example.itp.mmspot.Data_Controller;

public class Topup_DataController {

    /**
     * The empty-string defaults survive only for TP_DATA; the constructor replaces all the others,
     * even with null.
     */
    String TP_TOTAL="";
    String TP_PERPAGE="";
    String TP_CURRENTPAGE="";
    String TP_HASNEXT="";
    String TP_NEXTPAGE="";
    String TP_DATA="";
    String TP_TOPUP_DATETIME="";
    /**
     * The amount stays text, so a value such as "10.50" must be parsed before any arithmetic.
     */
    String TP_TOPUP_AMOUNT="";
    String TP_TOPUP_TO="";
    String TP_REF="";
    String TP_TRANSACTION_ID="";
    /**
     * This is the last constructor argument, and it is read back through getTP_topup_type.
     */
    String TP_topup_type="";

    public String getTP_TOTAL() {
        return TP_TOTAL;
    }

    public void setTP_TOTAL(String TP_TOTAL) {
        this.TP_TOTAL = TP_TOTAL;
    }

    public String getTP_PERPAGE() {
        return TP_PERPAGE;
    }

    public void setTP_PERPAGE(String TP_PERPAGE) {
        this.TP_PERPAGE = TP_PERPAGE;
    }

    public String getTP_CURRENTPAGE() {
        return TP_CURRENTPAGE;
    }

    public void setTP_CURRENTPAGE(String TP_CURRENTPAGE) {
        this.TP_CURRENTPAGE = TP_CURRENTPAGE;
    }

    public String getTP_HASNEXT() {
        return TP_HASNEXT;
    }

    public void setTP_HASNEXT(String TP_HASNEXT) {
        this.TP_HASNEXT = TP_HASNEXT;
    }

    public String getTP_NEXTPAGE() {
        return TP_NEXTPAGE;
    }

    public void setTP_NEXTPAGE(String TP_NEXTPAGE) {
        this.TP_NEXTPAGE = TP_NEXTPAGE;
    }


    public String getTP_TOPUP_DATETIME() {
        return TP_TOPUP_DATETIME;
    }

    public void setTP_TOPUP_DATETIME(String TP_TOPUP_DATETIME) {
        this.TP_TOPUP_DATETIME = TP_TOPUP_DATETIME;
    }

    public String getTP_TOPUP_AMOUNT() {
        return TP_TOPUP_AMOUNT;
    }

    public void setTP_TOPUP_AMOUNT(String TP_TOPUP_AMOUNT) {
        this.TP_TOPUP_AMOUNT = TP_TOPUP_AMOUNT;
    }

    public String getTP_TOPUP_TO() {
        return TP_TOPUP_TO;
    }

    public void setTP_TOPUP_TO(String TP_TOPUP_TO) {
        this.TP_TOPUP_TO = TP_TOPUP_TO;
    }

    public String getTP_REF() {
        return TP_REF;
    }

    public void setTP_REF(String TP_REF) {
        this.TP_REF = TP_REF;
    }

    public String getTP_TRANSACTION_ID() {
        return TP_TRANSACTION_ID;
    }

    public void setTP_TRANSACTION_ID(String TP_TRANSACTION_ID) {
        this.TP_TRANSACTION_ID = TP_TRANSACTION_ID;
    }

    public String getTP_DATA() {
        return TP_DATA;
    }

    public void setTP_DATA(String TP_DATA) {
        this.TP_DATA = TP_DATA;
    }

    public String getTP_topup_type() {
        return TP_topup_type;
    }

    public void setTP_topup_type(String TP_topup_type) {
        this.TP_topup_type = TP_topup_type;
    }


    /**
     * The transaction id is the ninth argument and the reference the tenth, while the body assigns
     * the reference first. Assignment order has no effect, but callers must follow the parameter
     * order: passing them reversed stores each value in the other's field.
     */
    public Topup_DataController(String TP_TOTAL, String TP_PERPAGE, String TP_CURRENTPAGE, String TP_HASNEXT, String TP_NEXTPAGE, String TP_TOPUP_DATETIME, String TP_TOPUP_AMOUNT, String TP_TOPUP_TO, String TP_TRANSACTION_ID ,String TP_REF,String TP_topup_type) {

        this.TP_TOTAL = TP_TOTAL;
        this.TP_PERPAGE = TP_PERPAGE;
        this.TP_CURRENTPAGE = TP_CURRENTPAGE;
        this.TP_HASNEXT = TP_HASNEXT;
        this.TP_NEXTPAGE = TP_NEXTPAGE;
        this.TP_TOPUP_DATETIME = TP_TOPUP_DATETIME;
        this.TP_TOPUP_AMOUNT = TP_TOPUP_AMOUNT;
        this.TP_TOPUP_TO = TP_TOPUP_TO;
        this.TP_REF = TP_REF;
        this.TP_TRANSACTION_ID = TP_TRANSACTION_ID;
        this.TP_topup_type = TP_topup_type;
    }
}
