/*
 * Shows a list of dispute records in a RecyclerView, one inflated row per record. Binding copies
 * record fields into five labels whose ids come from a transaction report layout, so the label
 * names do not match what they show. The row's date and last label depend on whether the record
 * has a response: a non-empty response shows the response date and text, otherwise the filing date
 * and user type. The holder's fields are filled by its ButterKnife binding when the holder is
 * built.
 */
package com.velbefen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbefen.R;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.dispute_history.Datum;
import com.velbefen.utils.ConvertData;

import java.util.List;

public class DisputesHistoryRecyclerAdapter extends RecyclerView.Adapter<DisputesHistoryRecyclerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Records are shown in list order, and the list is read directly, so changes to it show only
     * after the adapter is notified.
     */
    List<Datum> disputeReport;
    PrefUtils prefs;

    public DisputesHistoryRecyclerAdapter(Context context, List<Datum> data) {
        this.disputeReport = data;
        this.mContext = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transection_report,
                        parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The mobile number label shows the record's message text, and the status label shows its
        // status.
        holder.mTxtTransectionID.setText(disputeReport.get(position).getTransId());
        holder.mTxtmobileNo.setText(disputeReport.get(position).getMessage());
        holder.mTxtTransectionStatusID.setText(disputeReport.get(position).getStatus());
         // The date and amount labels are set in both branches, so a reused row keeps nothing from
         // its last record. For example, response "Refunded" shows the formatted response date and
         // "Refunded", and an empty response shows the formatted filing date and the user type.
         if (disputeReport.get(position).getResponse()!=null
                 && !TextUtils.isEmpty(disputeReport.get(position).getResponse())){
             holder.mTxtOrderId.setText(ConvertData.changeDateFormat(disputeReport.get(position).getResponseDate()));
             holder.mTxtAmount.setText(disputeReport.get(position).getResponse());
         }else {
             holder.mTxtOrderId.setText(ConvertData.changeDateFormat(disputeReport.get(position).getDate()));
             holder.mTxtAmount.setText(disputeReport.get(position).getUserType());
         }

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return disputeReport.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {



        @BindView(R.id.txtmobileNo)
        TextView mTxtmobileNo;
        @BindView(R.id.txtOrderId)
        TextView mTxtOrderId;
        @BindView(R.id.txtAmount)
        TextView mTxtAmount;
        @BindView(R.id.txtTransectionID)
        TextView mTxtTransectionID;
        @BindView(R.id.txtTransectionStatusID)
        TextView mTxtTransectionStatusID;



        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills the five annotated fields from this row view, and each must exist in
            // the layout.
            ButterKnife.bind(this, itemView);

        }
    }
}
