package com.velbefen.pojo.StateList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One city of a state. toString gives the name, which an ArrayAdapter shows.
 */
public class City {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("CityName")
    @Expose
    private String cityName;

    public Integer getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public String toString() {
        return cityName;
    }
}
