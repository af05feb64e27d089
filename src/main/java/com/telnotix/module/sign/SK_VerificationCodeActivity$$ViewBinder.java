/*
 * Binds the five verification-screen views of an SK_VerificationCodeActivity onto its fields and
 * returns an unbinder that later clears them. bind builds the unbinder through the overridable
 * createUnbinder before any lookup, then fetches each view by id and casts it to the field's type;
 * unbind nulls those same fields once and refuses a repeat.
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

public class SK_VerificationCodeActivity$$ViewBinder<T extends SK_VerificationCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    VerificationViewUnbinder<T> unbinder = createUnbinder(target);
    target.login_code_topview = finder.castView(finder.findRequiredView(source, R.id.login_code_topview, "field 'login_code_topview'"), R.id.login_code_topview, "field 'login_code_topview'");
    target.verificationcodeview = finder.castView(finder.findRequiredView(source, R.id.verificationcodeview, "field 'verificationcodeview'"), R.id.verificationcodeview, "field 'verificationcodeview'");
    // The layout id text_is feeds the field textView_is, so the id and the field name differ here;
    // the quoted string names the field in failure messages.
    target.textView_is = finder.castView(finder.findRequiredView(source, R.id.text_is, "field 'textView_is'"), R.id.text_is, "field 'textView_is'");
    target.tv_Resend_code = finder.castView(finder.findRequiredView(source, R.id.tv_Resend_code, "field 'tv_Resend_code'"), R.id.tv_Resend_code, "field 'tv_Resend_code'");
    target.verification_phone = finder.castView(finder.findRequiredView(source, R.id.verification_phone, "field 'verification_phone'"), R.id.verification_phone, "field 'verification_phone'");
    return unbinder;
  }

  protected VerificationViewUnbinder<T> createUnbinder(T target) {
    return new VerificationViewUnbinder<T>(target);
  }

  protected static class VerificationViewUnbinder<T extends SK_VerificationCodeActivity> implements Unbinder {
    private T target;

    protected VerificationViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also marks whether unbinding has happened: null means the fields were already
      // cleared, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Protected so a subclass unbinder can change the clearing; overriding it replaces the nulling
     * of these five fields.
     */
    protected void clearViews(T target) {
      target.login_code_topview = null;
      target.verificationcodeview = null;
      target.textView_is = null;
      target.tv_Resend_code = null;
      target.verification_phone = null;
    }
  }
}
