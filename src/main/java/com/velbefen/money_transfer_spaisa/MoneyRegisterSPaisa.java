/*
 * Registers a mobile number for money transfer, then confirms it with an OTP. onCreate inflates
 * the form, loads a banner ad, binds the views and hides every input except number, first name and
 * last name, filling the number from the launching intent's mobileNumber extra. Tapping register
 * checks those three fields and posts them with the stored userName and password. A Success reply
 * opens a non-cancelable OTP dialog that keeps the returned reference. That dialog runs a
 * one-second countdown that unlocks resend, and a successful verification stores the number as
 * senderMobile and moves on to AddBeneficiarySPaisa.
 */
package com.velbefen.money_transfer_spaisa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestServiceSPaisa;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class MoneyRegisterSPaisa extends AppCompatActivity {

    @BindView(R.id.editNumber)
    EditText mEditNumber;
    @BindView(R.id.radioButtonMale)
    RadioButton mRadioButtonMale;
    @BindView(R.id.radioButtonFeMale)
    RadioButton mRadioButtonFeMale;
    @BindView(R.id.editFirstName)
    EditText mEditFirstName;
    @BindView(R.id.editLastName)
    EditText mEditLastName;
    @BindView(R.id.editMotherMiddleName)
    EditText mEditMotherMiddleName;
    @BindView(R.id.editNationality)
    EditText mEditNationality;
    @BindView(R.id.editDob)
    EditText mEditDob;
    @BindView(R.id.btnRegister)
    Button mBtnRegister;
    @BindView(R.id.edAddress)
    EditText mEdAddress;
    @BindView(R.id.edPinCode)
    EditText mEdPinCode;
    @BindView(R.id.spinnerState)
    Spinner mSpinnerState;
    /**
     * Set in bindViews and then used by every callback and dialog for progress dialogs, toasts,
     * colours and preference reads.
     */
    Context mContext;

    PrefUtils prefs;
    /**
     * One instance serves the register, resend and verify requests.
     */
    RestServiceSPaisa restService = new RestServiceSPaisa();
    /**
     * These four are looked up again from the newly inflated layout each time DisplayOTPDialog
     * runs, and the countdown task reads them on each tick.
     */
    private TextView mOtpVerificationTV;
    private Button mResendOtpBtn;
    private EditText mOtpET;
    private Button mVerifyOtpBtn;
    /**
     * Seconds left before resend unlocks. DisplayOTPDialog sets it back to 61 so that each dialog
     * starts a full count.
     */
    int timerCounter = 61;
    /**
     * The value the countdown stops at. Nothing in this class assigns it, so it stays 0.
     */
    int sec = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_register);
        // Uses findViewById directly, so it has to come after setContentView.
        addmob();
        // Must run before bindViews, which dereferences the bound fields straight away and would
        // throw on null views otherwise.
        ButterKnife.bind(this);
        bindViews();
    }

    /**
     * Loads a default ad request into the adView_iddd banner. If the layout lacks that view,
     * findViewById returns null and loadAd throws.
     */
    private  void addmob(){
        // Google addview add
        AdView mAdView = findViewById(R.id.adView_iddd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }



    private void bindViews() {
        mContext  = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Register");

        if (toolbar != null) {
            // The back arrow just finishes this screen, which discards anything typed.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });
        }

        // The hidden inputs stay bound but are never read. Only number, first name and last name
        // reach the request.
        mRadioButtonMale.setVisibility(View.GONE);
        mRadioButtonFeMale.setVisibility(View.GONE);
        mEditMotherMiddleName.setVisibility(View.GONE);
        mEditNationality.setVisibility(View.GONE);
        mEditDob.setVisibility(View.GONE);
        mEdAddress.setVisibility(View.GONE);
        mEdPinCode.setVisibility(View.GONE);
        // If the extra is absent, getStringExtra returns null and the number field shows empty.
        mEditNumber.setText(getIntent().getStringExtra("mobileNumber"));

        mSpinnerState.setVisibility(View.GONE);

    }

    @OnClick(R.id.btnRegister)
    void btnregister() {

        if (TextUtils.isEmpty(mEditNumber.getText().toString().trim())) {

            mEditNumber.setError("Enter Number");
        } else {
            mEditNumber.setError(null);

            if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {

                mEditFirstName.setError("Enter First Name");
            } else {
                mEditFirstName.setError(null);
                if (TextUtils.isEmpty(mEditLastName.getText().toString().trim())) {

                    mEditLastName.setError("Enter Last Name");
                } else {
                    mEditLastName.setError(null);

                    registerUser(mEditNumber.getText().toString().trim(), mEditFirstName.getText().toString().trim(), mEditLastName.getText().toString().trim());

                }
            }
        }


    }

    /**
     * Hides the keyboard and shows a progress dialog before the request starts. Each callback path
     * closes that progress dialog again.
     */
    private void registerUser(final String registerNumber, String firstName, String lastName) {

        ApplicationConstant.hideKeypad(MoneyRegisterSPaisa.this);

        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        restService.registerUserForMoneyTransfer(
                prefs.getFromPrefs(mContext, "userName", ""),
                prefs.getFromPrefs(mContext, "password", ""),
                registerNumber,
                firstName,
                lastName,
                new RestCallback<AddBeneficaryResponse>() {
                    @Override
                    public void success(final AddBeneficaryResponse rechargeResponse) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                        // The status is compared with "Success" case-sensitively. Any other status
                        // is shown with its remarks in a message dialog, and no OTP dialog opens.
                        if (rechargeResponse.getStatus().equals("Success")) {
                            // The OTC reference and the number are captured by the dialog, so
                            // resend and verify both send the same pair.
                            DisplayOTPDialog(rechargeResponse.getData().getOTCRef(), registerNumber);


                        } else {
                            ApplicationConstant.DisplayMessageDialog(MoneyRegisterSPaisa.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                    }

                    @Override
                    public void failure(String error) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
                    }
                }
        );

    }


    /**
     * Builds the OTP confirmation dialog, starts its countdown and connects resend, verify and the
     * back key. Each of the three exit paths (verify success, back key, activity finish) is the
     * only place where the timer stops besides the countdown reaching zero.
     */
    private void DisplayOTPDialog(final String otcRefCode, final String registerNumber) {


        View dialoglayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Non-cancelable, so a tap outside does not close it. The back key is handled by the key
        // listener below.
        builder.setTitle("Confirm OTP").setCancelable(false).setView(dialoglayout);

        mVerifyOtpBtn = dialoglayout.findViewById(R.id.verifyOtpBtn);
        mOtpET = dialoglayout.findViewById(R.id.otpET);
        mOtpET.setInputType(InputType.TYPE_CLASS_TEXT);
        mResendOtpBtn = dialoglayout.findViewById(R.id.resendOtpBtn);
        mOtpVerificationTV = dialoglayout.findViewById(R.id.otpVerificationTV);
        final AlertDialog alert = builder.create();
        mOtpET.setInputType(InputType.TYPE_CLASS_TEXT);
        final Timer timer = new Timer();
        timerCounter = 61;
        // Resend starts greyed out and disabled until the countdown finishes.
        mResendOtpBtn.setClickable(false);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);

        // Count down once a second; the resend button is enabled when it runs out
        timer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {

                // Timer ticks arrive on a background thread. Touching the views has to happen on
                // the UI thread, so each tick is posted there.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run() {

                        if (timerCounter == sec) {
                            timer.cancel();
                            timerCounter = 0;
                            mResendOtpBtn.setClickable(true);
                            mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                            mResendOtpBtn.setEnabled(true);
                        } else {
                            timerCounter--;
                            // Shows the seconds left in the form "0 :N", for example "0 :45".
                            mOtpVerificationTV.setText("0" + " :" + String.valueOf(timerCounter));
                        }



                    }
                });
            }
        },0, 1000);


        // Sends the same reference and number again and shows the remarks in a toast, whatever the
        // status. The countdown is not restarted, so the button stays enabled. A failure only
        // closes the progress dialog.
        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ApplicationConstant.hideKeypad(MoneyRegisterSPaisa.this);

                final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
                pDialog.show();
                restService.resendOTP(
                        prefs.getFromPrefs(mContext, "userName", ""),
                        prefs.getFromPrefs(mContext, "password", ""),
                        otcRefCode,
                        registerNumber,
                        new RestCallback<RechargeResponse>() {
                            @Override
                            public void success(RechargeResponse registerResponse) {
                                if (registerResponse.getStatus().equals("Success")) {


                                    Toast.makeText(mContext, registerResponse.getRemarks(), Toast.LENGTH_SHORT).show();


                                } else {
                                    Toast.makeText(mContext, registerResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                                }

                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }

                            }

                            @Override
                            public void invalid() {
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }

                            }

                            @Override
                            public void failure(String error) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            }
                        }
                );

            }
        });


        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ApplicationConstant.hideKeypad(MoneyRegisterSPaisa.this);

                // An empty or whitespace-only OTP only marks the field, and no request is sent.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {

                    mOtpET.setError("Enter OTP");

                } else {

                    final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
                    pDialog.show();
                    restService.verifyOTP(
                            prefs.getFromPrefs(mContext, "userName", ""),
                            prefs.getFromPrefs(mContext, "password", ""),
                            registerNumber,
                            otcRefCode,
                            mOtpET.getText().toString().trim(),
                            new RestCallback<RechargeResponse>() {
                                @Override
                                public void success(RechargeResponse rechargeResponse) {
                                    // On Success the dialog is dismissed and the timer cancelled
                                    // before finish. This stops ticks from running against a
                                    // finished activity.
                                    if (rechargeResponse.getStatus().equals("Success")) {

                                        ApplicationConstant.displayToastMessage(mContext, rechargeResponse.getRemarks());
                                        alert.dismiss();
                                        timer.cancel();
                                        finish();
                                        Intent intent = new Intent(MoneyRegisterSPaisa.this, AddBeneficiarySPaisa.class);
                                        // The number is stored under senderMobile before
                                        // AddBeneficiarySPaisa is launched.
                                        prefs.saveToPrefs(mContext, "senderMobile", registerNumber);
                                        startActivity(intent);


                                    } else {

                                        ApplicationConstant.DisplayMessageDialog(MoneyRegisterSPaisa.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                                    }

                                    // The progress dialog is closed after either branch. On the
                                    // failure branch the OTP dialog stays open so another code can
                                    // be tried.
                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }

                                }

                                @Override
                                public void invalid() {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }

                                }

                                @Override
                                public void failure(String error) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }
                                    Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
                                }
                            }
                    );
                }
            }
        });

        // Because the dialog is non-cancelable, this listener is how the back key closes it, and
        // it also stops the countdown.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    timer.cancel();
                    handled = true;
                }
                // Keys other than back return false, so they keep their normal handling.
                return handled;
            }
        });

        alert.show();
    }

}
