/*
 * Holds a bank id, name and IFSC code, each set through its own setter; every field stays null
 * until its setter runs.
 */
package com.velbefen.pojo.model;

/**
 * One bank read from a bundled bank asset.
 */
public class Bank {

    private String bankId;
    private String bankName;
    private String ifscCode;

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }
}
