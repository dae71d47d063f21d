package com.example.itp.mmspot.Model.OngPow;

/**
 * One saved contact in the OngPow send list; sent "0" means it can still be sent, else
 * error says why not, and check is the row's tick.
 */
public class OngPow_ContactList {
    private String id;
    private String remark;
    private String contact;
    private String created;
    private String sent;
    private boolean check;
    private String error;

    public OngPow_ContactList(String id, String remark, String contact, String created, String sent, boolean check, String error) {
        this.id = id;
        this.remark = remark;
        this.contact = contact;
        this.created = created;
        this.sent = sent;
        this.check = check;
        this.error = error;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getContact() {
        return contact;
    }

    public String getCreated() {
        return created;
    }

    public String getSent() {
        return sent;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getError() {
        return error;
    }

    public boolean getCheck() {
        return check;
    }
}
