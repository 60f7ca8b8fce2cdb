/*
 * Gson model of one branch entry, mapping the upper-case BRANCH, IFSC and ADDRESS keys to string
 * fields.
 */
package com.velbefen.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankBranchList {

    @SerializedName("BRANCH")
    @Expose
    private String bRANCH;
    @SerializedName("IFSC")
    @Expose
    private String iFSC;
    @SerializedName("ADDRESS")
    @Expose
    private String aDDRESS;

    public String getBRANCH() {
        return bRANCH;
    }

    public void setBRANCH(String bRANCH) {
        this.bRANCH = bRANCH;
    }

    public String getIFSC() {
        return iFSC;
    }

    public void setIFSC(String iFSC) {
        this.iFSC = iFSC;
    }

    public String getADDRESS() {
        return aDDRESS;
    }

    public void setADDRESS(String aDDRESS) {
        this.aDDRESS = aDDRESS;
    }


    /**
     * Returns only the branch name, so any text built from this object, such as an adapter row,
     * shows just the BRANCH value.
     */
    @Override
    public String toString() {
        return bRANCH;
    }
}
