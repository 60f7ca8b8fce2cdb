/*
 * Maps the sender part of the login JSON onto Java fields through Gson, one field per
 * SerializedName key, with the sender's beneficiaries held as a nested list of BENEFICIARYDATum.
 * Any key missing from the JSON leaves its field null, including the Boolean flags and the list.
 * The class and BENEFICIARYDATum are both Serializable, so when the list is serializable, as the
 * ArrayList Gson builds is, the whole graph including beneficiaries can be written with Java
 * serialization in one piece. Getters and setters read and store the field references directly,
 * with no checks or copies.
 */
package com.velbefen.money_transfer_yesbank.pojo.loginyesbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class YesBankMoneyLoginData implements Serializable{

    @SerializedName("SENDER_TITLE")
    @Expose
    private String sENDERTITLE;
    /**
     * Gson matches the key text literally, so this field is filled only when the JSON uses exactly
     * SEDNER_FNAME; renaming the Java field has no effect on parsing, but editing the key string
     * changes which JSON entry fills it.
     */
    @SerializedName("SEDNER_FNAME")
    @Expose
    private String sEDNERFNAME;
    @SerializedName("SENDER_LNAME")
    @Expose
    private String sENDERLNAME;
    @SerializedName("SENDER_CUSTTYPE")
    @Expose
    private String sENDERCUSTTYPE;
    /**
     * Same literal matching as the first-name key: the JSON must carry SEDNER_GENDER for this
     * field to be set.
     */
    @SerializedName("SEDNER_GENDER")
    @Expose
    private String sEDNERGENDER;
    @SerializedName("SENDER_EMAIL")
    @Expose
    private String sENDEREMAIL;
    @SerializedName("SENDER_MOBILENO")
    @Expose
    private String sENDERMOBILENO;
    @SerializedName("SENDER_ALTMOBILENO")
    @Expose
    private String sENDERALTMOBILENO;
    @SerializedName("SENDER_ADDRESS1")
    @Expose
    private String sENDERADDRESS1;
    @SerializedName("SENDER_ADDRESS2")
    @Expose
    private String sENDERADDRESS2;
    @SerializedName("STATE")
    @Expose
    private String sTATE;
    @SerializedName("CITY")
    @Expose
    private String cITY;
    @SerializedName("PINCODE")
    @Expose
    private String pINCODE;
    /**
     * Balances are kept as text exactly as received; callers that compare or add them must parse
     * the string first and handle null when the key is absent.
     */
    @SerializedName("SENDER_AVAILBAL")
    @Expose
    private String sENDERAVAILBAL;
    @SerializedName("SENDER_MONTHLYBAL")
    @Expose
    private String sENDERMONTHLYBAL;
    /**
     * Boxed Boolean: null when the key is missing, and unboxing that null into a primitive boolean
     * throws NullPointerException.
     */
    @SerializedName("SENDER_VERIFICATIONCODE")
    @Expose
    private Boolean sENDERVERIFICATIONCODE;
    @SerializedName("SENDER_KYCSTATUS")
    @Expose
    private String sENDERKYCSTATUS;
    @SerializedName("SENDER_KYCTYPE")
    @Expose
    private String sENDERKYCTYPE;
    /**
     * Dates stay as raw strings; no format is parsed or checked here, so any conversion belongs to
     * the caller.
     */
    @SerializedName("SENDER_REGISTERDATE")
    @Expose
    private String sENDERREGISTERDATE;
    @SerializedName("SENDER_ACTIVATIONDATE")
    @Expose
    private String sENDERACTIVATIONDATE;
    /**
     * Like the other flags in this class, boxed so that an absent key and an explicit false stay
     * distinguishable.
     */
    @SerializedName("CUSTDOC_REJECT_FLAG")
    @Expose
    private Boolean cUSTDOCREJECTFLAG;
    @SerializedName("SENDER_DOB")
    @Expose
    private String sENDERDOB;
    @SerializedName("PREPAID_INSTRUMENTFLAG")
    @Expose
    private Boolean pREPAIDINSTRUMENTFLAG;
    @SerializedName("PANCARD_FLAG")
    @Expose
    private Boolean pANCARDFLAG;
    @SerializedName("PANCARD_NO")
    @Expose
    private String pANCARDNO;
    /**
     * Set to null explicitly and replaced by Gson only when BENEFICIARY_DATA is present; an empty
     * JSON array yields an empty list rather than null, so callers must handle both null and empty
     * before iterating.
     */
    @SerializedName("BENEFICIARY_DATA")
    @Expose
    private List<BENEFICIARYDATum> bENEFICIARYDATA = null;

    public String getSENDERTITLE() {
        return sENDERTITLE;
    }

    public void setSENDERTITLE(String sENDERTITLE) {
        this.sENDERTITLE = sENDERTITLE;
    }

    public String getSEDNERFNAME() {
        return sEDNERFNAME;
    }

    public void setSEDNERFNAME(String sEDNERFNAME) {
        this.sEDNERFNAME = sEDNERFNAME;
    }

    public String getSENDERLNAME() {
        return sENDERLNAME;
    }

    public void setSENDERLNAME(String sENDERLNAME) {
        this.sENDERLNAME = sENDERLNAME;
    }

    public String getSENDERCUSTTYPE() {
        return sENDERCUSTTYPE;
    }

    public void setSENDERCUSTTYPE(String sENDERCUSTTYPE) {
        this.sENDERCUSTTYPE = sENDERCUSTTYPE;
    }

    public String getSEDNERGENDER() {
        return sEDNERGENDER;
    }

    public void setSEDNERGENDER(String sEDNERGENDER) {
        this.sEDNERGENDER = sEDNERGENDER;
    }

    public String getSENDEREMAIL() {
        return sENDEREMAIL;
    }

    public void setSENDEREMAIL(String sENDEREMAIL) {
        this.sENDEREMAIL = sENDEREMAIL;
    }

    public String getSENDERMOBILENO() {
        return sENDERMOBILENO;
    }

    public void setSENDERMOBILENO(String sENDERMOBILENO) {
        this.sENDERMOBILENO = sENDERMOBILENO;
    }

    public String getSENDERALTMOBILENO() {
        return sENDERALTMOBILENO;
    }

    public void setSENDERALTMOBILENO(String sENDERALTMOBILENO) {
        this.sENDERALTMOBILENO = sENDERALTMOBILENO;
    }

    public String getSENDERADDRESS1() {
        return sENDERADDRESS1;
    }

    public void setSENDERADDRESS1(String sENDERADDRESS1) {
        this.sENDERADDRESS1 = sENDERADDRESS1;
    }

    public String getSENDERADDRESS2() {
        return sENDERADDRESS2;
    }

    public void setSENDERADDRESS2(String sENDERADDRESS2) {
        this.sENDERADDRESS2 = sENDERADDRESS2;
    }

    public String getSTATE() {
        return sTATE;
    }

    public void setSTATE(String sTATE) {
        this.sTATE = sTATE;
    }

    public String getCITY() {
        return cITY;
    }

    public void setCITY(String cITY) {
        this.cITY = cITY;
    }

    public String getPINCODE() {
        return pINCODE;
    }

    public void setPINCODE(String pINCODE) {
        this.pINCODE = pINCODE;
    }

    public String getSENDERAVAILBAL() {
        return sENDERAVAILBAL;
    }

    public void setSENDERAVAILBAL(String sENDERAVAILBAL) {
        this.sENDERAVAILBAL = sENDERAVAILBAL;
    }

    public String getSENDERMONTHLYBAL() {
        return sENDERMONTHLYBAL;
    }

    public void setSENDERMONTHLYBAL(String sENDERMONTHLYBAL) {
        this.sENDERMONTHLYBAL = sENDERMONTHLYBAL;
    }

    /**
     * Returns the boxed value as stored, which is null if the key was absent from the response.
     */
    public Boolean getSENDERVERIFICATIONCODE() {
        return sENDERVERIFICATIONCODE;
    }

    public void setSENDERVERIFICATIONCODE(Boolean sENDERVERIFICATIONCODE) {
        this.sENDERVERIFICATIONCODE = sENDERVERIFICATIONCODE;
    }

    public String getSENDERKYCSTATUS() {
        return sENDERKYCSTATUS;
    }

    public void setSENDERKYCSTATUS(String sENDERKYCSTATUS) {
        this.sENDERKYCSTATUS = sENDERKYCSTATUS;
    }

    public String getSENDERKYCTYPE() {
        return sENDERKYCTYPE;
    }

    public void setSENDERKYCTYPE(String sENDERKYCTYPE) {
        this.sENDERKYCTYPE = sENDERKYCTYPE;
    }

    public String getSENDERREGISTERDATE() {
        return sENDERREGISTERDATE;
    }

    public void setSENDERREGISTERDATE(String sENDERREGISTERDATE) {
        this.sENDERREGISTERDATE = sENDERREGISTERDATE;
    }

    public String getSENDERACTIVATIONDATE() {
        return sENDERACTIVATIONDATE;
    }

    public void setSENDERACTIVATIONDATE(String sENDERACTIVATIONDATE) {
        this.sENDERACTIVATIONDATE = sENDERACTIVATIONDATE;
    }

    public String getSENDERDOB() {
        return sENDERDOB;
    }

    public void setSENDERDOB(String sENDERDOB) {
        this.sENDERDOB = sENDERDOB;
    }

    public Boolean getPREPAIDINSTRUMENTFLAG() {
        return pREPAIDINSTRUMENTFLAG;
    }

    public void setPREPAIDINSTRUMENTFLAG(Boolean pREPAIDINSTRUMENTFLAG) {
        this.pREPAIDINSTRUMENTFLAG = pREPAIDINSTRUMENTFLAG;
    }

    public Boolean getPANCARDFLAG() {
        return pANCARDFLAG;
    }

    public void setPANCARDFLAG(Boolean pANCARDFLAG) {
        this.pANCARDFLAG = pANCARDFLAG;
    }

    public String getPANCARDNO() {
        return pANCARDNO;
    }

    public void setPANCARDNO(String pANCARDNO) {
        this.pANCARDNO = pANCARDNO;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * object and anything serialized from it later.
     */
    public List<BENEFICIARYDATum> getBENEFICIARYDATA() {
        return bENEFICIARYDATA;
    }

    /**
     * Keeps the reference passed in, which may be null; later changes to that list by the caller
     * show up here.
     */
    public void setBENEFICIARYDATA(List<BENEFICIARYDATum> bENEFICIARYDATA) {
        this.bENEFICIARYDATA = bENEFICIARYDATA;
    }

    /**
     * May return null when CUSTDOC_REJECT_FLAG was not in the response.
     */
    public Boolean getCUSTDOCREJECTFLAG() {
        return cUSTDOCREJECTFLAG;
    }

    public void setCUSTDOCREJECTFLAG(Boolean cUSTDOCREJECTFLAG) {
        this.cUSTDOCREJECTFLAG = cUSTDOCREJECTFLAG;
    }

}
