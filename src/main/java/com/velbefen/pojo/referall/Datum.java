/*
 * Gson fills the three name strings from the keys shown, and Parcelable support copies the same
 * three strings.
 */
package com.velbefen.pojo.referall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One referred member. Parcelable, since the list is passed to the friend list screen.
 */
public class Datum implements Parcelable {

    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Firstname")
    @Expose
    private String firstname;
    @SerializedName("Lastname")
    @Expose
    private String lastname;

    public String getUserName() {
        return userName;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    /**
     * This no-argument constructor lets Gson create instances before it fills the fields.
     */
    public Datum() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is userName, firstname, lastname, and the Parcel constructor reads in
        // that same order. If the two orders differ, the values shift fields: for example, a
        // userName of "a1" would come back as the firstname.
        dest.writeString(this.userName);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; a null written is read back as
     * null.
     */
    protected Datum(Parcel in) {
        this.userName = in.readString();
        this.firstname = in.readString();
        this.lastname = in.readString();
    }

    /**
     * Parcelable needs a public static field named CREATOR to rebuild the list on the receiving
     * screen; newArray returns an array filled with nulls.
     */
    public static final Parcelable.Creator<Datum> CREATOR = new Parcelable.Creator<Datum>() {
        @Override
        public Datum createFromParcel(Parcel source) {
            return new Datum(source);
        }

        @Override
        public Datum[] newArray(int size) {
            return new Datum[size];
        }
    };
}
