/*
 * Connects the activity's annotated fields to views by id and wires the edit button. The
 * constructor looks up each required view and casts it to the field's type. Button clicks go
 * through a debouncing listener to onEditProfileClick. unbind nulls every field, detaches the
 * click listener and clears the target, so a second call throws.
 */
package com.velbefen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbefen.R;
import com.google.android.gms.ads.AdView;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can remove its click listener.
   */
  private View view2131230804;

  @UiThread
  public EditProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdittextFName = Utils.findRequiredViewAsType(source, R.id.edittextFname, "field 'mEdittextFName'", EditText.class);
    target.mEdittextLName = Utils.findRequiredViewAsType(source, R.id.edittextLName, "field 'mEdittextLName'", EditText.class);
    target.mEdittextEmai = Utils.findRequiredViewAsType(source, R.id.edittextEmai, "field 'mEdittextEmai'", EditText.class);
    target.mEdittextPanCard = Utils.findRequiredViewAsType(source, R.id.edittextPanCard, "field 'mEdittextPanCard'", EditText.class);
    target.mEdittextAddress = Utils.findRequiredViewAsType(source, R.id.edittextAddress, "field 'mEdittextAddress'", EditText.class);
    // Fetched as a plain view first, so it can both be cast into the field and be given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.buttonEditProfile, "field 'mButtonEditProfile' and method 'onEditProfileClick'");
    target.mButtonEditProfile = Utils.castView(view, R.id.buttonEditProfile, "field 'mButtonEditProfile'", Button.class);
    view2131230804 = view;
    // The debouncing listener filters rapid repeated clicks before calling onEditProfileClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClick();
      }
    });
    target.mAddView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAddView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEdittextFName = null;
    target.mEdittextLName = null;
    target.mEdittextEmai = null;
    target.mEdittextPanCard = null;
    target.mEdittextAddress = null;
    target.mButtonEditProfile = null;
    target.mAddView = null;

    view2131230804.setOnClickListener(null);
    view2131230804 = null;

    this.target = null;
  }
}
