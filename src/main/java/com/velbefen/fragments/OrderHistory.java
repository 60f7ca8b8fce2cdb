/*
 * Overrides only loadHistory; the parent screen decides when it runs and with which dates. It
 * sends the stored user name and password with the date range to RestService.getRechargeHistory.
 * The progress bar stays visible until any callback arrives, and then either the list or the empty
 * view is shown.
 */
package com.velbefen.fragments;

import android.view.View;

import com.velbefen.adapter.TransactionHistoryRecyclerAdapter;
import com.velbefen.pojo.recharge_history.RechargeHistory;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;

import java.util.Collections;

/**
 * The "Money History" tab: the wallet statement screen with the same views, date range and
 * bindings, listing the transaction report through TransactionHistoryRecyclerAdapter.
 */
public class OrderHistory extends WalletSummaryFragment {

    @Override
    void loadHistory(String strFromDate, String strToDate) {
        mRegistrationProgressBar.setVisibility(View.VISIBLE);

        new RestService().getRechargeHistory(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""),
                strFromDate, strToDate, new RestCallback<RechargeHistory>() {
                    @Override
                    public void success(RechargeHistory rechargeHistory) {
                        mRegistrationProgressBar.setVisibility(View.GONE);
                        // Only a "Success" status with at least one row shows the list. Any other
                        // status, or an empty list, shows the empty view instead.
                        if (rechargeHistory.getStatus().equals("Success") && rechargeHistory.getData().size() > 0) {
                            mEmpty_view.setVisibility(View.GONE);
                            mMy_recycler_view.setVisibility(View.VISIBLE);
                            // Reverses the server's order in place before binding. Example: rows
                            // returned as A, B, C are shown as C, B, A.
                            Collections.reverse(rechargeHistory.getData());
                            mMy_recycler_view.setAdapter(new TransactionHistoryRecyclerAdapter(mContext, rechargeHistory.getData()));
                        } else {
                            mEmpty_view.setVisibility(View.VISIBLE);
                            mMy_recycler_view.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void invalid() {
                        // invalid() only hides the progress bar, leaving the list and the empty
                        // view as they were.
                        mRegistrationProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(String errorMessage) {
                        mRegistrationProgressBar.setVisibility(View.GONE);
                        mEmpty_view.setVisibility(View.VISIBLE);
                        // The error text replaces the empty view's message. The recycler view
                        // keeps whatever visibility it had before.
                        mEmpty_view.setText(errorMessage);
                    }
                });
    }
}
