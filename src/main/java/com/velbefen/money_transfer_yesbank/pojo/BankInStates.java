/*
 * Gson model of a response carrying a list of BankStateList entries, a status string and an error
 * value, each mapped from its JSON key by @SerializedName. The getters and setters pass references
 * straight through with no checks, and a key missing from the JSON leaves its field null.
 */
package com.velbefen.money_transfer_yesbank.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankInStates {

    @SerializedName("BankStateList")
    @Expose
    private List<BankStateList> bankStateList = null;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared as Object, so Gson stores whatever JSON arrives for error_msg as a String, number,
     * map, list or null, and callers must check its type before use.
     */
    @SerializedName("error_msg")
    @Expose
    private Object errorMsg;

    public List<BankStateList> getBankStateList() {
        return bankStateList;
    }

    public void setBankStateList(List<BankStateList> bankStateList) {
        this.bankStateList = bankStateList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

}
