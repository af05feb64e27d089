/*
 * Binds the five views of BackVerificationCodeActivity to its fields by id and returns an unbinder
 * that clears the same five fields. Each view is looked up in source as required and cast to the
 * field's declared type, so a missing id or a view of the wrong type fails at bind time with the
 * field named in the message. The unbinder holds the activity until unbind, which may run only
 * once.
 */
package com.telnotix.module.sign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class BackVerificationCodeActivity$$ViewBinder<T extends BackVerificationCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BackVerificationCodeActivity$$ViewBinder.VerificationCodeUnbinder<T> unbinder = createUnbinder(target);
    target.login_code_topview = finder.castView((View) finder.findRequiredView(source, R.id.login_code_topview, "field 'login_code_topview'"), R.id.login_code_topview, "field 'login_code_topview'");
    target.verificationcodeview = finder.castView((View) finder.findRequiredView(source, R.id.verificationcodeview, "field 'verificationcodeview'"), R.id.verificationcodeview, "field 'verificationcodeview'");
    // The field textView_is is bound to the view with id text_is; the id and the field name
    // differ, so renaming either one must keep this pairing.
    target.textView_is = finder.castView((View) finder.findRequiredView(source, R.id.text_is, "field 'textView_is'"), R.id.text_is, "field 'textView_is'");
    target.tv_Resend_code = finder.castView((View) finder.findRequiredView(source, R.id.tv_Resend_code, "field 'tv_Resend_code'"), R.id.tv_Resend_code, "field 'tv_Resend_code'");
    target.verification_phone = finder.castView((View) finder.findRequiredView(source, R.id.verification_phone, "field 'verification_phone'"), R.id.verification_phone, "field 'verification_phone'");
    return unbinder;
  }
  protected BackVerificationCodeActivity$$ViewBinder.VerificationCodeUnbinder<T> createUnbinder(T target) {
    return new BackVerificationCodeActivity$$ViewBinder.VerificationCodeUnbinder<>(target);
  }
  protected static class VerificationCodeUnbinder<T extends BackVerificationCodeActivity> implements Unbinder {
    private T target;
    protected VerificationCodeUnbinder(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target); 
      // Clearing the reference is what lets the null check above detect a second unbind.
      target = null;
    }
    protected void clearViews(T target) {
      target.login_code_topview = null;
      target.verificationcodeview = null;
      target.textView_is = null;
      target.tv_Resend_code = null;
      target.verification_phone = null;
    }
  }
}
