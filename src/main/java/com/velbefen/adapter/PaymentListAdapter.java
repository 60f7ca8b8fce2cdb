/*
 * Shows payment type names as a single-choice list of radio buttons. The adapter keeps the chosen
 * position. A tap on a row or its radio button stores that position, redraws every row so only it
 * is checked, and passes its name to the click callback. Position 0 starts checked because the
 * chosen position defaults to 0.
 */
package com.velbefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.velbefen.R;

import java.util.ArrayList;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.MyViewHolder> {
    paymentTypeClick mpaymentTypeClick;
    ArrayList<String> paymenttypeList;
    Context context;
    /**
     * Index of the checked row. Binding compares every row's position against it.
     */
    int mSelectedItem;

    public PaymentListAdapter(Context context, ArrayList<String> paymenttypeList, paymentTypeClick mpaymentTypeClick) {
        this.context = context;
        this.paymenttypeList = paymenttypeList;
        this.mpaymentTypeClick = mpaymentTypeClick;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder  {
        private RadioButton mPaymentType;

        public MyViewHolder(View view) {
            super(view);


            mPaymentType = (RadioButton) view.findViewById(R.id.paymentType);

            View.OnClickListener mOnClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mSelectedItem = getAdapterPosition();
                    // All rows are redrawn, not just two, so the previously checked button is
                    // cleared wherever it was.
                    notifyItemRangeChanged(0, paymenttypeList.size());
                    mpaymentTypeClick.onClickItem(paymenttypeList.get(getAdapterPosition()));
                }
            };
            itemView.setOnClickListener(mOnClickListener);
            // The same listener goes on the radio button because it takes its own taps and they
            // would not reach the row.
            mPaymentType.setOnClickListener(mOnClickListener);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paymenttype, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.mPaymentType.setText(paymenttypeList.get(position));
        // Set on every bind so a recycled button never keeps the checked state of another row.
        holder.mPaymentType.setChecked(position == mSelectedItem);


    }

    @Override
    public int getItemCount() {
        return paymenttypeList.size();
    }

    /**
     * Receives the display name of the tapped payment type.
     */
    public interface paymentTypeClick {
        void onClickItem(String paymentType);
    }
}
