package com.velbefen.pojo.user_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the profile reply: ResponseStatus and the profile in Data.
 */
public class UserDetails {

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
