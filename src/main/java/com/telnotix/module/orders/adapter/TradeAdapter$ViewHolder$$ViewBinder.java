/*
 * Binds the twenty view fields of a TradeAdapter.ViewHolder to the views with matching ids under a
 * source view, and later clears them. bind looks up each id through the Finder, casts the view to
 * the field's type and stores it on the target. It then returns a HolderUnbinder that holds the
 * same target. Calling unbind on that object sets all twenty fields back to null and drops its
 * reference, so a second unbind call throws IllegalStateException.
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

/**
 * The type bound T must be TradeAdapter.ViewHolder or a subclass, because bind writes that class's
 * package-private view fields directly.
 */
public class TradeAdapter$ViewHolder$$ViewBinder<T extends TradeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder captures the target before any field is set. If any lookup below throws, bind
    // ends without returning it and the fields set so far stay on the target.
    HolderUnbinder<T> unbinder = createUnbinder(target);
    // Each line follows the same pattern. findRequiredView fails when the source has no view with
    // that id, and castView fails when the view is not of the field's class. The quoted field text
    // is used in the error message for either failure.
    target.tvTradeSellerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_seller_name, "field 'tvTradeSellerName'"), R.id.tv_trade_seller_name, "field 'tvTradeSellerName'");
    target.tvTradeType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_type, "field 'tvTradeType'"), R.id.tv_trade_type, "field 'tvTradeType'");
    target.ivSingleTradeGoods = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_single_trade_goods, "field 'ivSingleTradeGoods'"), R.id.iv_single_trade_goods, "field 'ivSingleTradeGoods'");
    target.tvSingleTradeGoods = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_single_trade_goods, "field 'tvSingleTradeGoods'"), R.id.tv_single_trade_goods, "field 'tvSingleTradeGoods'");
    target.tvSingleTradeGoodsSpec = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_single_trade_goods_spec, "field 'tvSingleTradeGoodsSpec'"), R.id.tv_single_trade_goods_spec, "field 'tvSingleTradeGoodsSpec'");
    target.llSingleTradeGoods = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_single_trade_goods, "field 'llSingleTradeGoods'"), R.id.ll_single_trade_goods, "field 'llSingleTradeGoods'");
    target.llMultipleTradeGoods = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_multiple_trade_goods, "field 'llMultipleTradeGoods'"), R.id.ll_multiple_trade_goods, "field 'llMultipleTradeGoods'");
    target.rlvTradeGoods = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rlv_trade_goods, "field 'rlvTradeGoods'"), R.id.rlv_trade_goods, "field 'rlvTradeGoods'");
    target.tvTradeCost = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_cost, "field 'tvTradeCost'"), R.id.tv_trade_cost, "field 'tvTradeCost'");
    target.tvTradeReceive = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_receive, "field 'tvTradeReceive'"), R.id.tv_trade_receive, "field 'tvTradeReceive'");
    target.tvTradeComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_comment, "field 'tvTradeComment'"), R.id.tv_trade_comment, "field 'tvTradeComment'");
    target.tvTradeAction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_action, "field 'tvTradeAction'"), R.id.tv_trade_action, "field 'tvTradeAction'");
    target.llTradeItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_trade_item, "field 'llTradeItem'"), R.id.ll_trade_item, "field 'llTradeItem'");
    target.llTradeSellerEnter = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_trade_seller_enter, "field 'llTradeSellerEnter'"), R.id.ll_trade_seller_enter, "field 'llTradeSellerEnter'");
    target.shop_consumer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_consumer, "field 'shop_consumer'"), R.id.shop_consumer, "field 'shop_consumer'");
    target.tv_trade_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_time, "field 'tv_trade_time'"), R.id.tv_trade_time, "field 'tv_trade_time'");
    target.tv_single_trade_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_single_trade_num, "field 'tv_single_trade_num'"), R.id.tv_single_trade_num, "field 'tv_single_trade_num'");
    target.tv_trade_cost_one = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_cost_one, "field 'tv_trade_cost_one'"), R.id.tv_trade_cost_one, "field 'tv_trade_cost_one'");
    target.tv_single_trade_num_one = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_single_trade_num_one, "field 'tv_single_trade_num_one'"), R.id.tv_single_trade_num_one, "field 'tv_single_trade_num_one'");
    target.oder_label_order_mode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.oder_label_order_mode, "field 'oder_label_order_mode'"), R.id.oder_label_order_mode, "field 'oder_label_order_mode'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass of this binder can return its own HolderUnbinder
   * subclass, for example one whose unbindViews also clears extra fields.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  /**
   * Each unbinder is tied to exactly one target and can clear it only once.
   */
  protected static class HolderUnbinder<T extends TradeAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Null afterwards marks the bindings as
     * already cleared.
     */
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double unbinding. The second call throws instead of touching a holder whose
      // fields are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Cleared after unbindViews so that the holder is no longer referenced from here and a
      // repeated call hits the check above.
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigns. A field added to bind must also be added here, or it
     * will keep its view after unbind.
     */
    protected void unbindViews(T target) {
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
      target.tv_trade_time = null;
      target.tv_single_trade_num = null;
      target.tv_trade_cost_one = null;
      target.tv_single_trade_num_one = null;
      target.oder_label_order_mode = null;
    }
  }
}
