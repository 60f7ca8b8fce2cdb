/*
 * Application object keeping one card balance in memory; nothing saves it, so each new process
 * starts at 0.
 */
package com.velbefen.utils;

import android.app.Application;

public class GlobalClass extends Application {

    public static final String TAG = GlobalClass.class.getSimpleName();
    private int cardBalance;

    public int getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(int cardBalance) {
        this.cardBalance = cardBalance;
    }
}
