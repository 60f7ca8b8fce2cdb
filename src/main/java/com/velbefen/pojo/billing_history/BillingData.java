package com.velbefen.pojo.billing_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet report row. Amounts are kept as the text sent (a JSON number is stored as its text)
 * and parsed by the adapter.
 */
public class BillingData {

    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("TranId")
    @Expose
    private String tranId;
    @SerializedName("NewBal")
    @Expose
    private String newBal;
    @SerializedName("OldBal")
    @Expose
    private String oldBal;
    @SerializedName("TranType")
    @Expose
    private String tranType;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getTranId() {
        return tranId;
    }

    public String getNewBal() {
        return newBal;
    }

    public String getOldBal() {
        return oldBal;
    }

    public String getTranType() {
        return tranType;
    }
}
