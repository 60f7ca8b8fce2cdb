package com.velbefen.money_transfer_spaisa.add_beneficary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data object of AddBeneficaryResponse; OTCRef ties the later resend and verify calls to the
 * registration.
 */
public class AddBeneficaryData {

    @SerializedName("OTCRef")
    @Expose
    private String oTCRef;

    public String getOTCRef() {
        return oTCRef;
    }
}
