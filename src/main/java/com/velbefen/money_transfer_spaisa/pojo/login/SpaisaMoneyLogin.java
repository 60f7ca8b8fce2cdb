package com.velbefen.money_transfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the SPaisa sender lookup. ResponseStatus arrives as a string: "1" for a known
 * sender, "2" for an unknown or not yet verified one.
 */
public class SpaisaMoneyLogin {

    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private SpaisaMoneyLoginData data;

    public String getResponseStatus() {
        return responseStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public SpaisaMoneyLoginData getData() {
        return data;
    }
}
