/*
 * Parcelable record for one message entry with five strings: datetime, mnid, mntid, mntitle and
 * mnmsg. It can be built directly with all five values or rebuilt from a Parcel through CREATOR,
 * and setters allow later edits.
 */
package com.example.itp.mmspot.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Message_DataController implements Parcelable{

    /**
     * These fields are package-private, so other classes in the Model package can read and change
     * them directly without the setters.
     */
    String datetime;
    String mnid;
    String mntid;
    String mntitle;
    String mnmsg;

    /**
     * Reads in the order writeToParcel writes: datetime, mnid, mntid, mntitle, mnmsg. Any mismatch
     * between the two shifts values into the wrong fields.
     */
    protected Message_DataController(Parcel in) {
        datetime = in.readString();
        mnid = in.readString();
        mntid = in.readString();
        mntitle = in.readString();
        mnmsg = in.readString();
    }

    /**
     * Stores the arguments as given. Null values are allowed and survive a parcel round trip,
     * because writeString and readString carry null.
     */
    public Message_DataController(String datetime, String mnid, String mntid, String mntitle, String mnmsg) {
        this.datetime = datetime;
        this.mnid = mnid;
        this.mntid = mntid;
        this.mntitle = mntitle;
        this.mnmsg = mnmsg;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(datetime);
        dest.writeString(mnid);
        dest.writeString(mntid);
        dest.writeString(mntitle);
        dest.writeString(mnmsg);
    }

}
