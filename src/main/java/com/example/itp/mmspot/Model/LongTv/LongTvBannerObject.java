/*
 * A Parcelable holding one image string, written and read as a single parcel string so it can
 * travel in a Bundle.
 */
package com.example.itp.mmspot.Model.LongTv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One LongTV banner image, handed to its page fragment as a Parcelable.
 */
public class LongTvBannerObject implements Parcelable {
    /**
     * No setter exists; among this class's members only the parcel constructor assigns it.
     */
    private String img;

    /**
     * Reads in the same order writeToParcel writes, so adding a field means changing both in step.
     */
    protected LongTvBannerObject(Parcel in) {
        img = in.readString();
    }

    public static final Creator<LongTvBannerObject> CREATOR = new Creator<LongTvBannerObject>() {
        @Override
        public LongTvBannerObject createFromParcel(Parcel in) {
            return new LongTvBannerObject(in);
        }

        @Override
        public LongTvBannerObject[] newArray(int size) {
            return new LongTvBannerObject[size];
        }
    };

    public String getImg() {
        return img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
    }
}
