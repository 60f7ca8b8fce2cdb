/*
 * Connects ProfileActivity's @BindView fields and its onEditProfile click handler to views inside
 * a given source view, and undoes this in unbind. The constructor finds each view by id with a
 * type check and keeps the edit-profile view so unbind can detach its listener. unbind nulls every
 * bound field and the target, so a second call throws IllegalStateException.
 */
package com.velbefen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbefen.R;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  private View textViewEditProfileView;

  @UiThread
  public ProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTxtEmailID = Utils.findRequiredViewAsType(source, R.id.txtEmailID, "field 'mTxtEmailID'", TextView.class);
    target.mTxtUserMobile = Utils.findRequiredViewAsType(source, R.id.txtUserMobile, "field 'mTxtUserMobile'", TextView.class);
    target.mTxtUserName1 = Utils.findRequiredViewAsType(source, R.id.txtUserName1, "field 'mTxtUserName1'", TextView.class);
    target.mTxtPanNo = Utils.findRequiredViewAsType(source, R.id.txtPanNo, "field 'mTxtPanNo'", TextView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'mTxtUserName'", TextView.class);
    // The edit link is looked up once as a plain View, so the same instance can be cast into the
    // field, given the click listener and remembered for unbind.
    View view = Utils.findRequiredView(source, R.id.textViewEditProfile, "field 'textViewEditProfile' and method 'onEditProfile'");
    target.textViewEditProfile = Utils.castView(view, R.id.textViewEditProfile, "field 'textViewEditProfile'", TextView.class);
    textViewEditProfileView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onEditProfile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
    target.mTxtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'mTxtGender'", TextView.class);
    target.mTxtDOB = Utils.findRequiredViewAsType(source, R.id.txtDOB, "field 'mTxtDOB'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtEmailID = null;
    target.mTxtUserMobile = null;
    target.mTxtUserName1 = null;
    target.mTxtPanNo = null;
    target.mTxtUserName = null;
    target.textViewEditProfile = null;
    target.mTxtGender = null;
    target.mTxtDOB = null;

    // The listener is cleared before the reference is dropped, so the view no longer calls into
    // the released activity.
    textViewEditProfileView.setOnClickListener(null);
    textViewEditProfileView = null;

    this.target = null;
  }
}
