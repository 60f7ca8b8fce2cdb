/*
 * Gson fills the id, the name and the nested city list from the keys shown.
 */
package com.velbefen.pojo.StateList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One state with its cities. toString gives the name, which an ArrayAdapter shows.
 */
public class States {

    /**
     * The id is an Integer rather than an int, so it is null when the key is missing.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("StateName")
    @Expose
    private String stateName;
    /**
     * The list is null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("Citys")
    @Expose
    private List<City> citys;

    public Integer getId() {
        return id;
    }

    public String getStateName() {
        return stateName;
    }

    public List<City> getCitys() {
        return citys;
    }

    @Override
    public String toString() {
        // A state with a null name returns null here.
        return stateName;
    }
}
