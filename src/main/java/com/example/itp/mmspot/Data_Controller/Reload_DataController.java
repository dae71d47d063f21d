/*
 * Carries one reload-history row together with the paging details of the page it came from, all as
 * strings. Callers build it through the twelve-argument constructor, which fills every field
 * except R_DATA. Any field can be changed afterwards through its setter. No value is parsed or
 * checked, so amounts, dates and the has-next flag stay exactly as given.
 */
package com.example.itp.mmspot.Data_Controller;

public class Reload_DataController {

    /**
     * Every field starts as an empty string, but the constructor overwrites all of them except
     * R_DATA with its arguments, including null arguments.
     */
    String R_TOTAL="";

    public String getR_TOTAL() {
        return R_TOTAL;
    }

    public void setR_TOTAL(String r_TOTAL) {
        R_TOTAL = r_TOTAL;
    }

    public String getR_PERPAGE() {
        return R_PERPAGE;
    }

    public void setR_PERPAGE(String r_PERPAGE) {
        R_PERPAGE = r_PERPAGE;
    }

    public String getR_CURRENTPAGE() {
        return R_CURRENTPAGE;
    }

    public void setR_CURRENTPAGE(String r_CURRENTPAGE) {
        R_CURRENTPAGE = r_CURRENTPAGE;
    }

    public String getR_HASNEXT() {
        return R_HASNEXT;
    }

    public void setR_HASNEXT(String r_HASNEXT) {
        R_HASNEXT = r_HASNEXT;
    }

    public String getR_NEXTPAGE() {
        return R_NEXTPAGE;
    }

    public void setR_NEXTPAGE(String r_NEXTPAGE) {
        R_NEXTPAGE = r_NEXTPAGE;
    }

    public String getR_DATA() {
        return R_DATA;
    }

    public void setR_DATA(String r_DATA) {
        R_DATA = r_DATA;
    }

    public String getR_RELOAD_DATETIME() {
        return R_RELOAD_DATETIME;
    }

    public void setR_RELOAD_DATETIME(String r_RELOAD_DATETIME) {
        R_RELOAD_DATETIME = r_RELOAD_DATETIME;
    }

    public String getR_RELOAD_AMOUNT() {
        return R_RELOAD_AMOUNT;
    }

    public void setR_RELOAD_AMOUNT(String r_RELOAD_AMOUNT) {
        R_RELOAD_AMOUNT = r_RELOAD_AMOUNT;
    }

    public String getR_RELOAD_FROM() {
        return R_RELOAD_FROM;
    }

    public void setR_RELOAD_FROM(String r_RELOAD_FROM) {
        R_RELOAD_FROM = r_RELOAD_FROM;
    }

    public String getR_RELOAD_TO() {
        return R_RELOAD_TO;
    }

    public void setR_RELOAD_TO(String r_RELOAD_TO) {
        R_RELOAD_TO = r_RELOAD_TO;
    }

    public String getR_RELOAD_METHOD() {
        return R_RELOAD_METHOD;
    }

    public void setR_RELOAD_METHOD(String r_RELOAD_METHOD) {
        R_RELOAD_METHOD = r_RELOAD_METHOD;
    }

    public String getR_TRANSACTION_ID() {
        return R_TRANSACTION_ID;
    }

    public void setR_TRANSACTION_ID(String r_TRANSACTION_ID) {
        R_TRANSACTION_ID = r_TRANSACTION_ID;
    }

    public String getR_REF() {
        return R_REF;
    }

    public void setR_REF(String r_REF) {
        R_REF = r_REF;
    }

    /**
     * These declarations come after the accessors, but their initializers still run before the
     * constructor body, as Java requires.
     */
    String R_PERPAGE="";
    String R_CURRENTPAGE="";
    String R_HASNEXT="";
    String R_NEXTPAGE="";
    /**
     * The constructor does not set this field, so it reads as an empty string until setR_DATA is
     * called.
     */
    String R_DATA="";
    String R_RELOAD_DATETIME="";
    String R_RELOAD_AMOUNT="";
    String R_RELOAD_FROM="";
    String R_RELOAD_TO="";
    String R_RELOAD_METHOD="";
    String R_TRANSACTION_ID="";
    String R_REF="";


    /**
     * Takes positional strings only. Swapping two of them, such as the transaction id and the
     * reference, still compiles but stores each value in the other's field.
     */
    public Reload_DataController(String r_TOTAL, String r_PERPAGE, String r_CURRENTPAGE, String r_HASNEXT, String r_NEXTPAGE, String r_RELOAD_DATETIME, String r_RELOAD_AMOUNT, String r_RELOAD_FROM, String r_RELOAD_TO, String r_RELOAD_METHOD, String r_TRANSACTION_ID, String r_REF) {

        R_TOTAL = r_TOTAL;
        R_PERPAGE = r_PERPAGE;
        R_CURRENTPAGE = r_CURRENTPAGE;
        R_HASNEXT = r_HASNEXT;
        R_NEXTPAGE = r_NEXTPAGE;
        R_RELOAD_DATETIME = r_RELOAD_DATETIME;
        R_RELOAD_AMOUNT = r_RELOAD_AMOUNT;
        R_RELOAD_FROM = r_RELOAD_FROM;
        R_RELOAD_TO = r_RELOAD_TO;
        R_RELOAD_METHOD = r_RELOAD_METHOD;
        R_TRANSACTION_ID = r_TRANSACTION_ID;
        R_REF = r_REF;
    }
}
