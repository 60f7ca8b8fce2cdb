/*
 * Receives a login response from JSON through Gson: the user's identity, contact details, session
 * token, balances, profile image and status. Fields are mapped by @SerializedName, and the
 * accessors only read or write them, with no checks or conversion. Id and Status are boxed, so
 * they stay null when the response omits them instead of defaulting to 0 or false.
 */
package com.velbefen.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {

    /**
     * Declared ahead of the other fields; Gson maps by key, so field position has no effect.
     */
    @SerializedName("Mobile")
    @Expose
    private String Mobile;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    @SerializedName("credential")
    @Expose
    private String credential;
    /**
     * Only the exact key AffilateBalance fills this field; any other key spelling leaves it null.
     */
    @SerializedName("AffilateBalance")
    @Expose
    private String affiliateBalnce;

    public String getCredential() {
        return credential;
    }

    public String getAffiliateBalnce() {
        return affiliateBalnce;
    }

    public void setAffiliateBalnce(String affiliateBalnce) {
        this.affiliateBalnce = affiliateBalnce;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    /**
     * This pair and getTRXNPassword/setTRXNPassword below read and write the same tRXNPassword
     * field, so a value set through either is seen through both.
     */
    public String gettRXNPassword() {
        return tRXNPassword;
    }

    public void settRXNPassword(String tRXNPassword) {
        this.tRXNPassword = tRXNPassword;
    }

    /**
     * Key Tocken; the capitalised field is assigned in setTocken without this.
     */
    @SerializedName("Tocken")
    @Expose
    private String Tocken;
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Emailid")
    @Expose
    private String emailid;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Declared after its accessors above; Java lets a method use a field declared later in the
     * class.
     */
    @SerializedName("TRXNPassword")
    @Expose
    private String tRXNPassword;
    @SerializedName("UserType")
    @Expose
    private String userType;
    /**
     * Kept as text like the other balances; parse it before any arithmetic.
     */
    @SerializedName("MoneyBalance")
    @Expose
    private String moneyBalance;
    @SerializedName("LastSeen")
    @Expose
    private String lastSeen;
    @SerializedName("EncryptId")
    @Expose
    private String encryptId;
    @SerializedName("imgUrl")
    @Expose
    private String imgUrl;
    /**
     * Boolean, not boolean: a missing Status leaves null, so unboxing it without a check throws.
     */
    @SerializedName("Status")
    @Expose
    private Boolean status;

    public String getTocken() {
        return Tocken;
    }

    public void setTocken(String tocken) {
        Tocken = tocken;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTRXNPassword() {
        return tRXNPassword;
    }

    public void setTRXNPassword(String tRXNPassword) {
        this.tRXNPassword = tRXNPassword;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getMoneyBalance() {
        return moneyBalance;
    }

    public void setMoneyBalance(String moneyBalance) {
        this.moneyBalance = moneyBalance;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getEncryptId() {
        return encryptId;
    }

    public void setEncryptId(String encryptId) {
        this.encryptId = encryptId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
