/*
 * Holds a subscriber's id and msisdn, plus a list of AutoTopupObject entries read from the
 * list_return JSON key. It is Parcelable, and the nested list is written and read with the
 * typed-list calls of Parcel, which use AutoTopupObject.CREATOR to rebuild each entry. The values
 * are written and read in a fixed order: id, msisdn, then the list.
 */
package com.example.itp.mmspot.Model.Topup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AutoTopupList implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("msisdn")
    private String msisdn;

    /**
     * The only declared constructor takes a Parcel. Gson therefore cannot call a no-argument
     * constructor here and creates the object without running this initializer, so the list is
     * null, not empty, when list_return is absent.
     */
    @SerializedName("list_return")
    private List<AutoTopupObject> list = new ArrayList<>();


    public String getId() {
        return id;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public List<AutoTopupObject> getList() {
        return list;
    }

    protected AutoTopupList(Parcel in) {
        id = in.readString();
        msisdn = in.readString();
        // Rebuilds each element through AutoTopupObject.CREATOR, so the element order of that
        // class has to stay in step as well. If writeTypedList was given a null list, this returns
        // null.
        list = in.createTypedArrayList(AutoTopupObject.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(msisdn);
        // Writes the element count followed by each element's own writeToParcel output. A null
        // list is recorded so that it reads back as null.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AutoTopupList> CREATOR = new Creator<AutoTopupList>() {
        @Override
        public AutoTopupList createFromParcel(Parcel in) {
            return new AutoTopupList(in);
        }

        @Override
        public AutoTopupList[] newArray(int size) {
            return new AutoTopupList[size];
        }
    };
}
