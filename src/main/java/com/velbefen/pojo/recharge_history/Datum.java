/*
 * Gson fills seven strings from the keys shown.
 */
package com.velbefen.pojo.recharge_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One money transaction row; every value is kept as the text sent.
 */
public class Datum {

    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * The amount is text, so it must be parsed before any arithmetic; a value such as "100.50"
     * needs decimal parsing, not integer parsing.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("RechargeDate")
    @Expose
    private String rechargeDate;
    /**
     * The number is kept as a string, so leading zeros and long digit runs survive unchanged.
     */
    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * The field name follows the JSON key OPTID through the annotation, so renaming the field does
     * not change what Gson reads.
     */
    @SerializedName("OPTID")
    @Expose
    private String oPTID;
    @SerializedName("Operator")
    @Expose
    private String operator;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getRechargeDate() {
        return rechargeDate;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getOPTID() {
        return oPTID;
    }

    public String getOperator() {
        return operator;
    }
}
