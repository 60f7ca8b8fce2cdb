package com.velbefen.money_transfer_yesbank.pojo.masterifsc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the master IFSC list: Status and the bank rows.
 */
public class MasterBankIFSCYes {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<MasterIfscData> data;

    public String getStatus() {
        return status;
    }

    public List<MasterIfscData> getData() {
        return data;
    }
}
