/*
 * Screen for entering an amount and sending it with one of two payment types, which also shows
 * both account balances. The user can type the amount or build it up with the +100, +200 and +500
 * buttons. These share the totalMoney field with a text watcher, which copies the typed value into
 * it. onCreateView inflates the layout and binds the click handlers. It then finds the views and
 * loads an ad, and after that it starts a balance request, fills the payment-type list and
 * attaches the watcher. When the user submits, the request for the selected type runs behind a
 * progress dialog, and the balances are fetched again after a success.
 */
package com.velbefen.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbefen.R;
import com.velbefen.adapter.PaymentListAdapter;
import com.velbefen.font_utils.CustomNormalButton;
import com.velbefen.font_utils.CustomNormalEditText;
import com.velbefen.font_utils.CustomNormalFontTextView;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.balance.MoneyBalanceCheck;
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AddMoneyFragment extends Fragment {


    private TextView mAcosworldBalance;

    private CustomNormalEditText mEdAmount;
    private CustomNormalFontTextView mTxtAddHundred;
    private CustomNormalFontTextView mTxtAddTwoHundred;
    private CustomNormalFontTextView mTxtAddFiveHundred;
    private CustomNormalButton mBtnAddMoney;
    private AdView mAddView;

    private Context mContext;
    private TextView affiliateBalance;
    private RecyclerView mPurchaseCardpaymentListView1;

    String mTxnID = "";
    /**
     * Starts out equal to the first list entry and is replaced when the user taps an entry.
     * addmoney compares it against these exact strings, so the list entries and the literals must
     * stay identical.
     */
    private String paymentType = "AcosPay Affailate";
    PaymentListAdapter paymentListAdapter;
    String productinfo = "Deposit";
    PrefUtils prefs;
    ArrayList<String> paymenttypeList = new ArrayList<>();
    RestService restService = new RestService();
    /**
     * The running amount, which mirrors the edit text. The watcher sets it from the typed text,
     * and the quick-add buttons add to it.
     */
    private int totalMoney = 0;
    String requestFormat;


    public static Fragment newInstance(String header) {
        AddMoneyFragment fragment = new AddMoneyFragment();

        Bundle bundle = new Bundle();
        // The header is stored under "key_header" in the fragment arguments.
        bundle.putString("key_header", header);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.add_money, container, false);
        // Connects the @OnClick methods below to their views in the inflated root.
        ButterKnife.bind(this, root);
        // Must run before bindViews, because bindViews attaches the watcher to mEdAmount, and
        // mEdAmount is only found here.
        addmob(root);
        bindViews(root);

        return root;
    }

    private void addmob(View view) {
        mEdAmount = (CustomNormalEditText) view.findViewById(R.id.edAmount);
        mTxtAddHundred = (CustomNormalFontTextView) view.findViewById(R.id.txtAddHundred);
        mTxtAddTwoHundred = (CustomNormalFontTextView) view.findViewById(R.id.txtAddTwoHundred);
        mTxtAddFiveHundred = (CustomNormalFontTextView) view.findViewById(R.id.txtAddFiveHundred);
        mBtnAddMoney = (CustomNormalButton) view.findViewById(R.id.btnAddMoney);

        mAcosworldBalance = view.findViewById(R.id.acosworldBalance);
        mAddView = view.findViewById(R.id.addView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAddView.loadAd(adRequest1);

    }

    private void bindViews(View view) {
        // Set before the balance call and the adapter, since both take this context.
        mContext = getActivity();
        affiliateBalance = view.findViewById(R.id.affiliateBalance);
        // Only starts the request. The balance labels are filled later, in the callback.
        callUpdateBalanace();

        mPurchaseCardpaymentListView1 = (RecyclerView) view.findViewById(R.id.purchaseCardpaymentListView1);
        AddPaymentList();
        // Keep the running total in sync with what the user typed
        mEdAmount.addTextChangedListener(new TextWatcher() {

            // Whitespace is trimmed before parsing. Empty text sets the total to 0, and text such
            // as "250" sets it to 250. Integer.parseInt only accepts digits within int range, and
            // any other text throws here.
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
                    totalMoney = 0;
                } else {
                    if (mEdAmount.getText().toString().trim().length() > 0) {
                        totalMoney = Integer.parseInt(mEdAmount.getText().toString().trim());
                    }

                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

    }

    private void AddPaymentList() {
        // This runs on every onCreateView while the list is a field, so clearing it first stops
        // the entries from being added twice when the view is recreated.
        paymenttypeList.clear();
        paymenttypeList.add("AcosPay Affailate");
        paymenttypeList.add("Acos world Shopping");


        // A tapped entry's text becomes paymentType, which decides which request addmoney sends.
        paymentListAdapter = new PaymentListAdapter(mContext, paymenttypeList, new PaymentListAdapter.paymentTypeClick() {
            @Override
            public void onClickItem(String value) {
                paymentType = value;
            }
        });
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mPurchaseCardpaymentListView1.setLayoutManager(layoutManager);
        mPurchaseCardpaymentListView1.setAdapter(paymentListAdapter);

    }


    @OnClick(R.id.txtAddHundred)
    void addhundred() {
        mEdAmount.setError(null);
        // Resets the total when the field has been emptied. Otherwise it adds to the value the
        // watcher last parsed. For example, with "150" typed, a tap gives 250.
        if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
            totalMoney = 0;
        }

        totalMoney += 100;
        // setText fires afterTextChanged, which parses the same number back into totalMoney, so
        // the field and the field-backed total stay equal.
        mEdAmount.setText(String.valueOf(totalMoney));

    }

    @OnClick(R.id.txtAddTwoHundred)
    void addtwohundred() {
        mEdAmount.setError(null);
        // Works like addhundred, but adds 200.
        if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
            totalMoney = 0;
        }

        totalMoney += 200;
        mEdAmount.setText(String.valueOf(totalMoney));
    }

    @OnClick(R.id.txtAddFiveHundred)
    void addfivehundred() {
        mEdAmount.setError(null);
        // Works like addhundred, but adds 500.
        if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
            totalMoney = 0;
        }

        totalMoney += 500;
        mEdAmount.setText(String.valueOf(totalMoney));
    }

    @OnClick(R.id.btnAddMoney)
    void addmoney() {

        // Empty or all-whitespace input shows an error on the field, and nothing is sent.
        if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
            mEdAmount.setError("Enter Amount");

        } else {
            mEdAmount.setError(null);

            // Both branches test paymentType against different strings and are not chained with
            // else, so at most one request is sent per click.
            if (paymentType.equals("AcosPay Affailate") || paymentType.equals("AcosPay Affailate")) {

                // The dialog is shown before the call, and each of the three callbacks dismisses
                // it.
                final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
                progressDialog.show();
                // The user name and password come from the saved preferences. The amount sent is
                // the trimmed field text, not totalMoney.
                restService.GetWithdrawByAcosAffi(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), mEdAmount.getText().toString().trim(), new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse response) {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        // Checked because the fragment may no longer be attached to an activity
                        // when the response arrives.
                        if (getActivity() != null)
                            getActivity().invalidateOptionsMenu();
                        Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_SHORT).show();
                        // Fetches both balances again so the labels show the result of the
                        // request.
                        callUpdateBalanace();
                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void failure(String errormessage) {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        Toast.makeText(mContext, errormessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Same flow as the first branch, but sends the request for the "Acos world Shopping"
            // type.
            if (paymentType.equals("Acos world Shopping") || paymentType.equals("Acos world Shopping")) {
                final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
                progressDialog.show();
                restService.GetWithdrawByVips(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), mEdAmount.getText().toString().trim(), new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse response) {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        if (getActivity() != null)
                            getActivity().invalidateOptionsMenu();
                        Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_SHORT).show();
                        callUpdateBalanace();
                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void failure(String errormessage) {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        Toast.makeText(mContext, errormessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
    }

    private void callUpdateBalanace() {
        // A new local instance is used here instead of the restService field.
        RestService restService = new RestService();
        restService.getUserBalance(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), new RestCallback<MoneyBalanceCheck>() {


            @Override
            public void success(MoneyBalanceCheck response) {

                // The labels are only updated when the status is exactly "Success". Any other
                // status leaves the old text in place.
                if (response.getStatus().equals("Success")) {
                    affiliateBalance.setText("AcosPay Affailate Balance : Rs." + response.getData().getAffiliateBalance());
                    mAcosworldBalance.setText("Acos world Shopping Balance : Rs." + response.getData().getAcosWorldShopBal());


                }
            }

            @Override
            public void invalid() {

            }

            @Override
            public void failure(String errormessage) {
                Toast.makeText(mContext, errormessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
