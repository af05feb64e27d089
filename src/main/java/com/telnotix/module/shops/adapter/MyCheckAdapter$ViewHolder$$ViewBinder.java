/*
 * Fills the eight view fields of a MyCheckAdapter.ViewHolder from a row view and returns an object
 * that later empties them. bind builds the unbinder first through createUnbinder. Then, for each
 * field, it asks the Finder for the required view with that id in the source, passes a description
 * naming the field, and casts the view to the field's type. The unbinder keeps the target until
 * its one permitted unbind call, which nulls the same eight fields and drops the target.
 */
package com.telnotix.module.shops.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class MyCheckAdapter$ViewHolder$$ViewBinder<T extends MyCheckAdapter.ViewHolder> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before any lookup, so a subclass overriding createUnbinder decides which
        // unbinder clears these fields.
        MyCheckHolderUnbinder<T> unbinder = createUnbinder(target);
        target.tvTradeSellerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_seller_name, "field 'tvTradeSellerName'"), R.id.tv_trade_seller_name, "field 'tvTradeSellerName'");
        target.tvTradeCost = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_cost, "field 'tvTradeCost'"), R.id.tv_trade_cost, "field 'tvTradeCost'");
        target.tvTradeType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_type, "field 'tvTradeType'"), R.id.tv_trade_type, "field 'tvTradeType'");
        target.ivSingleTradeGoods = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_single_trade_goods, "field 'ivSingleTradeGoods'"), R.id.iv_single_trade_goods, "field 'ivSingleTradeGoods'");
        target.tv_order_sn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_sn, "field 'tv_order_sn'"), R.id.tv_order_sn, "field 'tv_order_sn'");
        target.tv_order_discount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_discount, "field 'tv_order_discount'"), R.id.tv_order_discount, "field 'tv_order_discount'");
        target.tv_single_trade_goods = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_single_trade_goods, "field 'tv_single_trade_goods'"), R.id.tv_single_trade_goods, "field 'tv_single_trade_goods'");
        target.tv_oreder_check_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_oreder_check_time, "field 'tv_oreder_check_time'"), R.id.tv_oreder_check_time, "field 'tv_oreder_check_time'");
        return unbinder;
    }

    /**
     * Override point; the returned unbinder has to clear every field that bind sets.
     */
    protected MyCheckHolderUnbinder<T> createUnbinder(T target) {
        return new MyCheckHolderUnbinder<>(target);
    }

    protected static class MyCheckHolderUnbinder<T extends MyCheckAdapter.ViewHolder> implements Unbinder {
        /**
         * Set to null by unbind, which is how a second unbind call knows the bindings were already
         * cleared.
         */
        private T target;

        protected MyCheckHolderUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The fields are nulled before the target reference is dropped; in the other order
                // unbindViews would receive null and throw.
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        /**
         * Must list the same fields as bind, or a view set there keeps its reference after unbind.
         */
        protected void unbindViews(T target) {
            target.tvTradeSellerName = null;
            target.tvTradeCost = null;
            target.tvTradeType = null;
            target.ivSingleTradeGoods = null;
            target.tv_order_sn = null;
            target.tv_order_discount = null;
            target.tv_single_trade_goods = null;
            target.tv_oreder_check_time = null;
        }
    }
}
