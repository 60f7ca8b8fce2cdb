/*
 * Shows the user's invite code, fetches their referrals to compute referral points, and offers two
 * ways to share a prebuilt invite message. onCreate calls bindViews before getReffealPoints
 * because bindViews sets mContext and the points view the callback uses. bindViews also builds the
 * share text in sAux, which both click listeners read when tapped. When there are referrals,
 * tapping the points line opens InviteFriendListActivity with them.
 */
package com.velbefen.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.velbefen.R;
import com.velbefen.font_utils.CustomBoldlFontTextView;
import com.velbefen.font_utils.CustomNormalFontTextView;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.referall.ReferalDetails;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;

import java.util.ArrayList;

public class InviteFriendActivity extends AppCompatActivity {

    Context mContext;
    private CustomBoldlFontTextView mTextViewInviteCode, mTextViewInviteViaWhatsapp;
    private CustomNormalFontTextView mTextViewMoreOptions;
    RestService restService = new RestService();
    PrefUtils prefs;
    PrefUtils prefUtils;
    private TextView txtRefferalPoints;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inivite_friends_layout);
        bindViews();
        getReffealPoints();
    }

    /**
     * Points are the number of referral entries times the integer in the defaultShoppingPoint
     * string resource. For example, 3 entries and "50" give 150, and null data gives 0. The points
     * line appears only for status 1.
     */
    private void getReffealPoints()
    {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();

        restService.getRefferLPoints(prefs.getFromPrefs(mContext,"userName",""), prefs.getFromPrefs(mContext,"password",""), new RestCallback<ReferalDetails>() {
            @Override
            public void success(final ReferalDetails details) {
                progressDialog.dismiss();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (details.getResponseStatus() == 1)
                {
                    txtRefferalPoints.setVisibility(View.VISIBLE);

                    int referalPoints = 0;

                    if(details.getData() != null)
                        referalPoints = details.getData().size() * Integer.parseInt(getString(R.string.defaultShoppingPoint));
                    txtRefferalPoints.setText("Your Referral Points : "+referalPoints);

                    // The list screen opens on tap only when there is at least one referral.
                    if (details.getData() != null && details.getData().size() > 0)
                    {
                        txtRefferalPoints.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent mIntent = new Intent(mContext, InviteFriendListActivity.class);
                                // The list goes through a parcelable extra, so its entries must be
                                // Parcelable.
                                mIntent.putParcelableArrayListExtra("FRIENDLIST", (ArrayList) details.getData());
                                startActivity(mIntent);
                            }
                        });
                    }
                }
            }

            // Invalid and failure only close the dialog; the points line stays hidden.
            @Override
            public void invalid() {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void failure(String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    private void bindViews() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Invite Friends");
        if(toolbar!=null){
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mTextViewInviteCode = (CustomBoldlFontTextView) findViewById(R.id.textViewInviteCode);
        mTextViewInviteViaWhatsapp = (CustomBoldlFontTextView) findViewById(R.id.textViewInviteViaWhatsapp);
        mTextViewMoreOptions = (CustomNormalFontTextView) findViewById(R.id.textViewMoreOptions);
        txtRefferalPoints = (TextView)findViewById(R.id.txtReferalpoint);
        // Hidden until a status-1 response makes it visible.
        txtRefferalPoints.setVisibility(View.GONE);
        // The invite code shown is the stored userName.
        mTextViewInviteCode.setText(prefUtils.getFromPrefs(mContext, "userName", ""));


        sAux = "\nHey, take a look at this Amazing App for Recharge, Bill Payments, and Shopping. Get 50 Shopping Point on your every referral.\n\n";


        // Appends a store listing link built from the package name, with the stored userName
        // placed in the referrer and utm parameters.
        sAux = sAux + "https://play.google.com/store/apps/details?id=" + mContext.getPackageName()+"&referrer="+prefUtils.getFromPrefs(mContext,"userName","")+"utm_source="+getString(R.string.app_name)+","+prefUtils.getFromPrefs(mContext,"userName","")+"&utm_content="+prefUtils.getFromPrefs(mContext,"userName","")+"&utm_campaign=1";


        mTextViewInviteViaWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Targets one fixed app package; if that app is missing, startActivity throws, the
                // exception is caught, and the tap does nothing.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, sAux);
                    intent.setType("text/plain");
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                }catch(Exception e)
                {
                }

            }
        });

        mTextViewMoreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A chooser lets the user pick any app that accepts plain text, with the app name
                // as the subject.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_TEXT,sAux );
                startActivity(Intent.createChooser(i, "Share"));
            }
        });

    }

    /**
     * The share text is set once in bindViews and read by both share listeners when they are
     * tapped.
     */
    private String sAux;
}
