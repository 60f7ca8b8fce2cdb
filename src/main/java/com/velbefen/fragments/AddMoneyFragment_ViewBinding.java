/*
 * Connects the four clickable views of AddMoneyFragment to their handler methods and removes those
 * links again on unbind. Each listener calls straight into the fragment's package-private method.
 * unbind sets each listener to null and then drops every view reference and the target, so it can
 * succeed only once.
 */
package com.velbefen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbefen.R;

public class AddMoneyFragment_ViewBinding<T extends AddMoneyFragment> implements Unbinder {
  protected T target;

  private View view2131231171;

  private View view2131231172;

  private View view2131231170;

  private View view2131230796;

  @UiThread
  public AddMoneyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtAddHundred, "method 'addhundred'");
    view2131231171 = view;
    // Uses ButterKnife's DebouncingOnClickListener, which filters out rapid repeat clicks before
    // they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addhundred();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAddTwoHundred, "method 'addtwohundred'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addtwohundred();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAddFiveHundred, "method 'addfivehundred'");
    view2131231170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addfivehundred();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddMoney, "method 'addmoney'");
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addmoney();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;

    // Cleared last. Its null value is what marks the bindings as released.
    this.target = null;
  }
}
