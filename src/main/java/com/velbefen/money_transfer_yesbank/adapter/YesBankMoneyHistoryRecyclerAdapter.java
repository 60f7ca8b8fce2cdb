/*
 * Shows money-transfer history in a RecyclerView and runs a two-step refund for failed rows. Each
 * bound row gets amount, date, bank, status, ids, remarks, the IFSC code value, the beneficiary
 * name and the account number, with status and amount coloured by transaction status. A tap on a
 * failed row's refund text reads credentials from prefs and calls getRefund; a "Success" reply
 * opens an OTP dialog whose verify button calls getRefundOtpConfirm with the OTP, the RG code from
 * the first reply, the customer reference and the whole-rupee amount. A reply to that confirmation
 * closes the dialog and calls back the hosting activity through RefundTrsndstion.
 */
package com.velbefen.money_transfer_yesbank.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.money_transfer_yesbank.RestServiceYesBank;
import com.velbefen.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.velbefen.money_transfer_yesbank.pojo.history.MoneyReportYesBankData;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;

import java.util.List;
import java.util.Timer;

public class YesBankMoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<YesBankMoneyHistoryRecyclerAdapter.ViewHolder> {
    private Context mContext;
    int sec = 0;
    int timerCounter = 61;
    String[] transferType = {"IMPS", "NEFT"};
    /**
     * Held by reference as passed in; getItemCount and each bind read it directly.
     */
    List<MoneyReportYesBankData> transDetails;
    /**
     * Used for dialogs, the dialog layout inflater and hiding the keypad during the refund flow.
     */
    private Activity activity;

    PrefUtils prefs;
    /**
     * Set only when the activity passed in implements the interface; it is called after a
     * confirmation reply arrives.
     */
    RefundTrsndstion refundTrsndstion;

    // Provide a suitable constructor (depends on the kind of dataset)
    public YesBankMoneyHistoryRecyclerAdapter(Context context,
                                              List<MoneyReportYesBankData> allTransDetails, Activity activity) {
        mContext = context;
        transDetails = allTransDetails;
        this.activity = activity;
        if (activity instanceof RefundTrsndstion) {
            refundTrsndstion = (RefundTrsndstion) activity;
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_transaction_history_new_yesbank,
                        parent, false);

        // Child views are looked up once here and reused on every later bind of this holder.
        return new ViewHolder(v);

    }

    /**
     * Implemented by the hosting activity; getRefund is called once a refund confirmation request
     * gets a success reply.
     */
    public interface RefundTrsndstion {
        void getRefund();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtOrderDetails, mTxtDate, mTxtBankName, mTxtRemarks, mTXtBeneName, mTxtAmount, mTxtStatus,
                mTxtAcNo, mTxtIFSC, mTxtBankRef, mtxtRefundAvailable;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtOrderDetails = (TextView) itemView.findViewById(R.id.txtOrderDetails);
            mTxtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            mTxtDate = (TextView) itemView.findViewById(R.id.txtDate);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mTxtAcNo = (TextView) itemView.findViewById(R.id.txtAcNo);
            mTxtIFSC = (TextView) itemView.findViewById(R.id.TxtIFSC);
            mTxtBankName = (TextView) itemView.findViewById(R.id.TxtBankName);
            mTxtBankRef = (TextView) itemView.findViewById(R.id.TxtBankRef);
            mTxtRemarks = (TextView) itemView.findViewById(R.id.txtRemarks);
            mTXtBeneName = (TextView) itemView.findViewById(R.id.TXtBeneName);
            mtxtRefundAvailable = (TextView) itemView.findViewById(R.id.txtRefundAvailable);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder,
                                 final int position) {
        // Stays empty when the row has no transfer amount, and that empty value is then sent with
        // the refund.
        String amount = "";


        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transDetails.get(position).getTRANSFERAMOUNT());
        holder.mTxtDate.setText(transDetails.get(position).getTRANSACTIONDATE());
        holder.mTxtBankName.setText(transDetails.get(position).getBENEBANKNAME());
        holder.mTxtStatus.setText(transDetails.get(position).getTRANSACTIONSTATUS());
        holder.mTxtOrderDetails.setText("Trans Id " + transDetails.get(position).getTXNID());
        holder.mTxtRemarks.setText(transDetails.get(position).getTRANSACTIONSTATUSMESSAGE());
        // An empty reference leaves the field blank; otherwise the text is prefixed, so BR12 is
        // shown as bank ref BR12.
        if (transDetails.get(position).getBANKREFERENCENO().equals("")) {
            holder.mTxtBankRef.setText(transDetails.get(position).getBANKREFERENCENO());
        } else {
            holder.mTxtBankRef.setText("bank ref " + transDetails.get(position).getBANKREFERENCENO());
        }


        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transDetails.get(position).getTRANSFERAMOUNT());
        holder.mTxtDate.setText(transDetails.get(position).getTRANSACTIONDATE());
        holder.mTxtBankName.setText(transDetails.get(position).getBENEBANKNAME());
        holder.mTxtStatus.setText(transDetails.get(position).getTRANSACTIONSTATUS());
        holder.mTxtOrderDetails.setText("Trans Id " + transDetails.get(position).getTXNID());
        holder.mTxtRemarks.setText(transDetails.get(position).getTRANSACTIONSTATUSMESSAGE());
        if (transDetails.get(position).getBANKREFERENCENO().equals("")) {
            holder.mTxtBankRef.setText(transDetails.get(position).getBANKREFERENCENO());
        } else {
            holder.mTxtBankRef.setText("bank ref " + transDetails.get(position).getBANKREFERENCENO());
        }

        holder.mTxtIFSC.setText(transDetails.get(position).getBANKIFSCCODE());
        holder.mTXtBeneName.setText(transDetails.get(position).getBENENAME());

        // Matching ignores case, so pending and Pending are both orange; any status other than
        // pending or failed, including unknown ones, is green. Both views are recoloured on every
        // bind so a recycled row never keeps an earlier colour.
        if (transDetails.get(position).getTRANSACTIONSTATUS().equalsIgnoreCase("PENDING")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
        } else if (transDetails.get(position).getTRANSACTIONSTATUS().equalsIgnoreCase("FAILED")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }
        holder.mTxtAcNo.setText("Ac No : " + transDetails.get(position).getBANKACCOUNTNO());

        // The refund link is shown only for failed rows and set to GONE otherwise, which also
        // hides it on recycled rows.
        if (transDetails.get(position).getTRANSACTIONSTATUS().equalsIgnoreCase("failed")) {
            holder.mtxtRefundAvailable.setVisibility(View.VISIBLE);
        } else {
            holder.mtxtRefundAvailable.setVisibility(View.GONE);
        }

        // With a null amount the split is skipped and amount stays empty; otherwise the text is
        // split on a literal dot, so 150.75 gives 150 and 200 stays 200.
        if (transDetails.get(position).getTRANSFERAMOUNT() != null) {
            // whole-rupee part of the amount
            amount = transDetails.get(position).getTRANSFERAMOUNT().split("\\.")[0];
        }
        // The copy exists because amount is reassigned, so it is not effectively final and the
        // anonymous listener could not capture it directly.
        final String finalAmount = amount;
        // Set on every bind, so the captured position and amount always belong to the row
        // currently shown.
        holder.mtxtRefundAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Credentials are read when the link is tapped, using the keys userName, password
                // and YSEBANUSERNAME with "" as the default argument.
                RefundTransaction(prefs.getFromPrefs(mContext, "userName", "")
                        , prefs.getFromPrefs(mContext, "password", "")
                        , prefs.getFromPrefs(mContext, "YSEBANUSERNAME", "")
                        , transDetails.get(position).getCUSTOMERREFERENCENO(), finalAmount
                );
            }


        });


    }

    /**
     * First refund step: shows a progress dialog and sends the request, which rereads the three
     * credential values from prefs; the parameters themselves are only carried on to the confirm
     * step.
     */
    private void RefundTransaction(final String username, final String password, final String yesbankmobile
            , final String customerreferenceno, final String transferamount) {

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();

        RestServiceYesBank yesBankService = new RestServiceYesBank();
        yesBankService.getRefund(prefs.getFromPrefs(mContext, "userName", "")
                , prefs.getFromPrefs(mContext, "password", "")
                , prefs.getFromPrefs(mContext, "YSEBANUSERNAME", ""), new RestCallback<YesAddBenResponse>() {
            @Override
            public void success(final YesAddBenResponse rechargeResponse) {

                // The progress dialog is closed before branching so it is not left over the OTP
                // dialog or the message dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The comparison is exact and case-sensitive; only Success moves on to OTP entry,
                // and any other status is shown with its remarks.
                if (rechargeResponse.getStatus().equals("Success")) {
                    refundConfirmTransaction(username, password, yesbankmobile, rechargeResponse.getData().getRGCode()
                            , customerreferenceno, transferamount);
                } else {
                    ApplicationConstant.DisplayMessageDialog(activity, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                }

            }

            @Override
            public void invalid() {
                // An invalid reply only closes the progress dialog; no message is shown.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failure(final String errorMessage) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ApplicationConstant.displayToastMessage(mContext, errorMessage);
            }
        });

    }

    /**
     * Second refund step: builds the OTP dialog, and each verify tap sends the OTP together with
     * the RG code, customer reference and amount from the first step.
     */
    private void refundConfirmTransaction(final String username,
                                          final String password, final String yesbankmobile, final String rgCode, final String customerreferenceno, final String transferamount) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_confirm, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Not cancelable, so the dialog does not close by default when touched outside; the back
        // key is handled by the key listener set below.
        builder.setTitle("Confirm OTP").setCancelable(false).setView(dialoglayout);
        final Button mVerifyOtpBtn = (Button) dialoglayout.findViewById(R.id.verifyOtpBtn);
        final EditText mOtpET = (EditText) dialoglayout.findViewById(R.id.otpET);
        Button mResendOtpBtn = (Button) dialoglayout.findViewById(R.id.resendOtpBtn);
        TextView view = (TextView) dialoglayout.findViewById(R.id.otpVerificationTV);
        // The dialog is created before the listeners are attached so that the listeners can close
        // it.
        final AlertDialog alert = builder.create();

        mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Cancelled when the dialog closes, either after a confirmation reply or on the back key.
        final Timer timer = new Timer();
        mResendOtpBtn.setClickable(true);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mResendOtpBtn.setEnabled(true);

        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keypad is hidden before the input is checked, whatever the outcome.
                ApplicationConstant.hideKeypad(activity);
                // A blank or whitespace-only entry only sets an error on the field and sends
                // nothing.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {
                    final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
                    pDialog.show();
                    RestServiceYesBank yesBankService = new RestServiceYesBank();
                    // The OTP is trimmed before sending, so " 1234 " is sent as 1234.
                    yesBankService.getRefundOtpConfirm(username,
                            password,
                            yesbankmobile, mOtpET.getText().toString().trim(), rgCode, customerreferenceno, transferamount, new RestCallback<YesAddBenResponse>() {
                                @Override
                                public void success(YesAddBenResponse rechargeResponse) {
                                    // Any success reply is handled the same way whatever its
                                    // status: the message is shown, the OTP dialog closes, the
                                    // timer stops and the host is called back.
                                    ApplicationConstant.DisplayMessageDialog(
                                            activity, rechargeResponse.getStatus(), rechargeResponse.getRemarks());

                                    alert.dismiss();
                                    timer.cancel();
                                    refundTrsndstion.getRefund();
                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }
                                }

                                @Override
                                public void invalid() {
                                    // On invalid or failure replies only the progress dialog
                                    // closes; the OTP dialog stays open so the user can try again.
                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }
                                }

                                @Override
                                public void failure(String errorMessage) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }
                                }
                            });
                }
            }
        });
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed by returning true after closing the dialog and stopping the
                // timer; other keys are left to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    timer.cancel();
                    return true;
                } else
                    return false;
            }
        });
        alert.show();
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // One row per history entry in the list as it is at call time.
        return transDetails.size();
    }


}
