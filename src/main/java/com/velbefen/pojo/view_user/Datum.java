/*
 * One entry of ViewUser's Data, filled by Gson from the named keys. ScanAndPayActivity reads the
 * first entry, joins FName and LName with a space for the Name extra and passes UserName on.
 */
package com.velbefen.pojo.view_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member found by user name.
 */
public class Datum {

    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("FName")
    @Expose
    private String fName;
    @SerializedName("LName")
    @Expose
    private String lName;
    @SerializedName("Mobile")
    @Expose
    private String mobile;

    public String getUserName() {
        return userName;
    }

    public String getFName() {
        return fName;
    }

    public String getLName() {
        return lName;
    }

    public String getMobile() {
        return mobile;
    }
}
