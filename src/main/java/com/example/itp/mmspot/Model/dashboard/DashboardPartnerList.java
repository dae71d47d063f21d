/*
 * Holds one entry of seven strings, built either by the public constructor or from a Parcel
 * through CREATOR. writeToParcel and the Parcel constructor handle the fields in the same order,
 * id first and y last, which lets an instance cross between Android components intact.
 */
package com.example.itp.mmspot.Model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

public class DashboardPartnerList implements Parcelable {

    private String id;
    private String name;
    private String variable;
    private String status;
    private String icon;
    private String m;
    private String y;

    /**
     * Reads must follow writeToParcel's order exactly. Every field is a String, so swapping two
     * lines would silently put, say, the name into id.
     */
    protected DashboardPartnerList(Parcel in) {
        id = in.readString();
        name = in.readString();
        variable = in.readString();
        status = in.readString();
        icon = in.readString();
        m = in.readString();
        y = in.readString();
    }

    public static final Creator<DashboardPartnerList> CREATOR = new Creator<DashboardPartnerList>() {
        @Override
        public DashboardPartnerList createFromParcel(Parcel in) {
            return new DashboardPartnerList(in);
        }

        @Override
        public DashboardPartnerList[] newArray(int size) {
            return new DashboardPartnerList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVariable() {
        return variable;
    }

    public String getStatus() {
        return status;
    }

    public String getIcon() {
        return icon;
    }

    public String getM() {
        return m;
    }

    public String getY() {
        return y;
    }

    /**
     * Arguments are stored as given, nulls included, in the same order as the fields and the
     * parcel layout.
     */
    public DashboardPartnerList(String id, String name, String variable, String status, String icon, String m , String y){
        this.id = id;
        this.name = name;
        this.variable = variable;
        this.status = status;
        this.icon = icon;
        this.m=m;
        this.y=y;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(variable);
        dest.writeString(status);
        dest.writeString(icon);
        dest.writeString(m);
        dest.writeString(y);
    }
}
