/*
 * Gson model for one city entry, where toString returns the CITY value so the object can be listed
 * by its name.
 */
package com.velbefen.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankCityList {

    @SerializedName("CITY")
    @Expose
    private String cITY;

    public String getCITY() {
        return cITY;
    }

    public void setCITY(String cITY) {
        this.cITY = cITY;
    }

    @Override
    public String toString() {
        return cITY;
    }
}
