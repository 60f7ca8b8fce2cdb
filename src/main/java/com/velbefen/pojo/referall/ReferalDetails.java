package com.velbefen.pojo.referall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the referral list: ResponseStatus and the referred members.
 */
public class ReferalDetails {

    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("Data")
    @Expose
    private List<Datum> data;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<Datum> getData() {
        return data;
    }
}
