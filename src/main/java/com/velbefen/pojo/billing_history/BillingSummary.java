package com.velbefen.pojo.billing_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the wallet report: Status and the rows.
 */
public class BillingSummary {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<BillingData> data;

    public String getStatus() {
        return status;
    }

    public List<BillingData> getData() {
        return data;
    }
}
