/*
 * Binds the verification screen's five views by resource id into the activity's fields, and
 * returns an Unbinder that sets those fields back to null. bind looks up each view with
 * findRequiredView, which throws when the id is not in the layout. castView then checks the view's
 * type. The returned Unbinder can run only once.
 */
package com.telnotix.module.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.VerificationCodeView;
import com.telnotix.street.R;

public class VerificationCodeActivity$$ViewBinder<T extends VerificationCodeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so if a required view is missing the exception
    // escapes and no unbinder is returned.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    target.login_code_topview = (TelnoTixTopView) finder.castView((View) finder.findRequiredView(source, R.id.login_code_topview, "field 'login_code_topview'"), R.id.login_code_topview, "field 'login_code_topview'");
    target.verificationcodeview = (VerificationCodeView) finder.castView((View) finder.findRequiredView(source, R.id.verificationcodeview, "field 'verificationcodeview'"), R.id.verificationcodeview, "field 'verificationcodeview'");
    target.textView_is = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_is, "field 'textView_is'"), R.id.text_is, "field 'textView_is'");
    target.tv_Resend_code = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_Resend_code, "field 'tv_Resend_code'"), R.id.tv_Resend_code, "field 'tv_Resend_code'");
    target.verification_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.verification_phone, "field 'verification_phone'"), R.id.verification_phone, "field 'verification_phone'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return an unbinder that also clears its own extra
   * fields.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  protected static class ViewBinderUnbinder<T extends VerificationCodeActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of quietly
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Must clear the same five fields that bind sets, so the activity holds no view references
     * after unbinding.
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
