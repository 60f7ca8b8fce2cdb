/*
 * Finds eleven views by id in a transaction row and stores them in the holder's fields: nine
 * TextViews and two ImageViews. Unbind sets every one of those fields back to null and drops the
 * holder. The constructor must run first. A second unbind throws, because the stored holder is
 * already gone. Each id must exist in the row layout with the matching view type, or the lookup
 * fails at construction.
 */
package com.velbefen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbefen.R;

public class TransactionHistoryRecyclerAdapter$ViewHolder_ViewBinding<T extends TransactionHistoryRecyclerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TransactionHistoryRecyclerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type. The quoted field name
    // only labels that error.
    target.mMonthAndYearTextView = Utils.findRequiredViewAsType(source, R.id.monthAndYearTextView, "field 'mMonthAndYearTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'mTimeTextView'", TextView.class);
    target.mR_phone_number = Utils.findRequiredViewAsType(source, R.id.r_phone_number, "field 'mR_phone_number'", TextView.class);
    target.mTransaction_id_textView = Utils.findRequiredViewAsType(source, R.id.transaction_id_textView, "field 'mTransaction_id_textView'", TextView.class);
    target.mOperatorNameTextView = Utils.findRequiredViewAsType(source, R.id.operatorNameTextView, "field 'mOperatorNameTextView'", TextView.class);
    // The status and operator views are looked up as ImageView, unlike the rest.
    target.mStatus_imageView = Utils.findRequiredViewAsType(source, R.id.status_imageView, "field 'mStatus_imageView'", ImageView.class);
    target.mOperatorImageView = Utils.findRequiredViewAsType(source, R.id.operatorImageView, "field 'mOperatorImageView'", ImageView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'mAmountTextView'", TextView.class);
    target.mStatusTextVIew = Utils.findRequiredViewAsType(source, R.id.statusTextVIew, "field 'mStatusTextVIew'", TextView.class);
    target.mComplainTextView = Utils.findRequiredViewAsType(source, R.id.ComplainTextView, "field 'mComplainTextView'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Stops a repeated unbind with an exception instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMonthAndYearTextView = null;
    target.mDateTextView = null;
    target.mTimeTextView = null;
    target.mR_phone_number = null;
    target.mTransaction_id_textView = null;
    target.mOperatorNameTextView = null;
    target.mStatus_imageView = null;
    target.mOperatorImageView = null;
    target.mAmountTextView = null;
    target.mStatusTextVIew = null;
    target.mComplainTextView = null;

    // Dropping the holder marks the binding as used up, which the check above relies on.
    this.target = null;
  }
}
