/*
 * Gson model of a city-list reply: the BankCityList array is read into BankCityList entries, next
 * to a status string and an error_msg kept as a plain Object that accepts any JSON value.
 */
package com.velbefen.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BankCityByStateList {


    /**
     * Initialised empty, so a reply lacking BankCityList still yields an empty, non-null list
     * unless the JSON sends null.
     */
    @SerializedName("BankCityList")
    @Expose
    private List<BankCityList> bankCityList = new ArrayList<>();
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("error_msg")
    @Expose
    private Object errorMsg;

    public List<BankCityList> getBankCityList() {
        return bankCityList;
    }

    public void setBankCityList(List<BankCityList> bankCityList) {
        this.bankCityList = bankCityList;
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
