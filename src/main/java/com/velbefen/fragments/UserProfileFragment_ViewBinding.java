/*
 * Attaches Butter Knife click listeners to nine views of the UserProfileFragment layout, one per
 * handler method on the fragment, without assigning any fragment fields. For each view the
 * constructor finds it by id in source and keeps the reference in its own field. It then installs
 * a DebouncingOnClickListener that calls the matching method, such as txtLogout to logout or
 * IVtwitter to twitter. unbind walks the same nine views, removes each listener, nulls the
 * reference and finally drops the target. It must run at most once, since the null target check
 * throws on repeat.
 */
package com.velbefen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbefen.R;

public class UserProfileFragment_ViewBinding<T extends UserProfileFragment> implements Unbinder {
  /**
   * Null after unbind; unbind uses it as the already-cleared flag.
   */
  protected T target;

  private View view2131231189;

  private View view2131231203;

  private View view2131231177;

  private View view2131231214;

  private View view2131231186;

  private View view2131231162;

  private View view2131230731;

  private View view2131230732;

  private View view2131230733;

  @UiThread
  public UserProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails immediately if the layout lacks this id, so every id bound here must
    // exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.txtLogout, "method 'logout'");
    view2131231189 = view;
    // The debouncing listener drops a click that arrives before a previous bound click has been
    // handled, so a fast double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtProfile, "method 'profile'");
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtChangePassword, "method 'changepass'");
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changepass();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTermsandCondition, "method 'terms'");
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.terms();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFeedback, "method 'feedback'");
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.txFAQ, "method 'FAQ'");
    view2131231162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FAQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.IVfb, "method 'FB'");
    view2131230731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FB();
      }
    });
    view = Utils.findRequiredView(source, R.id.IVtwitter, "method 'twitter'");
    view2131230732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.IVyoutube, "method 'youtube'");
    view2131230733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youtube();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Checked before touching any view, so a second unbind fails with a clear message instead of
    // dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131230731.setOnClickListener(null);
    view2131230731 = null;
    view2131230732.setOnClickListener(null);
    view2131230732 = null;
    view2131230733.setOnClickListener(null);
    view2131230733 = null;

    // Cleared last so the null check above marks this binding as spent.
    this.target = null;
  }
}
