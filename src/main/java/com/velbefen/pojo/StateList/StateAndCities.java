package com.velbefen.pojo.StateList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the state list: ResponseStatus and every state with its cities.
 */
public class StateAndCities {

    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("Data")
    @Expose
    private List<States> data;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<States> getData() {
        return data;
    }
}
