/*
 * Wires SignUpActivity's views and click handlers from a root view, and undoes that wiring in
 * unbind. The constructor looks up each id in source, casts the view and stores it in the matching
 * target field, failing with the quoted field description if the view is missing or of the wrong
 * type. The two clickable views are kept in fields so unbind can detach their listeners, and
 * unbind may succeed only once.
 */
package com.velbefen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbefen.R;

public class SignUpActivity_ViewBinding<T extends SignUpActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * view2131231174 keeps the txtAlreadyAccount view and view2131230807 the buttonSignUp view, so
   * unbind can remove their listeners.
   */
  private View view2131231174;

  private View view2131230807;

  @UiThread
  public SignUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdittextFirstName = Utils.findRequiredViewAsType(source, R.id.edittextFirstName, "field 'mEdittextFirstName'", EditText.class);
    target.mEdittextLastName = Utils.findRequiredViewAsType(source, R.id.edittextLastName, "field 'mEdittextLastName'", EditText.class);
    target.mEdittextUserName = Utils.findRequiredViewAsType(source, R.id.edittextUserName, "field 'mEdittextUserName'", EditText.class);
    target.mEdittextEmai = Utils.findRequiredViewAsType(source, R.id.edittextEmai, "field 'mEdittextEmai'", EditText.class);
    target.mEdittextMobile = Utils.findRequiredViewAsType(source, R.id.edittextMobile, "field 'mEdittextMobile'", EditText.class);
    target.mEdittextPassword = Utils.findRequiredViewAsType(source, R.id.edittextPassword, "field 'mEdittextPassword'", EditText.class);
    target.mEdittextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edittextConfirmPassword, "field 'mEdittextConfirmPassword'", EditText.class);
    target.mCheckBoxLicence = Utils.findRequiredViewAsType(source, R.id.checkBoxLicence, "field 'mCheckBoxLicence'", CheckBox.class);
    // One lookup serves both the field and the click method, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.txtAlreadyAccount, "field 'mTxtAlreadyAccount' and method 'alreadyAccount'");
    target.mTxtAlreadyAccount = Utils.castView(view, R.id.txtAlreadyAccount, "field 'mTxtAlreadyAccount'", TextView.class);
    view2131231174 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, then calls alreadyAccount.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alreadyAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSignUp, "field 'mButtonSignUp' and method 'btnsign'");
    target.mButtonSignUp = Utils.castView(view, R.id.buttonSignUp, "field 'mButtonSignUp'", Button.class);
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnsign();
      }
    });
    target.mTxtReferal = Utils.findRequiredViewAsType(source, R.id.txtReferal, "field 'mTxtReferal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdittextFirstName = null;
    target.mEdittextLastName = null;
    target.mEdittextUserName = null;
    target.mEdittextEmai = null;
    target.mEdittextMobile = null;
    target.mEdittextPassword = null;
    target.mEdittextConfirmPassword = null;
    target.mCheckBoxLicence = null;
    target.mTxtAlreadyAccount = null;
    target.mButtonSignUp = null;
    target.mTxtReferal = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // alive.
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;

    this.target = null;
  }
}
