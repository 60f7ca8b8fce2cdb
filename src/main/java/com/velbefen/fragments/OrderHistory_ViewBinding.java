/*
 * Wires an OrderHistory object to its inflated layout through Butter Knife. The constructor finds
 * three display views and the from- and to-date fields by id in source, and writes them into the
 * target's fields. It gives both date fields debounced click listeners that call the target's
 * fromdt and todate. unbind reverses this once: it nulls those target fields, detaches both
 * listeners and drops the target, so a second call throws.
 */
package com.velbefen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbefen.R;

public class OrderHistory_ViewBinding<T extends OrderHistory> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the from-date click listener; view2131231148 plays the same
   * role for the to-date field.
   */
  private View view2131230899;

  private View view2131231148;

  @UiThread
  public OrderHistory_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRegistrationProgressBar = Utils.findRequiredViewAsType(source, R.id.registrationProgressBar, "field 'mRegistrationProgressBar'", ProgressBar.class);
    target.mEmpty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmpty_view'", TextView.class);
    target.mMy_recycler_view = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mMy_recycler_view'", RecyclerView.class);
    // The view is fetched once as a plain View and then cast, so the same object becomes mFromDate
    // and receives the listener. A missing id or a view that is not an EditText fails here rather
    // than at click time.
    view = Utils.findRequiredView(source, R.id.fromDate, "field 'mFromDate' and method 'fromdt'");
    target.mFromDate = Utils.castView(view, R.id.fromDate, "field 'mFromDate'", EditText.class);
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromdt();
      }
    });
    view = Utils.findRequiredView(source, R.id.toDate, "field 'mToDate' and method 'todate'");
    target.mToDate = Utils.castView(view, R.id.toDate, "field 'mToDate'", EditText.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.todate();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegistrationProgressBar = null;
    target.mEmpty_view = null;
    target.mMy_recycler_view = null;
    target.mFromDate = null;
    target.mToDate = null;

    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;

    this.target = null;
  }
}
