/*
 * Lets a money-transfer sender enter an OTP, either typed into the OtpView or pushed in through a
 * local "otp" broadcast, and submits it with senderreg_verifyOTP. If verification succeeds,
 * getUserDetails runs next, and its response decides whether to request a new OTP, open sender
 * registration, or save the sender's details and open the money details screen. The sender number,
 * registration code and beneficiary id come from the launching Intent extras, while the agent
 * login and password are read from preferences. Each network call creates its own progress dialog
 * and dismisses it in every callback.
 */
package com.velbefen.money_transfer_yesbank.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_yesbank.RestServiceYesBank;
import com.velbefen.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.velbefen.money_transfer_yesbank.pojo.loginyesbank.YesBankMoneyLogin;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.OtpView;
import com.velbefen.utils.RestCallback;

public class OTPConfirmationActivity extends AppCompatActivity implements View.OnClickListener {


  private TextView mOtpMessage;
  private ImageView mImageViewEdit;
  private OtpView mOtp_view;
  private Button mVerifyOtpBtn;
  private LinearLayout mResendLayout;
  private Context mContext;
  private Toolbar toolBarMain;
  PrefUtils prefs;
  private RestServiceYesBank restServiceYesBank = new RestServiceYesBank();

  /**
   * The message extra is written into the OtpView before verifyOTP runs because verifyOTP sends
   * the code it reads back from the view, not its argument.
   */
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equalsIgnoreCase("otp")) {
        final String message = intent.getStringExtra("message");
        mOtp_view.setOTP(message);
        verifyOTP(message);
      }
    }
  };

  @Override
  public void onResume() {
    // The receiver is registered only while resumed and removed in onPause, so an OTP broadcast
    // sent while this screen is paused or gone never reaches it and must be typed by hand.
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
      new IntentFilter("otp"));
    super.onResume();
  }
  @Override
  public void onPause() {
    super.onPause();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.otp_confirmation_activity);
    bindViews();

  }

  /**
   * Finds the views, sets up the toolbar and wires the clicks; the prompt text ends with the
   * YSEBANUSERNAME extra, and string concatenation turns a missing extra into the text "null".
   */
  private void bindViews() {
    mContext = this;
    toolBarMain = (Toolbar) findViewById(R.id.toolbar);
    toolBarMain.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolBarMain.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        finish();
      }
    });
    toolBarMain.setTitle(getString(R.string.verifyOTP));
    mOtpMessage = (TextView) findViewById(R.id.otpMessage);
    mImageViewEdit = (ImageView) findViewById(R.id.imageViewEdit);
    mOtp_view = (OtpView) findViewById(R.id.otp_view);
    mVerifyOtpBtn = (Button) findViewById(R.id.verifyOtpBtn);
    mResendLayout = (LinearLayout) findViewById(R.id.resendLayout);

    mOtpMessage.setText(getString(R.string.otpMessage) + " " + getIntent().getStringExtra("YSEBANUSERNAME"));
    mVerifyOtpBtn.setOnClickListener(this);
    mResendLayout.setOnClickListener(this);

    // The toolbar back arrow and the edit icon both just finish this activity, so the user can go
    // back and change the number entered earlier.
    ImageView imageViewEdit = (ImageView) findViewById(R.id.imageViewEdit);
    imageViewEdit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void onClick(View view) {
    // Resend needs no input; verify proceeds only when the OtpView holds a non-empty code that it
    // reports as valid, otherwise the tap only hides the keypad.
    switch (view.getId()) {
      case R.id.resendLayout:
        resendOTP();
        break;
      case R.id.verifyOtpBtn:
        ApplicationConstant.hideKeypad(OTPConfirmationActivity.this);
        if (!TextUtils.isEmpty(mOtp_view.getOTP()) && mOtp_view.hasValidOTP()) {
          verifyOTP(mOtp_view.getOTP());
        }
        break;
    }
  }

  /**
   * Sends the agent login and password, the sender number, the trimmed OtpView code, the
   * registration code and the beneficiary id to senderreg_verifyOTP, then looks the sender up
   * again on success.
   */
  private void verifyOTP(String otp) {
    ApplicationConstant.hideKeypad(OTPConfirmationActivity.this);
    // The dialog is a local captured by the callbacks, so each request owns its own dialog and a
    // second tap while one is pending opens another.
    ProgressDialog pDialog = CustomProgressDialog.ctor(this);
    pDialog.show();
    RestServiceYesBank yesBankService = new RestServiceYesBank();
    yesBankService.senderreg_verifyOTP(
      this.prefs.getFromPrefs(mContext, "userName", ""),
       this.prefs.getFromPrefs(mContext, "password", ""),
      getIntent().getStringExtra("YSEBANUSERNAME"),
      mOtp_view.getOTP().toString().trim(),
      getIntent().getStringExtra("YSEBANRGCODE"),
      getIntent().getStringExtra("YSEBANKBENEID"),
      new RestCallback<YesAddBenResponse>() {
        @Override
        public void success (YesAddBenResponse rechargeResponse) {
          if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
          // The comparison is case-sensitive, so a status such as "SUCCESS" goes to the message
          // dialog instead of the user lookup.
          if (rechargeResponse.getStatus().equals("Success")) {
            // getUserDetails opens its own progress dialog, and this toast shows the verify
            // remarks while that request is running.
            getUserDetails(getIntent().getStringExtra("YSEBANUSERNAME"));
            Toast.makeText(OTPConfirmationActivity.this, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
          } else {
            ApplicationConstant.DisplayMessageDialog(OTPConfirmationActivity.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
          }
        }
        // invalid only closes the dialog; failure also shows errorMessage.
        @Override
        public void invalid () {
          if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        }

        @Override
        public void failure (String errorMessage){
          if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
          Toast.makeText(OTPConfirmationActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        }
      });
  }

  /**
   * Asks the server to send a new OTP to the YSEBANUSERNAME sender; the remarks are toasted
   * whatever the status, and invalid or failure results only close the dialog without any message.
   */
  private void resendOTP() {
    ApplicationConstant.hideKeypad(OTPConfirmationActivity.this);
    ProgressDialog pDialog = CustomProgressDialog.ctor(this);
    pDialog.show();
    RestServiceYesBank yesBankService = new RestServiceYesBank();
    yesBankService.resendOTPLoginMoneyYesBank(
      this.prefs.getFromPrefs(mContext, "userName", ""),
      this.prefs.getFromPrefs(mContext, "password", ""),
      getIntent().getStringExtra("YSEBANUSERNAME"),
      new RestCallback<YesAddBenResponse>() {
        @Override
        public void success(YesAddBenResponse rechargeResponse) {
          if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
          Toast.makeText(OTPConfirmationActivity.this, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
        }
        @Override
        public void invalid() {
          if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();

        }

        @Override
        public void failure(String errorMessage) {
          if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        }
      });
  }
  /**
   * Looks the sender up and routes on the response in this order: remarks "Customer not verified"
   * trigger resendOTP regardless of the code; code "2" opens MoneyRegisterYesBank with the number
   * as the mobile extra; code "1" with status "Success" saves the sender data and opens
   * MoneyDetailsFragmentYesBank on tab 0; anything else, for example code "1" with status
   * "Failed", is shown in a dialog.
   */
  private void getUserDetails(final String userName) {

    ApplicationConstant.hideKeypad(OTPConfirmationActivity.this);
    ProgressDialog pDialog = CustomProgressDialog.ctor(this);
    pDialog.show();

    restServiceYesBank.getUserDetails(
      this.prefs.getFromPrefs(mContext, "userName", ""),
       this.prefs.getFromPrefs(mContext, "password", ""),
      userName,
      new RestCallback<YesBankMoneyLogin>() {
        @Override
        public void success(YesBankMoneyLogin moneyLoginCheck) {
          if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
          if (moneyLoginCheck.getRemarks().equals("Customer not verified")) {
            resendOTP();
          } else if (moneyLoginCheck.getResponseCode().equals("2")) {
            Intent intent = new Intent(mContext, MoneyRegisterYesBank.class);
            intent.putExtra("mobile", userName);
            startActivity(intent);
          } else if (moneyLoginCheck.getResponseCode().equals("1") && moneyLoginCheck.getStatus().equals("Success")) {
             // The sender's name, title, monthly balance (stored under SENDERTOTALLIMIT) and
             // available balance (stored under SENDERREMAININGLIMIT) are all saved before the
             // details screen is started; this activity is not finished, so it stays beneath that
             // screen.
             PrefUtils.saveToPrefs(mContext, "YSEBANUSERNAME", userName);
             PrefUtils.saveToPrefs(mContext, "YSEBANKFIRSTNAME", moneyLoginCheck.getData().getSEDNERFNAME());
             PrefUtils.saveToPrefs(mContext, "YESBANKLASTNAME", moneyLoginCheck.getData().getSENDERLNAME());
             PrefUtils.saveToPrefs(mContext, "SENDERTITLE", moneyLoginCheck.getData().getSENDERTITLE());
             PrefUtils.saveToPrefs(mContext, "SENDERTOTALLIMIT", moneyLoginCheck.getData().getSENDERMONTHLYBAL());
             PrefUtils.saveToPrefs(mContext, "SENDERREMAININGLIMIT", moneyLoginCheck.getData().getSENDERAVAILBAL());
            Intent intent = new Intent(mContext, MoneyDetailsFragmentYesBank.class);
            intent.putExtra("tabPosition", 0);
            startActivity(intent);
          } else {
            ApplicationConstant.DisplayMessageDialog(OTPConfirmationActivity.this, moneyLoginCheck.getStatus(), moneyLoginCheck.getRemarks());
          }
        }

        // invalid and failure only close the dialog here, so the user gets no message and stays on
        // the OTP screen.
        @Override
        public void invalid() {
          if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        }

        @Override
        public void failure(String errorMessage) {
          if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        }
      });
  }
}
