/*
 * Takes a sender's mobile number and looks the sender up with one of two transfer services, chosen
 * by whether the mbtnSpaisa radio button is checked. Each lookup shows a progress dialog, calls
 * its REST service with the account userName and password from preferences, and in the callback
 * dismisses the dialog and routes by response code: 2 opens a registration screen, 1 with status
 * Success opens the next screen, anything else shows a message dialog. On the RestServiceYesBank
 * path, success also stores the sender's profile and limits in preferences, and a "Customer not
 * verified" remark starts resendOTp.
 */
package com.velbefen.money_transfer_yesbank.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_spaisa.MoneyRegisterSPaisa;
import com.velbefen.money_transfer_spaisa.ViewBeneficaryListActivitySPaisa;
import com.velbefen.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.velbefen.money_transfer_yesbank.RestServiceYesBank;
import com.velbefen.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.velbefen.money_transfer_yesbank.pojo.loginyesbank.YesBankMoneyLogin;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestServiceSPaisa;

import java.io.Serializable;

public class MoneyLoginActivityYesBank extends AppCompatActivity implements View.OnClickListener {

    private EditText mMoneyTransfermobilenumber;
    private Button mMoneyTransferLogin;
    Context mContext;
    /**
     * Serves the default path, taken when mbtnSpaisa is not checked.
     */
    RestServiceYesBank restServiceYesBank = new RestServiceYesBank();
    /**
     * Serves only the path taken when mbtnSpaisa is checked.
     */
    RestServiceSPaisa restService = new RestServiceSPaisa();
    PrefUtils prefs;
    RadioButton mbtnSpaisa, mbtnYesBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setTitle("Money Transfer");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // Only mbtnSpaisa is looked up; its checked state alone decides which service onClick
        // uses.
        mbtnSpaisa = (RadioButton) findViewById(R.id.btnSpaisa);
        mMoneyTransfermobilenumber = (EditText) findViewById(R.id.moneyTransfermobilenumber);
        mMoneyTransferLogin = (Button) findViewById(R.id.moneyTransferLogin);
        mMoneyTransferLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moneyTransferLogin:
                // Both branches apply the same check on the trimmed text, so a field of only
                // spaces gets the error and no request is sent.
                if (mbtnSpaisa.isChecked()) {
                    if (TextUtils.isEmpty(mMoneyTransfermobilenumber.getText().toString().trim())) {
                        mMoneyTransfermobilenumber.setError("Enter mobile number");
                    } else {
                        // Clears any earlier error before the lookup starts.
                        mMoneyTransfermobilenumber.setError(null);
                        getUserDetails_Spaisa(mMoneyTransfermobilenumber.getText().toString().trim());
                    }
                } else {
                    if (TextUtils.isEmpty(mMoneyTransfermobilenumber.getText().toString().trim())) {
                        mMoneyTransfermobilenumber.setError("Enter mobile number");
                    } else {
                        mMoneyTransfermobilenumber.setError(null);
                        getUserDetails(mMoneyTransfermobilenumber.getText().toString().trim());

                    }
                }
                break;
        }
    }

    private void getUserDetails_Spaisa(final String userName) {
        ApplicationConstant.hideKeypad(this);
        // The dialog is local and final so each callback dismisses the one shown for this request.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        restService.getUserDetails(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), userName,
                new RestCallback<SpaisaMoneyLogin>() {

                    @Override
                    public void success(SpaisaMoneyLogin moneyLoginCheck) {
                        // Dismissing before branching ensures the dialog is gone whether the
                        // screen navigates away or shows a message.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Code 2 means the sender must register; the number is passed under the
                        // mobileNumber key, which differs from the mobile key used on the other
                        // path.
                        if (moneyLoginCheck.getResponseStatus().equals("2")) {
                            Intent intent = new Intent(mContext, MoneyRegisterSPaisa.class);
                            intent.putExtra("mobileNumber", userName);
                            startActivity(intent);
                        } else if (moneyLoginCheck.getResponseStatus().equals("1") && moneyLoginCheck.getStatus().equals("Success")) {
                            Intent intent = new Intent(mContext, ViewBeneficaryListActivitySPaisa.class);
                            Bundle b = new Bundle();
                            // The beneficiary list is cast to Serializable so it can travel in the
                            // bundle under the beneficaryList key.
                            b.putSerializable("beneficaryList", (Serializable) moneyLoginCheck.getData().getBeneficiary());
                            intent.putExtras(b);
                            // Saved under senderMobile, a key separate from YesbanksenderMobile on
                            // the other path.
                            PrefUtils.saveToPrefs(mContext, "senderMobile", userName);

                            startActivity(intent);

                            new RestServiceSPaisa();
                        } else {
                            // Any other combination, such as code 1 with a status other than
                            // Success, shows the service's status and remarks in a dialog.
                            ApplicationConstant.DisplayMessageDialog(MoneyLoginActivityYesBank.this, moneyLoginCheck.getStatus(), moneyLoginCheck.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        // invalid only closes the dialog, so the user sees no message.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                        // Failures close the dialog and show the message as a long toast.
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Looks the sender up with RestServiceYesBank; in success, the order of the checks decides
     * which screen opens.
     */
    private void getUserDetails(final String userName) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        restServiceYesBank.getUserDetails(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), userName, new RestCallback<YesBankMoneyLogin>() {

                    @Override
                    public void success(YesBankMoneyLogin moneyLoginCheck) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // The remarks text is checked before the response code, so a customer
                        // marked not verified goes to OTP resend whatever code comes back.
                        if (moneyLoginCheck.getRemarks().equals("Customer not verified")) {
                            resendOTp(userName);
                        } else

                        if (moneyLoginCheck.getResponseCode().equals("2")) {
                            // Code 2 opens registration, passing the number under the mobile key.
                            Intent intent = new Intent(mContext, MoneyRegisterYesBank.class);
                            intent.putExtra("mobile", userName);
                            startActivity(intent);
                        } else if (moneyLoginCheck.getResponseCode().equals("1") && moneyLoginCheck.getStatus().equals("Success")) {
                            // These keys are the ones MoneyDetailsFragmentYesBank reads: title and
                            // first name for its greeting, the two limits for its amount labels,
                            // and YSEBANUSERNAME as the sender id for its refresh request. The
                            // monthly balance goes to SENDERTOTALLIMIT and the available balance
                            // to SENDERREMAININGLIMIT.
                            PrefUtils.saveToPrefs(mContext, "YesbanksenderMobile", moneyLoginCheck.getData().getSENDERALTMOBILENO());
                            PrefUtils.saveToPrefs(mContext, "YSEBANUSERNAME", userName);
                            PrefUtils.saveToPrefs(mContext, "YSEBANKFIRSTNAME", moneyLoginCheck.getData().getSEDNERFNAME());
                            PrefUtils.saveToPrefs(mContext, "YESBANKLASTNAME", moneyLoginCheck.getData().getSENDERLNAME());
                            PrefUtils.saveToPrefs(mContext, "SENDERTITLE", moneyLoginCheck.getData().getSENDERTITLE());

                            PrefUtils.saveToPrefs(mContext, "SENDERTOTALLIMIT", moneyLoginCheck.getData().getSENDERMONTHLYBAL());
                            PrefUtils.saveToPrefs(mContext, "SENDERREMAININGLIMIT", moneyLoginCheck.getData().getSENDERAVAILBAL());

                            // Preferences are written before the dashboard starts, because its
                            // onCreate reads them straight away.
                            Intent intent = new Intent(mContext, MoneyDetailsFragmentYesBank.class);

                            intent.putExtra("tabPosition", 0);
                            startActivity(intent);

                        } else {
                            // Any other code, or code 1 without a Success status, shows the status
                            // and remarks in a dialog.
                            ApplicationConstant.DisplayMessageDialog(MoneyLoginActivityYesBank.this, moneyLoginCheck.getStatus(), moneyLoginCheck.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        // As on the other path, an invalid response only closes the dialog.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                        // A failed request leaves the user on this screen with the number still
                        // entered.
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Asks the service to resend the login OTP for the number; on Success it opens
     * OTPConfirmationActivity with the number, the returned RG code and beneficiary id as extras.
     */
    private void resendOTp(final String mobile) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        RestServiceYesBank restServiceYesBank = new RestServiceYesBank();

        restServiceYesBank.resendOTPLoginMoneyYesBank(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), mobile, new RestCallback<YesAddBenResponse>() {
                    @Override
                    public void success(YesAddBenResponse rechargeResponse) {
                        // Unlike the lookups, the dialog is dismissed after branching here, so it
                        // stays up while the next activity is being started.
                        if (rechargeResponse.getStatus().equals("Success")) {
                            Intent mIntent = new Intent(mContext, OTPConfirmationActivity.class);
                            mIntent.putExtra("YSEBANUSERNAME", mobile);
                            mIntent.putExtra("YSEBANRGCODE", rechargeResponse.getData().getRGCode());
                            mIntent.putExtra("YSEBANKBENEID", rechargeResponse.getData().getBeneid());

                            startActivity(mIntent);

                        } else {
                            // A non-Success status shows the remarks as a short toast and stays on
                            // the login screen.
                            Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void invalid() {
                        // invalid only closes the dialog and gives no message.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
    }


}
