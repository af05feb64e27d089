/*
 * Binds the five views of BindCaptchaImageActivty to its fields and returns an unbinder that
 * clears them again. bind first creates the unbinder through the overridable createUnbinder. It
 * then looks up each id in source as a required view and casts it to the field's type, so a
 * missing id or a wrong view type fails with the field named in the error. unbind clears the
 * fields through clearViews and then drops its reference, so it can run only once.
 */
package com.telnotix.module.sign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class BindCaptchaImageActivty$$ViewBinder<T extends BindCaptchaImageActivty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BindCaptchaImageActivty$$ViewBinder.CaptchaImageUnbinder<T> unbinder = createUnbinder(target);
    target.login_captcha_topview = finder.castView((View) finder.findRequiredView(source, R.id.login_captcha_topview, "field 'login_captcha_topview'"), R.id.login_captcha_topview, "field 'login_captcha_topview'");
    target.iv_captcha = finder.castView((View) finder.findRequiredView(source, R.id.iv_captcha, "field 'iv_captcha'"), R.id.iv_captcha, "field 'iv_captcha'");
    target.et_captcha = finder.castView((View) finder.findRequiredView(source, R.id.et_captcha, "field 'et_captcha'"), R.id.et_captcha, "field 'et_captcha'");
    target.mobileregister_next = finder.castView((View) finder.findRequiredView(source, R.id.mobileregister_next, "field 'mobileregister_next'"), R.id.mobileregister_next, "field 'mobileregister_next'");
    target.tv_change_captcha = finder.castView((View) finder.findRequiredView(source, R.id.tv_change_captcha, "field 'tv_change_captcha'"), R.id.tv_change_captcha, "field 'tv_change_captcha'");
    return unbinder;
  }
  protected BindCaptchaImageActivty$$ViewBinder.CaptchaImageUnbinder<T> createUnbinder(T target) {
    return new BindCaptchaImageActivty$$ViewBinder.CaptchaImageUnbinder<>(target);
  }
  /**
   * Keeps the activity only until unbind; a subclass can override clearViews to null extra fields,
   * while unbind itself is final, so the once-only check cannot be skipped.
   */
  protected static class CaptchaImageUnbinder<T extends BindCaptchaImageActivty> implements Unbinder {
    private T target;
    protected CaptchaImageUnbinder(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target); 
      target = null;
    }
    protected void clearViews(T target) {
      target.login_captcha_topview = null;
      target.iv_captcha = null;
      target.et_captcha = null;
      target.mobileregister_next = null;
      target.tv_change_captcha = null;
    }
  }
}
