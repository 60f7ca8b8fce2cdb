/*
 * Holds one member's profile as Gson reads it from the Data array of UserDetails; each field is
 * filled from the key named in its SerializedName, and since there are no setters only
 * deserialization sets them. A key missing from the reply leaves its field null, so any getter may
 * return null. The getters hand the stored values straight back, with no trimming or conversion.
 */
package com.velbefen.pojo.user_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The member profile. StateId and CityId match the ids of the state list.
 */
public class Datum {

    @SerializedName("FName")
    @Expose
    private String fName;
    @SerializedName("LName")
    @Expose
    private String lName;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("PanCard")
    @Expose
    private String panCard;
    @SerializedName("ReferenceName")
    @Expose
    private String referenceName;
    @SerializedName("ReferenceMobile")
    @Expose
    private String referenceMobile;
    @SerializedName("PerAddress")
    @Expose
    private String perAddress;
    /**
     * StateId and CityId are boxed, so an absent id stays null, and unboxing it into an int would
     * throw.
     */
    @SerializedName("StateId")
    @Expose
    private Integer stateId;
    @SerializedName("CityId")
    @Expose
    private Integer cityId;

    public String getFName() {
        return fName;
    }

    public String getLName() {
        return lName;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPanCard() {
        return panCard;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public String getReferenceMobile() {
        return referenceMobile;
    }

    public String getPerAddress() {
        return perAddress;
    }

    public Integer getStateId() {
        return stateId;
    }

    public Integer getCityId() {
        return cityId;
    }
}
