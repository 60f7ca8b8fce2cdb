/*
 * Fetches the wallet balance for the user stored in preferences and hands it back to the host
 * screen through the TrunkPay interface. The constructor casts the passed context to TrunkPay, so
 * it must be given a context that implements it. getUserBalance then posts the request, and only a
 * response status of 1 reaches getWalletBalance.
 */
package com.velbefen.utils;

import android.content.Context;

import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.balance.MoneyBalanceCheck;
import com.interfaces.TrunkPay;

public class CallPayuPaymentGateway {

    TrunkPay payUFunction;
    String productinfo = "Deposit";
    private PrefUtils prefs;
    Context mContext;
    private String mTxnID;
    private String Url;

    public CallPayuPaymentGateway(Context context, String url) {
        mContext = context;
        payUFunction = (TrunkPay) context;
        Url = url;
    }

    public void getUserBalance() {
        RestService restService = new RestService();

        restService.getUserBalance(prefs.getFromPrefs(mContext, "userName", ""),
                prefs.getFromPrefs(mContext, "password", ""), new RestCallback<MoneyBalanceCheck>() {
                    @Override
                    public void success(MoneyBalanceCheck balanceResponse) {

                        if (balanceResponse.getResponseStatus() == 1) {
                            payUFunction.getWalletBalance(balanceResponse.getData().getBalance());
                        }
                    }

                    // Failure and invalid responses are ignored, so the host gets no callback at
                    // all in those cases.
                    @Override
                    public void failure(String message) {

                    }

                    @Override
                    public void invalid() {

                    }
                });
    }


}
