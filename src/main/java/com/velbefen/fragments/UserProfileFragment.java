/*
 * Shows the account menu screen: profile, password change, terms, FAQ, feedback, logout and social
 * links. onCreateView inflates the layout, starts a banner ad load, lets Butter Knife attach the
 * @OnClick handlers, then looks up the views and captures the context that the handlers use. Most
 * handlers start a single activity or intent. Logout also wipes saved preferences and restarts
 * MainActivity in a fresh task, and feedback targets the Gmail app directly, falling back to a
 * toast.
 */
package com.velbefen.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbefen.MainActivity;
import com.velbefen.R;
import com.velbefen.activities.ChangePasswordActivity;
import com.velbefen.activities.FAQActivity;
import com.velbefen.activities.ProfileActivity;
import com.velbefen.activities.TermsAndCondition;
import com.velbefen.helper.PrefUtils;
import com.velbefen.utils.ApplicationConstant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class UserProfileFragment extends Fragment {

    PrefUtils prefs;
    private static final int REQUEST_CALL_PHONE = 112;

    private ImageView mProfilePicImgView;
    private TextView mTxtProfile;
    private TextView mTxtChangePassword;
    private TextView mTxtTermsandCondition;
    private TextView mTxFAQ;
    private TextView mTxtFeedback;
    private TextView mTxtLogout;
    private ImageView mIVfb;
    private ImageView mIVyoutube;
    private ImageView mIVtwitter;
    private AdView mAdView_iddd;

    private Context mContext;


    /**
     * Stores headerValue under "key_header" in the arguments bundle, which the framework keeps
     * with the fragment across re-creation.
     */
    public static Fragment newInstance(String headerValue) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_header", headerValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_profile, container, false);
        // The ad starts loading before binding; admob looks the AdView up itself, so it does not
        // depend on bindViews having run.
        admob(view);
        // Binding here attaches the click handlers below. They read mContext, which bindViews sets
        // next, and no click can arrive before this method returns.
        ButterKnife.bind(this,view);
        bindViews(view);
        return view;
    }

    private void admob(View view) {
        AdView adView = (AdView) view.findViewById(R.id.adView_iddd);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void bindViews(View view) {
        // getContext() returns the hosting context; the click handlers use this stored value, and
        // FB casts it to Activity.
        mContext = getContext();

        mProfilePicImgView = (ImageView) view.findViewById(R.id.profilePicImgView);
        mTxtProfile = (TextView) view.findViewById(R.id.txtProfile);
        mTxtChangePassword = (TextView) view.findViewById(R.id.txtChangePassword);
        mTxtTermsandCondition = (TextView) view.findViewById(R.id.txtTermsandCondition);
        mTxFAQ = (TextView) view.findViewById(R.id.txFAQ);
        mTxtFeedback = (TextView) view.findViewById(R.id.txtFeedback);
        mTxtLogout = (TextView) view.findViewById(R.id.txtLogout);
        mIVfb = (ImageView) view.findViewById(R.id.IVfb);
        mIVyoutube = (ImageView) view.findViewById(R.id.IVyoutube);
        mIVtwitter = (ImageView) view.findViewById(R.id.IVtwitter);
        mAdView_iddd = (AdView) view.findViewById(R.id.adView_iddd);
    }

    @OnClick(R.id.txtLogout)
    void logout() {
        prefs.removeAllFromPrefs(mContext);

        Intent mIntent = new Intent(mContext, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK discards the current task's activities and starts
        // MainActivity as the root of a new one, so Back cannot return to this screen after
        // logout.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }

    @OnClick(R.id.txtProfile)
    void profile() {
        Intent intent1 = new Intent(mContext, ProfileActivity.class);
        startActivity(intent1);
    }

    @OnClick(R.id.txtChangePassword)
    void changepass() {
        Intent intent1 = new Intent(mContext, ChangePasswordActivity.class);
        startActivity(intent1);
    }

    @OnClick(R.id.txtTermsandCondition)
    void terms() {
        Intent intent = new Intent(mContext, TermsAndCondition.class);
        startActivity(intent);
    }

    @OnClick(R.id.txtFeedback)
    void feedback() {
        //Email intent

        try {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/html");
            PackageManager packageManager = mContext.getPackageManager();
            // Lists every installed activity that accepts ACTION_SEND with text/html, to find the
            // Gmail app's handler class.
            List<ResolveInfo> activities = packageManager.queryIntentActivities(emailIntent, 0);
            String className = null;
            // Takes the first Gmail entry with a non-empty class name; a Gmail entry with an empty
            // name is recorded but the search continues. If Gmail is absent, className stays null.
            for (ResolveInfo info : activities) {
                if (info.activityInfo.packageName.equals("com.google.android.gm")) {
                    className = info.activityInfo.name;
                    if (className != null && !className.isEmpty()) {
                        break;
                    }
                }
            }
            // Pinning the component bypasses the app chooser. When className is null or the Gmail
            // activity cannot start, the exception is caught below and the toast is shown instead.
            emailIntent.setClassName("com.google.android.gm", className);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@samplewallet.example"});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "FEEDBACK ABOUT SampleWallet");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
            startActivity(emailIntent);
        } catch(Exception e) {
            Toast.makeText(mContext, "Gmail app not found", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.txFAQ)
    void FAQ() {
        Intent intent = new Intent(mContext, FAQActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.IVfb)
    void FB() {
        ApplicationConstant.GotoFaceBookPage((Activity) mContext);
    }

    @OnClick(R.id.IVtwitter)
    void twitter() {
        // Opens the profile URL with ACTION_VIEW, letting the system pick a browser or app that
        // handles it.
        String url = "http://www.twitter.com/SampleWallet";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @OnClick(R.id.IVyoutube)
    void youtube() {

    }
}
