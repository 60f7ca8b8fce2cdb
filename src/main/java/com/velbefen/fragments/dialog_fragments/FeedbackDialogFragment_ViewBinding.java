/*
 * Connects FeedbackDialogFragment's fields to the views in its layout and routes submit clicks to
 * its btnsubmit method. The constructor finds each view by id and expected class and throws if a
 * required view is missing or has another type. unbind clears the fields and the listener again. A
 * second call to unbind finds target null and throws.
 */
package com.velbefen.fragments.dialog_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbefen.R;

public class FeedbackDialogFragment_ViewBinding<T extends FeedbackDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit view so that unbind can remove the listener from the same view it was set on.
   */
  private View view2131230808;

  @UiThread
  public FeedbackDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdittextUserName = Utils.findRequiredViewAsType(source, R.id.edittextUserName, "field 'mEdittextUserName'", EditText.class);
    target.mEdittextEmail = Utils.findRequiredViewAsType(source, R.id.edittextEmail, "field 'mEdittextEmail'", EditText.class);
    target.mEdittextMobile = Utils.findRequiredViewAsType(source, R.id.edittextMobile, "field 'mEdittextMobile'", EditText.class);
    target.mEdittextFeedbackLines = Utils.findRequiredViewAsType(source, R.id.edittextFeedbackLines, "field 'mEdittextFeedbackLines'", EditText.class);
    // The submit view is fetched once as a plain View so that it can be cast into the Button field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'mButtonSubmit' and method 'btnsubmit'");
    target.mButtonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'mButtonSubmit'", Button.class);
    view2131230808 = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // finished with the first one, so one tap cannot open the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnsubmit();
      }
    });
  }

  /**
   * Nulls every bound field and detaches the listener before dropping target, so the fragment
   * keeps no views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdittextUserName = null;
    target.mEdittextEmail = null;
    target.mEdittextMobile = null;
    target.mEdittextFeedbackLines = null;
    target.mButtonSubmit = null;

    view2131230808.setOnClickListener(null);
    view2131230808 = null;

    this.target = null;
  }
}
