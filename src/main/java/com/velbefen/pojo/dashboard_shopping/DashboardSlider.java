package com.velbefen.pojo.dashboard_shopping;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the dashboard banner reply: ResponseStatus and the slides in Data.
 */
public class DashboardSlider {

    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("Data")
    @Expose
    private SliderData data;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public SliderData getData() {
        return data;
    }
}
