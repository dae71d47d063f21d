/*
 * Holds one transfer-history row with its page's paging details, all stored as strings. The
 * eleven-argument constructor fills every field except T_DATA and T_RELOAD_METHOD, which keep
 * their empty strings. T_RELOAD_METHOD can be changed through its setter. T_DATA has no getter or
 * setter, while every other field has both. Nothing is parsed or checked.
 */
package com.example.itp.mmspot.Data_Controller;

public class Transfer_DataController {

    /**
     * These fields are package-private, so code in the same package can read or write them
     * directly without going through the setters.
     */
    String T_TOTAL="";
    String T_PERPAGE="";
    String T_CURRENTPAGE="";
    String T_HASNEXT="";
    String T_NEXTPAGE="";
    /**
     * No accessor exists for this field and the constructor skips it, so outside this package it
     * always stays the empty string.
     */
    String T_DATA="";
    String T_RELOAD_DATETIME="";
    String T_RELOAD_AMOUNT="";
    String T_RELOAD_FROM="";
    String T_RELOAD_TO="";
    /**
     * The constructor leaves this field out, so only setT_RELOAD_METHOD changes it from the empty
     * string.
     */
    String T_RELOAD_METHOD="";
    String T_TRANSACTION_ID="";
    String T_REF="";

    public String getT_TOTAL() {
        return T_TOTAL;
    }

    public void setT_TOTAL(String t_TOTAL) {
        T_TOTAL = t_TOTAL;
    }

    public String getT_PERPAGE() {
        return T_PERPAGE;
    }

    public void setT_PERPAGE(String t_PERPAGE) {
        T_PERPAGE = t_PERPAGE;
    }

    public String getT_CURRENTPAGE() {
        return T_CURRENTPAGE;
    }

    public void setT_CURRENTPAGE(String t_CURRENTPAGE) {
        T_CURRENTPAGE = t_CURRENTPAGE;
    }

    public String getT_HASNEXT() {
        return T_HASNEXT;
    }

    public void setT_HASNEXT(String t_HASNEXT) {
        T_HASNEXT = t_HASNEXT;
    }

    public String getT_NEXTPAGE() {
        return T_NEXTPAGE;
    }

    public void setT_NEXTPAGE(String t_NEXTPAGE) {
        T_NEXTPAGE = t_NEXTPAGE;
    }

    public String getT_RELOAD_DATETIME() {
        return T_RELOAD_DATETIME;
    }

    public void setT_RELOAD_DATETIME(String t_RELOAD_DATETIME) {
        T_RELOAD_DATETIME = t_RELOAD_DATETIME;
    }

    public String getT_RELOAD_AMOUNT() {
        return T_RELOAD_AMOUNT;
    }

    public void setT_RELOAD_AMOUNT(String t_RELOAD_AMOUNT) {
        T_RELOAD_AMOUNT = t_RELOAD_AMOUNT;
    }

    public String getT_RELOAD_FROM() {
        return T_RELOAD_FROM;
    }

    public void setT_RELOAD_FROM(String t_RELOAD_FROM) {
        T_RELOAD_FROM = t_RELOAD_FROM;
    }

    public String getT_RELOAD_TO() {
        return T_RELOAD_TO;
    }

    public void setT_RELOAD_TO(String t_RELOAD_TO) {
        T_RELOAD_TO = t_RELOAD_TO;
    }

    public String getT_RELOAD_METHOD() {
        return T_RELOAD_METHOD;
    }

    public void setT_RELOAD_METHOD(String t_RELOAD_METHOD) {
        T_RELOAD_METHOD = t_RELOAD_METHOD;
    }

    public String getT_TRANSACTION_ID() {
        return T_TRANSACTION_ID;
    }

    public void setT_TRANSACTION_ID(String t_TRANSACTION_ID) {
        T_TRANSACTION_ID = t_TRANSACTION_ID;
    }

    public String getT_REF() {
        return T_REF;
    }

    public void setT_REF(String t_REF) {
        T_REF = t_REF;
    }


    /**
     * Takes eleven positional strings and has no slot for the method value, so right after
     * construction getT_RELOAD_METHOD returns an empty string.
     */
    public Transfer_DataController(String t_TOTAL, String t_PERPAGE, String t_CURRENTPAGE, String t_HASNEXT, String t_NEXTPAGE, String t_RELOAD_DATETIME, String t_RELOAD_AMOUNT, String t_RELOAD_FROM, String t_RELOAD_TO, String t_TRANSACTION_ID,String t_REF) {

        T_TOTAL = t_TOTAL;
        T_PERPAGE = t_PERPAGE;
        T_CURRENTPAGE = t_CURRENTPAGE;
        T_HASNEXT = t_HASNEXT;
        T_NEXTPAGE = t_NEXTPAGE;
        T_RELOAD_DATETIME = t_RELOAD_DATETIME;
        T_RELOAD_AMOUNT = t_RELOAD_AMOUNT;
        T_RELOAD_FROM = t_RELOAD_FROM;
        T_RELOAD_TO = t_RELOAD_TO;
        T_TRANSACTION_ID = t_TRANSACTION_ID;
        T_REF = t_REF;
    }
}
