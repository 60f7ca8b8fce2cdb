package com.velbefen.money_transfer_spaisa.add_beneficary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the sender-registration reply (and of the Yes Bank beneficiary validation
 * reply): Status, Remarks and a Data object carrying the OTC reference.
 */
public class AddBeneficaryResponse {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private AddBeneficaryData data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public AddBeneficaryData getData() {
        return data;
    }
}
