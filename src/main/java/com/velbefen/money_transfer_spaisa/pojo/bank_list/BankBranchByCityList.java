/*
 * Holds a parsed branch-list reply for Gson: the BankBranchList array becomes a list of
 * BankBranchList entries, next to the status string and error_msg, which is typed as Object.
 */
package com.velbefen.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public   class BankBranchByCityList {

    /**
     * Starts as an empty list, so a reply without this key still gives a non-null list, while an
     * explicit JSON null replaces it.
     */
    @SerializedName("BankBranchList")
    @Expose
    private List<BankBranchList> bankBranchList = new ArrayList<>();
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("error_msg")
    @Expose
    private Object errorMsg;

    public List<BankBranchList> getBankBranchList() {
        return bankBranchList;
    }

    public void setBankBranchList(List<BankBranchList> bankBranchList) {
        this.bankBranchList = bankBranchList;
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
