/*
 * Looks up five TextViews by id in a dispute row view and stores them in the matching fields of
 * the holder, then sets those fields back to null on unbind. The constructor must run before
 * unbind. Unbind works only once, because it clears the stored target and a second call finds it
 * null.
 */
package com.velbefen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbefen.R;

public class DisputesHistoryRecyclerAdapter$ViewHolder_ViewBinding<T extends DisputesHistoryRecyclerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DisputesHistoryRecyclerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView. The
    // quoted field name is used only in that error message.
    target.mTxtmobileNo = Utils.findRequiredViewAsType(source, R.id.txtmobileNo, "field 'mTxtmobileNo'", TextView.class);
    target.mTxtOrderId = Utils.findRequiredViewAsType(source, R.id.txtOrderId, "field 'mTxtOrderId'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
    target.mTxtTransectionID = Utils.findRequiredViewAsType(source, R.id.txtTransectionID, "field 'mTxtTransectionID'", TextView.class);
    target.mTxtTransectionStatusID = Utils.findRequiredViewAsType(source, R.id.txtTransectionStatusID, "field 'mTxtTransectionStatusID'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of a holder that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtmobileNo = null;
    target.mTxtOrderId = null;
    target.mTxtAmount = null;
    target.mTxtTransectionID = null;
    target.mTxtTransectionStatusID = null;

    this.target = null;
  }
}
