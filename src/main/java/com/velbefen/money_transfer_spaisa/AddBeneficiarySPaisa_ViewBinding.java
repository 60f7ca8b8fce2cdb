/*
 * Connects the AddBeneficiarySPaisa screen to its views and click handlers, and later undoes that
 * wiring. The constructor looks up each view by id in the source hierarchy, casts it to the
 * field's type and stores it on the target. Three of the views also get debounced click listeners
 * that call beneficary, getmaster and getIFC on the target. unbind may succeed only once: it nulls
 * the target's fields, detaches the three listeners and clears the target, so a second call
 * throws.
 */
package com.velbefen.money_transfer_spaisa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbefen.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AddBeneficiarySPaisa_ViewBinding<T extends AddBeneficiarySPaisa> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this view's click listener; the target's field points to the
   * same view.
   */
  private View btnAddBeneficaryView;

  private View txtMasterIFSCView;

  private View txtGetIFSCBYBankView;

  @UiThread
  public AddBeneficiarySPaisa_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the quoted field, so the layout must contain every one of these ids.
    target.mEdBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.edBeneficiaryName, "field 'mEdBeneficiaryName'", EditText.class);
    target.mEdBeneficiaryNickName = Utils.findRequiredViewAsType(source, R.id.edBeneficiaryNickName, "field 'mEdBeneficiaryNickName'", EditText.class);
    target.mEdBenMobile = Utils.findRequiredViewAsType(source, R.id.edBenMobile, "field 'mEdBenMobile'", EditText.class);
    target.mEdBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.edBankAccountNumber, "field 'mEdBankAccountNumber'", EditText.class);
    target.mEdConfirmAccountNumber = Utils.findRequiredViewAsType(source, R.id.edConfirmAccountNumber, "field 'mEdConfirmAccountNumber'", EditText.class);
    target.mEdIfscCode = Utils.findRequiredViewAsType(source, R.id.edIfscCode, "field 'mEdIfscCode'", EditText.class);
    // The view is fetched once as a plain View and then cast for the field, so the same instance
    // gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnAddBeneficary, "field 'mBtnAddBeneficary' and method 'beneficary'");
    target.mBtnAddBeneficary = Utils.castView(view, R.id.btnAddBeneficary, "field 'mBtnAddBeneficary'", Button.class);
    btnAddBeneficaryView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread runs
    // the re-enable message it posts, so a quick double tap calls beneficary once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beneficary();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMasterIFSC, "field 'mTxtMasterIFSC' and method 'getmaster'");
    target.mTxtMasterIFSC = Utils.castView(view, R.id.txtMasterIFSC, "field 'mTxtMasterIFSC'", TextView.class);
    txtMasterIFSCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getmaster();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtGetIFSCBYBank, "field 'mTxtGetIFSCBYBank' and method 'getIFC'");
    target.mTxtGetIFSCBYBank = Utils.castView(view, R.id.txtGetIFSCBYBank, "field 'mTxtGetIFSCBYBank'", TextView.class);
    txtGetIFSCBYBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getIFC();
      }
    });
    target.ifscSwitch = Utils.findRequiredViewAsType(source, R.id.ifscSwitch, "field 'ifscSwitch'", SwitchButton.class);
    target.ifsclayout = Utils.findRequiredViewAsType(source, R.id.ifsclayout, "field 'ifsclayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call fails with an exception instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdBeneficiaryName = null;
    target.mEdBeneficiaryNickName = null;
    target.mEdBenMobile = null;
    target.mEdBankAccountNumber = null;
    target.mEdConfirmAccountNumber = null;
    target.mEdIfscCode = null;
    target.mBtnAddBeneficary = null;
    target.mTxtMasterIFSC = null;
    target.mTxtGetIFSCBYBank = null;
    target.ifscSwitch = null;
    target.ifsclayout = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the target reachable.
    btnAddBeneficaryView.setOnClickListener(null);
    btnAddBeneficaryView = null;
    txtMasterIFSCView.setOnClickListener(null);
    txtMasterIFSCView = null;
    txtGetIFSCBYBankView.setOnClickListener(null);
    txtGetIFSCBYBankView = null;

    this.target = null;
  }
}
