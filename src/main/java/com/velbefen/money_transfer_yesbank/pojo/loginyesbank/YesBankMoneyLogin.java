package com.velbefen.money_transfer_yesbank.pojo.loginyesbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the Yes Bank sender validation. ResponseCode is a string: "1" for a registered
 * sender, "2" for an unknown one.
 */
public class YesBankMoneyLogin {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Data")
    @Expose
    private YesBankMoneyLoginData data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public YesBankMoneyLoginData getData() {
        return data;
    }
}
