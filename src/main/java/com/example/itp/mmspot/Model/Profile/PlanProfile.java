/*
 * Holds a subscriber's plan and personal details as plain strings and moves them between Android
 * components as a Parcelable. Instances are rebuilt from a Parcel through CREATOR and read through
 * getters, and setPlan is the one setter. writeToParcel and the Parcel constructor both walk the
 * twenty-seven fields in declaration order, and that shared order is what keeps a round trip
 * intact.
 */
package com.example.itp.mmspot.Model.Profile;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanProfile implements Parcelable {

    /**
     * All fields are strings; plan and plan_name start as empty strings, while the rest start as
     * null until assigned.
     */
    private String resultCode,msisdn,packages,plan="",plan_name="",plan_status,idtype,idnumber,fullname,salutations,gender,
    dateofbirth,maritalstatus,race,nationality,address1,address2,address3,postcode,city,state,country,contact,email,
    wechat,whatsapp,line;

    /**
     * Field initializers run before this body, so the empty-string defaults of plan and plan_name
     * are replaced by whatever readString returns, which is null if null was written. Each
     * readString must stay in step with the matching writeString in writeToParcel; inserting,
     * removing or swapping a field on one side only shifts every later value, for example dropping
     * the contact read would give email the value written as contact.
     */
    protected PlanProfile(Parcel in) {
        resultCode = in.readString();
        msisdn = in.readString();
        packages = in.readString();
        plan = in.readString();
        plan_name = in.readString();
        plan_status = in.readString();
        idtype = in.readString();
        idnumber = in.readString();
        fullname = in.readString();
        salutations = in.readString();
        gender = in.readString();
        dateofbirth = in.readString();
        maritalstatus = in.readString();
        race = in.readString();
        nationality = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        address3 = in.readString();
        postcode = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        contact = in.readString();
        email = in.readString();
        wechat = in.readString();
        whatsapp = in.readString();
        line = in.readString();
    }

    /**
     * Android finds this by the name CREATOR when unpacking a PlanProfile, or an array of them,
     * from a Parcel or Bundle.
     */
    public static final Creator<PlanProfile> CREATOR = new Creator<PlanProfile>() {
        @Override
        public PlanProfile createFromParcel(Parcel in) {
            return new PlanProfile(in);
        }

        @Override
        public PlanProfile[] newArray(int size) {
            return new PlanProfile[size];
        }
    };

    public String getResultCode() {
        return resultCode;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPackages() {
        return packages;
    }

    public String getPlan() {
        return plan;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPlan_status() {
        return plan_status;
    }

    public String getIdtype() {
        return idtype;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getFullname() {
        return fullname;
    }

    public String getSalutations() {
        return salutations;
    }

    public String getGender() {
        return gender;
    }

    public String getDateofbirth() {
        return dateofbirth;
    }

    public String getMaritalstatus() {
        return maritalstatus;
    }

    public String getRace() {
        return race;
    }

    public String getNationality() {
        return nationality;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getContact() {
        return contact;
    }

    public String getEmail() {
        return email;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getLine() {
        return line;
    }

    /**
     * Replaces plan alone; plan_name and plan_status keep their current values.
     */
    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not read, so the output is the same whether or not the object is being
     * written as a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultCode);
        dest.writeString(msisdn);
        dest.writeString(packages);
        dest.writeString(plan);
        dest.writeString(plan_name);
        dest.writeString(plan_status);
        dest.writeString(idtype);
        dest.writeString(idnumber);
        dest.writeString(fullname);
        dest.writeString(salutations);
        dest.writeString(gender);
        dest.writeString(dateofbirth);
        dest.writeString(maritalstatus);
        dest.writeString(race);
        dest.writeString(nationality);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(address3);
        dest.writeString(postcode);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(contact);
        dest.writeString(email);
        dest.writeString(wechat);
        dest.writeString(whatsapp);
        dest.writeString(line);
    }
}
