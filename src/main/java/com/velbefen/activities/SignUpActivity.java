/*
 * Collects a new member's details and an OTP, checks them in a fixed order, and sends them to the
 * server through RestService.signUpUser, showing the reply in a dialog. onCreate sets the layout,
 * requests a banner ad, binds fields with Butter Knife and then runs bindViews, which relies on
 * those bound fields. The mobile number arrives in the launching intent's "mobileNumber" extra,
 * and a non-empty "referalUserName" preference prefills the referral field and is removed after a
 * successful sign-up. The static OTP box is shared with OTPRecieved, so a code can be written into
 * the screen from outside any instance.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.login.LoginCheck;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SignUpActivity extends AppCompatActivity {
    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreate and stay null before
     * that call.
     */
    @BindView(R.id.edittextFirstName)
    EditText mEdittextFirstName;
    @BindView(R.id.edittextLastName)
    EditText mEdittextLastName;
    @BindView(R.id.edittextUserName)
    EditText mEdittextUserName;
    @BindView(R.id.edittextEmai)
    EditText mEdittextEmai;
    @BindView(R.id.edittextMobile)
    EditText mEdittextMobile;
    @BindView(R.id.edittextPassword)
    EditText mEdittextPassword;
    @BindView(R.id.edittextConfirmPassword)
    EditText mEdittextConfirmPassword;
    @BindView(R.id.checkBoxLicence)
    CheckBox mCheckBoxLicence;
    /**
     * Static so OTPRecieved can fill it without an instance. Butter Knife cannot bind static
     * fields, so bindViews looks it up by id. It points at the OTP box of the most recently
     * created screen until that screen is destroyed.
     */
    static EditText mEdittextOTP;
    @BindView(R.id.txtAlreadyAccount)
    TextView mTxtAlreadyAccount;
    @BindView(R.id.buttonSignUp)
    Button mButtonSignUp;
    @BindView(R.id.txtReferal)
    TextView mTxtReferal;
    PrefUtils prefs;
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_signup);
        addmob();
        // Must come before bindViews, which reads mEdittextMobile and mTxtReferal; calling it
        // afterwards would leave those fields null when they are used.
        ButterKnife.bind(this);
        bindViews();

    }

    /**
     * Loads a banner with a default AdRequest into the layout's adView; findViewById returns null
     * if the layout has no view with that id.
     */
    private void addmob() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Sets up the toolbar with a back arrow that finishes the screen, stores the shared OTP box,
     * prefills the mobile and referral fields, and lets Enter on the OTP box submit the form.
     */
    private void bindViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Sign Up");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mEdittextOTP = (EditText) findViewById(R.id.edittextOTP);
        mContext = this;
        // If the extra is absent getStringExtra returns null, and setText then leaves the field
        // empty.
        mEdittextMobile.setText(getIntent().getStringExtra("mobileNumber"));
        // Enter in the OTP box runs the same validation as the sign-up button; only the key-down
        // event is handled and consumed, so the matching key-up is passed on and does not submit
        // twice.
        mEdittextOTP.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button

                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    signUpUserValidate();
                    return true;
                }
                return false;
            }
        });
        // The preference is read with an empty default; a non-empty name is shown and the field
        // loses touch focus, so the user cannot retype it by tapping.
        if (prefs.getFromPrefs(mContext, "referalUserName", "") != null && !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "referalUserName", ""))) {
            mTxtReferal.setText(prefs.getFromPrefs(mContext, "referalUserName", ""));
            mTxtReferal.setFocusableInTouchMode(false);
        }
    }

    /**
     * Checks fields one at a time and stops at the first failure, putting an error on that field
     * while clearing errors on the fields already passed. Only when every check passes is
     * signupUser called; the email field is never checked and may be sent empty.
     */
    private void signUpUserValidate() {
        if (TextUtils.isEmpty(mEdittextFirstName.getText().toString().trim())) {
            mEdittextFirstName.setError("Enter Name");
        } else {
            mEdittextFirstName.setError(null);
            if (TextUtils.isEmpty(mEdittextLastName.getText().toString().trim())) {
                mEdittextLastName.setError("Enter Name");
            } else {
                mEdittextLastName.setError(null);
                if (TextUtils.isEmpty(mEdittextUserName.getText().toString().trim())) {
                    mEdittextUserName.setError("Enter Name");
                } else {
                    mEdittextUserName.setError(null);
                    if (TextUtils.isEmpty(mEdittextMobile.getText().toString().trim())) {
                        mEdittextMobile.setError("Enter Number");
                    } else {
                        mEdittextMobile.setError(null);
                        if (TextUtils.isEmpty(mEdittextPassword.getText().toString().trim())) {
                            mEdittextPassword.setError("Enter Password");
                        } else {
                            mEdittextPassword.setError(null);
                            // Trimmed length must be at least 5: "abcd" (4) is rejected, "abcde"
                            // (5) passes.
                            if (mEdittextPassword.getText().toString().trim().length() > 4) {
                                // Both values are trimmed before comparing, so "pass1 " and
                                // "pass1" count as equal.
                                if (mEdittextPassword.getText().toString().trim().equals(mEdittextConfirmPassword.getText().toString().trim())) {
                                    if (TextUtils.isEmpty(mEdittextOTP.getText().toString().trim())) {
                                        mEdittextOTP.setError("Enter OTP");
                                    } else {
                                        mEdittextOTP.setError(null);
                                        // An unchecked licence box gets a toast rather than a
                                        // field error, since a CheckBox here shows no error text.
                                        if (mCheckBoxLicence.isChecked()) {
                                            // The email comes before the user name here, matching
                                            // signupUser's parameter order.
                                            signupUser(mEdittextFirstName.getText().toString().trim(), mEdittextLastName.getText().toString().trim(), mEdittextEmai.getText().toString().trim(), mEdittextUserName.getText().toString().trim(),
                                                    mEdittextPassword.getText().toString().trim(), mEdittextMobile.getText().toString().trim(), mTxtReferal.getText().toString().trim(), mEdittextOTP.getText().toString().trim());

                                        } else {
                                            Toast.makeText(mContext, "Please checked licence aggrement", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    mEdittextConfirmPassword.setError("Password not match");
                                }
                            } else {
                                mEdittextPassword.setError("Password should be more than 4 digit");

                            }

                        }

                    }
                }
            }
        }
    }

    /**
     * Opens LoginActivity without finishing this screen, so Back returns to the sign-up form.
     */
    @OnClick(R.id.txtAlreadyAccount)
    void alreadyAccount() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.buttonSignUp)
    void btnsign() {
        signUpUserValidate();
    }

    /**
     * Sends the registration with the fixed string "Member" in the seventh position, and keeps a
     * progress dialog up until one of the three callbacks runs.
     */
    private void signupUser(String firstName, String lastName, String emailId, String userName, String password,
                            String mobileNumber, String referalID, String otp) {

        ApplicationConstant.hideKeypad(this);
        RestService restService = new RestService();
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        restService.signUpUser(firstName,
                lastName, emailId, userName, password, mobileNumber, "Member", referalID, otp,
                new RestCallback<LoginCheck>() {

                    @Override
                    public void success(LoginCheck appUserdata) {
                        // Each callback dismisses the progress dialog first so it never stays on
                        // screen after the reply.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // The status must equal "Success" exactly, case included; any other status
                        // is shown in a message dialog and the form stays open for correction.
                        if (appUserdata.getStatus().equals("Success")) {

                            AlertDialog.Builder builder1 = new AlertDialog.Builder(SignUpActivity.this);
                            builder1.setMessage(appUserdata.getRemarks());
                            // The dialog is cancelable, so Back or an outside tap closes it
                            // without finishing the screen or clearing the referral preference;
                            // only Okay does both.
                            builder1.setCancelable(true);
                            builder1.setTitle(appUserdata.getStatus());
                            builder1.setPositiveButton(
                                    "Okay",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            // The referral name is cleared only after success, so
                                            // a failed attempt keeps it for the next try.
                                            prefs.removeFromPrefs(mContext, "referalUserName");
                                            finish();
                                        }
                                    });
                            AlertDialog alert11 = builder1.create();
                            alert11.show();


                        } else {
                            ApplicationConstant.DisplayMessageDialog(SignUpActivity.this, appUserdata.getStatus(), appUserdata.getRemarks());
                        }
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        ApplicationConstant.DisplayMessageDialog(SignUpActivity.this, "Error", errorMessage);
                    }

                    // An invalid reply only closes the progress dialog; the user sees no message.
                    @Override
                    public void invalid() {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clears the static only when it still points at this screen's box; if a newer
        // SignUpActivity has replaced it, clearing would stop codes reaching that screen. Dropping
        // the reference also stops the static from holding this destroyed screen's view.
        if (mEdittextOTP == findViewById(R.id.edittextOTP))
            mEdittextOTP = null;
        super.onDestroy();
    }

    /**
     * Puts the received text straight into the OTP box without checking it. With no SignUpActivity
     * alive the text is dropped.
     */
    public static void OTPRecieved(String messageText) {
        if (mEdittextOTP != null)
            mEdittextOTP.setText(messageText);
    }
}
