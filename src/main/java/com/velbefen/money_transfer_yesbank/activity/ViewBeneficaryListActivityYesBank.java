/*
 * Loads the logged-in user's beneficiaries from the service and lists them, then routes each row's
 * actions (validate, transfer, delete, OTP verify) to a service call or another screen. onCreate
 * sets up the toolbar and calls getBeneficaryList, which binds the returned rows to an adapter
 * whose callbacks call back into this activity. Delete and OTP verify both end by resending an OTP
 * and opening OTPVerifyBeneficiaryActivity for a result; an OK result there reloads the list.
 * Every request reads the login name, password and bank username from stored preferences. The
 * progress bar, list and empty-text view are shared, and each request switches them on or off.
 */
package com.velbefen.money_transfer_yesbank.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.velbefen.money_transfer_yesbank.RestServiceYesBank;
import com.velbefen.money_transfer_yesbank.adapter.BenefiacryAdapter;
import com.velbefen.money_transfer_yesbank.adapter.OnViewBeneficiary;
import com.velbefen.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.velbefen.money_transfer_yesbank.pojo.loginyesbank.BENEFICIARYDATum;
import com.velbefen.money_transfer_yesbank.pojo.loginyesbank.YesBankMoneyLogin;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;

import java.util.ArrayList;
import java.util.List;

public class ViewBeneficaryListActivityYesBank extends AppCompatActivity {
    /**
     * Request code for the OTP screen, used by both the delete and the OTP-verify flows, so
     * onActivityResult can tell that screen's result apart.
     */
    private static final int VERIFYOTPREQUEST = 1001;
    private Button mBtnTransfer;
    Context mContext;
    private EditText mEditAcHolderName;
    private EditText mEditAcountNumber;
    private EditText mEditAmount;
    PrefUtils prefs;
    private ListView mListView;
    private ProgressBar mProgressabr;
    private Spinner mSpinnerTransferType;
    private TextView mTxtEmptyView;

    /**
     * Rows bound to the current adapter; a fetch replaces it only when it returns at least one
     * row.
     */
    List<BENEFICIARYDATum> beneficiary = new ArrayList<>();
    /**
     * Shared by the fetch, delete, validate and delete-flow OTP calls; callBeneOptVerify builds
     * its own instance instead.
     */
    RestServiceYesBank restServiceYesBank = new RestServiceYesBank();
    String[] transferType = {"IMPS", "NEFT"};

    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.money_benefiary_main);
        mListView = (ListView) findViewById(R.id.listView);
        mProgressabr = (ProgressBar) findViewById(R.id.progressabr);
        mTxtEmptyView = (TextView) findViewById(R.id.txtEmptyView);
        // Must be set before getBeneficaryList runs, because the preference reads and callbacks
        // use mContext.
        mContext = ViewBeneficaryListActivityYesBank.this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Beneficiary List");
        setSupportActionBar(toolbar);
        // The back arrow closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Runs on every creation, so the list is fetched again each time the screen opens.
        getBeneficaryList();

    }

    /**
     * Makes no network call; it only hands the tapped row to the fund-transfer screen.
     */
    private void transferMoney(BENEFICIARYDATum beneficiarydaTum) {
        Intent i = new Intent(mContext, FundTransferActivityYesBank.class);
        // The whole row object travels as a Parcelable extra, which FundTransferActivityYesBank
        // reads back with getParcelableExtra.
        i.putExtra("TRANSFERBEN",(Parcelable) beneficiarydaTum );
        startActivity(i);
    }

    /**
     * First step of a two-step delete: the request carries only the credentials and the stored
     * bank username, and the tapped row's ID is used only after a "Success" reply, when it is
     * passed to DisplayOTPDialog for the OTP resend.
     */
    private void deleteBeneficary(BENEFICIARYDATum beneficiary) {
        mProgressabr.setVisibility(View.VISIBLE);
        restServiceYesBank.deleteBeneficaryyesbank(prefs.getFromPrefs(mContext, "userName", ""),
                prefs.getFromPrefs(mContext, "password", ""),
                prefs.getFromPrefs(mContext, "YSEBANUSERNAME", ""), new RestCallback<YesAddBenResponse>() {
                    @Override
                    public void invalid() {
                        // An invalid reply just stops the spinner; no message is shown and the
                        // list stays as it was.
                        mProgressabr.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(String errorMessage) {
                        // The error is shown in the empty view in place of the list.
                        mProgressabr.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText(errorMessage);
                    }

                    @Override
                    public void success(YesAddBenResponse rechargeResponse) {
                        mProgressabr.setVisibility(View.GONE);
                        // The status must equal "Success" exactly, with matching case; any other
                        // value shows the status and remarks in a dialog and no OTP is sent.
                        if (rechargeResponse.getStatus().equals("Success")) {
                            mProgressabr.setVisibility(View.GONE);
                            String rGCode = rechargeResponse.getData().getRGCode();
                            String beneid = beneficiary.getBENEID();
                            // The "FromDelete" tag picks the branch in DisplayOTPDialog that does
                            // the resend.
                            DisplayOTPDialog(rGCode, beneid, prefs.getFromPrefs(mContext, "YSEBANUSERNAME", ""), "FromDelete");
                        } else {
                            ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityYesBank.this,
                                    rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                        }
                    }
                });
    }

    /**
     * Hides the keyboard, then, only when fromDelete matches "FromDelete" ignoring case, shows a
     * progress dialog, resends the OTP for beneid and, on success, opens the OTP screen with the
     * bank username, the RG code from the resend reply and beneid. Any other tag makes it return
     * without a request.
     */
    private void DisplayOTPDialog(String rgCode, String beneid, String benMobile, String fromDelete) {

        ApplicationConstant.hideKeypad(ViewBeneficaryListActivityYesBank.this);
        // Declared final so the anonymous callback below can dismiss it.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(ViewBeneficaryListActivityYesBank.this);
        if (fromDelete.equalsIgnoreCase("FromDelete")) {
            pDialog.show();
            restServiceYesBank.resendOTP(prefs.getFromPrefs(mContext, "userName", ""),
                    prefs.getFromPrefs(mContext, "password", ""), beneid,
                    new RestCallback<YesAddBenResponse>() {
                        @Override
                        public void invalid() {
                            // The isShowing check means dismiss runs only while the dialog is
                            // still open.
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }

                        @Override
                        public void failure(String errorMessage) {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }

                        @Override
                        public void success(YesAddBenResponse registerResponse) {
                            if (registerResponse.getStatus().equals("Success")) {
                                Intent mIntent = new Intent(mContext, OTPVerifyBeneficiaryActivity.class);
                                mIntent.putExtra("YSEBANUSERNAME", prefs.getFromPrefs(mContext, "YSEBANUSERNAME", ""));
                                mIntent.putExtra("YSEBANRGCODE", registerResponse.getData().getRGCode());
                                mIntent.putExtra("YSEBANKBENEID", beneid);
                                // Started for a result so that an OK finish of the OTP screen
                                // makes onActivityResult reload the list.
                                startActivityForResult(mIntent, VERIFYOTPREQUEST);
                            } else {
                                // A non-success resend shows the server remarks briefly and opens
                                // no screen.
                                Toast.makeText(mContext, registerResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                            }
                            // Runs after either branch, so the dialog closes whether or not the
                            // OTP screen was opened.
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when the OTP screen started with VERIFYOTPREQUEST finishes
        // with RESULT_OK; a cancel leaves the current rows on screen.
        if (requestCode == VERIFYOTPREQUEST && resultCode == RESULT_OK) {
            getBeneficaryList();
        }
        if (requestCode == VERIFYOTPREQUEST && resultCode == RESULT_OK) {
            getBeneficaryList();
        }
    }

    /**
     * Resets the screen to a loading state (empty text and list hidden, spinner shown) and then
     * fetches the user details; the beneficiary rows come inside that reply's data.
     */
    private void getBeneficaryList() {
        mTxtEmptyView.setVisibility(View.GONE);
        mProgressabr.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        restServiceYesBank.getUserDetails(prefs.getFromPrefs(mContext, "userName", ""),
                prefs.getFromPrefs(mContext, "password", ""),
                prefs.getFromPrefs(mContext, "YSEBANUSERNAME", ""), new RestCallback<YesBankMoneyLogin>() {
                    @Override
                    public void invalid() {
                        // Invalid and failure replies both show the same fixed text rather than
                        // the server message; the list stays hidden from the reset above.
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText("No Beneficiary found ..!");
                        mProgressabr.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(String errorMessage) {
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText("No Beneficiary found ..!");
                        mProgressabr.setVisibility(View.GONE);
                    }

                    @Override
                    public void success(YesBankMoneyLogin moneyLoginCheck) {
                        mProgressabr.setVisibility(View.GONE);
                        // With three rows, for example, the adapter is bound and the list shown;
                        // with zero rows, the empty text appears and the beneficiary field and the
                        // old adapter are left unchanged.
                        if (moneyLoginCheck.getData().getBENEFICIARYDATA().size() > 0) {
                            // Empties the previous list object before the field is pointed at the
                            // newly returned list.
                            beneficiary.clear();
                            beneficiary = moneyLoginCheck.getData().getBENEFICIARYDATA();
                            // A new adapter is built on each fetch, and its four callbacks send
                            // the tapped row to the matching method here.
                            mListView.setAdapter(new BenefiacryAdapter(mContext, beneficiary, new OnViewBeneficiary() {
                                @Override
                                public void onValidate(BENEFICIARYDATum beneficiarydaTum) {
                                    validateBeneficiary(beneficiarydaTum);
                                }

                                @Override
                                public void onTransfer(BENEFICIARYDATum beneficiarydaTum) {
                                    transferMoney(beneficiarydaTum);
                                }

                                @Override
                                public void onDelete(BENEFICIARYDATum beneficiarydaTum) {
                                    deleteBeneficary(beneficiarydaTum);
                                }

                                @Override
                                public void onOTPVerify(BENEFICIARYDATum beneficiarydaTum) {
                                    callBeneOptVerify(beneficiarydaTum);
                                }
                            }));
                            // The list is made visible only here, after the adapter is set.
                            mListView.setVisibility(View.VISIBLE);
                        } else {
                            mTxtEmptyView.setVisibility(View.VISIBLE);
                            mTxtEmptyView.setText("No Beneficiary found ..!");
                        }

                    }
                });
    }

    /**
     * Handles rows that still await OTP verification: resends the OTP and opens the OTP screen.
     * Unlike the delete path, it first shows the remarks as a toast and takes the beneficiary ID
     * from the resend reply.
     */
    private void callBeneOptVerify(BENEFICIARYDATum beneficiarydaTum) {
        final ProgressDialog pDialog = CustomProgressDialog.ctor(ViewBeneficaryListActivityYesBank.this);
        pDialog.show();
        RestServiceYesBank yesBankService = new RestServiceYesBank();
        // This resend is keyed on the tapped beneficiary's ID, as in the delete flow.
        yesBankService.resendOTP(prefs.getFromPrefs(mContext, "userName", ""),
                prefs.getFromPrefs(mContext, "password", ""),
                beneficiarydaTum.getBENEID(),
                new RestCallback<YesAddBenResponse>() {
                    @Override
                    public void invalid() {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void success(YesAddBenResponse rechargeResponse) {
                        // Status must equal "Success" exactly before the OTP screen is opened.
                        if (rechargeResponse.getStatus().equals("Success")) {
                            Toast.makeText(mContext,rechargeResponse.getRemarks(),Toast.LENGTH_SHORT).show();
                            Intent mIntent = new Intent(mContext, OTPVerifyBeneficiaryActivity.class);
                            mIntent.putExtra("YSEBANUSERNAME", prefs.getFromPrefs(mContext,"YSEBANUSERNAME",""));
                            mIntent.putExtra("YSEBANRGCODE", rechargeResponse.getData().getRGCode());
                            // The beneficiary ID here comes from the resend response, which names the
                            // tapped row.
                            mIntent.putExtra("YSEBANKBENEID", rechargeResponse.getData().getBeneid());
                            startActivityForResult(mIntent, VERIFYOTPREQUEST);
                        } else {
                            // The remarks are used as both the title and the message of the
                            // dialog.
                            ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityYesBank.this,
                                    rechargeResponse.getRemarks(), rechargeResponse.getRemarks());
                        }
                        // Closes the progress dialog on both branches once the reply is handled.
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                    }
                });
    }

    /**
     * Sends the row's bank name, ID, name, account number and IFSC code together with the
     * credentials, the stored bank username and the stored first name followed directly by the
     * last name. Invalid and failure replies only close the progress dialog.
     */
    private void validateBeneficiary(BENEFICIARYDATum beneficiarydaTum) {
        final ProgressDialog pDialog = CustomProgressDialog.ctor(ViewBeneficaryListActivityYesBank.this);
        pDialog.show();
        // These fields are read from the tapped row before the request and passed in this order
        // after the credentials.
        String benebankname = beneficiarydaTum.getBENEBANKNAME();
        String beneid = beneficiarydaTum.getBENEID();
        String benename = beneficiarydaTum.getBENENAME();
        String bankaccountno = beneficiarydaTum.getBANKACCOUNTNO();
        String bankifsccode = beneficiarydaTum.getBANKIFSCCODE();
        restServiceYesBank.validateBeneficaryyesbank(prefs.getFromPrefs(mContext, "userName", ""),
                prefs.getFromPrefs(mContext, "password", ""),
                benebankname, beneid,
                prefs.getFromPrefs(mContext, "YSEBANUSERNAME", ""),
                benename,
                bankaccountno,
                bankifsccode,
                prefs.getFromPrefs(mContext, "YSEBANKFIRSTNAME", "") +
                        prefs.getFromPrefs(mContext, "YESBANKLASTNAME", "").toString(),
                new RestCallback<AddBeneficaryResponse>() {
                    @Override
                    public void invalid() {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void success(AddBeneficaryResponse rechargeResponse) {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // The reply is shown whatever its status, and the list is not fetched
                        // again, so any change to the row shows only after the next load.
                        ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityYesBank.this,
                                rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                    }
                });
    }
}
