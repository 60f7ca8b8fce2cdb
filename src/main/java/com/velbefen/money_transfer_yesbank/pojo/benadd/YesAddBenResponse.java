package com.velbefen.money_transfer_yesbank.pojo.benadd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the Yes Bank replies that start an OTP step: Status, Remarks and a Data object
 * with the RGCode and the beneficiary id.
 */
public class YesAddBenResponse {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private YesAddBenData data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public YesAddBenData getData() {
        return data;
    }
}
