/*
 * Sends money from the user's wallet to another user, whose display name and user name arrive as
 * the Name and userName extras. Tapping transfer checks that amount and remarks are non-empty,
 * then asks CallPayuPaymentGateway for the user's balance. The gateway is built with this activity
 * as its context, and the activity implements TrunkPay, whose getWalletBalance receives the
 * balance as a string. If the amount fits the balance, transferBalance posts the transfer with the
 * stored credentials, shows the server's status and remarks, and then returns to MainActivity.
 */
package com.velbefen.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.velbefen.MainActivity;
import com.velbefen.R;
import com.velbefen.font_utils.CustomBoldlFontTextView;
import com.velbefen.font_utils.CustomNormalButton;
import com.velbefen.font_utils.CustomNormalEditText;
import com.velbefen.font_utils.CustomNormalFontTextView;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.CallPayuPaymentGateway;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;
import com.interfaces.TrunkPay;

public class SendMoneyActivity extends AppCompatActivity implements TrunkPay {

    private CustomNormalButton mBtnTransfer;
    private CallPayuPaymentGateway callPayuPaymentGateway;
    private Toolbar toolbar;
    private CustomBoldlFontTextView mUserNameTextView;
    private CustomNormalEditText mEdAmount;
    private CustomNormalEditText mEdRemarks;
    private CustomNormalFontTextView mUserNumberTextView;
    Context mContext;
    PrefUtils prefs;
    RestService restService = new RestService();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_paybyusername);
        bindViews();
    }


    private void bindViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Pay");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMoneyActivity.this.finish();
            }
        });

        mUserNameTextView = (CustomBoldlFontTextView) findViewById(R.id.userNameTextView);
        mUserNumberTextView = (CustomNormalFontTextView) findViewById(R.id.userNumberTextView);

        mEdAmount = (CustomNormalEditText) findViewById(R.id.edAmount);
        mEdRemarks = (CustomNormalEditText) findViewById(R.id.edRemarks);

        mBtnTransfer = (CustomNormalButton) findViewById(R.id.btnTransfer);

        // mContext has to be set before CallPayuPaymentGateway is constructed below, because the
        // gateway receives it; the transfer call also reads preferences through it.
        mContext = this;
        // Name is only displayed, while userName is both displayed and later sent as the transfer
        // recipient.
        mUserNameTextView.setText(getIntent().getStringExtra("Name"));
        mUserNumberTextView.setText(getIntent().getStringExtra("userName"));

        mBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMoney();
            }
        });


        callPayuPaymentGateway = new CallPayuPaymentGateway(mContext,"Add Money To Send");
    }

    /**
     * Checks the amount before the remarks, so only the first empty field gets an error. Clearing
     * the error on a filled field removes a message left by an earlier tap. Text is trimmed, so
     * spaces alone count as empty, and no request is made until both fields are filled.
     */
    private void sendMoney() {
        if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
            mEdAmount.setError("Enter amount");
        } else {
            mEdAmount.setError(null);
            if (TextUtils.isEmpty(mEdRemarks.getText().toString().trim())) {

                mEdRemarks.setError("Enter Remarks");
            } else {
                mEdRemarks.setError(null);

                // Check the wallet balance first; the transfer follows in getWalletBalance
                callPayuPaymentGateway.getUserBalance();
            }
        }
    }

    /**
     * Posts a transfer of amount to name, authenticated with the stored userName and password
     * preferences; amount stays the trimmed text, not a parsed number. The progress dialog is
     * shown and the keypad hidden before the call, and each callback dismisses the dialog if it is
     * still showing.
     */
    private void transferBalance(String name, String amount, String remarks) {

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();

        ApplicationConstant.hideKeypad(this);

        restService.transferBalace(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                name, amount, remarks, new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse rechargeResponse) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();

                        }

                        // The result dialog appears on every success callback, whatever status the
                        // server reports, with that status as the title and the remarks as the
                        // message.
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(SendMoneyActivity.this);
                        builder1.setMessage(rechargeResponse.getRemarks());
                        builder1.setCancelable(true);
                        builder1.setTitle(rechargeResponse.getStatus());
                        builder1.setPositiveButton(
                                "Okay",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();

                                        Intent intent = new Intent(SendMoneyActivity.this, MainActivity.class);
                                        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing
                                        // MainActivity in the back stack and removes the
                                        // activities above it; finish also closes this screen.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        SendMoneyActivity.this.finish();
                                    }
                                });

                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Failures appear in a dialog titled Error with the callback's message,
                        // while invalid above only closes the progress dialog.
                        ApplicationConstant.DisplayMessageDialog(SendMoneyActivity.this, "Error", errorMessage);
                    }
                });
    }

    @Override
    public void getWalletBalance(String balance) {

        double valWallet;
        valWallet = Double.parseDouble(balance);

        if (Double.parseDouble(mEdAmount.getText().toString().trim()) <= valWallet) {

            //// GO FOR PAYMENT
            transferBalance(getIntent().getStringExtra("userName"), mEdAmount.getText().toString().trim(), mEdRemarks.getText().toString().trim());
        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setMessage("Sorry You dont have sufficient fund ..! want to add more ??");
            builder1.setCancelable(true);
            builder1.setTitle("Warning");
            builder1.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        // Yes closes the warning and leaves the entered amount and remarks in
                        // place, so the user can change them and tap transfer again.
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();


                        }
                    });


            AlertDialog alert11 = builder1.create();
            alert11.show();
        }

    }
}
