/*
 * A Butter Knife binder for the shipping-date screen. bind finds the date list, the time list,
 * their two container layouts and the close image by id in source, casts each one and assigns it
 * to the target. It then returns an unbinder that nulls all five fields. findRequiredView throws
 * when any of these ids is missing from the layout.
 */
package com.telnotix.module.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class OrderShippingDateActivity$$ViewBinder<T extends com.telnotix.module.orders.OrderShippingDateActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before the fields are assigned and keeps the target until unbind
        // is called.
        ShippingDateUnbinder<T> unbinder = createUnbinder(target);
        target.lvShippingDate = finder.castView((View) finder.findRequiredView(source, R.id.lv_shipping_date, "field 'lvShippingDate'"), R.id.lv_shipping_date, "field 'lvShippingDate'");
        target.llShippingDate = finder.castView((View) finder.findRequiredView(source, R.id.ll_shipping_date, "field 'llShippingDate'"), R.id.ll_shipping_date, "field 'llShippingDate'");
        target.lvShippingTime = finder.castView((View) finder.findRequiredView(source, R.id.lv_shipping_time, "field 'lvShippingTime'"), R.id.lv_shipping_time, "field 'lvShippingTime'");
        target.llShippingTime = finder.castView((View) finder.findRequiredView(source, R.id.ll_shipping_time, "field 'llShippingTime'"), R.id.ll_shipping_time, "field 'llShippingTime'");
        target.iv_top_close = finder.castView((View) finder.findRequiredView(source, R.id.iv_top_close, "field 'iv_top_close'"), R.id.iv_top_close, "field 'iv_top_close'");
        return unbinder;
    }
    protected ShippingDateUnbinder<T> createUnbinder(T target) {
        return new ShippingDateUnbinder<T>(target);
    }
    protected static class ShippingDateUnbinder<T extends com.telnotix.module.orders.OrderShippingDateActivity> implements Unbinder {
        private T target;
        protected ShippingDateUnbinder(T target) {
            this.target = target;
        }
        @Override public final void unbind() {
            // Unbinding twice throws, because target is nulled once the fields have been cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }
        /**
         * Nulls the same five fields that bind assigned, so the activity holds no view references
         * after unbinding.
         */
        protected void clearFields(T target) {
            target.lvShippingDate = null;
            target.llShippingDate = null;
            target.lvShippingTime = null;
            target.llShippingTime = null;
            target.iv_top_close = null;
        }
    }
}
