package com.example.itp.mmspot.Model;

/**
 * One saved contact (favourite) from "favlist_returned": its favourite id, remark (name),
 * contact number and creation date.
 */
public class contactlist_DataController {
    private String id;
    private String remark;
    private String contact;
    private String created;

    public contactlist_DataController(String id, String remark, String contact, String created) {
        this.id = id;
        this.remark = remark;
        this.contact = contact;
        this.created = created;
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
}
