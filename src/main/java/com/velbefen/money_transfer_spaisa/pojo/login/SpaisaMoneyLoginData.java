package com.velbefen.money_transfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Data object of SpaisaMoneyLogin. It is Serializable because the beneficiary list is passed on
 * in a Bundle.
 */
public class SpaisaMoneyLoginData implements Serializable {

    @SerializedName("Beneficiary")
    @Expose
    private List<Beneficiary> beneficiary;

    public List<Beneficiary> getBeneficiary() {
        return beneficiary;
    }
}
