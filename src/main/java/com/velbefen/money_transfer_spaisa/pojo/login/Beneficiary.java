/*
 * Gson fills the six string fields from the JSON keys named in the SerializedName annotations, and
 * read-only getters expose them. In the shown code, the beneficiary list screen reads only the
 * name and the account number.
 */
package com.velbefen.money_transfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One SPaisa beneficiary of the sender. Serializable, since the list travels in a Bundle.
 */
public class Beneficiary implements Serializable {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("NickName")
    @Expose
    private String nickName;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    /**
     * The account number is held as a string, so leading zeros are kept exactly as the server sent
     * them.
     */
    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;
    /**
     * Any field whose key is missing from the reply stays null.
     */
    @SerializedName("IfscCode")
    @Expose
    private String ifscCode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfscCode() {
        return ifscCode;
    }
}
