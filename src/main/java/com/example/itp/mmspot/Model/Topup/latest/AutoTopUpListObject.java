/*
 * Carries one auto top-up record as eleven string fields and lets Android pass it between
 * components through a Parcel. writeToParcel writes the fields in a fixed order, and the protected
 * constructor reads them back in that same order. CREATOR calls that constructor when the system
 * rebuilds the object. Getters expose every field, while setters exist for all but recurring_id
 * and paymentType.
 */
package com.example.itp.mmspot.Model.Topup.latest;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoTopUpListObject implements Parcelable{
    private String requestref;
    private String language;
    private String type;
    private String amount;
    private String from_msisdn;
    private String to_msisdn;
    private String status;
    private String next;
    private String next_date;
    private String recurring_id;
    private String paymentType;


    /**
     * This is the only constructor and it is protected, so code in other packages gets instances
     * through CREATOR. Each read must sit at the same position as its write below, or values land
     * in the wrong fields.
     */
    protected AutoTopUpListObject(Parcel in) {
        requestref = in.readString();
        language = in.readString();
        type = in.readString();
        amount = in.readString();
        from_msisdn = in.readString();
        to_msisdn = in.readString();
        status = in.readString();
        next = in.readString();
        next_date = in.readString();
        recurring_id = in.readString();
        paymentType = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling. newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<AutoTopUpListObject> CREATOR = new Creator<AutoTopUpListObject>() {
        @Override
        public AutoTopUpListObject createFromParcel(Parcel in) {
            return new AutoTopUpListObject(in);
        }

        @Override
        public AutoTopUpListObject[] newArray(int size) {
            return new AutoTopUpListObject[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, so a new field needs a write here and a read in the
        // constructor at matching positions. A null string written here is read back as null.
        dest.writeString(requestref);
        dest.writeString(language);
        dest.writeString(type);
        dest.writeString(amount);
        dest.writeString(from_msisdn);
        dest.writeString(to_msisdn);
        dest.writeString(status);
        dest.writeString(next);
        dest.writeString(next_date);
        dest.writeString(recurring_id);
        dest.writeString(paymentType);
    }


    public String getRequestref() {
        return requestref;
    }

    public void setRequestref(String requestref) {
        this.requestref = requestref;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFrom_msisdn() {
        return from_msisdn;
    }

    public void setFrom_msisdn(String from_msisdn) {
        this.from_msisdn = from_msisdn;
    }

    public String getTo_msisdn() {
        return to_msisdn;
    }

    public void setTo_msisdn(String to_msisdn) {
        this.to_msisdn = to_msisdn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getNext_date() {
        return next_date;
    }

    public void setNext_date(String next_date) {
        this.next_date = next_date;
    }

    public String getRecurring_id() {
        return recurring_id;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Returns the same shared CREATOR instance, not a new one.
     */
    public static Creator<AutoTopUpListObject> getCREATOR() {
        return CREATOR;
    }
}
