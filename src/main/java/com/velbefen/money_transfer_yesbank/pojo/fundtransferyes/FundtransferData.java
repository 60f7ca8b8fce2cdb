/*
 * Gson model of one fund-transfer record, mapping JSON keys such as Id, OPTID, accountno and
 * ifsccode onto private fields through @SerializedName. Each field has a plain getter and setter
 * with no checks, so values come back exactly as parsed or set, and a key absent from the JSON
 * leaves its field null. The @Expose marks change nothing unless the Gson instance is built to
 * exclude fields without that annotation.
 */
package com.velbefen.money_transfer_yesbank.pojo.fundtransferyes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FundtransferData {

    /**
     * Boxed Integer rather than int, so an absent or null Id stays null instead of silently
     * becoming 0.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Operator")
    @Expose
    private String operator;
    @SerializedName("Number")
    @Expose
    private String number;
    /**
     * Amount and ServiceCharge are Integer, so Gson reads a whole number such as 150, or the
     * string "150", but a fractional value such as 150.5 fails with a JsonSyntaxException.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    /**
     * The JSON key stays OPTID whatever the Java field is called, and the field name oPTID yields
     * the accessors getOPTID and setOPTID.
     */
    @SerializedName("OPTID")
    @Expose
    private String oPTID;
    /**
     * RechargeDate is kept as the raw JSON text; no date parsing happens here.
     */
    @SerializedName("RechargeDate")
    @Expose
    private String rechargeDate;
    @SerializedName("ServiceId")
    @Expose
    private Integer serviceId;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("ReceiptId")
    @Expose
    private Integer receiptId;
    @SerializedName("ServiceCharge")
    @Expose
    private Integer serviceCharge;
    @SerializedName("sendername")
    @Expose
    private String sendername;
    @SerializedName("accountno")
    @Expose
    private String accountno;
    @SerializedName("benename")
    @Expose
    private String benename;
    @SerializedName("paytype")
    @Expose
    private String paytype;
    @SerializedName("ifsccode")
    @Expose
    private String ifsccode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getOPTID() {
        return oPTID;
    }

    public void setOPTID(String oPTID) {
        this.oPTID = oPTID;
    }

    public String getRechargeDate() {
        return rechargeDate;
    }

    public void setRechargeDate(String rechargeDate) {
        this.rechargeDate = rechargeDate;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(Integer receiptId) {
        this.receiptId = receiptId;
    }

    public Integer getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(Integer serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getSendername() {
        return sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getAccountno() {
        return accountno;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public String getBenename() {
        return benename;
    }

    public void setBenename(String benename) {
        this.benename = benename;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getIfsccode() {
        return ifsccode;
    }

    public void setIfsccode(String ifsccode) {
        this.ifsccode = ifsccode;
    }

}
