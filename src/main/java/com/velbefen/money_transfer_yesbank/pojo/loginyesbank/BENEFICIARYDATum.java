/*
 * Holds one beneficiary record parsed by Gson and moves it between Android components through a
 * Parcel. writeToParcel and the Parcel constructor form a matched pair: they write and read the
 * same nine fields in the same fixed order. CREATOR is the entry point the platform calls to run
 * that constructor. The two verification flags are boxed Booleans, so they can carry null as well
 * as true or false through both JSON and Parcel.
 */
package com.velbefen.money_transfer_yesbank.pojo.loginyesbank;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Beneficiary entry from the login response. Gson fills it through the SerializedName keys, and it
 * travels between components as a Parcelable, or serialized with the YesBankMoneyLoginData that
 * lists it. Any field whose key is absent from the JSON stays null.
 */
public class BENEFICIARYDATum implements Parcelable, Serializable {

    @SerializedName("BENE_ID")
    @Expose
    private String bENEID;
    @SerializedName("BENE_MOBILENO")
    @Expose
    private String bENEMOBILENO;
    @SerializedName("BENE_NAME")
    @Expose
    private String bENENAME;
    @SerializedName("BENE_NICKNAME")
    @Expose
    private String bENENICKNAME;
    @SerializedName("BENE_BANKNAME")
    @Expose
    private String bENEBANKNAME;
    @SerializedName("BANK_ACCOUNTNO")
    @Expose
    private String bANKACCOUNTNO;
    @SerializedName("BANKIFSC_CODE")
    @Expose
    private String bANKIFSCCODE;
    /**
     * Boxed rather than primitive so that a missing JSON key leaves null instead of false;
     * unboxing it directly into a boolean throws NullPointerException when it is null.
     */
    @SerializedName("BENE_OTP_VERIFIED")
    @Expose
    private Boolean bENEOTPVERIFIED;
    @SerializedName("IS_BENEVERIFIED")
    @Expose
    private Boolean iSBENEVERIFIED;

    public String getBENEID() {
        return bENEID;
    }

    public void setBENEID(String bENEID) {
        this.bENEID = bENEID;
    }

    public String getBENEMOBILENO() {
        return bENEMOBILENO;
    }

    public void setBENEMOBILENO(String bENEMOBILENO) {
        this.bENEMOBILENO = bENEMOBILENO;
    }

    public String getBENENAME() {
        return bENENAME;
    }

    public void setBENENAME(String bENENAME) {
        this.bENENAME = bENENAME;
    }

    public String getBENENICKNAME() {
        return bENENICKNAME;
    }

    public void setBENENICKNAME(String bENENICKNAME) {
        this.bENENICKNAME = bENENICKNAME;
    }

    public String getBENEBANKNAME() {
        return bENEBANKNAME;
    }

    public void setBENEBANKNAME(String bENEBANKNAME) {
        this.bENEBANKNAME = bENEBANKNAME;
    }

    public String getBANKACCOUNTNO() {
        return bANKACCOUNTNO;
    }

    public void setBANKACCOUNTNO(String bANKACCOUNTNO) {
        this.bANKACCOUNTNO = bANKACCOUNTNO;
    }

    public String getBANKIFSCCODE() {
        return bANKIFSCCODE;
    }

    public void setBANKIFSCCODE(String bANKIFSCCODE) {
        this.bANKIFSCCODE = bANKIFSCCODE;
    }

    public Boolean getBENEOTPVERIFIED() {
        return bENEOTPVERIFIED;
    }

    public void setBENEOTPVERIFIED(Boolean bENEOTPVERIFIED) {
        this.bENEOTPVERIFIED = bENEOTPVERIFIED;
    }

    public Boolean getISBENEVERIFIED() {
        return iSBENEVERIFIED;
    }

    public void setISBENEVERIFIED(Boolean iSBENEVERIFIED) {
        this.iSBENEVERIFIED = iSBENEVERIFIED;
    }

/**
 * Returns only the bank name, so anything that turns this object into text shows that name alone;
 * the result is null when BENE_BANKNAME was absent.
 */
@Override
    public String toString() {
        return (bENEBANKNAME);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because a Parcel is read back by position with no field names; swapping two lines on one
        // side moves values into the wrong fields.
        dest.writeString(this.bANKACCOUNTNO);
        dest.writeString(this.bANKIFSCCODE);
        dest.writeString(this.bENEBANKNAME);
        dest.writeString(this.bENEID);
        dest.writeString(this.bENEMOBILENO);
        dest.writeString(this.bENENAME);
        dest.writeString(this.bENENICKNAME);
        // writeValue records a type tag with each value, which lets a null Boolean survive the
        // round trip where a primitive boolean write could not.
        dest.writeValue(this.bENEOTPVERIFIED);
        dest.writeValue(this.iSBENEVERIFIED);
    }

    /**
     * Leaves every field null; Gson then fills in only the keys it finds in the JSON.
     */
    public BENEFICIARYDATum() {
    }

    protected BENEFICIARYDATum(Parcel in) {
        this.bANKACCOUNTNO = in.readString();
        this.bANKIFSCCODE = in.readString();
        this.bENEBANKNAME = in.readString();
        this.bENEID = in.readString();
        this.bENEMOBILENO = in.readString();
        this.bENENAME = in.readString();
        this.bENENICKNAME = in.readString();
        // readValue returns the Boolean written earlier, or null if null was written, so the cast
        // holds in both cases.
        this.bENEOTPVERIFIED = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.iSBENEVERIFIED = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<BENEFICIARYDATum> CREATOR = new Parcelable.Creator<BENEFICIARYDATum>() {
        @Override
        public BENEFICIARYDATum createFromParcel(Parcel source) {
            return new BENEFICIARYDATum(source);
        }

        @Override
        public BENEFICIARYDATum[] newArray(int size) {
            // Returns an array of the requested size with every slot still null.
            return new BENEFICIARYDATum[size];
        }
    };
}
