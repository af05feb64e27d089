/*
 * A Butter Knife binder for the return-method screen. bind looks up the title bar and the method
 * list by id in source, casts each one and stores it in the target's field. It then returns an
 * unbinder that nulls the same two fields. findRequiredView throws when an id is not found, and
 * the quoted field names appear in that error message.
 */
package com.telnotix.module.orders;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class OrderReturnMethodActivity$$ViewBinder<T extends com.telnotix.module.orders.OrderReturnMethodActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first and keeps a reference to the target that will later be
        // cleared.
        ReturnMethodUnbinder<T> unbinder = createUnbinder(target);
        target.refund_method_topview = finder.castView((View) finder.findRequiredView(source, R.id.refund_method_topview, "field 'refund_method_topview'"), R.id.refund_method_topview, "field 'refund_method_topview'");
        target.method_list = finder.castView((View) finder.findRequiredView(source, R.id.method_list, "field 'method_list'"), R.id.method_list, "field 'method_list'");
        return unbinder;
    }
    protected ReturnMethodUnbinder<T> createUnbinder(T target) {
        return new ReturnMethodUnbinder<T>(target);
    }
    protected static class ReturnMethodUnbinder<T extends com.telnotix.module.orders.OrderReturnMethodActivity> implements Unbinder {
        private T target;
        protected ReturnMethodUnbinder(T target) {
            this.target = target;
        }
        @Override public final void unbind() {
            // A second unbind call throws, because the first call sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }
        protected void clearFields(T target) {
            target.refund_method_topview = null;
            target.method_list = null;
        }
    }
}
