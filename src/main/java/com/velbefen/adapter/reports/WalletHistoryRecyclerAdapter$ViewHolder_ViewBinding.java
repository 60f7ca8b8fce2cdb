/*
 * Binds each TextView field of a wallet-history row holder to its view in the row layout, and
 * clears those fields again on unbind. The constructor looks up all ten views under the given
 * source view. unbind sets them and the stored target to null, so each binding can be unbound only
 * once.
 */
package com.velbefen.adapter.reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbefen.R;

public class WalletHistoryRecyclerAdapter$ViewHolder_ViewBinding<T extends WalletHistoryRecyclerAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields were filled, kept so unbind can reach them; set to null once unbind
   * has run.
   */
  protected T target;

  @UiThread
  public WalletHistoryRecyclerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent under source or its
    // view is not a TextView, so a row layout lacking any of these ids cannot be bound.
    target.mTxtOrderDetails = Utils.findRequiredViewAsType(source, R.id.txtOrderDetails, "field 'mTxtOrderDetails'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtDate'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'mTxtTime'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'mTxtStatus'", TextView.class);
    target.mTxtRaiseComplain = Utils.findRequiredViewAsType(source, R.id.txtRaiseComplain, "field 'mTxtRaiseComplain'", TextView.class);
    target.mTxtClosingBalance = Utils.findRequiredViewAsType(source, R.id.txtClosingBalance, "field 'mTxtClosingBalance'", TextView.class);
    target.mTxtOpeningBalance = Utils.findRequiredViewAsType(source, R.id.txtOpeningBalance, "field 'mTxtOpeningBalance'", TextView.class);
    target.mTxtStatus1 = Utils.findRequiredViewAsType(source, R.id.txtStatus1, "field 'mTxtStatus1'", TextView.class);
    target.mTxtOperatorName = Utils.findRequiredViewAsType(source, R.id.txtOperatorName, "field 'mTxtOperatorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtOrderDetails = null;
    target.mTxtDate = null;
    target.mTxtAmount = null;
    target.mTxtTime = null;
    target.mTxtStatus = null;
    target.mTxtRaiseComplain = null;
    target.mTxtClosingBalance = null;
    target.mTxtOpeningBalance = null;
    target.mTxtStatus1 = null;
    target.mTxtOperatorName = null;

    // Dropping the reference marks this binding as spent.
    this.target = null;
  }
}
