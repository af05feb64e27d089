/*
 * Binds the one text view of a refund-time row holder and returns an unbinder that clears it
 * again. bind makes the unbinder first, then finds the view under tv_shipping_date_name, casts it
 * to a TextView and stores it on the holder. unbind may run only once.
 */
package com.telnotix.module.orders.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class OrderRefundTimeAdapter$ViewHolder$$ViewBinder<T extends OrderRefundTimeAdapter.ViewHolder>
        implements ViewBinder<T>
{
    public OrderRefundTimeAdapter$ViewHolder$$ViewBinder() {}

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        OrderRefundTimeAdapter$ViewHolder$$ViewBinder.ViewBindingUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView fails, naming field 'tvShippingDateName' in its message, when the
        // source has no view with this id, so the row layout must define it.
        target.tvShippingDateName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_shipping_date_name, "field 'tvShippingDateName'"), R.id.tv_shipping_date_name, "field 'tvShippingDateName'");
        return unbinder;
    }

    protected OrderRefundTimeAdapter$ViewHolder$$ViewBinder.ViewBindingUnbinder<T> createUnbinder(T target) {
        return new OrderRefundTimeAdapter$ViewHolder$$ViewBinder.ViewBindingUnbinder<>(target);
    }

    protected static class ViewBindingUnbinder<T extends OrderRefundTimeAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected ViewBindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that has already run, so a second unbind throws
            // instead of silently doing nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.tvShippingDateName = null;
        }
    }
}
