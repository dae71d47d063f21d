/*
 * Describes one banner slide with image, id, name and url. Through the bannerlist_returned key it
 * also holds a nested list of slides, so one parsed response object can carry the whole banner
 * list. The object is Parcelable: the nested list is written first, then the four strings, and the
 * parcel constructor reads them back in that order.
 */
package com.example.itp.mmspot.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class slider_item implements Parcelable {
    String img,id,name,url;
    /**
     * Gson fills this list from the JSON key bannerlist_returned. It starts as an empty list, so
     * an item built with the four-string constructor returns an empty list from getBanner_result
     * rather than null.
     */
    @SerializedName("bannerlist_returned")
    private ArrayList<slider_item> BAP = new ArrayList<>();

    /**
     * Reads the nested list first, using this class's own CREATOR, so each nested item in turn
     * reads its own list and then its four strings. The read order must match writeToParcel, or
     * the strings shift into the wrong fields.
     */
    protected slider_item(Parcel in) {
        BAP = in.createTypedArrayList(slider_item.CREATOR);
        img = in.readString();
        id = in.readString();
        name = in.readString();
        url = in.readString();
    }

    public slider_item(String img, String id, String name, String url) {
        this.img = img;
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public static final Creator<slider_item> CREATOR = new Creator<slider_item>() {
        @Override
        public slider_item createFromParcel(Parcel in) {
            return new slider_item(in);
        }

        @Override
        public slider_item[] newArray(int size) {
            return new slider_item[size];
        }
    };

    public ArrayList<slider_item> getBanner_result() {
        return BAP;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each element through that element's own writeToParcel, so the
        // nested lists are written recursively, ahead of this item's strings.
        dest.writeTypedList(BAP);
        dest.writeString(img);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
