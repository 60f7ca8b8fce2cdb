/*
 * Binds MoneyLoginActivitySPaisa's three views from a source hierarchy and sends verify-button
 * clicks through a debounced listener to varyfi. unbind undoes this exactly once, nulling the
 * fields, detaching the listener and clearing the target.
 */
package com.velbefen.money_transfer_spaisa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbefen.R;

public class MoneyLoginActivitySPaisa_ViewBinding<T extends MoneyLoginActivitySPaisa> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View verifyOtpBtnView;

  @UiThread
  public MoneyLoginActivitySPaisa_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.verifyOtpBtn, "field 'mVerifyOtpBtn' and method 'varyfi'");
    target.mVerifyOtpBtn = Utils.castView(view, R.id.verifyOtpBtn, "field 'mVerifyOtpBtn'", Button.class);
    verifyOtpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.varyfi();
      }
    });
    target.mOtpET = Utils.findRequiredViewAsType(source, R.id.otpET, "field 'mOtpET'", EditText.class);
    target.mResendOtpBtn = Utils.findRequiredViewAsType(source, R.id.resendOtpBtn, "field 'mResendOtpBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVerifyOtpBtn = null;
    target.mOtpET = null;
    target.mResendOtpBtn = null;

    // The anonymous listener captures the target, so it is detached to stop the button from
    // keeping the activity reachable.
    verifyOtpBtnView.setOnClickListener(null);
    verifyOtpBtnView = null;

    this.target = null;
  }
}
