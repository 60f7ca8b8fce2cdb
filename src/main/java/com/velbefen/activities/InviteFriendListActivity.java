/*
 * Shows a read-only list of referral entries passed in by the launching Intent. onCreate inflates
 * a layout holding a toolbar and a RecyclerView, then bindViews wires the toolbar's back arrow to
 * finish, reads the list from the "FRIENDLIST" extra, and hands it to InviteFriendListAdapter
 * under a vertical LinearLayoutManager with divider decoration.
 */
package com.velbefen.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.velbefen.R;
import com.velbefen.adapter.InviteFriendListAdapter;
import com.velbefen.pojo.referall.Datum;
import com.velbefen.utils.SimpleDividerItemDecoration;

import java.util.List;

public class InviteFriendListActivity extends AppCompatActivity {

    private RecyclerView mMy_recycler_view;
    private Toolbar toolBarMain;
    List<Datum> mRefarallArrayList;
    InviteFriendListAdapter mInviteFriendListAdapter;
    Context mContext;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_with_toolbar);
        bindViews();
    }

    private void bindViews() {
        // mContext must be set first because the adapter, the divider decoration and the layout
        // manager below are all built with it.
        mContext= this;

        toolBarMain=findViewById(R.id.toolbar);
        toolBarMain.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolBarMain.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBarMain.setTitle(getString(R.string.inviteFrnds));
        this.mMy_recycler_view= findViewById (R.id.my_recycler_view );
        // The list is whatever parcelable ArrayList the caller put under "FRIENDLIST"; if the
        // extra is absent this yields null, and null is what the adapter receives.
        mRefarallArrayList=getIntent().getParcelableArrayListExtra("FRIENDLIST");
        this.mInviteFriendListAdapter = new InviteFriendListAdapter(mContext,mRefarallArrayList);
        SimpleDividerItemDecoration simpleDividerItemDecoration = new SimpleDividerItemDecoration(
                mContext
        );
        RecyclerView.LayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        this.mMy_recycler_view.setLayoutManager(mLinearLayoutManager );
        this.mMy_recycler_view.addItemDecoration(simpleDividerItemDecoration);

        this.mMy_recycler_view.setAdapter(mInviteFriendListAdapter );

    }
}
