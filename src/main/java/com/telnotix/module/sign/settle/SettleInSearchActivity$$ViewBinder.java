/*
 * Binds the settle-in search screen's views into the activity's fields and routes four clickable
 * views to the activity's single onClick handler. bind looks up each id in the source, casts the
 * view into the matching field, and keeps every clickable view on the unbinder so its listener can
 * be removed later. The returned unbinder clears those listeners, nulls every field and then drops
 * the target, so it can be used once only.
 */
package com.telnotix.module.sign.settle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class SettleInSearchActivity$$ViewBinder<T extends com.telnotix.module.sign.settle.SettleInSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any view is bound so each clickable view can be stored on it as
    // it is found; createUnbinder is protected so a subclass can supply its own unbinder.
    SettleInSearchActivity$$ViewBinder.SettleInSearchViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time when the id is absent from the source, so a layout
    // missing any of these views is caught here rather than later as a null field; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.settle_in_search_topview, "field 'settleInTopview'");
    target.settleInTopview = finder.castView(view, R.id.settle_in_search_topview, "field 'settleInTopview'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_settle_in_search, "field 'btnSettleIn' and method 'onClick'");
    target.btnSettleIn = finder.castView(view, R.id.btn_settle_in_search, "field 'btnSettleIn'");
    // Kept on the unbinder so unbindViews can clear this exact view's listener without reading the
    // target's field.
    unbinder.settleInButtonView = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs; every clickable
    // view here calls the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quick_settle_in, "field 'tvQuickSettleIn' and method 'onClick'");
    target.tvQuickSettleIn = finder.castView(view, R.id.tv_quick_settle_in, "field 'tvQuickSettleIn'");
    unbinder.quickSettleInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.messagecodecheck_time, "field 'btnGetcode' and method 'onClick'");
    target.btnGetcode = finder.castView(view, R.id.messagecodecheck_time, "field 'btnGetcode'");
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The captcha image and captcha input get no listener; only the change-captcha link below
    // does.
    view = finder.findRequiredView(source, R.id.settle_captcha, "field 'settle_captcha'");
    target.settle_captcha = finder.castView(view, R.id.settle_captcha, "field 'settle_captcha'");
    view = finder.findRequiredView(source, R.id.settle_mobile_edt, "field 'settle_mobile_edt'");
    target.settle_mobile_edt = finder.castView(view, R.id.settle_mobile_edt, "field 'settle_mobile_edt'");
    view = finder.findRequiredView(source, R.id.settle_change_captcha, "field 'settle_change_captcha' and method 'onClick'");
    target.settle_change_captcha = finder.castView(view, R.id.settle_change_captcha, "field 'settle_change_captcha'");
    unbinder.changeCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected SettleInSearchActivity$$ViewBinder.SettleInSearchViewUnbinder<T> createUnbinder(T target) {
    return new SettleInSearchActivity$$ViewBinder.SettleInSearchViewUnbinder<T>(target);
  }

  /**
   * Holds the target plus the four clickable views whose listeners must be removed on unbind.
   */
  protected static class SettleInSearchViewUnbinder<T extends com.telnotix.module.sign.settle.SettleInSearchActivity> implements Unbinder {
    private T target;

    View settleInButtonView;

    View quickSettleInView;

    View getCodeView;

    View changeCaptchaView;

    protected SettleInSearchViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after unbinding, a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Removes each stored listener and sets each bound field on the target back to null, in the
     * same order as bind; protected so a subclass unbinder can clear more.
     */
    protected void unbindViews(T target) {
      target.settleInTopview = null;
      target.etPhone = null;
      settleInButtonView.setOnClickListener(null);
      target.btnSettleIn = null;
      quickSettleInView.setOnClickListener(null);
      target.tvQuickSettleIn = null;
      target.etCode = null;
      getCodeView.setOnClickListener(null);
      target.btnGetcode = null;
      target.settle_captcha = null;
      target.settle_mobile_edt = null;
      changeCaptchaView.setOnClickListener(null);
      target.settle_change_captcha = null;
    }
  }
}
