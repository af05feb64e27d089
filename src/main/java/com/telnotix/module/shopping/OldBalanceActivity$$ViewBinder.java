/*
 * Fills the activity's balance_date_type_lin field with the required view of that id, cast to its
 * field type, and returns an unbinder that clears it again. ActivityUnbinder keeps the target
 * until unbind nulls the field through releaseViews and then drops its own reference.
 */
package com.telnotix.module.shopping;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class OldBalanceActivity$$ViewBinder<T extends OldBalanceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.balance_date_type_lin, "field 'balance_date_type_lin'");
    target.balance_date_type_lin = finder.castView(view, R.id.balance_date_type_lin, "field 'balance_date_type_lin'");
    return viewBinding;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends OldBalanceActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after release, so a second unbind call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.balance_date_type_lin = null;
    }
  }
}
