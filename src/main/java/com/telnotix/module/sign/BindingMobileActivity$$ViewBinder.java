/*
 * Connects the top view, mobile input and login button of BindingMobileActivity to its fields by
 * layout id, and returns an unbinder that clears them. The unbinder is created before the lookups
 * and is what bind returns. Its unbind nulls the same three fields and then drops its target.
 */
package com.telnotix.module.sign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class BindingMobileActivity$$ViewBinder<T extends BindingMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes its field description, so a missing or wrongly typed view can be reported
    // against that field.
    target.binding_topview = (TelnoTixTopView) finder.castView((View) finder.findRequiredView(source, R.id.binding_topview, "field 'binding_topview'"), R.id.binding_topview, "field 'binding_topview'");
    target.binding_mobile_edt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.binding_mobile_edt, "field 'binding_mobile_edt'"), R.id.binding_mobile_edt, "field 'binding_mobile_edt'");
    target.binding_login = (Button) finder.castView((View) finder.findRequiredView(source, R.id.binding_login, "field 'binding_login'"), R.id.binding_login, "field 'binding_login'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return an unbinder that clears more fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends BindingMobileActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Must stay in step with bind: every field assigned there is nulled here.
     */
    protected void unbindViews(T target) {
      target.binding_topview = null;
      target.binding_mobile_edt = null;
      target.binding_login = null;
    }
  }
}
