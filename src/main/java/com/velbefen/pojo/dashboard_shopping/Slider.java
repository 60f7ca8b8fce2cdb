package com.velbefen.pojo.dashboard_shopping;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One dashboard banner: the image to show.
 */
public class Slider {

    @SerializedName("Image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
