/*
 * Binds the activity's five view fields by looking up each required view in source by resource id
 * and casting it to the field's type, then returns an unbinder that nulls those same fields. The
 * unbinder holds the target until unbind runs, and it can run only once.
 */
package com.telnotix.module.sign.settle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.VerificationCodeView;
import com.telnotix.street.R;

public class SettleVerificationCodeActivity$$ViewBinder<T extends SettleVerificationCodeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps a reference to the target for the later
    // clear.
    SettleViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field in
    // that error; this id fills the field named login_code_topview.
    view = finder.findRequiredView(source, R.id.settle_code_search_topview, "field 'login_code_topview'");
    target.login_code_topview = finder.castView(view, R.id.settle_code_search_topview, "field 'login_code_topview'");
    view = finder.findRequiredView(source, R.id.verificationcodeview, "field 'verificationcodeview'");
    target.verificationcodeview = finder.castView(view, R.id.verificationcodeview, "field 'verificationcodeview'");
    view = finder.findRequiredView(source, R.id.text_is, "field 'textView_is'");
    target.textView_is = finder.castView(view, R.id.text_is, "field 'textView_is'");
    view = finder.findRequiredView(source, R.id.tv_Resend_code, "field 'tv_Resend_code'");
    target.tv_Resend_code = finder.castView(view, R.id.tv_Resend_code, "field 'tv_Resend_code'");
    view = finder.findRequiredView(source, R.id.verification_phone, "field 'verification_phone'");
    target.verification_phone = finder.castView(view, R.id.verification_phone, "field 'verification_phone'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own unbinder that clears extra fields.
   */
  protected SettleViewUnbinder<T> createUnbinder(T target) {
    return new SettleViewUnbinder<>(target);
  }

  protected static class SettleViewUnbinder<T extends SettleVerificationCodeActivity> implements Unbinder {
    private T target;

    protected SettleViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after clearing, so a second unbind call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the five fields that bind assigns, which releases the activity's references to
     * its views.
     */
    protected void clearFields(T target) {
      target.login_code_topview = null;
      target.verificationcodeview = null;
      target.textView_is = null;
      target.tv_Resend_code = null;
      target.verification_phone = null;
    }
  }
}
