/*
 * Fills the view fields of an OrderRefundListAdapter.ViewHolder from an inflated row, and returns
 * an Unbinder that later clears them. bind looks up each field's view by resource id in source,
 * casts it to the field's declared type and stores it on the target. The returned HolderUnbinder
 * keeps the target so that unbind can null the same 21 fields. createUnbinder is the hook where a
 * subclass can supply its own HolderUnbinder, for example one whose unbindViews also clears extra
 * fields.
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
 * T is bounded to the holder type so the assignments below can reach its package-private fields,
 * which also ties this binder to the adapter's package.
 */
public class OrderRefundListAdapter$ViewHolder$$ViewBinder<T extends OrderRefundListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    // Every line follows one pattern: findRequiredView looks the id up in source, and castView
    // converts the result to the field's type. The quoted field description is the text the
    // library reports when the id is missing or the view has another type, so a layout lacking any
    // of these ids fails here at bind time rather than later with a null field.
    target.tvTradeSellerName = finder.castView(finder.findRequiredView(source, R.id.tv_trade_seller_name, "field 'tvTradeSellerName'"), R.id.tv_trade_seller_name, "field 'tvTradeSellerName'");
    target.tvTradeType = finder.castView(finder.findRequiredView(source, R.id.tv_trade_type, "field 'tvTradeType'"), R.id.tv_trade_type, "field 'tvTradeType'");
    target.ivSingleTradeGoods = finder.castView(finder.findRequiredView(source, R.id.iv_single_trade_goods, "field 'ivSingleTradeGoods'"), R.id.iv_single_trade_goods, "field 'ivSingleTradeGoods'");
    target.tvSingleTradeGoods = finder.castView(finder.findRequiredView(source, R.id.tv_single_trade_goods, "field 'tvSingleTradeGoods'"), R.id.tv_single_trade_goods, "field 'tvSingleTradeGoods'");
    target.tvSingleTradeGoodsSpec = finder.castView(finder.findRequiredView(source, R.id.tv_single_trade_goods_spec, "field 'tvSingleTradeGoodsSpec'"), R.id.tv_single_trade_goods_spec, "field 'tvSingleTradeGoodsSpec'");
    target.llSingleTradeGoods = finder.castView(finder.findRequiredView(source, R.id.ll_single_trade_goods, "field 'llSingleTradeGoods'"), R.id.ll_single_trade_goods, "field 'llSingleTradeGoods'");
    target.llMultipleTradeGoods = finder.castView(finder.findRequiredView(source, R.id.ll_multiple_trade_goods, "field 'llMultipleTradeGoods'"), R.id.ll_multiple_trade_goods, "field 'llMultipleTradeGoods'");
    target.rlvTradeGoods = finder.castView(finder.findRequiredView(source, R.id.rlv_trade_goods, "field 'rlvTradeGoods'"), R.id.rlv_trade_goods, "field 'rlvTradeGoods'");
    target.tvTradeCost = finder.castView(finder.findRequiredView(source, R.id.tv_trade_cost, "field 'tvTradeCost'"), R.id.tv_trade_cost, "field 'tvTradeCost'");
    target.tvTradeReceive = finder.castView(finder.findRequiredView(source, R.id.tv_trade_receive, "field 'tvTradeReceive'"), R.id.tv_trade_receive, "field 'tvTradeReceive'");
    target.tvTradeComment = finder.castView(finder.findRequiredView(source, R.id.tv_trade_comment, "field 'tvTradeComment'"), R.id.tv_trade_comment, "field 'tvTradeComment'");
    target.tvTradeAction = finder.castView(finder.findRequiredView(source, R.id.tv_trade_action, "field 'tvTradeAction'"), R.id.tv_trade_action, "field 'tvTradeAction'");
    target.llTradeItem = finder.castView(finder.findRequiredView(source, R.id.ll_trade_item, "field 'llTradeItem'"), R.id.ll_trade_item, "field 'llTradeItem'");
    target.llTradeSellerEnter = finder.castView(finder.findRequiredView(source, R.id.ll_trade_seller_enter, "field 'llTradeSellerEnter'"), R.id.ll_trade_seller_enter, "field 'llTradeSellerEnter'");
    target.shop_consumer = finder.castView(finder.findRequiredView(source, R.id.shop_consumer, "field 'shop_consumer'"), R.id.shop_consumer, "field 'shop_consumer'");
    target.tv_refund_action = finder.castView(finder.findRequiredView(source, R.id.tv_refund_action, "field 'tv_refund_action'"), R.id.tv_refund_action, "field 'tv_refund_action'");
    target.tv_trade_total_fee = finder.castView(finder.findRequiredView(source, R.id.tv_trade_total_fee, "field 'tv_trade_total_fee'"), R.id.tv_trade_total_fee, "field 'tv_trade_total_fee'");
    target.tv_single_trade_num = finder.castView(finder.findRequiredView(source, R.id.tv_single_trade_num, "field 'tv_single_trade_num'"), R.id.tv_single_trade_num, "field 'tv_single_trade_num'");
    target.tv_trade_cost_one = finder.castView(finder.findRequiredView(source, R.id.tv_trade_cost_one, "field 'tv_trade_cost_one'"), R.id.tv_trade_cost_one, "field 'tv_trade_cost_one'");
    target.tv_single_trade_num_one = finder.castView(finder.findRequiredView(source, R.id.tv_single_trade_num_one, "field 'tv_single_trade_num_one'"), R.id.tv_single_trade_num_one, "field 'tv_single_trade_num_one'");
    target.ll_trade_seller_enter_Lin = finder.castView(finder.findRequiredView(source, R.id.ll_trade_seller_enter_Lin, "field 'll_trade_seller_enter_Lin'"), R.id.ll_trade_seller_enter_Lin, "field 'll_trade_seller_enter_Lin'");
    return unbinder;
  }

  /**
   * This is a protected factory, and bind always goes through it, so a subclass that overrides it
   * also changes what unbind clears.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends OrderRefundListAdapter.ViewHolder> implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a repeated call is detected.
     */
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of working on a holder whose
      // views were cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference lets the holder be collected independently of this unbinder and
      // arms the check above.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the holder no longer keeps the row's views alive;
     * an override that skips super would leave all 21 references in place.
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
      target.tv_refund_action = null;
      target.tv_trade_total_fee = null;
      target.tv_single_trade_num = null;
      target.tv_trade_cost_one = null;
      target.tv_single_trade_num_one = null;
      target.ll_trade_seller_enter_Lin = null;
    }
  }
}
