/*
 * Wraps one bank-name string; toString returns that string directly, or null when it was never
 * set.
 */
package com.velbefen.money_transfer_yesbank.pojo;

public class BankNames
{

    @Override
    public String toString() {
        return bankNames;
    }

    String bankNames;

    public String getBankNames() {
        return bankNames;
    }

    public void setBankNames(String bankNames) {
        this.bankNames = bankNames;
    }

}
