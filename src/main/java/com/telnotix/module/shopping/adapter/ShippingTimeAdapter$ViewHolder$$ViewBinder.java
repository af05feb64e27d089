/*
 * Fills the tvShippingDateName field of a ShippingTimeAdapter.ViewHolder with the view found by id
 * tv_shipping_date_name in the given source. It returns an Unbinder that later sets that field
 * back to null. findRequiredView makes the view mandatory. unbind can run only once, because it
 * drops its target and a second call throws IllegalStateException.
 */
package com.telnotix.module.shopping.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ShippingTimeAdapter$ViewHolder$$ViewBinder<T extends ShippingTimeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory method, so a subclass can supply its own
    // ViewUnbinder.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_shipping_date_name, "field 'tvShippingDateName'");
    target.tvShippingDateName = finder.castView(view, R.id.tv_shipping_date_name, "field 'tvShippingDateName'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends ShippingTimeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target becomes null after the first unbind, which is how a repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.tvShippingDateName = null;
    }
  }
}
