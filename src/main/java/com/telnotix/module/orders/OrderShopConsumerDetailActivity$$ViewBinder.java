/*
 * Binds the activity's annotated view fields and releases them again. bind looks up each required
 * view in the source by resource id, casts it to the field's type and stores it on the target,
 * then returns an unbinder. That unbinder holds the target and, on unbind, nulls the same eight
 * fields and drops its reference. A second unbind call therefore finds no target and throws.
 */
package com.telnotix.module.orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class OrderShopConsumerDetailActivity$$ViewBinder<T extends OrderShopConsumerDetailActivity> implements ViewBinder<T> {
    @Override
	public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made first, through an overridable factory, so a subclass binder can
        // return one that also releases its own fields.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup carries the quoted field description so that a missing or mistyped view can
        // be reported by field name.
        target.tv_trade_seller_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_seller_name, "field 'tv_trade_seller_name'"), R.id.tv_trade_seller_name, "field 'tv_trade_seller_name'");
        target.shop_consumer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_consumer, "field 'shop_consumer'"), R.id.shop_consumer, "field 'shop_consumer'");
        target.tv_youhui_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_youhui_lin, "field 'tv_youhui_lin'"), R.id.tv_youhui_lin, "field 'tv_youhui_lin'");
        target.tv_hongbao_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_hongbao_lin, "field 'tv_hongbao_lin'"), R.id.tv_hongbao_lin, "field 'tv_hongbao_lin'");
        target.tv_jifen_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_jifen_lin, "field 'tv_jifen_lin'"), R.id.tv_jifen_lin, "field 'tv_jifen_lin'");
        target.order_refund = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_refund, "field 'order_refund'"), R.id.order_refund, "field 'order_refund'");
        target.order_apply_goods = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_apply_goods, "field 'order_apply_goods'"), R.id.order_apply_goods, "field 'order_apply_goods'");
        target.order_apply = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_apply, "field 'order_apply'"), R.id.order_apply, "field 'order_apply'");
        return unbinder;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
		return new ActivityUnbinder<T>(target);
    }

    protected static class ActivityUnbinder<T extends OrderShopConsumerDetailActivity> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
		public final void unbind() {
            // A null target means unbind already ran, so a repeated call fails instead of silently
            // doing nothing.
            if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
            releaseViews(target);
            target = null;
        }

        /**
         * Clears exactly the fields that bind assigned, so a field added to bind must also be
         * added here or the activity keeps holding that view.
         */
        protected void releaseViews(T target) {
            target.tv_trade_seller_name = null;
            target.shop_consumer = null;
            target.tv_youhui_lin = null;
            target.tv_hongbao_lin = null;
            target.tv_jifen_lin = null;
            target.order_refund = null;
            target.order_apply_goods = null;
            target.order_apply = null;
        }
    }
}
