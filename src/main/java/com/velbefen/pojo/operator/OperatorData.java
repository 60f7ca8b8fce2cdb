/*
 * Maps one operator entry from JSON through Gson, keyed by the five @SerializedName names, with a
 * plain getter and setter per field. Id and ServiceId are kept as Strings, so comparisons with
 * numeric IDs need parsing first.
 */
package com.velbefen.pojo.operator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorData {

    /**
     * Field names are capitalised to match the keys; setters use this. because each parameter has
     * the same name as its field.
     */
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("ServiceId")
    @Expose
    private String ServiceId;
    @SerializedName("OperatorName")
    @Expose
    private String OperatorName;
    @SerializedName("OurCode")
    @Expose
    private String OurCode;
    @SerializedName("Image")
    @Expose
    private String Image;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String ServiceId) {
        this.ServiceId = ServiceId;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public void setOperatorName(String OperatorName) {
        this.OperatorName = OperatorName;
    }

    public String getOurCode() {
        return OurCode;
    }

    public void setOurCode(String OurCode) {
        this.OurCode = OurCode;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }
}
