/*
 * Binds the one text view of a return-method row holder, found under return_way_name, and returns
 * an unbinder that later clears it. The unbinder keeps the holder until unbind, which nulls the
 * field and then drops the holder, so a second call throws.
 */
package com.telnotix.module.orders.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class OrderReturnMethodAdapter$ViewHolder$$ViewBinder<T extends OrderReturnMethodAdapter.ViewHolder>
        implements ViewBinder<T>
{
    public OrderReturnMethodAdapter$ViewHolder$$ViewBinder() {}

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        OrderReturnMethodAdapter$ViewHolder$$ViewBinder.ViewBindingUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView fails, naming field 'tvTradeSellerName' in its message, when the source
        // has no return_way_name view, so the row layout must define it.
        target.tvTradeSellerName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.return_way_name, "field 'tvTradeSellerName'"), R.id.return_way_name, "field 'tvTradeSellerName'");
        return unbinder;
    }

    protected OrderReturnMethodAdapter$ViewHolder$$ViewBinder.ViewBindingUnbinder<T> createUnbinder(T target) {
        return new OrderReturnMethodAdapter$ViewHolder$$ViewBinder.ViewBindingUnbinder<>(target);
    }

    protected static class ViewBindingUnbinder<T extends OrderReturnMethodAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected ViewBindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            else {
                this.unbindViews(this.target);
                // Clearing the target after unbindViews is what makes any later unbind call throw.
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.tvTradeSellerName = null;
        }
    }
}
