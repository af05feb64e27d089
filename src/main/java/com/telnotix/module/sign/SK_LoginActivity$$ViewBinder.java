/*
 * Binds the three login-screen views of an SK_LoginActivity onto its fields and returns an
 * unbinder that clears them again. bind creates the unbinder first, then looks up and casts each
 * required view by id; unbind nulls the same fields and may run only once.
 */
package com.telnotix.module.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class SK_LoginActivity$$ViewBinder<T extends SK_LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    LoginViewUnbinder<T> unbinder = createUnbinder(target);
    // Each id must be present in source; the quoted field name is the text used when the lookup or
    // the cast fails.
    target.ordinary_login_view = finder.castView(finder.findRequiredView(source, R.id.ordinary_login_view, "field 'ordinary_login_view'"), R.id.ordinary_login_view, "field 'ordinary_login_view'");
    target.phone_login_view = finder.castView(finder.findRequiredView(source, R.id.phone_login_view, "field 'phone_login_view'"), R.id.phone_login_view, "field 'phone_login_view'");
    target.binding_mobile_edt = finder.castView(finder.findRequiredView(source, R.id.binding_mobile_edt, "field 'binding_mobile_edt'"), R.id.binding_mobile_edt, "field 'binding_mobile_edt'");
    return unbinder;
  }

  protected LoginViewUnbinder<T> createUnbinder(T target) {
    return new LoginViewUnbinder<T>(target);
  }

  protected static class LoginViewUnbinder<T extends SK_LoginActivity> implements Unbinder {
    private T target;

    protected LoginViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each bind allows exactly one
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.ordinary_login_view = null;
      target.phone_login_view = null;
      target.binding_mobile_edt = null;
    }
  }
}
