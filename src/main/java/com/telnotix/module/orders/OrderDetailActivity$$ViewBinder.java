/*
 * Binds and releases sixteen view fields of OrderDetailActivity. bind looks up each view by id in
 * source through the Finder, casts it to the field's type, assigns it to the target and returns an
 * unbinder. That unbinder's unbind sets the same fields back to null and may run only once.
 * createUnbinder is the hook that decides which unbinder instance bind returns.
 */
package com.telnotix.module.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
    /**
     * findRequiredView fails when the id is absent from source, and its message includes the
     * description string such as "field 'order_refund'"; castView then checks the view against the
     * field's type. The unbinder is created first but returned only after every field has been
     * assigned.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        ViewBinderUnbinder<T> unbinder = createUnbinder(target);
        target.order_refund = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_refund, "field 'order_refund'"), R.id.order_refund, "field 'order_refund'");
        target.order_apply = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_apply, "field 'order_apply'"), R.id.order_apply, "field 'order_apply'");
        target.order_apply_goods = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_apply_goods, "field 'order_apply_goods'"), R.id.order_apply_goods, "field 'order_apply_goods'");
        target.tv_jifen_lin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.tv_jifen_lin, "field 'tv_jifen_lin'"), R.id.tv_jifen_lin, "field 'tv_jifen_lin'");
        target.tv_hongbao_lin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.tv_hongbao_lin, "field 'tv_hongbao_lin'"), R.id.tv_hongbao_lin, "field 'tv_hongbao_lin'");
        target.tv_youhui_lin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.tv_youhui_lin, "field 'tv_youhui_lin'"), R.id.tv_youhui_lin, "field 'tv_youhui_lin'");
        target.tv_fapiao_lin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.tv_fapiao_lin, "field 'tv_fapiao_lin'"), R.id.tv_fapiao_lin, "field 'tv_fapiao_lin'");
        target.order_traffic_cost_lin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.order_traffic_cost_lin, "field 'order_traffic_cost_lin'"), R.id.order_traffic_cost_lin, "field 'order_traffic_cost_lin'");
        target.tv_take_time = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_take_time, "field 'tv_take_time'"), R.id.tv_take_time, "field 'tv_take_time'");
        target.order_detail_courier = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_detail_courier, "field 'order_detail_courier'"), R.id.order_detail_courier, "field 'order_detail_courier'");
        target.oder_default_lin2 = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.oder_default_lin2, "field 'oder_default_lin2'"), R.id.oder_default_lin2, "field 'oder_default_lin2'");
        target.oder_default_lin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.oder_default_lin, "field 'oder_default_lin'"), R.id.oder_default_lin, "field 'oder_default_lin'");
        target.order_close_map = (ImageView) finder.castView(finder.findRequiredView(source, R.id.order_close_map, "field 'order_close_map'"), R.id.order_close_map, "field 'order_close_map'");
        target.order_detail_address = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_detail_address, "field 'order_detail_address'"), R.id.order_detail_address, "field 'order_detail_address'");
        target.order_shipping_code_lin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.order_shipping_code_lin, "field 'order_shipping_code_lin'"), R.id.order_shipping_code_lin, "field 'order_shipping_code_lin'");
        target.tv_receive_time_lin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.tv_receive_time_lin, "field 'tv_receive_time_lin'"), R.id.tv_receive_time_lin, "field 'tv_receive_time_lin'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own ViewBinderUnbinder subclass, which
     * can override releaseViews to clear further fields.
     */
    protected ViewBinderUnbinder<T> createUnbinder(T target) {
        return new ViewBinderUnbinder<>(target);
    }

    /**
     * Unbinder that sets all the fields bound by {@link ViewBinder} to {@code null}.
     */
    protected static class ViewBinderUnbinder<T extends OrderDetailActivity> implements Unbinder {
        /**
         * Holds the activity until unbind runs; a null here marks the bindings as already cleared.
         */
        private T target;

        protected ViewBinderUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind call throws IllegalStateException instead of releasing the fields
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        /**
         * Nulls each field that bind assigned, so the activity no longer references these views
         * after unbind.
         */
        protected void releaseViews(T target) {
            target.order_refund = null;
            target.order_apply = null;
            target.order_apply_goods = null;
            target.tv_jifen_lin = null;
            target.tv_hongbao_lin = null;
            target.tv_youhui_lin = null;
            target.tv_fapiao_lin = null;
            target.order_traffic_cost_lin = null;
            target.tv_take_time = null;
            target.order_detail_courier = null;
            target.oder_default_lin2 = null;
            target.oder_default_lin = null;
            target.order_close_map = null;
            target.order_detail_address = null;
            target.order_shipping_code_lin = null;
            target.tv_receive_time_lin = null;
        }
    }
}
