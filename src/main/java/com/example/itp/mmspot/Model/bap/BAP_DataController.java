/*
 * Holds one merchant record as 31 string fields and carries it between screens through Android's
 * Parcel. Gson sets the fields by reflection from JSON keys equal to the field names, since none
 * carry @SerializedName. The 29-argument constructor copies every field except passwordonly and
 * acceptcountry, which stay null on that path. writeToParcel and the Parcel constructor move all
 * 31 strings in one fixed order, and CREATOR is what the platform calls to rebuild the object on
 * the receiving side. Every getter returns the stored string as is, with no parsing or defaults.
 */
package com.example.itp.mmspot.Model.bap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One merchant (BAP) row: filled by Gson from "data_returned"/"bap_result", or built by the
 * merchant screens from another row, and passed on in intents. passwordonly and acceptcountry
 * come only from the server.
 */
public class BAP_DataController implements Parcelable {
    /**
     * Field names double as JSON keys for Gson, so renaming one (for example address1) stops that
     * value from being filled and it reads null. All values, coordinates and flags included, are
     * kept as strings.
     */
    private String id;
    private String name;
    private String regno;
    private String telephone;
    private String address1;
    private String address2;
    private String city;
    private String postcode;
    private String state;
    private String country;
    /**
     * lat and lon are text; a caller that needs numbers must parse them, and parsing fails on null
     * or an empty string.
     */
    private String lat;
    private String lon;
    private String img;
    /**
     * distance, featured and limit pass through unparsed; this class imposes no unit or range on
     * them.
     */
    private String distance;
    private String featured;
    private String featured_img;
    private String description;
    private String tag;
    private String logo;
    private String limit;
    private String bapmessage;
    /**
     * mon through sun hold one string per weekday, and they are written and read in the order
     * Monday to Sunday.
     */
    private String mon;
    private String tue;
    private String wed;
    private String thu;
    private String fri;
    private String sat;
    private String sun;
    private String website;
    /**
     * Only Gson sets passwordonly and acceptcountry. An object built with the public constructor
     * carries null in both, and they survive a parcel round trip as null.
     */
    private String passwordonly;
    private String acceptcountry;

    /**
     * Takes 29 values in declaration order, from id to website. Every argument is a String, so
     * swapping two of them still compiles; the argument order must follow the field list.
     */
    public BAP_DataController(String id, String name, String regno, String telephone, String address1, String address2, String city, String postcode, String state, String country, String lat, String lon, String img, String distance, String featured, String featured_img, String description, String tag, String logo, String limit, String bapmessage, String mon, String tue, String wed, String thu, String fri, String sat, String sun, String website) {
        this.id = id;
        this.name = name;
        this.regno = regno;
        this.telephone = telephone;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.postcode = postcode;
        this.state = state;
        this.country = country;
        this.lat = lat;
        this.lon = lon;
        this.img = img;
        this.distance = distance;
        this.featured = featured;
        this.featured_img = featured_img;
        this.description = description;
        this.tag = tag;
        this.logo = logo;
        this.limit = limit;
        this.bapmessage = bapmessage;
        this.mon = mon;
        this.tue = tue;
        this.wed = wed;
        this.thu = thu;
        this.fri = fri;
        this.sat = sat;
        this.sun = sun;
        this.website = website;
    }

    /**
     * Reads the 31 strings back in exactly the order writeToParcel wrote them. Adding or moving a
     * field in one method but not the other shifts every later value into the wrong field.
     */
    protected BAP_DataController(Parcel in) {
        id = in.readString();
        name = in.readString();
        regno = in.readString();
        telephone = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        postcode = in.readString();
        state = in.readString();
        country = in.readString();
        lat = in.readString();
        lon = in.readString();
        img = in.readString();
        distance = in.readString();
        featured = in.readString();
        featured_img = in.readString();
        description = in.readString();
        tag = in.readString();
        logo = in.readString();
        limit = in.readString();
        bapmessage = in.readString();
        mon = in.readString();
        tue = in.readString();
        wed = in.readString();
        thu = in.readString();
        fri = in.readString();
        sat = in.readString();
        sun = in.readString();
        website = in.readString();
        passwordonly = in.readString();
        acceptcountry = in.readString();
    }

    /**
     * The platform looks up this static field by the name CREATOR to unmarshal the class; without
     * it, reading the object from a Bundle or Intent fails.
     */
    public static final Creator<BAP_DataController> CREATOR = new Creator<BAP_DataController>() {
        @Override
        public BAP_DataController createFromParcel(Parcel in) {
            return new BAP_DataController(in);
        }

        @Override
        public BAP_DataController[] newArray(int size) {
            // The array comes back holding only nulls; the platform fills the slots.
            return new BAP_DataController[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegno() {
        return regno;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getImg() {
        return img;
    }

    public String getDistance() {
        return distance;
    }

    public String getFeatured() {
        return featured;
    }

    public String getFeatured_img() {
        return featured_img;
    }

    public String getDescription() {
        return description;
    }

    public String getTag() {
        return tag;
    }

    public String getLogo() {
        return logo;
    }

    public String getLimit() {
        return limit;
    }

    public String getBapmessage() {
        return bapmessage;
    }

    public String getMon() {
        return mon;
    }

    public String getTue() {
        return tue;
    }

    public String getWed() {
        return wed;
    }

    public String getThu() {
        return thu;
    }

    public String getFri() {
        return fri;
    }

    public String getSat() {
        return sat;
    }

    public String getSun() {
        return sun;
    }

    public String getWebsite() {
        return website;
    }

    public String getPasswordonly() {
        return passwordonly;
    }

    public String getAcceptcountry() {
        return acceptcountry;
    }

    /**
     * 0 declares no file descriptors in the parcel, which holds only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted. Each field goes out through writeString, which also accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(regno);
        dest.writeString(telephone);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(postcode);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeString(img);
        dest.writeString(distance);
        dest.writeString(featured);
        dest.writeString(featured_img);
        dest.writeString(description);
        dest.writeString(tag);
        dest.writeString(logo);
        dest.writeString(limit);
        dest.writeString(bapmessage);
        dest.writeString(mon);
        dest.writeString(tue);
        dest.writeString(wed);
        dest.writeString(thu);
        dest.writeString(fri);
        dest.writeString(sat);
        dest.writeString(sun);
        dest.writeString(website);
        dest.writeString(passwordonly);
        dest.writeString(acceptcountry);
    }
}
