/*
 * Holds the three values Gson reads from a plain reply and exposes them read-only.
 */
package com.velbefen.pojo.recharge_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the plain replies: ResponseStatus, Status and Remarks.
 */
public class RechargeResponse {

    /**
     * This is a boxed Integer, so it is null when the key is absent; unboxing it without a null
     * check would throw.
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

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }
}
