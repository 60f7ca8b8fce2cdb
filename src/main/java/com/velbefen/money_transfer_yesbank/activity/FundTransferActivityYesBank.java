/*
 * Shows one beneficiary from the launching intent next to the stored sender name, lets the user
 * pick IMPS or NEFT and enter an amount, and sends the transfer through RestServiceYesBank.
 * onCreate inflates the layout, and bindViews wires the views, reads the beneficiary and draws
 * round letter avatars. onClick keeps the isIMPS flag and the two label colors in step, checks the
 * amount, and only then calls transferAmount. transferAmount shows a blocking progress dialog that
 * each of the three callback paths dismisses, then reports the bank's reply in a dialog or a
 * toast.
 */
package com.velbefen.money_transfer_yesbank.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_spaisa.pojo.money_transfer_response.MoneyTransferSPaisa;
import com.velbefen.money_transfer_yesbank.RestServiceYesBank;
import com.velbefen.money_transfer_yesbank.pojo.loginyesbank.BENEFICIARYDATum;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

public class FundTransferActivityYesBank extends AppCompatActivity implements View.OnClickListener {

    /**
     * One service instance serves every transfer made from this screen.
     */
    RestServiceYesBank restServiceYesBank = new RestServiceYesBank();
    private Context mContext;
    private Toolbar mToolbar;
    private ImageView mImageViewSenderName, mImageViewReceiverName;
    private TextView mTextViewSenderName, mTextViewReceiverName, mTextViewSenderDetails, mTextViewReceiverDetails, mTextViewIMPS, mTextViewNEFT, mTextNote;
    private EditText mEditAmount, mEditRemarks;
    private LinearLayout mLlTransferTypeIMPS, mLlTransferTypeNEFT;
    private Button mBtnTransfer;
    PrefUtils prefs;
    /**
     * Filled in bindViews from the intent extra and read again in transferAmount for the bank
     * name, id, name, account number and IFSC code.
     */
    BENEFICIARYDATum beneficiary;
    /**
     * True means IMPS; the screen starts in IMPS mode until one of the two type rows is tapped.
     */
    boolean isIMPS = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_transfer);
        bindViews();
    }

    /**
     * Must run after setContentView, since every findViewById here searches that layout.
     */
    private void bindViews() {
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.white));
        mToolbar.setTitle("Fund Transfer");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FundTransferActivityYesBank.this.finish();
            }
        });
        mImageViewSenderName = (ImageView) findViewById(R.id.imageViewSenderName);
        mImageViewReceiverName = (ImageView) findViewById(R.id.imageViewReceiverName);
        mTextViewSenderName = (TextView) findViewById(R.id.textViewSenderName);
        mTextViewReceiverName = (TextView) findViewById(R.id.textViewReceiverName);
        mTextViewSenderDetails = (TextView) findViewById(R.id.textViewSenderDetails);
        mTextViewReceiverDetails = (TextView) findViewById(R.id.textViewReceiverDetails);
        mEditAmount = (EditText) findViewById(R.id.editAmount);
        mEditRemarks = (EditText) findViewById(R.id.editRemarks);
        mLlTransferTypeIMPS = (LinearLayout) findViewById(R.id.llTransferTypeIMPS);
        mTextViewIMPS = (TextView) findViewById(R.id.textViewIMPS);
        mLlTransferTypeNEFT = (LinearLayout) findViewById(R.id.llTransferTypeNEFT);
        mTextViewNEFT = (TextView) findViewById(R.id.textViewNEFT);
        mTextNote = (TextView) findViewById(R.id.textNote);
        mBtnTransfer = (Button) findViewById(R.id.btnTransfer);
        mLlTransferTypeIMPS.setOnClickListener(this);
        mLlTransferTypeNEFT.setOnClickListener(this);
        mBtnTransfer.setOnClickListener(this);

        // The launching intent must carry the beneficiary under "TRANSFERBEN"; the lines below
        // call its getters straight away, so a missing extra stops the screen with a
        // NullPointerException.
        beneficiary = getIntent().getParcelableExtra("TRANSFERBEN");
        // TYPE_CLASS_NUMBER brings up a digit keypad that takes digits only, so the amount is whole
        // rupees with no decimal point. It is read with Double.parseDouble, which takes any run of
        // digits, however long.
        mEditAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Create a new random color
        ColorGenerator generator = ColorGenerator.MATERIAL;
        // color1 is picked afresh on every launch, while color2 comes from the name, so one
        // beneficiary's avatar keeps the same color each time.
        int color1 = generator.getRandomColor();
        // Get a color keyed by the beneficiary name
        int color2 = generator.getColor(beneficiary.getBENENAME());
        // Create a shape builder
        TextDrawable.IShapeBuilder builder = TextDrawable.builder()
                .beginConfig()
                .width(60)
                .height(60)
                .endConfig();
        // Both avatars take the first character of a name, so the stored first name and the
        // beneficiary name must each be non-empty; substring(0, 1) throws on an empty string.
        TextDrawable drawablesender = builder.buildRound(prefs.getFromPrefs(mContext, "YSEBANKFIRSTNAME", "").substring(0, 1), color1);
        TextDrawable drawableReceiver = TextDrawable.builder()
                .beginConfig()
                .width(60)
                .height(60)
                .endConfig().buildRound(beneficiary.getBENENAME().substring(0, 1), color2);
        mImageViewSenderName.setImageDrawable(drawablesender);
        mImageViewReceiverName.setImageDrawable(drawableReceiver);
        mTextViewSenderName.setText(prefs.getFromPrefs(mContext, "YSEBANKFIRSTNAME", ""));
        mTextViewReceiverName.setText(beneficiary.getBENENAME());
        mTextViewReceiverDetails.setText(beneficiary.getBENEBANKNAME() + " | " + beneficiary.getBANKACCOUNTNO());

        mTextNote.setText("Note : Transfer Amount should be \n10 - 5000 Rs.");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llTransferTypeIMPS:
                // Each tap on this row flips isIMPS and swaps which label gets the primary color
                // and which is greyed.
                if (isIMPS) {
                    isIMPS = false;
                    mTextViewIMPS.setTextColor(ContextCompat.getColor(mContext, R.color.lightgrey_9b9b9b));
                    mTextViewNEFT.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                } else {
                    isIMPS = true;
                    mTextViewIMPS.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    mTextViewNEFT.setTextColor(ContextCompat.getColor(mContext, R.color.lightgrey_9b9b9b));
                }
                break;

            case R.id.llTransferTypeNEFT:
                // This row runs the same flip as the IMPS row, so it selects NEFT when IMPS was on
                // and returns to IMPS when NEFT was already on.
                if (isIMPS) {
                    isIMPS = false;
                    mTextViewIMPS.setTextColor(ContextCompat.getColor(mContext, R.color.lightgrey_9b9b9b));
                    mTextViewNEFT.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                } else {
                    isIMPS = true;
                    mTextViewIMPS.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    mTextViewNEFT.setTextColor(ContextCompat.getColor(mContext, R.color.lightgrey_9b9b9b));
                }
                break;

            case R.id.btnTransfer:
                if (TextUtils.isEmpty(mEditAmount.getText().toString().trim())) {
                    Toast.makeText(mContext, "Enter Amount", Toast.LENGTH_LONG).show();
                } else if (Double.parseDouble(mEditAmount.getText().toString().trim()) > 9 && Double.parseDouble(mEditAmount.getText().toString().trim()) < 50001) {
                    String transferType;
                    if (isIMPS)
                        transferType = "IMPS";
                    else
                        transferType = "NEFT";

                    // The trimmed text is sent as typed, not the parsed number, so an entry such
                    // as "0100" passes the check as 100 and goes to the service as "0100".
                    transferAmount(mEditAmount.getText().toString().trim(), transferType);
                } else {
                    ApplicationConstant.DisplayMessageDialog(FundTransferActivityYesBank.this, "Response", "Can't process as Bank minimum Transaction limit is 10.0 Rs. and maximum transaction limit is 50000.0 Rs");
                }
                break;
        }
    }

    private void transferAmount(String amount, String transactionType) {
        // The keypad is hidden and the progress dialog shown before the request; pDialog is final
        // so the callbacks below can dismiss it.
        ApplicationConstant.hideKeypad(FundTransferActivityYesBank.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(FundTransferActivityYesBank.this);
        pDialog.show();

        // The service gets the stored login name and password, the stored Yes Bank user name, the
        // sender's first and last names joined with no space (first "A" and last "B" give "AB"),
        // then the beneficiary's bank name, id, name, account number and IFSC code, the transfer
        // type and the amount.
        restServiceYesBank.transferMoney(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext, "YSEBANUSERNAME", ""), prefs.getFromPrefs(mContext, "YSEBANKFIRSTNAME", "") + prefs.getFromPrefs(mContext, "YESBANKLASTNAME", "").toString(), beneficiary.getBENEBANKNAME(), beneficiary.getBENEID(), beneficiary.getBENENAME(), beneficiary.getBANKACCOUNTNO(), beneficiary.getBANKIFSCCODE(), transactionType, amount, new RestCallback<MoneyTransferSPaisa>() {
            @Override
            public void success(MoneyTransferSPaisa rechargeResponse) {
                // Only the exact, case-sensitive status "Success" counts; any other status, such
                // as "success", takes the Failed dialog with the reply's remarks.
                if (rechargeResponse.getStatus().equals("Success")) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                    builder1.setMessage(rechargeResponse.getRemarks());
                    builder1.setCancelable(true);
                    builder1.setTitle(rechargeResponse.getStatus());
                    builder1.setPositiveButton("Okay",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert11 = builder1.create();
                    alert11.show();

                } else {
                    ApplicationConstant.DisplayMessageDialog(FundTransferActivityYesBank.this, "Failed", rechargeResponse.getRemarks());
                }
                // The spinner is dismissed after either dialog is shown, so both branches close
                // it.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            // On invalid the spinner is only dismissed; on failure the user is also told why.
            @Override
            public void invalid() {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            }

            @Override
            public void failure(String errorMessage) {
                // The amount field is left as typed, so the user can send again with one more tap.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }
}
