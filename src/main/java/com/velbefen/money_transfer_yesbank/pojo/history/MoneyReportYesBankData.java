/*
 * Gson model of one transaction row in a money-transfer report, carrying transaction, reference,
 * beneficiary, bank, amount and status values under upper-case JSON keys. Every field except the
 * OTP-verified flag is a String, so amounts and dates arrive as text and any arithmetic or date
 * handling must parse them elsewhere. Getters and setters copy references in and out with no
 * checks, and a key absent from the JSON leaves its field null. Accessor names mirror the JSON
 * keys with underscores removed, so TXN_ID is reached through getTXNID.
 */
package com.velbefen.money_transfer_yesbank.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyReportYesBankData {

    @SerializedName("TXN_ID")
    @Expose
    private String tXNID;
    @SerializedName("EP_REFERENCE_NO")
    @Expose
    private String ePREFERENCENO;
    @SerializedName("BANK_REFERENCE_NO")
    @Expose
    private String bANKREFERENCENO;
    @SerializedName("CUSTOMER_REFERENCE_NO")
    @Expose
    private String cUSTOMERREFERENCENO;
    @SerializedName("BENE_MOBILENO")
    @Expose
    private String bENEMOBILENO;
    @SerializedName("BENE_NAME")
    @Expose
    private String bENENAME;
    @SerializedName("BENE_ID")
    @Expose
    private String bENEID;
    /**
     * The getter and setter for BENE_CODE sit after those for BANKIFSC_CODE rather than beside the
     * other beneficiary accessors.
     */
    @SerializedName("BENE_CODE")
    @Expose
    private String bENECODE;
    @SerializedName("BENE_NICKNAME")
    @Expose
    private String bENENICKNAME;
    @SerializedName("BENE_BANKNAME")
    @Expose
    private String bENEBANKNAME;
    @SerializedName("BANK_ADDRESS")
    @Expose
    private String bANKADDRESS;
    @SerializedName("BANK_ACCOUNTNO")
    @Expose
    private String bANKACCOUNTNO;
    @SerializedName("BANKIFSC_CODE")
    @Expose
    private String bANKIFSCCODE;
    @SerializedName("BENE_STATUS")
    @Expose
    private String bENESTATUS;
    /**
     * Boxed Boolean, so three states survive parsing: true, false, and null when the key is
     * missing or JSON null. A quoted string is read with Boolean.parseBoolean, so "TRUE" becomes
     * true but "yes" becomes false.
     */
    @SerializedName("BENE_OTP_VERIFIED")
    @Expose
    private Boolean bENEOTPVERIFIED;
    /**
     * The amounts are Strings; Gson also accepts a bare JSON number or boolean here and stores its
     * text, so 100 becomes "100" and true becomes "true".
     */
    @SerializedName("PAID_AMOUNT")
    @Expose
    private String pAIDAMOUNT;
    @SerializedName("TRANSFER_AMOUNT")
    @Expose
    private String tRANSFERAMOUNT;
    @SerializedName("CHARGE_AMOUNT")
    @Expose
    private String cHARGEAMOUNT;
    @SerializedName("TRANSACTION_DATE")
    @Expose
    private String tRANSACTIONDATE;
    /**
     * Status and status message are plain strings, so any comparison against them must match the
     * server's exact spelling and case.
     */
    @SerializedName("TRANSACTION_STATUS")
    @Expose
    private String tRANSACTIONSTATUS;
    @SerializedName("TRANSACTION_STATUSMESSAGE")
    @Expose
    private String tRANSACTIONSTATUSMESSAGE;
    @SerializedName("ORDER_ID")
    @Expose
    private String oRDERID;
    /**
     * The AID, MID, CP and ST keys map verbatim to aID, mID, cP and sT; nothing in this class
     * gives them further meaning.
     */
    @SerializedName("AID")
    @Expose
    private String aID;
    @SerializedName("MID")
    @Expose
    private String mID;
    @SerializedName("CP")
    @Expose
    private String cP;
    @SerializedName("ST")
    @Expose
    private String sT;
    /**
     * REINIT_TXN_ID is the last mapped key; Gson ignores JSON keys with no matching field, so a
     * new key needs its own annotated field and accessors here.
     */
    @SerializedName("REINIT_TXN_ID")
    @Expose
    private String rEINITTXNID;

    public String getTXNID() {
        return tXNID;
    }

    public void setTXNID(String tXNID) {
        this.tXNID = tXNID;
    }

    public String getEPREFERENCENO() {
        return ePREFERENCENO;
    }

    public void setEPREFERENCENO(String ePREFERENCENO) {
        this.ePREFERENCENO = ePREFERENCENO;
    }

    public String getBANKREFERENCENO() {
        return bANKREFERENCENO;
    }

    public void setBANKREFERENCENO(String bANKREFERENCENO) {
        this.bANKREFERENCENO = bANKREFERENCENO;
    }

    public String getCUSTOMERREFERENCENO() {
        return cUSTOMERREFERENCENO;
    }

    public void setCUSTOMERREFERENCENO(String cUSTOMERREFERENCENO) {
        this.cUSTOMERREFERENCENO = cUSTOMERREFERENCENO;
    }

    public String getBENEMOBILENO() {
        return bENEMOBILENO;
    }

    public void setBENEMOBILENO(String bENEMOBILENO) {
        this.bENEMOBILENO = bENEMOBILENO;
    }

    public String getBENENAME() {
        return bENENAME;
    }

    public void setBENENAME(String bENENAME) {
        this.bENENAME = bENENAME;
    }

    public String getBENEID() {
        return bENEID;
    }

    public void setBENEID(String bENEID) {
        this.bENEID = bENEID;
    }

    public String getBENENICKNAME() {
        return bENENICKNAME;
    }

    public void setBENENICKNAME(String bENENICKNAME) {
        this.bENENICKNAME = bENENICKNAME;
    }

    public String getBENEBANKNAME() {
        return bENEBANKNAME;
    }

    public void setBENEBANKNAME(String bENEBANKNAME) {
        this.bENEBANKNAME = bENEBANKNAME;
    }

    public String getBANKADDRESS() {
        return bANKADDRESS;
    }

    public void setBANKADDRESS(String bANKADDRESS) {
        this.bANKADDRESS = bANKADDRESS;
    }

    public String getBANKACCOUNTNO() {
        return bANKACCOUNTNO;
    }

    public void setBANKACCOUNTNO(String bANKACCOUNTNO) {
        this.bANKACCOUNTNO = bANKACCOUNTNO;
    }

    public String getBANKIFSCCODE() {
        return bANKIFSCCODE;
    }

    public void setBANKIFSCCODE(String bANKIFSCCODE) {
        this.bANKIFSCCODE = bANKIFSCCODE;
    }

    public String getBENECODE() {
        return bENECODE;
    }

    public void setBENECODE(String bENECODE) {
        this.bENECODE = bENECODE;
    }

    public String getBENESTATUS() {
        return bENESTATUS;
    }

    public void setBENESTATUS(String bENESTATUS) {
        this.bENESTATUS = bENESTATUS;
    }

    /**
     * Returns the boxed value, which may be null, so unboxing it directly, for example in an if
     * condition, throws NullPointerException when the key was absent.
     */
    public Boolean getBENEOTPVERIFIED() {
        return bENEOTPVERIFIED;
    }

    public void setBENEOTPVERIFIED(Boolean bENEOTPVERIFIED) {
        this.bENEOTPVERIFIED = bENEOTPVERIFIED;
    }

    public String getPAIDAMOUNT() {
        return pAIDAMOUNT;
    }

    public void setPAIDAMOUNT(String pAIDAMOUNT) {
        this.pAIDAMOUNT = pAIDAMOUNT;
    }

    public String getTRANSFERAMOUNT() {
        return tRANSFERAMOUNT;
    }

    public void setTRANSFERAMOUNT(String tRANSFERAMOUNT) {
        this.tRANSFERAMOUNT = tRANSFERAMOUNT;
    }

    public String getCHARGEAMOUNT() {
        return cHARGEAMOUNT;
    }

    public void setCHARGEAMOUNT(String cHARGEAMOUNT) {
        this.cHARGEAMOUNT = cHARGEAMOUNT;
    }

    public String getTRANSACTIONDATE() {
        return tRANSACTIONDATE;
    }

    public void setTRANSACTIONDATE(String tRANSACTIONDATE) {
        this.tRANSACTIONDATE = tRANSACTIONDATE;
    }

    public String getTRANSACTIONSTATUS() {
        return tRANSACTIONSTATUS;
    }

    public void setTRANSACTIONSTATUS(String tRANSACTIONSTATUS) {
        this.tRANSACTIONSTATUS = tRANSACTIONSTATUS;
    }

    public String getTRANSACTIONSTATUSMESSAGE() {
        return tRANSACTIONSTATUSMESSAGE;
    }

    public void setTRANSACTIONSTATUSMESSAGE(String tRANSACTIONSTATUSMESSAGE) {
        this.tRANSACTIONSTATUSMESSAGE = tRANSACTIONSTATUSMESSAGE;
    }

    public String getORDERID() {
        return oRDERID;
    }

    public void setORDERID(String oRDERID) {
        this.oRDERID = oRDERID;
    }

    public String getAID() {
        return aID;
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    public String getMID() {
        return mID;
    }

    public void setMID(String mID) {
        this.mID = mID;
    }

    public String getCP() {
        return cP;
    }

    public void setCP(String cP) {
        this.cP = cP;
    }

    public String getST() {
        return sT;
    }

    public void setST(String sT) {
        this.sT = sT;
    }

    public String getREINITTXNID() {
        return rEINITTXNID;
    }

    public void setREINITTXNID(String rEINITTXNID) {
        this.rEINITTXNID = rEINITTXNID;
    }

}
