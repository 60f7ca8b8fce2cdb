/*
 * Confirms a beneficiary with an OTP, typed in or received through a local "otp" broadcast, by
 * calling verifyOTP with the registration code and beneficiary id from the launching Intent. On a
 * "Success" status it sets RESULT_OK and finishes, letting the launching screen act on the
 * activity result; any other status is shown in a dialog with the server remarks. For its requests
 * it takes the sender number from the stored YSEBANUSERNAME preference and uses the Intent extra
 * only for the prompt text.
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
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.OtpView;
import com.velbefen.utils.RestCallback;

public class OTPVerifyBeneficiaryActivity extends AppCompatActivity implements View.OnClickListener {


  private TextView mOtpMessage;
  private ImageView mImageViewEdit;
  private OtpView mOtp_view;
  private Button mVerifyOtpBtn;
  private LinearLayout mResendLayout;
  private Context mContext;
  private Toolbar toolBarMain;
  PrefUtils prefs;
  private RestServiceYesBank restServiceYesBank = new RestServiceYesBank();

  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equalsIgnoreCase("otp")) {
        final String message = intent.getStringExtra("message");
        // setOTP must come first because verifyOTP sends the code read back from the OtpView
        // rather than the message argument.
        mOtp_view.setOTP(message);
        verifyOTP(message);
      }
    }
  };

  @Override
  public void onResume() {
    // The receiver is active only between onResume and onPause, so a code broadcast while the
    // screen is in the background has to be entered manually.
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
    // Reuses the sender screen's otp_confirmation_activity layout, so both activities look up the
    // same view ids.
    setContentView(R.layout.otp_confirmation_activity);
    bindViews();

  }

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

    // Closing through the edit icon or the back arrow sets no result, so the caller receives
    // RESULT_CANCELED.
    mImageViewEdit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.resendLayout:
        resendOTP();
        break;
      case R.id.verifyOtpBtn:
        ApplicationConstant.hideKeypad(OTPVerifyBeneficiaryActivity.this);
        // Verification starts only for a non-empty code that the OtpView accepts as valid.
        if (!TextUtils.isEmpty(mOtp_view.getOTP()) && mOtp_view.hasValidOTP()) {
          verifyOTP(mOtp_view.getOTP());
        }
        break;
    }
  }

  /**
   * The sender number comes from the YSEBANUSERNAME preference, which getUserDetails on the sender
   * screen saves, so without an earlier save the preference default is sent instead.
   */
  private void verifyOTP(String otp) {
    ProgressDialog pDialog = CustomProgressDialog.ctor(this);
    pDialog.show();
    RestServiceYesBank yesBankService = new RestServiceYesBank();
    yesBankService.verifyOTP(
      this.prefs.getFromPrefs(mContext, "userName", ""),
       this.prefs.getFromPrefs(mContext, "password", ""),
       this.prefs.getFromPrefs(mContext, "YSEBANUSERNAME", ""),
      mOtp_view.getOTP().toString().trim(),
      getIntent().getStringExtra("YSEBANRGCODE"),
      getIntent().getStringExtra("YSEBANKBENEID"),
      new RestCallback<RechargeResponse>() {
        @Override
        public void success (RechargeResponse rechargeResponse){
          if (rechargeResponse.getStatus().equals("Success")) {
            Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
            // setResult must come before finish for RESULT_OK to reach the caller; finish only
            // schedules closing, so the dismiss below still runs in this callback.
            setResult(RESULT_OK);
            finish();
          } else {
            ApplicationConstant.DisplayMessageDialog(OTPVerifyBeneficiaryActivity.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
          }
          if (pDialog.isShowing())
            pDialog.dismiss();
        }

        // invalid just closes the dialog; failure also shows errorMessage.
        @Override
        public void invalid () {
          if (pDialog.isShowing())
            pDialog.dismiss();
        }

        @Override
        public void failure (String errorMessage){
          if (pDialog.isShowing())
            pDialog.dismiss();
          Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
        }
      });
  }

  /**
   * Requests a fresh code for the stored sender; a status other than "Success" shows the remarks
   * as both the dialog title and message, and a failure closes the dialog without the toast that
   * verifyOTP shows.
   */
  private void resendOTP() {
    ProgressDialog pDialog = CustomProgressDialog.ctor(this);
    pDialog.show();
    RestServiceYesBank yesBankService = new RestServiceYesBank();
    yesBankService.resendOTP(
      this.prefs.getFromPrefs(mContext, "userName", ""),
       this.prefs.getFromPrefs(mContext, "password", ""),
       this.prefs.getFromPrefs(mContext, "YSEBANUSERNAME", ""),
      new RestCallback<YesAddBenResponse>() {
        @Override
        public void success(YesAddBenResponse rechargeResponse) {
          if (rechargeResponse.getStatus().equals("Success")) {
            Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
          } else {
            ApplicationConstant.DisplayMessageDialog(OTPVerifyBeneficiaryActivity.this, rechargeResponse.getRemarks(), rechargeResponse.getRemarks());
          }
          if (pDialog.isShowing())
            pDialog.dismiss();
        }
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
      });
  }
}
