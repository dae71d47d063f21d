/*
 * Parcelable carrier for a login result with the same fields as LoginList plus an error code, so
 * the outcome can be passed between components. Unlike Balance it has setters, so fields can be
 * filled or changed after the object is rebuilt from a Parcel through CREATOR.
 */
package com.example.itp.mmspot.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginObject implements Parcelable {
    private int success;
    private int error;
    private String message;
    private String deviceid;
    private String accesstoken;
    private String expire;
    private int changepword;

    /**
     * Reads three ints and four strings in writeToParcel's exact order: success, error, message,
     * deviceid, accesstoken, expire, changepword. Each readInt and readString must line up with
     * the matching writeInt and writeString, or the rest of the parcel is misread.
     */
    protected LoginObject(Parcel in) {
        success = in.readInt();
        error = in.readInt();
        message = in.readString();
        deviceid = in.readString();
        accesstoken = in.readString();
        expire = in.readString();
        changepword = in.readInt();
    }

    /**
     * The platform uses this to rebuild instances. newArray only allocates the array and leaves
     * every slot null.
     */
    public static final Creator<LoginObject> CREATOR = new Creator<LoginObject>() {
        @Override
        public LoginObject createFromParcel(Parcel in) {
            return new LoginObject(in);
        }

        @Override
        public LoginObject[] newArray(int size) {
            return new LoginObject[size];
        }
    };

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public int getChangepword() {
        return changepword;
    }

    public void setChangepword(int changepword) {
        this.changepword = changepword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added at the same position here and in the Parcel constructor, using
        // the same int or string type on both sides.
        dest.writeInt(this.success);
        dest.writeInt(this.error);
        dest.writeString(this.message);
        dest.writeString(this.deviceid);
        dest.writeString(this.accesstoken);
        dest.writeString(this.expire);
        dest.writeInt(this.changepword);
    }
}
