package com.velbefen.money_transfer_yesbank.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the Yes Bank transaction report: Status, Remarks and the rows.
 */
public class MoneyReportYesBank {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<MoneyReportYesBankData> data;

    public String getStatus() {
        return status;
    }

    public List<MoneyReportYesBankData> getData() {
        return data;
    }
}
