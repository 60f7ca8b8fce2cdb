/*
 * Gson reads the four keys of the balance reply. ResponseStatus is parsed as a number, while
 * Status and Remarks stay strings.
 */
package com.velbefen.pojo.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the balance reply: ResponseStatus, Status, Remarks and the balances in Data.
 */
public class MoneyBalanceCheck {

    /**
     * This is a boxed Integer, so it is null when the key is absent; check it for null or compare
     * with equals before unboxing it to an int.
     */
    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private Data data;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public Data getData() {
        return data;
    }
}
