/*
 * Binds the four views that BackMobileActivity needs to its fields by looking each one up by id in
 * the given source and casting it to the field's type. It returns an unbinder that later sets
 * those same four fields back to null. The unbinder is built first through createUnbinder, so a
 * subclass can supply its own clearViews; unbind may run only once, because a second call finds no
 * target and throws.
 */
package com.telnotix.module.sign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class BackMobileActivity$$ViewBinder<T extends BackMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BackMobileActivity$$ViewBinder.MobileUnbinder<T> unbinder = createUnbinder(target);
    // A missing id fails here with an error naming the field, so the layout must contain every one
    // of these four ids.
    target.binding_topview = finder.castView((View) finder.findRequiredView(source, R.id.binding_topview, "field 'binding_topview'"), R.id.binding_topview, "field 'binding_topview'");
    target.binding_mobile_edt = finder.castView((View) finder.findRequiredView(source, R.id.binding_mobile_edt, "field 'binding_mobile_edt'"), R.id.binding_mobile_edt, "field 'binding_mobile_edt'");
    target.binding_login = finder.castView((View) finder.findRequiredView(source, R.id.binding_login, "field 'binding_login'"), R.id.binding_login, "field 'binding_login'");
    target.back_text = finder.castView((View) finder.findRequiredView(source, R.id.back_text, "field 'back_text'"), R.id.back_text, "field 'back_text'");
    return unbinder;
  }
  protected BackMobileActivity$$ViewBinder.MobileUnbinder<T> createUnbinder(T target) {
    return new BackMobileActivity$$ViewBinder.MobileUnbinder<>(target);
  }
  protected static class MobileUnbinder<T extends BackMobileActivity> implements Unbinder {
    private T target;
    protected MobileUnbinder(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target); 
      target = null;
    }
    protected void clearViews(T target) {
      target.binding_topview = null;
      target.binding_mobile_edt = null;
      target.binding_login = null;
      target.back_text = null;
    }
  }
}
