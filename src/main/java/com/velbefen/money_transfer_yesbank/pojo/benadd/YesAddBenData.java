/*
 * Holds the two strings Gson reads from the RGCode and Beneid keys of a Yes Bank reply; each stays
 * null when its key is absent.
 */
package com.velbefen.money_transfer_yesbank.pojo.benadd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data object of YesAddBenResponse.
 */
public class YesAddBenData {

    @SerializedName("RGCode")
    @Expose
    private String rGCode;
    @SerializedName("Beneid")
    @Expose
    private String beneid;

    public String getRGCode() {
        return rGCode;
    }

    public String getBeneid() {
        return beneid;
    }
}
