/*
 * Wires the settle-in form screen's views and click handlers onto a SettleInActivity and returns
 * an Unbinder that later undoes that wiring. bind looks up each required view by id, casts it, and
 * stores it in the activity's matching field. For the three clickable views it also keeps the raw
 * View in the unbinder and attaches a debouncing listener that forwards to the activity's single
 * onClick(View). The unbinder keeps those views and the target so that unbind can detach the
 * listeners and null every field it set.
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

public class SettleInActivity$$ViewBinder<T extends SettleInActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as it is bound.
    SettleInViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming this field if the layout lacks the id, and
    // castView fails if the view is not the field's type.
    target.settleInTopview = finder.castView(finder.findRequiredView(source, R.id.settle_in_topview, "field 'settleInTopview'"), R.id.settle_in_topview, "field 'settleInTopview'");
    target.etRealName = finder.castView(finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'"), R.id.et_real_name, "field 'etRealName'");
    target.etEmail = finder.castView(finder.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    // Kept in a local because the same view is cast into the field, stored in the unbinder and
    // given a listener.
    view = finder.findRequiredView(source, R.id.btn_settle_in, "field 'btnSettleIn' and method 'onClick'");
    target.btnSettleIn = finder.castView(view, R.id.btn_settle_in, "field 'btnSettleIn'");
    // Stored so clearViews can remove this listener after the activity's field is already null.
    unbinder.btnSettleInView = view;
    // All three clickable views share target.onClick, which tells them apart by view id; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.messagecodecheck_time, "field 'btnGetcode' and method 'onClick'");
    target.btnGetcode = finder.castView(view, R.id.messagecodecheck_time, "field 'btnGetcode'");
    unbinder.btnGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settle_captcha = finder.castView(finder.findRequiredView(source, R.id.settle_captcha, "field 'settle_captcha'"), R.id.settle_captcha, "field 'settle_captcha'");
    view = finder.findRequiredView(source, R.id.settle_change_captcha, "field 'settle_change_captcha' and method 'onClick'");
    target.settle_change_captcha = finder.castView(view, R.id.settle_change_captcha, "field 'settle_change_captcha'");
    unbinder.changeCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settle_mobile_edt = finder.castView(finder.findRequiredView(source, R.id.settle_mobile_edt, "field 'settle_mobile_edt'"), R.id.settle_mobile_edt, "field 'settle_mobile_edt'");
    return unbinder;
  }

  protected SettleInViewUnbinder<T> createUnbinder(T target) {
    return new SettleInViewUnbinder<>(target);
  }

  /**
   * Holds the target and the three clickable views between bind and unbind; the views are
   * package-visible so bind can fill them in.
   */
  protected static class SettleInViewUnbinder<T extends SettleInActivity> implements Unbinder {
    private T target;

    View btnSettleInView;

    View btnGetcodeView;

    View changeCaptchaView;

    protected SettleInViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls every field bind set and removes the three click listeners, so the views no longer
     * call back into the activity.
     */
    protected void clearViews(T target) {
      target.settleInTopview = null;
      target.etRealName = null;
      target.etEmail = null;
      target.etPhone = null;
      btnSettleInView.setOnClickListener(null);
      target.btnSettleIn = null;
      target.etCode = null;
      btnGetcodeView.setOnClickListener(null);
      target.btnGetcode = null;
      target.settle_captcha = null;
      changeCaptchaView.setOnClickListener(null);
      target.settle_change_captcha = null;
      target.settle_mobile_edt = null;
    }
  }
}
