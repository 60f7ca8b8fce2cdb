/*
 * Gson fills the banner list from the Slider key, and the list is null when that key is absent.
 */
package com.velbefen.pojo.dashboard_shopping;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data object of DashboardSlider.
 */
public class SliderData {

    @SerializedName("Slider")
    @Expose
    private List<Slider> slider;

    public List<Slider> getSlider() {
        return slider;
    }
}
