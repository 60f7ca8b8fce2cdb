package com.velbefen.money_transfer_spaisa.pojo.bank_list;

/**
 * One bank read from the bundled bank list asset.
 */
public class BankListData {

    private String bankName;
    private String id;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
