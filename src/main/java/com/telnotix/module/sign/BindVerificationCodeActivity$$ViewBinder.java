/*
 * Connects the five views of BindVerificationCodeActivity to its fields by layout id and returns
 * an object that can disconnect them again. bind looks up each required view in source, casts it
 * to the field's type and assigns it. It returns the unbinder created before those lookups.
 * Calling unbind on that unbinder nulls the same five fields and then drops its target.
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

public class BindVerificationCodeActivity$$ViewBinder<T extends BindVerificationCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes its field description to both findRequiredView and castView, so a missing
    // or wrongly typed view can be reported against the field it was meant for.
    target.login_code_topview = (TelnoTixTopView) finder.castView((View) finder.findRequiredView(source, R.id.login_code_topview, "field 'login_code_topview'"), R.id.login_code_topview, "field 'login_code_topview'");
    target.verificationcodeview = (VerificationCodeView) finder.castView((View) finder.findRequiredView(source, R.id.verificationcodeview, "field 'verificationcodeview'"), R.id.verificationcodeview, "field 'verificationcodeview'");
    target.textView_is = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_is, "field 'textView_is'"), R.id.text_is, "field 'textView_is'");
    target.tv_Resend_code = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_Resend_code, "field 'tv_Resend_code'"), R.id.tv_Resend_code, "field 'tv_Resend_code'");
    target.verification_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.verification_phone, "field 'verification_phone'"), R.id.verification_phone, "field 'verification_phone'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder subtype, for example one
   * whose unbindViews also clears extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends BindVerificationCodeActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it becomes null after the first unbind, so a second call
      // throws here before touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigns; any view added to bind must also be nulled
     * here, or the activity keeps a reference to it.
     */
    protected void unbindViews(T target) {
      target.login_code_topview = null;
      target.verificationcodeview = null;
      target.textView_is = null;
      target.tv_Resend_code = null;
      target.verification_phone = null;
    }
  }
}
