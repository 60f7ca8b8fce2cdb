/*
 * Connects LoginActivity's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each required view by id, failing if one is missing or has the wrong type.
 * It keeps the forget-password and login views and attaches click listeners that call forget and
 * btnlogin. unbind reverses this by clearing the target's view fields and both listeners; because
 * it also nulls target, a second call throws IllegalStateException.
 */
package com.velbefen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbefen.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the forget-password view so that unbind can remove its click listener.
   */
  private View view2131230897;

  /**
   * Holds the login button view so that unbind can remove its click listener.
   */
  private View view2131230805;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdittextUserName = Utils.findRequiredViewAsType(source, R.id.edittextUserName, "field 'mEdittextUserName'", EditText.class);
    target.mEdittextPassword = Utils.findRequiredViewAsType(source, R.id.edittextPassword, "field 'mEdittextPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetPassword, "field 'mForgetPassword' and method 'forget'");
    target.mForgetPassword = Utils.castView(view, R.id.forgetPassword, "field 'mForgetPassword'", TextView.class);
    view2131230897 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'mButtonLogin' and method 'btnlogin'");
    target.mButtonLogin = Utils.castView(view, R.id.buttonLogin, "field 'mButtonLogin'", Button.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnlogin();
      }
    });
    target.mTxtSignUp = Utils.findRequiredViewAsType(source, R.id.txtSignUp, "field 'mTxtSignUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdittextUserName = null;
    target.mEdittextPassword = null;
    target.mForgetPassword = null;
    target.mButtonLogin = null;
    target.mTxtSignUp = null;

    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;

    this.target = null;
  }
}
