/*
 * A mutable holder for one record of seven strings: id, pay-to, remark, account number, created
 * value, group id and payee code. It is neither Parcelable nor annotated for Gson, so the code
 * here builds it only through the constructor and changes it through the setters.
 */
package com.example.itp.mmspot.Model;

public class UtilitiesRecordListDataController {

    /**
     * The empty-string start values are overwritten at once by the only constructor, so a field is
     * empty only if "" was passed in. A null argument stays null.
     */
    String w_id = "",w_payto = "",w_remark = "",w_accno = "",
    w_created = "",w_groupid = "",w_payeecode = "";

    public UtilitiesRecordListDataController(String w_id, String w_payto, String w_remark, String w_accno, String w_created, String w_groupid, String w_payeecode) {
        this.w_id = w_id;
        this.w_payto = w_payto;
        this.w_remark = w_remark;
        this.w_accno = w_accno;
        this.w_created = w_created;
        this.w_groupid = w_groupid;
        this.w_payeecode = w_payeecode;
    }

    public String getW_id() {
        return w_id;
    }

    public void setW_id(String w_id) {
        this.w_id = w_id;
    }

    public String getW_payto() {
        return w_payto;
    }

    public void setW_payto(String w_payto) {
        this.w_payto = w_payto;
    }

    public String getW_remark() {
        return w_remark;
    }

    public void setW_remark(String w_remark) {
        this.w_remark = w_remark;
    }

    public String getW_accno() {
        return w_accno;
    }

    public void setW_accno(String w_accno) {
        this.w_accno = w_accno;
    }

    public String getW_created() {
        return w_created;
    }

    public void setW_created(String w_created) {
        this.w_created = w_created;
    }

    public String getW_groupid() {
        return w_groupid;
    }

    public void setW_groupid(String w_groupid) {
        this.w_groupid = w_groupid;
    }

    public String getW_payeecode() {
        return w_payeecode;
    }

    public void setW_payeecode(String w_payeecode) {
        this.w_payeecode = w_payeecode;
    }
}
