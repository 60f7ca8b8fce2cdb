/*
 * Declares a one-method contract for handing over a balance string.
 */
package com.interfaces;

public interface TrunkPay {

    /**
     * Returns nothing; the balance arrives as the argument, not a result.
     */
    void getWalletBalance(String balance);

}
