/*
 * Shows wallet transactions in a RecyclerView, one row per entry of the list given to the
 * constructor. onCreateViewHolder inflates the row layout, and the holder binds its ten text views
 * through ButterKnife. onBindViewHolder then fills them from the BillingData at that position: it
 * formats amount and balances, colours status and amount by transaction type, and labels the
 * transaction type. The list is kept by reference, not copied, so both the row count and the bound
 * data come from the caller's list.
 */
package com.velbefen.adapter.reports;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbefen.R;
import com.velbefen.pojo.billing_history.BillingData;
import com.velbefen.utils.ConvertData;

import java.util.List;

public class WalletHistoryRecyclerAdapter extends RecyclerView.Adapter<WalletHistoryRecyclerAdapter.ViewHolder> {

    /**
     * The caller's own list; getItemCount and onBindViewHolder read it directly on every call.
     */
    List<BillingData> walletHistoryDataList;
    /**
     * Used only to resolve colour resources during binding.
     */
    private Context mContext;

    public WalletHistoryRecyclerAdapter(Context mContext, List<BillingData> data) {
        walletHistoryDataList = data;
        this.mContext = mContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_wallet_statement_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The amount goes through Double and is shown with two decimals, e.g. 12.5 becomes
        // "12.50"; String.format uses the default locale, so the decimal separator may be a comma.
        holder.mTxtAmount.setText(String.format("%.2f", new Double(walletHistoryDataList.get(position).getAmount())));
        holder.mTxtDate.setText(ConvertData.getDate(walletHistoryDataList.get(position).getDate()));
        holder.mTxtTime.setText(ConvertData.getTime(walletHistoryDataList.get(position).getDate()));
        holder.mTxtStatus.setText(walletHistoryDataList.get(position).getType());
        // Example: transaction id 4711 shows as "Order No #4711" followed by three spaces.
        holder.mTxtOrderDetails.setText("Order No #" + walletHistoryDataList.get(position).getTranId() + "   ");
        // INVISIBLE keeps the view's space in the row, so the layout does not shift.
        holder.mTxtRaiseComplain.setVisibility(View.INVISIBLE);

        // Each known type sets both colours; matching is exact and case-sensitive, e.g. "credit"
        // falls to colorPrimary. A null type sets no colour, so the row keeps whatever colours the
        // recycled holder had.
        if (walletHistoryDataList.get(position).getType() != null) {
            if (walletHistoryDataList.get(position).getType().equals("Credit")) {
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            } else if (walletHistoryDataList.get(position).getType().equals("Initial Balance Deposit")) {
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            } else if (walletHistoryDataList.get(position).getType().equals("Payment Request Deposit")) {
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            } else {
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
        }
        // Balances are written only when present. A null clears the text the holder showed for
        // another row. Example: 250 shows as "CL 250.00".
        if (walletHistoryDataList.get(position).getNewBal() != null) {
            holder.mTxtClosingBalance.setText("CL " + String.format("%.2f", new Double(walletHistoryDataList.get(position).getNewBal())));
        } else {
            holder.mTxtClosingBalance.setText("");
        }

        if (walletHistoryDataList.get(position).getOldBal() != null) {
            holder.mTxtOpeningBalance.setText("OP " + String.format("%.2f", new Double(walletHistoryDataList.get(position).getOldBal())));
        } else {
            holder.mTxtOpeningBalance.setText("");
        }

        // Types over 24 characters are cut to their first 14 with no prefix; shorter ones get the
        // "T Type : " prefix, e.g. "Wallet" shows as "T Type : Wallet", and "Topup" shows as "T
        // Type : Affiliate".
        if (walletHistoryDataList.get(position).getTranType().length() > 24) {
            if (walletHistoryDataList.get(position).getTranType().equals("Topup")) {
                holder.mTxtOperatorName.setText("T Type : Affiliate");
            } else {
                holder.mTxtOperatorName.setText(walletHistoryDataList.get(position).getTranType().substring(0, 14));
            }

        } else {
            if (walletHistoryDataList.get(position).getTranType().equals("Topup")) {
                holder.mTxtOperatorName.setText("T Type : Affiliate");
            } else {
                holder.mTxtOperatorName.setText("T Type : " + walletHistoryDataList.get(position).getTranType());
            }

        }
        // Made visible on every bind, whatever state the recycled holder was in.
        holder.mTxtOperatorName.setVisibility(View.VISIBLE);
        // A fixed label, the same on every row whatever the transaction type.
        holder.mTxtStatus1.setText("Credit");
    }

    @Override
    public int getItemCount() {
        // One row per list entry.
        return walletHistoryDataList.size();
    }

    /**
     * Holds one row's views; the constructor binds them so they are ready before the first
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtOrderDetails)
        TextView mTxtOrderDetails;
        @BindView(R.id.txtDate)
        TextView mTxtDate;
        @BindView(R.id.txtAmount)
        TextView mTxtAmount;
        @BindView(R.id.txtTime)
        TextView mTxtTime;
        @BindView(R.id.txtStatus)
        TextView mTxtStatus;
        @BindView(R.id.txtRaiseComplain)
        TextView mTxtRaiseComplain;
        @BindView(R.id.txtClosingBalance)
        TextView mTxtClosingBalance;
        @BindView(R.id.txtOpeningBalance)
        TextView mTxtOpeningBalance;
        @BindView(R.id.txtStatus1)
        TextView mTxtStatus1;
        @BindView(R.id.txtOperatorName)
        TextView mTxtOperatorName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
