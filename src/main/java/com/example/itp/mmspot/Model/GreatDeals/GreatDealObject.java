/*
 * Holds one deal record that Gson parses from a JSON object, with every value kept as a String,
 * and lets the record pass between Android components as a Parcelable. Gson fills the fields by
 * the keys in the SerializedName annotations. The Parcel constructor and writeToParcel move the
 * same 56 fields in one fixed order, and CREATOR rebuilds an instance from that order. Only sort
 * and fav can be changed after loading, and compareTo orders deals by fav compared as text.
 */
package com.example.itp.mmspot.Model.GreatDeals;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Ordering uses fav alone while equals is not overridden, so two different deals with equal fav
 * compare as 0; a sorted set would keep only one of them.
 */
public class GreatDealObject implements Parcelable, Comparable<GreatDealObject>{

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * The JSON key is name_cn but the Java field and its getter use name_c, so search by the
     * annotation string when tracing server data.
     */
    @SerializedName("name_cn")
    private String name_c;
    /**
     * The key and field are both spelled shopmane; the annotation string, not the field name,
     * decides what Gson binds, so changing that string breaks parsing.
     */
    @SerializedName("shopmane")
    private String shopmane;
    @SerializedName("website")
    private String website;
    @SerializedName("contactnumber")
    private String contactnumber;
    /**
     * Weekly operating hours are kept as fourteen start/end strings, Monday through Sunday, with
     * no parsing here, so their format is whatever the JSON carries.
     */
    @SerializedName("operation_mon_start")
    private String operation_mon_start;
    @SerializedName("operation_mon_end")
    private String operation_mon_end;
    @SerializedName("operation_tue_start")
    private String operation_tue_start;
    @SerializedName("operation_tue_end")
    private String operation_tue_end;
    @SerializedName("operation_wed_start")
    private String operation_wed_start;
    @SerializedName("operation_wed_end")
    private String operation_wed_end;
    @SerializedName("operation_thu_start")
    private String operation_thu_start;
    @SerializedName("operation_thu_end")
    private String operation_thu_end;
    @SerializedName("operation_fri_start")
    private String operation_fri_start;
    @SerializedName("operation_fri_end")
    private String operation_fri_end;
    @SerializedName("operation_sat_start")
    private String operation_sat_start;
    @SerializedName("operation_sat_end")
    private String operation_sat_end;
    @SerializedName("operation_sun_start")
    private String operation_sun_start;
    @SerializedName("operation_sun_end")
    private String operation_sun_end;
    @SerializedName("img")
    private String img;
    /**
     * A second set of fourteen per-day start/end strings, also stored unparsed in the same
     * Monday-to-Sunday order.
     */
    @SerializedName("valid_mon_start")
    private String valid_mon_start;
    @SerializedName("valid_mon_end")
    private String valid_mon_end;
    @SerializedName("valid_tue_start")
    private String valid_tue_start;
    @SerializedName("valid_tue_end")
    private String valid_tue_end;
    @SerializedName("valid_wed_start")
    private String valid_wed_start;
    @SerializedName("valid_wed_end")
    private String valid_wed_end;
    @SerializedName("valid_thu_start")
    private String valid_thu_start;
    @SerializedName("valid_thu_end")
    private String valid_thu_end;
    @SerializedName("valid_fri_start")
    private String valid_fri_start;
    @SerializedName("valid_fri_end")
    private String valid_fri_end;
    @SerializedName("valid_sat_start")
    private String valid_sat_start;
    @SerializedName("valid_sat_end")
    private String valid_sat_end;
    @SerializedName("valid_sun_start")
    private String valid_sun_start;
    @SerializedName("valid_sun_end")
    private String valid_sun_end;
    @SerializedName("bapid")
    private String bapid;
    @SerializedName("desc")
    private String desc;
    @SerializedName("desc_cn")
    private String desc_cn;
    @SerializedName("tnc")
    private String tnc;
    @SerializedName("tnc_cn")
    private String tnc_cn;
    @SerializedName("day")
    private String day;
    /**
     * Dates and times stay raw strings, so any comparison or display formatting has to parse them
     * first.
     */
    @SerializedName("startdate")
    private String startdate;
    @SerializedName("enddate")
    private String enddate;
    @SerializedName("timestart")
    private String timestart;
    @SerializedName("timeend")
    private String timeend;
    @SerializedName("status")
    private String status;
    /**
     * Quota values arrive as strings, so arithmetic such as quota minus used needs parsing and can
     * fail on empty or non-numeric input.
     */
    @SerializedName("exceedquota")
    private String exceedquota;
    @SerializedName("quota")
    private String quota;
    @SerializedName("used")
    private String used;
    /**
     * These single-letter fields bind to lowercase keys m, y, u and e; the Java names differ from
     * the keys only by case.
     */
    @SerializedName("m")
    private String M;
    @SerializedName("y")
    private String Y;
    @SerializedName("u")
    private String U;
    @SerializedName("e")
    private String E;
    /**
     * sort and fav are the only fields with setters, so they are the only values that can change
     * after parsing.
     */
    @SerializedName("sort")
    private String sort;
    @SerializedName("fav")
    private String fav;
    @SerializedName("variable")
    private String variable;

    /**
     * Parcel strings carry no keys, so this must read exactly the order writeToParcel writes.
     * Adding or moving a field on one side only shifts every later value into the wrong field. A
     * null written by writeString comes back as null here.
     */
    protected GreatDealObject(Parcel in) {
        id = in.readString();
        name = in.readString();
        name_c = in.readString();
        shopmane = in.readString();
        website = in.readString();
        contactnumber = in.readString();
        operation_mon_start = in.readString();
        operation_mon_end = in.readString();
        operation_tue_start = in.readString();
        operation_tue_end = in.readString();
        operation_wed_start = in.readString();
        operation_wed_end = in.readString();
        operation_thu_start = in.readString();
        operation_thu_end = in.readString();
        operation_fri_start = in.readString();
        operation_fri_end = in.readString();
        operation_sat_start = in.readString();
        operation_sat_end = in.readString();
        operation_sun_start = in.readString();
        operation_sun_end = in.readString();
        // img sits between the operation and valid groups in both methods, so keep that position
        // when inserting new fields near it.
        img = in.readString();
        valid_mon_start = in.readString();
        valid_mon_end = in.readString();
        valid_tue_start = in.readString();
        valid_tue_end = in.readString();
        valid_wed_start = in.readString();
        valid_wed_end = in.readString();
        valid_thu_start = in.readString();
        valid_thu_end = in.readString();
        valid_fri_start = in.readString();
        valid_fri_end = in.readString();
        valid_sat_start = in.readString();
        valid_sat_end = in.readString();
        valid_sun_start = in.readString();
        valid_sun_end = in.readString();
        // bapid follows the last valid_ field here and in writeToParcel; the two sequences must
        // stay aligned line for line.
        bapid = in.readString();
        desc = in.readString();
        desc_cn = in.readString();
        tnc = in.readString();
        tnc_cn = in.readString();
        day = in.readString();
        startdate = in.readString();
        enddate = in.readString();
        timestart = in.readString();
        timeend = in.readString();
        status = in.readString();
        exceedquota = in.readString();
        quota = in.readString();
        used = in.readString();
        // The single-letter fields are read after used, matching their write position.
        M = in.readString();
        Y = in.readString();
        U = in.readString();
        E = in.readString();
        sort = in.readString();
        fav = in.readString();
        variable = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unmarshalling.
     * createFromParcel forwards to the protected constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<GreatDealObject> CREATOR = new Creator<GreatDealObject>() {
        @Override
        public GreatDealObject createFromParcel(Parcel in) {
            return new GreatDealObject(in);
        }

        @Override
        public GreatDealObject[] newArray(int size) {
            return new GreatDealObject[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_c() {
        return name_c;
    }

    public String getShopmane() {
        return shopmane;
    }

    public String getWebsite() {
        return website;
    }

    public String getContactnumber() {
        return contactnumber;
    }

    public String getOperation_mon_start() {
        return operation_mon_start;
    }

    public String getOperation_mon_end() {
        return operation_mon_end;
    }

    public String getOperation_tue_start() {
        return operation_tue_start;
    }

    public String getOperation_tue_end() {
        return operation_tue_end;
    }

    public String getOperation_wed_start() {
        return operation_wed_start;
    }

    public String getOperation_wed_end() {
        return operation_wed_end;
    }

    public String getOperation_thu_start() {
        return operation_thu_start;
    }

    public String getOperation_thu_end() {
        return operation_thu_end;
    }

    public String getOperation_fri_start() {
        return operation_fri_start;
    }

    public String getOperation_fri_end() {
        return operation_fri_end;
    }

    public String getOperation_sat_start() {
        return operation_sat_start;
    }

    public String getOperation_sat_end() {
        return operation_sat_end;
    }

    public String getOperation_sun_start() {
        return operation_sun_start;
    }

    public String getOperation_sun_end() {
        return operation_sun_end;
    }

    public String getImg() {
        return img;
    }

    public String getValid_mon_start() {
        return valid_mon_start;
    }

    public String getValid_mon_end() {
        return valid_mon_end;
    }

    public String getValid_tue_start() {
        return valid_tue_start;
    }

    public String getValid_tue_end() {
        return valid_tue_end;
    }

    public String getValid_wed_start() {
        return valid_wed_start;
    }

    public String getValid_wed_end() {
        return valid_wed_end;
    }

    public String getValid_thu_start() {
        return valid_thu_start;
    }

    public String getValid_thu_end() {
        return valid_thu_end;
    }

    public String getValid_fri_start() {
        return valid_fri_start;
    }

    public String getValid_fri_end() {
        return valid_fri_end;
    }

    public String getValid_sat_start() {
        return valid_sat_start;
    }

    public String getValid_sat_end() {
        return valid_sat_end;
    }

    public String getValid_sun_start() {
        return valid_sun_start;
    }

    public String getValid_sun_end() {
        return valid_sun_end;
    }

    public String getBapid() {
        return bapid;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc_cn() {
        return desc_cn;
    }

    public String getTnc() {
        return tnc;
    }

    public String getTnc_cn() {
        return tnc_cn;
    }

    public String getDay() {
        return day;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getTimestart() {
        return timestart;
    }

    public String getTimeend() {
        return timeend;
    }

    public String getStatus() {
        return status;
    }

    public String getExceedquota() {
        return exceedquota;
    }

    public String getQuota() {
        return quota;
    }

    public String getUsed() {
        return used;
    }

    public String getSort() {
        return sort;
    }

    /**
     * The new sort value is also written by writeToParcel, so a changed value survives passing the
     * object to another component.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFav() {
        return fav;
    }

    /**
     * Changing fav moves this deal under compareTo, so a list sorted earlier must be sorted again
     * to stay in order.
     */
    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getVariable() {
        return variable;
    }

    public String getM() {
        return M;
    }

    public String getY() {
        return Y;
    }

    public String getU() {
        return U;
    }

    public String getE() {
        return E;
    }

    @Override
    public int compareTo(@NonNull GreatDealObject o) {
        // fav values are compared as strings character by character, not as numbers. "0" sorts
        // before "1", but "10" sorts before "9" because '1' is less than '9'. A null fav on this
        // object or on o throws NullPointerException; @NonNull only guides tooling and does not
        // stop a null o at run time.
        return getFav().compareTo(o.getFav());
    }

    /**
     * No file descriptors are written, only strings, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All 56 fields are written as strings in the constructor's read order. flags is not consulted
     * because no field is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(name_c);
        dest.writeString(shopmane);
        dest.writeString(website);
        dest.writeString(contactnumber);
        dest.writeString(operation_mon_start);
        dest.writeString(operation_mon_end);
        dest.writeString(operation_tue_start);
        dest.writeString(operation_tue_end);
        dest.writeString(operation_wed_start);
        dest.writeString(operation_wed_end);
        dest.writeString(operation_thu_start);
        dest.writeString(operation_thu_end);
        dest.writeString(operation_fri_start);
        dest.writeString(operation_fri_end);
        dest.writeString(operation_sat_start);
        dest.writeString(operation_sat_end);
        dest.writeString(operation_sun_start);
        dest.writeString(operation_sun_end);
        dest.writeString(img);
        dest.writeString(valid_mon_start);
        dest.writeString(valid_mon_end);
        dest.writeString(valid_tue_start);
        dest.writeString(valid_tue_end);
        dest.writeString(valid_wed_start);
        dest.writeString(valid_wed_end);
        dest.writeString(valid_thu_start);
        dest.writeString(valid_thu_end);
        dest.writeString(valid_fri_start);
        dest.writeString(valid_fri_end);
        dest.writeString(valid_sat_start);
        dest.writeString(valid_sat_end);
        dest.writeString(valid_sun_start);
        dest.writeString(valid_sun_end);
        dest.writeString(bapid);
        dest.writeString(desc);
        dest.writeString(desc_cn);
        dest.writeString(tnc);
        dest.writeString(tnc_cn);
        dest.writeString(day);
        dest.writeString(startdate);
        dest.writeString(enddate);
        dest.writeString(timestart);
        dest.writeString(timeend);
        dest.writeString(status);
        dest.writeString(exceedquota);
        dest.writeString(quota);
        dest.writeString(used);
        // The single-letter fields go out after used, exactly where the constructor reads them
        // back.
        dest.writeString(M);
        dest.writeString(Y);
        dest.writeString(U);
        dest.writeString(E);
        dest.writeString(sort);
        dest.writeString(fav);
        dest.writeString(variable);
    }
}
