/*
 * Home screen fragment that sets the host activity's title and loads a banner slider. It also
 * sends taps on five tiles to the matching destination. The banner list comes from RestService and
 * fills an auto-scrolling pager while a progress dialog is shown. Each tile first checks the saved
 * login flag and opens LoginActivity when it is missing. Otherwise four tiles start activities,
 * and the add-money tile passes a new AddMoneyFragment to the parent fragment through
 * OnFragmentInteractionListener, which is taken in onAttach.
 */
package com.velbefen.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.velbefen.MainActivity;
import com.velbefen.R;
import com.velbefen.activities.HistoryFragment;
import com.velbefen.activities.LoginActivity;
import com.velbefen.adapter.CustomPagerAdapter;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_yesbank.activity.MoneyLoginActivityYesBank;
import com.velbefen.pojo.dashboard_shopping.DashboardSlider;
import com.velbefen.pojo.dashboard_shopping.Slider;
import com.velbefen.qrcode.AcceptPaymentActivity;
import com.velbefen.qrcode.ScanAndPayActivity;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;

import java.util.List;

public class DashboardFragmentNew extends Fragment implements View.OnClickListener {

    private LinearLayout mLinearLayoutAddMoney;
    private LinearLayout mLinearLayoutHistory;
    private LinearLayout mLinearLayoutAccept;
    private LinearLayout mLinearLayoutPay;

    private Context mContext;

    /**
     * The parent fragment, which is used only to show AddMoneyFragment from the add-money tile.
     */
    private OnFragmentInteractionListener listener;
    private RelativeLayout mLayoutMoneyTransfer;
    private TextView mTxtMoneyTransfer;
    private TextView mTextYesBankMoneyTransfer;
    private PrefUtils prefs;
    private AutoScrollViewPager mView_pager;

    public static Fragment newInstance(String header) {
        DashboardFragmentNew fragment = new DashboardFragmentNew();


        Bundle bundle = new Bundle();
        bundle.putString("key_header", header);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        try {
            // When there is no parent fragment, the cast of null succeeds and listener stays null.
            // A parent that does not implement the interface causes the exception below.
            listener = (OnFragmentInteractionListener) getParentFragment();
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_home, container, false);

        bindViews(root);

        return root;
    }


    private void bindViews(View view) {
        // mContext is set here, before setBaner uses it. The title call casts the context to
        // MainActivity, so this fragment must be hosted by that activity.
        mContext = getActivity();
        ((MainActivity)getContext()).setHeaderTitle(getString(R.string.nav_home));


        mLinearLayoutAddMoney = (LinearLayout) view.findViewById(R.id.linearLayoutAddMoney);
        mLinearLayoutHistory = view.findViewById(R.id.linearLayoutHistory);
        mLinearLayoutAccept = view.findViewById(R.id.linearLayoutAccept);
        mLinearLayoutPay = view.findViewById(R.id.linearLayoutPay);
        mTxtMoneyTransfer = view.findViewById(R.id.txtMoneyTransfer);
        mTextYesBankMoneyTransfer = view.findViewById(R.id.textYesBankMoneyTransfer);
        mView_pager = view.findViewById(R.id.view_pager);
        mLayoutMoneyTransfer = view.findViewById(R.id.layoutMoneyTransfer);

        mLinearLayoutAddMoney.setOnClickListener(this);
        mLinearLayoutHistory.setOnClickListener(this);
        mLinearLayoutAccept.setOnClickListener(this);
        mLinearLayoutPay.setOnClickListener(this);
        mLayoutMoneyTransfer.setOnClickListener(this);


        // Called after the views are found, because the success callback writes to mView_pager.
        setBaner();
    }


    private void setBaner() {
        // The dialog stays up while the slider request runs, and each of the three callbacks
        // closes it.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        RestService restService=new RestService();
        restService.getDashboardSlider(new RestCallback<DashboardSlider>() {
            @Override
            public void success(DashboardSlider response) {

                // A pager is built only when the status is 1 and the slider list is not null.
                // Otherwise the pager is left without an adapter.
                if (response.getResponseStatus()==1){

                    List<Slider> bannerURLList=response.getData().getSlider();

                    if (bannerURLList!=null){
                        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(mContext,bannerURLList);
                        mView_pager.setAdapter(mCustomPagerAdapter);
                        // With the limit equal to the list size, every page stays loaded. For
                        // example, 4 banners give a limit of 4.
                        mView_pager.setOffscreenPageLimit(bannerURLList.size());
                        // Pages advance every 6000 ms, which is six seconds.
                        mView_pager.setInterval(6000);
                        mView_pager.setSlideBorderMode(2);
                        mView_pager.startAutoScroll();
                    }

                }
                // Runs whether or not the pager was built, so the dialog never stays open after a
                // successful response.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void invalid() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void failure(String errormessage) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutMoneyTransfer:
                // The user counts as logged out when the "isLoggedInUser" preference is null or
                // empty. Every tile below repeats this same check before opening its target.
                if ((prefs.getFromPrefs(mContext, "isLoggedInUser", "") == null) || TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, MoneyLoginActivityYesBank.class);
                    // Sends SELECTEDITEM as 0 to the started activity. The history tile does the
                    // same.
                    intent.putExtra("SELECTEDITEM",0);
                    startActivity(intent);

                }
                break;
            case R.id.linearLayoutAddMoney:

                if ((prefs.getFromPrefs(mContext, "isLoggedInUser", "") == null) || TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Unlike the other tiles, this one starts no activity here. It hands the new
                    // fragment to the parent through the listener.
                    listener.onFragmentCreated(AddMoneyFragment.newInstance("Add Money"));
                }
                break;

            case R.id.linearLayoutHistory:

                if ((prefs.getFromPrefs(mContext, "isLoggedInUser", "") == null) || TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // HistoryFragment is started as an activity with an Intent.
                    Intent intent = new Intent(mContext, HistoryFragment.class);
                    intent.putExtra("SELECTEDITEM",0);
                    startActivity(intent);
                }

                break;

            case R.id.linearLayoutAccept:
                if ((prefs.getFromPrefs(mContext, "isLoggedInUser", "") == null) || TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, AcceptPaymentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.linearLayoutPay:
                if ((prefs.getFromPrefs(mContext, "isLoggedInUser", "") == null) || TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ScanAndPayActivity.class);
                    startActivity(intent);
                }
                break;


        }
    }


    // Implemented by the parent fragment to show a newly created fragment
    public interface OnFragmentInteractionListener {
        /**
         * Receives the fragment that the parent should display. It is called only for the
         * add-money tile.
         */
        void onFragmentCreated(Fragment fragment);
    }

}
