/*
 * Binds the five views of ShippingDateActivity in ButterKnife style. bind looks up each view by id
 * in source, casts it and stores it in the matching package-private field of the target. It then
 * returns an unbinder that later sets those same fields back to null. The unbinder can be used
 * once, and a second unbind throws.
 */
package com.telnotix.module.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ShippingDateActivity$$ViewBinder<T extends ShippingDateActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first and keeps the target, so clearViews can null exactly the
    // fields assigned below.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout. The quoted description names
    // the field in that error.
    view = finder.castView(finder.findRequiredView(source, R.id.lv_shipping_date, "field 'lvShippingDate'"), R.id.lv_shipping_date, "field 'lvShippingDate'");
    target.lvShippingDate = (ListView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.ll_shipping_date, "field 'llShippingDate'"), R.id.ll_shipping_date, "field 'llShippingDate'");
    target.llShippingDate = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.lv_shipping_time, "field 'lvShippingTime'"), R.id.lv_shipping_time, "field 'lvShippingTime'");
    target.lvShippingTime = (ListView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.ll_shipping_time, "field 'llShippingTime'"), R.id.ll_shipping_time, "field 'llShippingTime'");
    target.llShippingTime = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.iv_top_close, "field 'iv_top_close'"), R.id.iv_top_close, "field 'iv_top_close'");
    target.iv_top_close = (ImageView) view;
    return unbinder;
  }
  /**
   * Protected, so a subclass binder can supply its own ViewUnbinder subtype.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }
  protected static class ViewUnbinder<T extends ShippingDateActivity> implements Unbinder {
    private T target;
    protected ViewUnbinder(T target) {
      this.target = target;
    }
    @Override public final void unbind() {
      // target is nulled after the first unbind, so any later call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }
    /**
     * Must stay in step with the fields assigned in bind, or a view reference outlives unbinding.
     */
    protected void clearViews(T target) {
      target.lvShippingDate = null;
      target.llShippingDate = null;
      target.lvShippingTime = null;
      target.llShippingTime = null;
      target.iv_top_close = null;
    }
  }
}
