/*
 * Asks for a mobile number and requests an OTP for it as soon as the trimmed input is exactly ten
 * characters long, reusing the forgot-password layout with its hint, description and input type
 * changed. On a "Success" reply it closes itself and opens SignUpActivity with the number in the
 * "mobileNumber" extra; any other status shows the remarks as a toast and opens LoginActivity
 * instead. The toolbar and button are hidden, so the text watcher is the only path to the request,
 * and onClick only sets or clears an empty-field error.
 */
package com.velbefen.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;

public class SignupOTP extends AppCompatActivity implements View.OnClickListener {
    private EditText mEditBoxForget;
    private AppCompatButton mBtnForgetPassword;
    private Context mContext;
    private TextView mTxtDesc;
    /**
     * One RestService per screen, created along with the activity.
     */
    RestService restService = new RestService();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        mEditBoxForget = (EditText) findViewById(R.id.editBoxForget);
        mBtnForgetPassword = (AppCompatButton) findViewById(R.id.btnForgetPassword);
        mTxtDesc = (TextView) findViewById(R.id.txtDesc);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle("Register");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        mBtnForgetPassword.setOnClickListener(this);
        mEditBoxForget.setHint("Mobile Number");
        mTxtDesc.setText("We'll send  OTP to your  mobile  using which  you will be able to create a new Account.");
        // Brings up a numeric keyboard; the length check below still counts whatever characters
        // the field holds.
        mEditBoxForget.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Hidden, so onClick is not reached through this button unless it is made visible
        // elsewhere.
        mBtnForgetPassword.setVisibility(View.GONE);

        // Request the OTP as soon as a full 10-digit number has been typed
        mEditBoxForget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit that leaves exactly 10 trimmed characters: typing the
                // tenth digit sends a request, and deleting one and retyping it sends another. An
                // 11-character paste sends nothing.
                if( mEditBoxForget.getText().toString().trim().length()==10) {
                    sendOTPTOCustomer(mEditBoxForget.getText().toString().trim());
                }
            }
        });
    }


    private void sendOTPTOCustomer(String mobileNumber) {
        // Hides the keyboard before the progress dialog, since no further typing is expected while
        // the request runs.
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        restService.sendOTPTOCustomer(mobileNumber,
                new RestCallback<RechargeResponse>() {


                    @Override
                    public void success(RechargeResponse response) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                        if (response.getStatus().equals("Success")) {
                            // finish does not stop this method, so the next screen still opens; it
                            // removes this screen from the back stack, so Back from sign-up does
                            // not return here.
                            finish();
                            Intent intent = new Intent(mContext, SignUpActivity.class);
                            intent.putExtra("mobileNumber",mobileNumber);
                            startActivity(intent);

                        } else {
                            // Shows the server's remarks, then leaves for the login screen rather
                            // than letting the user retry.
                            ApplicationConstant.displayToastMessage(SignupOTP.this, response.getRemarks());
                            finish();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                        }

                    }

                    // On failure the screen stays open, so editing the number back to ten digits
                    // sends a fresh request.
                    @Override
                    public void failure(String errorMessage) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                        Toast.makeText(mContext,
                                errorMessage, Toast.LENGTH_LONG)
                                .show();
                    }

                    // An invalid reply only closes the progress dialog, with no message and no
                    // navigation.
                    @Override
                    public void invalid() {
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The only handled id; an empty field gets an error, anything else just clears it.
            case R.id.btnForgetPassword:
                if (TextUtils.isEmpty(mEditBoxForget.getText().toString().trim())) {
                    mEditBoxForget.setError("Enter Number");

                } else {
                    mEditBoxForget.setError(null);
                }
                break;
        }
    }
}
