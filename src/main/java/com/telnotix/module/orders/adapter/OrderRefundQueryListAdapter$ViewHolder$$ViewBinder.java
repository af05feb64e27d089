/*
 * Fills the view fields of OrderRefundQueryListAdapter.ViewHolder from an inflated refund-list
 * row, and clears them again on request. bind finds each required view by id in source and casts
 * it to the declared field type. It assigns each view to the target and then returns a
 * QueryListUnbinder holding that same target. The unbinder's unbind runs clearBindings once,
 * nulling the twenty-one fields bind assigned, and then drops its target so it cannot run again.
 * The ids in bind and the fields in clearBindings follow the same order and must change together
 * when the holder gains or loses a view.
 */
package com.telnotix.module.orders.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class OrderRefundQueryListAdapter$ViewHolder$$ViewBinder<T extends OrderRefundQueryListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is built first but returned only after all lookups succeed. If an id is
        // missing, the exception leaves the target partly filled and no unbinder reaches the
        // caller.
        OrderRefundQueryListAdapter$ViewHolder$$ViewBinder.QueryListUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup passes the quoted field description twice: once for the missing-view error
        // and once for the wrong-type cast error. Both messages therefore name the same field.
        target.tvTradeSellerName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_trade_seller_name, "field 'tvTradeSellerName'"), R.id.tv_trade_seller_name, "field 'tvTradeSellerName'");
        target.tvTradeType = finder.castView(finder.<View>findRequiredView(source, R.id.tv_trade_type, "field 'tvTradeType'"), R.id.tv_trade_type, "field 'tvTradeType'");
        target.ivSingleTradeGoods = finder.castView(finder.<View>findRequiredView(source, R.id.iv_single_trade_goods, "field 'ivSingleTradeGoods'"), R.id.iv_single_trade_goods, "field 'ivSingleTradeGoods'");
        target.tvSingleTradeGoods = finder.castView(finder.<View>findRequiredView(source, R.id.tv_single_trade_goods, "field 'tvSingleTradeGoods'"), R.id.tv_single_trade_goods, "field 'tvSingleTradeGoods'");
        target.tvSingleTradeGoodsSpec = finder.castView(finder.<View>findRequiredView(source, R.id.tv_single_trade_goods_spec, "field 'tvSingleTradeGoodsSpec'"), R.id.tv_single_trade_goods_spec, "field 'tvSingleTradeGoodsSpec'");
        target.llSingleTradeGoods = finder.castView(finder.<View>findRequiredView(source, R.id.ll_single_trade_goods, "field 'llSingleTradeGoods'"), R.id.ll_single_trade_goods, "field 'llSingleTradeGoods'");
        target.llMultipleTradeGoods = finder.castView(finder.<View>findRequiredView(source, R.id.ll_multiple_trade_goods, "field 'llMultipleTradeGoods'"), R.id.ll_multiple_trade_goods, "field 'llMultipleTradeGoods'");
        // rlvTradeGoods is cast to RecyclerView, so the layout must hold a RecyclerView under
        // rlv_trade_goods, and the adapter sets its layout manager and adapter for multi-goods
        // rows.
        target.rlvTradeGoods = finder.castView(finder.<View>findRequiredView(source, R.id.rlv_trade_goods, "field 'rlvTradeGoods'"), R.id.rlv_trade_goods, "field 'rlvTradeGoods'");
        target.tvTradeCost = finder.castView(finder.<View>findRequiredView(source, R.id.tv_trade_cost, "field 'tvTradeCost'"), R.id.tv_trade_cost, "field 'tvTradeCost'");
        target.tvTradeReceive = finder.castView(finder.<View>findRequiredView(source, R.id.tv_trade_receive, "field 'tvTradeReceive'"), R.id.tv_trade_receive, "field 'tvTradeReceive'");
        target.tvTradeComment = finder.castView(finder.<View>findRequiredView(source, R.id.tv_trade_comment, "field 'tvTradeComment'"), R.id.tv_trade_comment, "field 'tvTradeComment'");
        target.tvTradeAction = finder.castView(finder.<View>findRequiredView(source, R.id.tv_trade_action, "field 'tvTradeAction'"), R.id.tv_trade_action, "field 'tvTradeAction'");
        target.llTradeItem = finder.castView(finder.<View>findRequiredView(source, R.id.ll_trade_item, "field 'llTradeItem'"), R.id.ll_trade_item, "field 'llTradeItem'");
        target.llTradeSellerEnter = finder.castView(finder.<View>findRequiredView(source, R.id.ll_trade_seller_enter, "field 'llTradeSellerEnter'"), R.id.ll_trade_seller_enter, "field 'llTradeSellerEnter'");
        target.shop_consumer = finder.castView(finder.<View>findRequiredView(source, R.id.shop_consumer, "field 'shop_consumer'"), R.id.shop_consumer, "field 'shop_consumer'");
        target.tv_refund_action = finder.castView(finder.<View>findRequiredView(source, R.id.tv_refund_action, "field 'tv_refund_action'"), R.id.tv_refund_action, "field 'tv_refund_action'");

        // These three fields receive the service-status text, the refund number and the refund
        // icon, as set in OrderRefundQueryListAdapter.getView.
        target.order_refund_ss = finder.castView(finder.<View>findRequiredView(source, R.id.order_refund_ss, "field 'order_refund_ss'"), R.id.order_refund_ss, "field 'order_refund_ss'");
        target.order_fefund_txt = finder.castView(finder.<View>findRequiredView(source, R.id.order_fefund_txt, "field 'order_fefund_txt'"), R.id.order_fefund_txt, "field 'order_fefund_txt'");
        target.order_refund_img = finder.castView(finder.<View>findRequiredView(source, R.id.order_refund_img, "field 'order_refund_img'"), R.id.order_refund_img, "field 'order_refund_img'");
        //商品件数，退款金额
        target.tv_single_trade_num = finder.castView(finder.<View>findRequiredView(source, R.id.tv_single_trade_num, "field 'tv_single_trade_num'"), R.id.tv_single_trade_num, "field 'tv_single_trade_num'");
        // Holds the refund-amount label for single-goods rows. The field and the id use the same
        // spelling, and the two must stay matched.
        target.tv_single_trade_moeny = finder.castView(finder.<View>findRequiredView(source, R.id.tv_single_trade_moeny, "field 'tv_single_trade_moeny'"), R.id.tv_single_trade_moeny, "field 'tv_single_trade_moeny'");

        return unbinder;
    }

    /**
     * Protected hook that lets a subclass return its own QueryListUnbinder subtype, for example
     * one with a wider clearBindings.
     */
    protected QueryListUnbinder<T> createUnbinder(T target) {
        return new QueryListUnbinder<T>(target);
    }

    protected static class QueryListUnbinder<T extends OrderRefundQueryListAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected QueryListUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind, because the first call nulls target after clearing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(target);
            target = null;
        }

        /**
         * Nulls all twenty-one fields that bind assigned, in the same order, so the holder no
         * longer keeps the row's views.
         */
        protected void clearBindings(T target) {
            target.tvTradeSellerName = null;
            target.tvTradeType = null;
            target.ivSingleTradeGoods = null;
            target.tvSingleTradeGoods = null;
            target.tvSingleTradeGoodsSpec = null;
            target.llSingleTradeGoods = null;
            target.llMultipleTradeGoods = null;
            target.rlvTradeGoods = null;
            target.tvTradeCost = null;
            target.tvTradeReceive = null;
            target.tvTradeComment = null;
            target.tvTradeAction = null;
            target.llTradeItem = null;
            target.llTradeSellerEnter = null;
            target.shop_consumer = null;
            target.tv_refund_action = null;
            target.order_refund_ss = null;
            target.order_fefund_txt = null;
            target.order_refund_img = null;
            //商品件数，退款金额
            target.tv_single_trade_num = null;
            target.tv_single_trade_moeny = null;
        }
    }
}
