/*
 * Looks up every widget of one shop row by resource id and stores it in the matching field of the
 * row holder, then hands back an object that clears those fields again. bind runs the lookups in a
 * fixed order. It calls createUnbinder before any lookup, so a subclass can supply its own
 * unbinder. The unbinder keeps the holder only until its first unbind, which nulls every field
 * bound here and drops the reference, so the holder no longer points at the row's views.
 */
package com.telnotix.module.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class StoreShoplistAdapter$ViewHolder$$ViewBinder<T extends StoreShoplistAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the holder's constructor, with source being the inflated
   * row. Each pair of calls finds the view with findRequiredView, which fails when the id is
   * absent from source, so every id listed here must exist in the row layout. castView then
   * converts the view to the field's declared type and fails on a mismatch. The quoted field name
   * only labels those error messages.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup, so if a required view is missing the call throws
    // and no unbinder reaches the caller.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop_logo, "field 'ivShopLogo'");
    target.ivShopLogo = finder.castView(view, R.id.iv_shop_logo, "field 'ivShopLogo'");
    view = finder.findRequiredView(source, R.id.shopdetail_shop_name, "field 'shopdetailShopName'");
    target.shopdetailShopName = finder.castView(view, R.id.shopdetail_shop_name, "field 'shopdetailShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_manage_mode, "field 'tvShopManageMode'");
    target.tvShopManageMode = finder.castView(view, R.id.tv_shop_manage_mode, "field 'tvShopManageMode'");
    view = finder.findRequiredView(source, R.id.mgv_favour, "field 'mgvFavour'");
    target.mgvFavour = finder.castView(view, R.id.mgv_favour, "field 'mgvFavour'");
    view = finder.findRequiredView(source, R.id.ll_goodsdetail_favour_item, "field 'llGoodsdetailFavourItem'");
    target.llGoodsdetailFavourItem = finder.castView(view, R.id.ll_goodsdetail_favour_item, "field 'llGoodsdetailFavourItem'");
    view = finder.findRequiredView(source, R.id.tv_shop_distance, "field 'tvShopDistance'");
    target.tvShopDistance = finder.castView(view, R.id.tv_shop_distance, "field 'tvShopDistance'");
    view = finder.findRequiredView(source, R.id.ll_shop_goods_shoppart, "field 'llShopGoodsShoppart'");
    target.llShopGoodsShoppart = finder.castView(view, R.id.ll_shop_goods_shoppart, "field 'llShopGoodsShoppart'");
    view = finder.findRequiredView(source, R.id.mlv_shop_goods, "field 'mlvShopGoods'");
    target.mlvShopGoods = finder.castView(view, R.id.mlv_shop_goods, "field 'mlvShopGoods'");
    view = finder.findRequiredView(source, R.id.iv_shop_goods1, "field 'ivShopGoods1'");
    target.ivShopGoods1 = finder.castView(view, R.id.iv_shop_goods1, "field 'ivShopGoods1'");
    view = finder.findRequiredView(source, R.id.tv_shop_goods_name1, "field 'tvShopGoodsName1'");
    target.tvShopGoodsName1 = finder.castView(view, R.id.tv_shop_goods_name1, "field 'tvShopGoodsName1'");
    view = finder.findRequiredView(source, R.id.tv_shop_goods_price1, "field 'tvShopGoodsPrice1'");
    target.tvShopGoodsPrice1 = finder.castView(view, R.id.tv_shop_goods_price1, "field 'tvShopGoodsPrice1'");
    view = finder.findRequiredView(source, R.id.ll_shop_goods_item1, "field 'llShopGoodsItem1'");
    target.llShopGoodsItem1 = finder.castView(view, R.id.ll_shop_goods_item1, "field 'llShopGoodsItem1'");
    view = finder.findRequiredView(source, R.id.iv_shop_goods2, "field 'ivShopGoods2'");
    target.ivShopGoods2 = finder.castView(view, R.id.iv_shop_goods2, "field 'ivShopGoods2'");
    view = finder.findRequiredView(source, R.id.tv_shop_goods_name2, "field 'tvShopGoodsName2'");
    target.tvShopGoodsName2 = finder.castView(view, R.id.tv_shop_goods_name2, "field 'tvShopGoodsName2'");
    view = finder.findRequiredView(source, R.id.tv_shop_goods_price2, "field 'tvShopGoodsPrice2'");
    target.tvShopGoodsPrice2 = finder.castView(view, R.id.tv_shop_goods_price2, "field 'tvShopGoodsPrice2'");
    view = finder.findRequiredView(source, R.id.ll_shop_goods_item2, "field 'llShopGoodsItem2'");
    target.llShopGoodsItem2 = finder.castView(view, R.id.ll_shop_goods_item2, "field 'llShopGoodsItem2'");
    view = finder.findRequiredView(source, R.id.iv_shop_goods3, "field 'ivShopGoods3'");
    target.ivShopGoods3 = finder.castView(view, R.id.iv_shop_goods3, "field 'ivShopGoods3'");
    view = finder.findRequiredView(source, R.id.tv_shop_goods_name3, "field 'tvShopGoodsName3'");
    target.tvShopGoodsName3 = finder.castView(view, R.id.tv_shop_goods_name3, "field 'tvShopGoodsName3'");
    view = finder.findRequiredView(source, R.id.tv_shop_goods_price3, "field 'tvShopGoodsPrice3'");
    target.tvShopGoodsPrice3 = finder.castView(view, R.id.tv_shop_goods_price3, "field 'tvShopGoodsPrice3'");
    view = finder.findRequiredView(source, R.id.ll_shop_goods_item3, "field 'llShopGoodsItem3'");
    target.llShopGoodsItem3 = finder.castView(view, R.id.ll_shop_goods_item3, "field 'llShopGoodsItem3'");
    view = finder.findRequiredView(source, R.id.ll_shop_goods_item_less3, "field 'llShopGoodsItemLess3'");
    target.llShopGoodsItemLess3 = finder.castView(view, R.id.ll_shop_goods_item_less3, "field 'llShopGoodsItemLess3'");
    view = finder.findRequiredView(source, R.id.tv_shop_goods_bottom, "field 'tvShopGoodsBottom'");
    target.tvShopGoodsBottom = finder.castView(view, R.id.tv_shop_goods_bottom, "field 'tvShopGoodsBottom'");
    view = finder.findRequiredView(source, R.id.iv_shop_goods_arrow, "field 'ivShopGoodsArrow'");
    target.ivShopGoodsArrow = finder.castView(view, R.id.iv_shop_goods_arrow, "field 'ivShopGoodsArrow'");
    view = finder.findRequiredView(source, R.id.rl_shop_goods_bottom, "field 'rlShopGoodsBottom'");
    target.rlShopGoodsBottom = finder.castView(view, R.id.rl_shop_goods_bottom, "field 'rlShopGoodsBottom'");
    view = finder.findRequiredView(source, R.id.ll_shop_goods_goodspart, "field 'llShopGoodsGoodspart'");
    target.llShopGoodsGoodspart = finder.castView(view, R.id.ll_shop_goods_goodspart, "field 'llShopGoodsGoodspart'");
    view = finder.findRequiredView(source, R.id.ll_shop_category_item, "field 'llShopCategoryItem'");
    target.llShopCategoryItem = finder.castView(view, R.id.ll_shop_category_item, "field 'llShopCategoryItem'");
    // bottomView is declared as a plain View, so the found view is stored as is and no cast is
    // needed.
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.tv_shop_time, "field 'tvShopTime'");
    target.tvShopTime = finder.castView(view, R.id.tv_shop_time, "field 'tvShopTime'");
    view = finder.findRequiredView(source, R.id.tv_shop_notice, "field 'tvShopNotice'");
    target.tvShopNotice = finder.castView(view, R.id.tv_shop_notice, "field 'tvShopNotice'");
    // The label repeats the field name exactly, underscores included, so an error message points
    // at the right field.
    view = finder.findRequiredView(source, R.id.mlv_shop_goods_recyc, "field 'mlv_shop_goods_recyc'");
    target.mlv_shop_goods_recyc = finder.castView(view, R.id.mlv_shop_goods_recyc, "field 'mlv_shop_goods_recyc'");
    view = finder.findRequiredView(source, R.id.ll_goodsdetail_quickpay_item, "field 'llgoodsdetailQuickpayitem'");
    target.llgoodsdetailQuickpayitem = finder.castView(view, R.id.ll_goodsdetail_quickpay_item, "field 'llgoodsdetailQuickpayitem'");
    view = finder.findRequiredView(source, R.id.mgv_quickpay, "field 'mgvQuickpay'");
    target.mgvQuickpay = finder.castView(view, R.id.mgv_quickpay, "field 'mgvQuickpay'");
    view = finder.findRequiredView(source, R.id.shoplist_check, "field 'shoplist_check'");
    target.shoplist_check = finder.castView(view, R.id.shoplist_check, "field 'shoplist_check'");
    // Last binding; any field added to the holder needs a pair of lookups here and a matching null
    // assignment in unbindViews.
    view = finder.findRequiredView(source, R.id.close_shop_circular, "field 'close_shop_circular'");
    target.close_shop_circular = finder.castView(view, R.id.close_shop_circular, "field 'close_shop_circular'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can return an unbinder that clears extra fields, and bind
   * still returns whatever this method gives.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  /**
   * Holds the one holder it was created for and clears that holder's view fields exactly once.
   */
  protected static class ViewHolderUnbinder<T extends StoreShoplistAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so callers must unbind each binding
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared first and the reference is dropped after, so unbindViews always
      // receives a live holder.
      unbindViews(target);
      target = null;
    }

    /**
     * Clears the same fields that bind assigns, in the same order. A field bound in bind but left
     * out here would keep its view after unbind.
     */
    protected void unbindViews(T target) {
      target.ivShopLogo = null;
      target.shopdetailShopName = null;
      target.tvShopManageMode = null;
      target.mgvFavour = null;
      target.llGoodsdetailFavourItem = null;
      target.tvShopDistance = null;
      target.llShopGoodsShoppart = null;
      target.mlvShopGoods = null;
      target.ivShopGoods1 = null;
      target.tvShopGoodsName1 = null;
      target.tvShopGoodsPrice1 = null;
      target.llShopGoodsItem1 = null;
      target.ivShopGoods2 = null;
      target.tvShopGoodsName2 = null;
      target.tvShopGoodsPrice2 = null;
      target.llShopGoodsItem2 = null;
      target.ivShopGoods3 = null;
      target.tvShopGoodsName3 = null;
      target.tvShopGoodsPrice3 = null;
      target.llShopGoodsItem3 = null;
      target.llShopGoodsItemLess3 = null;
      target.tvShopGoodsBottom = null;
      target.ivShopGoodsArrow = null;
      target.rlShopGoodsBottom = null;
      target.llShopGoodsGoodspart = null;
      target.llShopCategoryItem = null;
      target.bottomView = null;
      target.tvShopTime = null;
      target.tvShopNotice = null;
      target.mlv_shop_goods_recyc = null;
      target.llgoodsdetailQuickpayitem = null;
      target.mgvQuickpay = null;
      target.shoplist_check = null;
      target.close_shop_circular = null;
    }
  }
}
