/*
 * Holds one scan-and-redeem payment record, the paging data of its page, and an untyped plan list;
 * every value except the list is a string. The sixteen-argument constructor fills the paging,
 * payment, company, amount and description fields. S_DATA, S_DEALER_CODE, S_AUTHCODE, S_LANGUAGE
 * and S_PAGE keep their empty-string defaults unless their setters change them. Every field has a
 * matching getter and setter, and nothing is parsed or validated.
 */
package com.example.itp.mmspot.Data_Controller;

import java.util.ArrayList;

public class ScanAndRedeem_DataController {

    /**
     * The empty-string defaults last only for the fields the constructor skips; the others take
     * whatever argument is passed, including null.
     */
    String S_TOTAL="";
    String S_PERPAGE="";
    String S_CURRENTPAGE="";
    String S_HASNEXT="";
    String S_NEXTPAGE="";
    String S_DATA="";
    String S_PAYMENR_DATETIME="";
    String S_TO_COMPANY_NAME="";
    String S_TO_MERCHANT_ID="";
    String S_REF="";
    /**
     * The total and the related pay fields below are separate strings, and nothing here ties them
     * together; any sum or comparison must be parsed and computed by the caller.
     */
    String S_TOTAL_PAY="";
    String S_TOTAL_MTR_PAY="";
    String S_TRANSACTION_ID="";
    String S_DESC1="";
    String S_DESC2="";
    /**
     * The constructor does not take this field, so it stays empty until setS_DEALER_CODE is
     * called.
     */
    String S_DEALER_CODE="";
    String S_TOTAL_PAY_MA="";
    String S_TOTAL_PAY_MRS="";
    String S_AUTHCODE="";
    String S_LANGUAGE="";
    String S_PAGE="";
    /**
     * A raw ArrayList with no element type and no initializer, so it is null until setPlan stores
     * a list, and its elements need a cast when read.
     */
    private ArrayList plan;

    public ArrayList getPlan() {
        return plan;
    }

    /**
     * Stores a reference to the caller's list rather than a copy, so later changes to that list
     * show through getPlan.
     */
    public void setPlan(ArrayList plan) {
        this.plan = plan;
    }

    public String getS_TOTAL_PAY_MA() {
        return S_TOTAL_PAY_MA;
    }

    public void setS_TOTAL_PAY_MA(String s_TOTAL_PAY_MA) {
        S_TOTAL_PAY_MA = s_TOTAL_PAY_MA;
    }

    public String getS_TOTAL_PAY_MRS() {
        return S_TOTAL_PAY_MRS;
    }

    public void setS_TOTAL_PAY_MRS(String s_TOTAL_PAY_MRS) {
        S_TOTAL_PAY_MRS = s_TOTAL_PAY_MRS;
    }

    public String getS_TOTAL() {

        return S_TOTAL;
    }

    public void setS_TOTAL(String s_TOTAL) {
        S_TOTAL = s_TOTAL;
    }

    public String getS_PERPAGE() {
        return S_PERPAGE;
    }

    public void setS_PERPAGE(String s_PERPAGE) {
        S_PERPAGE = s_PERPAGE;
    }

    public String getS_CURRENTPAGE() {
        return S_CURRENTPAGE;
    }

    public void setS_CURRENTPAGE(String s_CURRENTPAGE) {
        S_CURRENTPAGE = s_CURRENTPAGE;
    }

    public String getS_HASNEXT() {
        return S_HASNEXT;
    }

    public void setS_HASNEXT(String s_HASNEXT) {
        S_HASNEXT = s_HASNEXT;
    }

    public String getS_NEXTPAGE() {
        return S_NEXTPAGE;
    }

    public void setS_NEXTPAGE(String s_NEXTPAGE) {
        S_NEXTPAGE = s_NEXTPAGE;
    }

    public String getS_DATA() {
        return S_DATA;
    }

    public void setS_DATA(String s_DATA) {
        S_DATA = s_DATA;
    }

    public String getS_PAYMENR_DATETIME() {
        return S_PAYMENR_DATETIME;
    }

    public void setS_PAYMENR_DATETIME(String s_PAYMENR_DATETIME) {
        S_PAYMENR_DATETIME = s_PAYMENR_DATETIME;
    }

    public String getS_TO_COMPANY_NAME() {
        return S_TO_COMPANY_NAME;
    }

    public void setS_TO_COMPANY_NAME(String s_TO_COMPANY_NAME) {
        S_TO_COMPANY_NAME = s_TO_COMPANY_NAME;
    }

    public String getS_TO_MERCHANT_ID() {
        return S_TO_MERCHANT_ID;
    }

    public void setS_TO_MERCHANT_ID(String s_TO_MERCHANT_ID) {
        S_TO_MERCHANT_ID = s_TO_MERCHANT_ID;
    }

    public String getS_REF() {
        return S_REF;
    }

    public void setS_REF(String s_REF) {
        S_REF = s_REF;
    }

    public String getS_TOTAL_PAY() {
        return S_TOTAL_PAY;
    }

    public void setS_TOTAL_PAY(String s_TOTAL_PAY) {
        S_TOTAL_PAY = s_TOTAL_PAY;
    }

    public String getS_TOTAL_MTR_PAY() {
        return S_TOTAL_MTR_PAY;
    }

    public void setS_TOTAL_MTR_PAY(String s_TOTAL_MTR_PAY) {
        S_TOTAL_MTR_PAY = s_TOTAL_MTR_PAY;
    }

    public String getS_TRANSACTION_ID() {
        return S_TRANSACTION_ID;
    }

    public void setS_TRANSACTION_ID(String s_TRANSACTION_ID) {
        S_TRANSACTION_ID = s_TRANSACTION_ID;
    }

    public String getS_DESC1() {
        return S_DESC1;
    }

    public void setS_DESC1(String s_DESC1) {
        S_DESC1 = s_DESC1;
    }

    public String getS_DESC2() {
        return S_DESC2;
    }

    public void setS_DESC2(String s_DESC2) {
        S_DESC2 = s_DESC2;
    }

    public String getS_DEALER_CODE() {
        return S_DEALER_CODE;
    }

    public void setS_DEALER_CODE(String s_DEALER_CODE) {
        S_DEALER_CODE = s_DEALER_CODE;
    }

    public String getS_AUTHCODE() {
        return S_AUTHCODE;
    }

    public void setS_AUTHCODE(String s_AUTHCODE) {
        S_AUTHCODE = s_AUTHCODE;
    }

    public String getS_LANGUAGE() {
        return S_LANGUAGE;
    }

    public void setS_LANGUAGE(String s_LANGUAGE) {
        S_LANGUAGE = s_LANGUAGE;
    }

    public String getS_PAGE() {
        return S_PAGE;
    }

    public void setS_PAGE(String s_PAGE) {
        S_PAGE = s_PAGE;
    }


    /**
     * The argument order differs from the field order: the two split amounts come last, after both
     * descriptions, so every call must match this parameter list position by position.
     */
    public ScanAndRedeem_DataController(String s_TOTAL, String s_PERPAGE, String s_CURRENTPAGE, String s_HASNEXT, String s_NEXTPAGE, String s_PAYMENR_DATETIME, String s_TO_COMPANY_NAME, String s_TO_MERCHANT_ID, String s_REF, String s_TOTAL_PAY, String s_TOTAL_MTR_PAY, String s_TRANSACTION_ID, String s_DESC1, String s_DESC2, String s_TOTAL_PAY_MA,String s_TOTAL_PAY_MRS) {
        S_TOTAL = s_TOTAL;
        S_PERPAGE = s_PERPAGE;
        S_CURRENTPAGE = s_CURRENTPAGE;
        S_HASNEXT = s_HASNEXT;
        S_NEXTPAGE = s_NEXTPAGE;
        S_PAYMENR_DATETIME = s_PAYMENR_DATETIME;
        S_TO_COMPANY_NAME = s_TO_COMPANY_NAME;
        S_TO_MERCHANT_ID = s_TO_MERCHANT_ID;
        S_REF = s_REF;
        S_TOTAL_PAY = s_TOTAL_PAY;
        S_TOTAL_MTR_PAY = s_TOTAL_MTR_PAY;
        S_TRANSACTION_ID = s_TRANSACTION_ID;
        S_DESC1 = s_DESC1;
        S_DESC2 = s_DESC2;
        S_TOTAL_PAY_MA = s_TOTAL_PAY_MA;
        S_TOTAL_PAY_MRS = s_TOTAL_PAY_MRS;
        plan=plan;
    }
}
