/*
 * Carries one message record of five strings that can be changed through setters and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order when CREATOR rebuilds the object.
 */
package com.example.itp.mmspot.Data_Controller;

import android.os.Parcel;
import android.os.Parcelable;

public class Message_DataController implements Parcelable{
    String datetime, mnid, mntid, mntitle, mnmsg;

    /**
     * The reads must follow writeToParcel's order exactly: datetime, mnid, mntid, mntitle, mnmsg.
     * Swapping two lines would silently swap those fields on the receiving side.
     */
    protected Message_DataController(Parcel in) {
        datetime = in.readString();
        mnid = in.readString();
        mntid = in.readString();
        mntitle = in.readString();
        mnmsg = in.readString();
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getMnid() {
        return mnid;
    }

    public void setMnid(String mnid) {
        this.mnid = mnid;
    }

    public String getMntid() {
        return mntid;
    }

    public void setMntid(String mntid) {
        this.mntid = mntid;
    }

    public String getMntitle() {
        return mntitle;
    }

    public void setMntitle(String mntitle) {
        this.mntitle = mntitle;
    }

    public String getMnmsg() {
        return mnmsg;
    }

    public void setMnmsg(String mnmsg) {
        this.mnmsg = mnmsg;
    }

    public Message_DataController(String datetime, String mnid, String mntid, String mntitle, String mnmsg) {
        this.datetime = datetime;
        this.mnid = mnid;
        this.mntid = mntid;
        this.mntitle = mntitle;
        this.mnmsg = mnmsg;
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors, which fits five plain strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to be written here and read in the Parcel constructor at the same
        // position.
        dest.writeString(datetime);
        dest.writeString(mnid);
        dest.writeString(mntid);
        dest.writeString(mntitle);
        dest.writeString(mnmsg);
    }

    /**
     * Android needs this public static field named CREATOR to rebuild the object from a Parcel;
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<Message_DataController> CREATOR = new Creator<Message_DataController>() {
        @Override
        public Message_DataController createFromParcel(Parcel in) {
            return new Message_DataController(in);
        }

        @Override
        public Message_DataController[] newArray(int size) {
            return new Message_DataController[size];
        }
    };
}
