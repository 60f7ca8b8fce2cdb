/*
 * Assigns MoneyRegisterSPaisa's annotated fields from a root view, sends register-button clicks to
 * btnregister, and clears all of it again on unbind. The constructor looks up each id as a
 * required view of its declared type, so a missing or mismatched view fails at bind time instead
 * of later. The button is kept in view2131230800 so that unbind can detach its listener. unbind
 * works once, and a second call throws.
 */
package com.velbefen.money_transfer_spaisa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbefen.R;

public class MoneyRegisterSPaisa_ViewBinding<T extends MoneyRegisterSPaisa> implements Unbinder {
  protected T target;

  /**
   * Holds the register button so that unbind can remove the click listener the constructor set.
   */
  private View view2131230800;

  @UiThread
  public MoneyRegisterSPaisa_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditNumber = Utils.findRequiredViewAsType(source, R.id.editNumber, "field 'mEditNumber'", EditText.class);
    target.mRadioButtonMale = Utils.findRequiredViewAsType(source, R.id.radioButtonMale, "field 'mRadioButtonMale'", RadioButton.class);
    target.mRadioButtonFeMale = Utils.findRequiredViewAsType(source, R.id.radioButtonFeMale, "field 'mRadioButtonFeMale'", RadioButton.class);
    target.mEditFirstName = Utils.findRequiredViewAsType(source, R.id.editFirstName, "field 'mEditFirstName'", EditText.class);
    target.mEditLastName = Utils.findRequiredViewAsType(source, R.id.editLastName, "field 'mEditLastName'", EditText.class);
    target.mEditMotherMiddleName = Utils.findRequiredViewAsType(source, R.id.editMotherMiddleName, "field 'mEditMotherMiddleName'", EditText.class);
    target.mEditNationality = Utils.findRequiredViewAsType(source, R.id.editNationality, "field 'mEditNationality'", EditText.class);
    target.mEditDob = Utils.findRequiredViewAsType(source, R.id.editDob, "field 'mEditDob'", EditText.class);
    // Looked up once as a plain View, and the same reference is then cast, stored and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'mBtnRegister' and method 'btnregister'");
    target.mBtnRegister = Utils.castView(view, R.id.btnRegister, "field 'mBtnRegister'", Button.class);
    view2131230800 = view;
    // Filters out rapid repeat clicks before calling btnregister.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnregister();
      }
    });
    target.mEdAddress = Utils.findRequiredViewAsType(source, R.id.edAddress, "field 'mEdAddress'", EditText.class);
    target.mEdPinCode = Utils.findRequiredViewAsType(source, R.id.edPinCode, "field 'mEdPinCode'", EditText.class);
    target.mSpinnerState = Utils.findRequiredViewAsType(source, R.id.spinnerState, "field 'mSpinnerState'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeated call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditNumber = null;
    target.mRadioButtonMale = null;
    target.mRadioButtonFeMale = null;
    target.mEditFirstName = null;
    target.mEditLastName = null;
    target.mEditMotherMiddleName = null;
    target.mEditNationality = null;
    target.mEditDob = null;
    target.mBtnRegister = null;
    target.mEdAddress = null;
    target.mEdPinCode = null;
    target.mSpinnerState = null;

    // Removing the listener stops the button from holding on to target after unbinding.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;

    this.target = null;
  }
}
