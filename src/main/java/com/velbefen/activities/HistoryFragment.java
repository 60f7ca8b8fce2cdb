/*
 * An activity with two tabs, "Money History" and "Wallet", over a view pager whose pages come from
 * HistoryAdapter. The tabs and the pager are kept in step both ways. The first page shown comes
 * from the "SELECTEDITEM" extra, which defaults to 0.
 */
package com.velbefen.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.velbefen.R;
import com.velbefen.adapter.HistoryAdapter;

public class HistoryFragment extends AppCompatActivity {

   private TabLayout mHistoryTabs;
   private ViewPager mViewpager;
   private Toolbar toolBarMain;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
        bindViews();
    }

    private void bindViews() {
        toolBarMain = (Toolbar) findViewById(R.id.toolbar);
        toolBarMain.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolBarMain.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBarMain.setTitle(getString(R.string.historyTitle));
        mHistoryTabs = (TabLayout)findViewById(R.id.historyTabs);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mHistoryTabs.addTab(mHistoryTabs.newTab().setText("Money History"));
        mHistoryTabs.addTab(mHistoryTabs.newTab().setText("Wallet"));
        // The page count is taken from the tab count, so both tabs must be added before this line;
        // here the count is 2.
        final HistoryAdapter adapter = new HistoryAdapter
                (getSupportFragmentManager(), mHistoryTabs.getTabCount());
        mViewpager.setAdapter(adapter);
        // Swiping the pager moves the tab indicator.
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mHistoryTabs));
        mHistoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tapping a tab moves the pager to the same index.
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 0 opens "Money History" and 1 opens "Wallet".
        mViewpager.setCurrentItem(getIntent().getIntExtra("SELECTEDITEM",0));
    }
}
