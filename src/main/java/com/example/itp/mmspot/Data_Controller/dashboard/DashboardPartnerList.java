/*
 * Carries one dashboard partner entry as seven strings, built directly by the seven-argument
 * constructor or rebuilt from a Parcel so it can travel in an Intent or Bundle. The Parcel
 * constructor and writeToParcel must keep the same order (id, name, variable, status, icon, m, y),
 * or values end up in the wrong fields.
 */
package com.example.itp.mmspot.Data_Controller.dashboard;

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
     * Android calls this to rebuild single instances or arrays when a Parcel holding them is read
     * back.
     */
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

    /**
     * Reads the strings in the order writeToParcel wrote them, so a new field must be added at the
     * same position in both places.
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

    public DashboardPartnerList(String id, String name, String variable, String status, String icon,String m, String y)
    {
        this.id = id;
        this.name = name;
        this.variable = variable;
        this.status = status;
        this.icon = icon;
        this.m = m;
        this.y = y;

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
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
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
