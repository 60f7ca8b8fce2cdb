/*
 * Supplies the two pages of a tabbed pager. Position 0 is an order history fragment with argument
 * serviceID "3", and position 1 is a wallet summary fragment. The page count passed to the
 * constructor is returned unchanged as the tab count.
 */
package com.velbefen.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velbefen.fragments.OrderHistory;
import com.velbefen.fragments.WalletSummaryFragment;

public class HistoryAdapter extends FragmentStatePagerAdapter {
    /**
     * Boxed copy of the tab count. Any position above 1 makes getItem return null, so this count
     * is kept at 2 or less.
     */
    Integer numberOfTabs;

    public HistoryAdapter(FragmentManager fm, int numberOfTabs) {
        super(fm);
        this.numberOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                fragment = new OrderHistory();
                bundle.putString("serviceID","3");
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new WalletSummaryFragment();
                break;

        }


        return fragment;
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }
}
