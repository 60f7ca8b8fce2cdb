/*
 * Takes a mobile number, looks up the sender with a remote call, and routes the user according to
 * the reply. onCreate loads the layout and an ad, binds views and relabels the layout's controls
 * as a search form. Pressing the verify button checks the input and calls getUserDetails. That
 * method shows a progress dialog and sends the stored credentials with the number to
 * RestServiceSPaisa. Its callback dismisses the dialog and then opens registration, opens the
 * beneficiary list, or shows the server's status and remarks.
 */
package com.velbefen.money_transfer_spaisa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestServiceSPaisa;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.Serializable;

public class MoneyLoginActivitySPaisa extends AppCompatActivity {

    @BindView(R.id.verifyOtpBtn)
    Button mVerifyOtpBtn;
    @BindView(R.id.otpET)
    EditText mOtpET;
    @BindView(R.id.resendOtpBtn)
    Button mResendOtpBtn;
    Context mContext;
    RestServiceSPaisa restService = new RestServiceSPaisa();
    PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        addmob();
        // bind must come before bindViews, which dereferences the bound fields. setContentView
        // must come before addmob, whose findViewById needs the inflated layout.
        ButterKnife.bind(this);
        bindViews();
    }
    private void addmob() {
        AdView mAdView = (AdView) findViewById(R.id.adView_iddd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    private void bindViews() {
        mContext = MoneyLoginActivitySPaisa.this;
        // Reuses the layout's controls: the verify button becomes a search trigger, the resend
        // button is hidden, and the input asks for a mobile number.
        mVerifyOtpBtn.setText("Search ");
        mResendOtpBtn.setVisibility(View.GONE);
        mOtpET.setHint("Mobile Number");
    }

    @OnClick(R.id.verifyOtpBtn)
    void varyfi() {
        // The input is trimmed before both the check and the call, so "   " is rejected as empty
        // and " 123 " is sent as "123".
        if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
            mOtpET.setError("Enter UserName");
        } else {
            mOtpET.setError(null);

            getUserDetails(mOtpET.getText().toString().trim());
        }
    }

    private void getUserDetails(final String userName) {
        ApplicationConstant.hideKeypad(MoneyLoginActivitySPaisa.this);

        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();

        // The stored userName and password default to empty strings when absent; the entered
        // number goes as the third argument.
        restService.getUserDetails(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), userName, new RestCallback<SpaisaMoneyLogin>() {
            @Override
            public void success(SpaisaMoneyLogin moneyLoginCheck) {
                // Every callback path dismisses the dialog first, guarded by isShowing so an
                // already-closed dialog is left alone.
                if (pDialog.isShowing())
                    pDialog.dismiss();

                // A status of "2" goes to registration with the number. A status of "1" goes to
                // the list only when getStatus is "Success". Any other reply, including "1" with
                // another status, shows a message dialog.
                if (moneyLoginCheck.getResponseStatus().equals("2")) {
                    Intent intent = new Intent(mContext, MoneyRegisterSPaisa.class);
                    intent.putExtra("mobileNumber", userName);
                    startActivity(intent);
                } else if (moneyLoginCheck.getResponseStatus().equals("1") && moneyLoginCheck.getStatus().equals("Success")) {
                    Intent intent = new Intent(mContext, ViewBeneficaryListActivitySPaisa.class);
                    Bundle b = new Bundle();
                    // The cast needs the list's runtime type to be Serializable; otherwise it
                    // throws ClassCastException before the activity starts.
                    b.putSerializable("beneficaryList", (Serializable) moneyLoginCheck.getData().getBeneficiary());
                    intent.putExtras(b);
                    // The number is saved under "senderMobile" only on this branch.
                    PrefUtils.saveToPrefs(mContext, "senderMobile", userName);
                    startActivity(intent);

                } else {
                    ApplicationConstant.DisplayMessageDialog(MoneyLoginActivitySPaisa.this, moneyLoginCheck.getStatus(), moneyLoginCheck.getRemarks());
                }
            }

            @Override
            public void invalid() {
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }

            @Override
            public void failure(String message) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Goes to the parent activity declared for this screen rather than simply finishing back
        // to the previous one.
        NavUtils.navigateUpFromSameTask(this);
    }
}
