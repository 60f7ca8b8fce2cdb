/*
 * Shows recharge transactions in a RecyclerView and lets the user raise a dispute on successful
 * ones. Binding splits each recharge date into month and year, day and time, and shows amount,
 * number, operator reference and status. The status text picks the label color and icon. The
 * holder's views are filled by its ButterKnife binding. Tapping the complaint label on a row calls
 * CallDispute with that row's id and number. CallDispute sends the stored user name and password
 * with them to the dispute service. Whatever the outcome, the progress dialog is dismissed, and a
 * toast shows the service's remarks or error.
 */
package com.velbefen.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.recharge_history.Datum;
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.velbefen.utils.ConvertData;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;

import java.util.List;

public class TransactionHistoryRecyclerAdapter extends RecyclerView.Adapter<TransactionHistoryRecyclerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Recharge records in display order, read directly on every bind.
     */
    List<Datum> transactionReport;
    PrefUtils prefs;

    public TransactionHistoryRecyclerAdapter(Context context, List<Datum> data) {
        this.mContext = context;
        this.transactionReport = data;

    }

    @NonNull
    @Override
    public TransactionHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tansaction_layout,
                        parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionHistoryRecyclerAdapter.ViewHolder holder, final int position) {
        // The currency string from resources and the amount are joined by a space, so "Rs" and 100
        // give "Rs 100".
        holder.mAmountTextView.setText(mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getAmount());

        // The same recharge date string is parsed three times, giving month and year, time, and
        // day.
        holder.mMonthAndYearTextView.setText(ConvertData.getYearandMonth(transactionReport.get(position).getRechargeDate()));
        holder.mTimeTextView.setText(ConvertData.getTime(transactionReport.get(position).getRechargeDate()));
        holder.mDateTextView.setText(ConvertData.getDate(transactionReport.get(position).getRechargeDate()));
        holder.mR_phone_number.setText(transactionReport.get(position).getNumber());
        holder.mStatusTextVIew.setText(transactionReport.get(position).getStatus());
        // The operator reference id is shown after a fixed "OPR ID : " label.
        holder.mTransaction_id_textView.setText("OPR ID : " + transactionReport.get(position).getOPTID());
        holder.mOperatorNameTextView.setText(transactionReport.get(position).getOperator());

        // Status must be non-null because equals is called on it. "Pending" gives orange text with
        // the fail icon, "Failure" gives red text with the fail icon, and "Success" gives green
        // text with the success icon. Any other status is drawn like "Success".
        if (transactionReport.get(position).getStatus().equals("Pending")) {
            holder.mStatusTextVIew.setTextColor(
                    ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mStatus_imageView.setImageResource(R.drawable.fail_icon_light);
        } else if (transactionReport.get(position).getStatus().equals("Failure")) {
            holder.mStatusTextVIew.setTextColor(
                    ContextCompat.getColor(mContext, R.color.red));
            holder.mStatus_imageView.setImageResource(R.drawable.fail_icon_light);
        } else if (transactionReport.get(position).getStatus().equals("Success")) {
            holder.mStatusTextVIew.setTextColor(
                    ContextCompat.getColor(mContext, R.color.green));
            holder.mStatus_imageView.setImageResource(R.drawable.success_icon);
        } else {
            holder.mStatusTextVIew.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mStatus_imageView.setImageResource(R.drawable.success_icon);
        }

        // Only a "Success" row shows the complaint label. Every other status hides it, including
        // unknown ones drawn in green.
        if (transactionReport.get(position).getStatus().equals("Success"))
            holder.mComplainTextView.setVisibility(View.VISIBLE);
        else
            holder.mComplainTextView.setVisibility(View.GONE);


        // The listener is set again on each bind so a reused row raises the dispute for the record
        // it now shows.
        holder.mComplainTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallDispute(transactionReport.get(position).getId(), transactionReport.get(position).getNumber());
            }
        });

    }

    @Override
    public int getItemCount() {
        return transactionReport.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.monthAndYearTextView)
        TextView mMonthAndYearTextView;
        @BindView(R.id.dateTextView)
        TextView mDateTextView;
        @BindView(R.id.timeTextView)
        TextView mTimeTextView;
        @BindView(R.id.r_phone_number)
        TextView mR_phone_number;
        @BindView(R.id.transaction_id_textView)
        TextView mTransaction_id_textView;
        @BindView(R.id.operatorNameTextView)
        TextView mOperatorNameTextView;
        @BindView(R.id.status_imageView)
        ImageView mStatus_imageView;
        @BindView(R.id.operatorImageView)
        ImageView mOperatorImageView;
        @BindView(R.id.amountTextView)
        TextView mAmountTextView;
        @BindView(R.id.statusTextVIew)
        TextView mStatusTextVIew;
        @BindView(R.id.ComplainTextView)
        TextView mComplainTextView;


        /**
         * The fields are filled from this row view here. The holder is an inner class, so each one
         * is tied to its adapter.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Sends the dispute with the user name and password read from preferences. Either becomes an
     * empty string when unset. The answer comes back through the callback, and each of the three
     * outcomes dismisses the dialog.
     */
    private void CallDispute(String rechage_id,String MobileNumber) {
        RestService restService=new RestService();
        ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        restService.getDisputeRaised(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                rechage_id,MobileNumber, new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse rechargeResponse) {
                        // Dismisses only if the dialog factory returned one, then shows the
                        // service's remarks for a long time.
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }

                    @Override
                    public void failure(String errorMessage) {
                        // On failure the dialog is dismissed and the error text is shown as a long
                        // toast.
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                    }
                });
    }
}
