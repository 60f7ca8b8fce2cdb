/*
 * Receives balance figures from JSON through Gson, with each server key mapped by @SerializedName
 * onto a private field that has a plain getter and setter. Every value, points included, stays a
 * String, so callers must parse any number themselves and handle null when a key is missing from
 * the response.
 */
package com.velbefen.pojo.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * The field name starts with a capital letter, so its setter assigns it directly; the
     * parameter differs in case and does not shadow it.
     */
    @SerializedName("AcosWorldShopBal")
    @Expose
    private String AcosWorldShopBal;
    @SerializedName("Balance")
    @Expose
    private String balance;
    @SerializedName("MoneyBalance")
    @Expose
    private String moneyBalance;
    @SerializedName("Shoppingpoints")
    @Expose
    private String shoppingpoints;
    /**
     * Annotation order has no effect; the JSON key AffiliateBal still maps to this field.
     */
    @Expose
    @SerializedName("AffiliateBal")
    private String affiliateBalance;

    public String getAcosWorldShopBal() {
        return AcosWorldShopBal;
    }

    public void setAcosWorldShopBal(String acosWorldShopBal) {
        AcosWorldShopBal = acosWorldShopBal;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMoneyBalance() {
        return moneyBalance;
    }

    public void setMoneyBalance(String moneyBalance) {
        this.moneyBalance = moneyBalance;
    }

    public String getShoppingpoints() {
        return shoppingpoints;
    }

    public void setShoppingpoints(String shoppingpoints) {
        this.shoppingpoints = shoppingpoints;
    }

    public String getAffiliateBalance() {
        return affiliateBalance;
    }

    public void setAffiliateBalance(String affiliateBalance) {
        this.affiliateBalance = affiliateBalance;
    }
}
