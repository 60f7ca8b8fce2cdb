/*
 * Fills ForgetPasswordDialogFragment's name field and submit button from its layout by id and
 * class, and throws if either view is missing or of another type. No click listener is set here
 * because the fragment sets its own. unbind clears both fields and throws if it is called a second
 * time.
 */
package com.velbefen.fragments.dialog_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbefen.R;

public class ForgetPasswordDialogFragment_ViewBinding<T extends ForgetPasswordDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetPasswordDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mEdittextUserName = Utils.findRequiredViewAsType(source, R.id.edittextUserName, "field 'mEdittextUserName'", EditText.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdittextUserName = null;
    target.mButtonSubmit = null;

    this.target = null;
  }
}
