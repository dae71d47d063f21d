/*
 * Holds the sign-up data gathered before the form and moves it between screens by Parcel. The
 * public constructor sets only email and password, leaving fullName, icNo, address and dob null.
 * writeToParcel and the Parcel constructor then carry the six fields in one fixed order, with dob
 * stored as milliseconds since the epoch.
 */
package com.example.itp.mmspot.Model.signUp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * What the sign-up steps gathered before the form (card details and the chosen password),
 * handed on between the sign-up screens as a Parcelable. dob may be null.
 */
public class MyCardInformation implements Parcelable {
    private String fullName;
    private String icNo;
    private String email;
    private Date dob;
    private String address;
    private String password;

    public MyCardInformation(String email, String password) {
        this.email = email;
        this.password = password;
    }

    protected MyCardInformation(Parcel in) {
        fullName = in.readString();
        icNo = in.readString();
        email = in.readString();
        // -1 stands for a null dob, matching what writeToParcel writes; any other value becomes a
        // Date with that millisecond time.
        long time = in.readLong();
        dob = time == -1 ? null : new Date(time);
        address = in.readString();
        password = in.readString();
    }

    public static final Creator<MyCardInformation> CREATOR = new Creator<MyCardInformation>() {
        @Override
        public MyCardInformation createFromParcel(Parcel in) {
            return new MyCardInformation(in);
        }

        @Override
        public MyCardInformation[] newArray(int size) {
            return new MyCardInformation[size];
        }
    };

    public String getFullName() {
        return fullName;
    }

    public String getIcNo() {
        return icNo;
    }

    public String getEmail() {
        return email;
    }

    public Date getDob() {
        return dob;
    }

    public String getAddress() {
        return address;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullName);
        dest.writeString(icNo);
        dest.writeString(email);
        // dob goes out as a long, not a string, so the reader must call readLong at this same
        // position in the sequence.
        dest.writeLong(dob == null ? -1 : dob.getTime());
        dest.writeString(address);
        dest.writeString(password);
    }
}
