/*
 * Models one dashboard icon entry that Gson fills from JSON through the @SerializedName keys, and
 * that can be passed between Android components as a Parcelable. Gson sets fields directly, while
 * the public constructor sets only a subset and leaves the single-letter values, their sort
 * numbers and sort null. The Parcel constructor and writeToParcel mirror each other field by
 * field, so both must keep the same order. Instances are ordered by their series_sort string
 * through compareTo, and setLocation is the only mutator.
 */
package com.example.itp.mmspot.Model.Icon;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Comparable lets a list of icons be sorted by series_sort, and Parcelable lets an icon travel
 * inside a Bundle or Intent.
 */
public class DashboardIconObject implements Parcelable, Comparable<DashboardIconObject> {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("variable")
    private String variable;

    @SerializedName("url")
    private String url;

    @SerializedName("alloweduserstatus")
    private List<String> alloweduserstatus;

    @SerializedName("status")
    private String status;

    /**
     * The keys m, y, e and u, like public and msort through publicsort, are never assigned by the
     * public constructor, so they stay null unless Gson or a Parcel supplies them.
     */
    @SerializedName("m")
    private Integer m;

    @SerializedName("y")
    private Integer y;

    @SerializedName("e")
    private Integer e;

    @SerializedName("u")
    private Integer u;

    /**
     * Named publicSeries because public is a Java keyword; the annotation keeps the JSON key as
     * "public".
     */
    @SerializedName("public")
    private Integer publicSeries;

    @SerializedName("msort")
    private Integer msort;

    @SerializedName("ysort")
    private Integer ysort;

    @SerializedName("esort")
    private Integer esort;

    @SerializedName("usort")
    private Integer usort;

    @SerializedName("publicsort")
    private Integer publicsort;

    @SerializedName("icon")
    private String icon;

    @SerializedName("sort")
    private String sort;

    @SerializedName("location")
    private Integer location;

    @SerializedName("bgimage")
    private Integer bgimage;

    @SerializedName("message")
    private String message;

    @SerializedName("message_cn")
    private String message_cn;

    @SerializedName("disableimg")
    private String disableimg;

    @SerializedName("disablemsg")
    private String disablemsg;

    /**
     * Field and key are both spelled diablemsg_cn, so the JSON must use exactly that spelling for
     * this value to be filled.
     */
    @SerializedName("diablemsg_cn")
    private String diablemsg_cn;

    @SerializedName("starttime")
    private String starttime;

    @SerializedName("endtime")
    private String endtime;

    @SerializedName("series")
    private Integer series;

    private String series_sort;

    @SerializedName("publicmsg")
    private String publicmsg;

    @SerializedName("publicmsg_cn")
    private String publicmsg_cn;
    @SerializedName("biz")
    private Integer biz;

    @SerializedName("bizsort")
    private Integer bizsort;

    @SerializedName("bizmsg")
    private String bizmsg;

    @SerializedName("bizmsg_cn")
    private String bizmsg_cn;


    /**
     * Parameter order differs from the declaration order: series comes before icon and series_sort
     * after it, so callers must follow this signature. m, y, e, u, publicSeries, msort, ysort,
     * esort, usort, publicsort and sort are not parameters and remain null.
     */
    public DashboardIconObject(String id, String name, String variable, String url, List<String> alloweduserstatus, String status, Integer series, String icon, String series_sort, Integer location, Integer bgimage, String message, String message_cn, String disableimg, String disablemsg, String diablemsg_cn, String starttime, String endtime, String publicmsg, String publicmsg_cn, Integer biz, Integer bizsort, String bizmsg, String bizmsg_cn) {
        this.id = id;
        this.name = name;
        this.variable = variable;
        this.url = url;
        this.alloweduserstatus = alloweduserstatus;
        this.status = status;
        this.series = series;
        this.icon = icon;
        this.series_sort = series_sort;
        this.location = location;
        this.bgimage = bgimage;
        this.message = message;
        this.message_cn = message_cn;
        this.disableimg = disableimg;
        this.disablemsg = disablemsg;
        this.diablemsg_cn = diablemsg_cn;
        this.starttime = starttime;
        this.endtime = endtime;
        this.publicmsg = publicmsg;
        this.publicmsg_cn = publicmsg_cn;
        this.biz = biz;
        this.bizsort = bizsort;
        this.bizmsg = bizmsg;
        this.bizmsg_cn = bizmsg_cn;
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

    /**
     * Returns the held list itself, so changes made through it by a caller show up in this object.
     */
    public List<String> getAlloweduserstatus() {
        return alloweduserstatus;
    }

    public String getStatus() {
        return status;
    }

    public Integer getM() {
        return m;
    }

    public Integer getY() {
        return y;
    }

    public Integer getE() {
        return e;
    }

    public Integer getU() {
        return u;
    }

    public Integer getMsort() {
        return msort;
    }

    public Integer getYsort() {
        return ysort;
    }

    public Integer getEsort() {
        return esort;
    }

    public Integer getUsort() {
        return usort;
    }

    public String getIcon() {
        return icon;
    }

    public String getSort() {
        return sort;
    }

    public Integer getLocation() {
        return location;
    }

    public Integer getBgimage() {
        return bgimage;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage_cn() {
        return message_cn;
    }

    public String getDisableimg() {
        return disableimg;
    }

    public String getDisablemsg() {
        return disablemsg;
    }

    public String getDiablemsg_cn() {
        return diablemsg_cn;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public Integer getSeries() {
        return series;
    }

    public String getSeries_sort() {
        return series_sort;
    }

    public String getUrl() {
        return url;
    }

    public Integer getPublicSeries() {
        return publicSeries;
    }

    public String getPublicmsg() {
        return publicmsg;
    }

    public String getPublicmsg_cn() {
        return publicmsg_cn;
    }

    public Integer getPublicsort() {
        return publicsort;
    }

    public Integer getBiz() {
        return biz;
    }

    public Integer getBizsort() {
        return bizsort;
    }

    public String getBizmsg() {
        return bizmsg;
    }

    public String getBizmsg_cn() {
        return bizmsg_cn;
    }

    /**
     * Lets a caller reassign the location after construction or parsing.
     */
    public void setLocation(Integer location) {
        this.location = location;
    }

    /**
     * Compares series_sort strings lexicographically, so "10" sorts before "9" and "2" after "10".
     * A null series_sort on this side throws NullPointerException when calling compareTo, and a
     * null on the other side throws from String.compareTo.
     */
    @Override
    public int compareTo(@NonNull DashboardIconObject o) {
        return this.getSeries_sort().compareTo(o.getSeries_sort());
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them; a Parcel holds no field
     * names, so a reordered or extra field on either side shifts every later read.
     */
    protected DashboardIconObject(Parcel in) {
        id = in.readString();
        name = in.readString();
        variable = in.readString();
        url = in.readString();
        // Pairs with writeStringList; a null list written there reads back as null.
        alloweduserstatus = in.createStringArrayList();
        status = in.readString();
        // Each nullable Integer is preceded by a presence byte: 0 means null with no int
        // following, any other value means an int follows.
        if (in.readByte() == 0) {
            m = null;
        } else {
            m = in.readInt();
        }
        if (in.readByte() == 0) {
            y = null;
        } else {
            y = in.readInt();
        }
        if (in.readByte() == 0) {
            e = null;
        } else {
            e = in.readInt();
        }
        if (in.readByte() == 0) {
            u = null;
        } else {
            u = in.readInt();
        }
        if (in.readByte() == 0) {
            publicSeries = null;
        } else {
            publicSeries = in.readInt();
        }
        if (in.readByte() == 0) {
            msort = null;
        } else {
            msort = in.readInt();
        }
        if (in.readByte() == 0) {
            ysort = null;
        } else {
            ysort = in.readInt();
        }
        if (in.readByte() == 0) {
            esort = null;
        } else {
            esort = in.readInt();
        }
        if (in.readByte() == 0) {
            usort = null;
        } else {
            usort = in.readInt();
        }
        if (in.readByte() == 0) {
            publicsort = null;
        } else {
            publicsort = in.readInt();
        }
        // icon and sort sit between publicsort and location because that is where writeToParcel
        // places them.
        icon = in.readString();
        sort = in.readString();
        if (in.readByte() == 0) {
            location = null;
        } else {
            location = in.readInt();
        }
        if (in.readByte() == 0) {
            bgimage = null;
        } else {
            bgimage = in.readInt();
        }
        message = in.readString();
        message_cn = in.readString();
        disableimg = in.readString();
        disablemsg = in.readString();
        diablemsg_cn = in.readString();
        starttime = in.readString();
        endtime = in.readString();
        // series is read after endtime, away from its declaration, to match the write order.
        if (in.readByte() == 0) {
            series = null;
        } else {
            series = in.readInt();
        }
        series_sort = in.readString();
        publicmsg = in.readString();
        publicmsg_cn = in.readString();
        if (in.readByte() == 0) {
            biz = null;
        } else {
            biz = in.readInt();
        }
        if (in.readByte() == 0) {
            bizsort = null;
        } else {
            bizsort = in.readInt();
        }
        bizmsg = in.readString();
        bizmsg_cn = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero signals that the written contents include no file descriptors.
        return 0;
    }

    /**
     * Writes every field, including those the public constructor leaves null, so a parceled copy
     * keeps values Gson filled in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(variable);
        dest.writeString(url);
        dest.writeStringList(alloweduserstatus);
        dest.writeString(status);
        // Example: m = 5 writes byte 1 then int 5; m = null writes only byte 0, which the Parcel
        // constructor turns back into null.
        if (m == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(m);
        }
        if (y == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(y);
        }
        if (e == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(e);
        }
        if (u == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(u);
        }
        if (publicSeries == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(publicSeries);
        }
        if (msort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(msort);
        }
        if (ysort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ysort);
        }
        if (esort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(esort);
        }
        if (usort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(usort);
        }
        if (publicsort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(publicsort);
        }
        dest.writeString(icon);
        dest.writeString(sort);
        if (location == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(location);
        }
        if (bgimage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bgimage);
        }
        dest.writeString(message);
        dest.writeString(message_cn);
        dest.writeString(disableimg);
        dest.writeString(disablemsg);
        dest.writeString(diablemsg_cn);
        dest.writeString(starttime);
        dest.writeString(endtime);
        if (series == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(series);
        }
        dest.writeString(series_sort);
        dest.writeString(publicmsg);
        dest.writeString(publicmsg_cn);
        // biz and bizsort use the same presence-byte encoding and are the last integers written,
        // followed only by the two bizmsg strings.
        if (biz == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(biz);
        }
        if (bizsort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bizsort);
        }
        dest.writeString(bizmsg);
        dest.writeString(bizmsg_cn);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel delegates
     * to the Parcel constructor, and newArray supplies typed arrays when arrays of icons are
     * unparceled.
     */
    public static final Creator<DashboardIconObject> CREATOR = new Creator<DashboardIconObject>() {
        @Override
        public DashboardIconObject createFromParcel(Parcel in) {
            return new DashboardIconObject(in);
        }

        @Override
        public DashboardIconObject[] newArray(int size) {
            return new DashboardIconObject[size];
        }
    };
}
