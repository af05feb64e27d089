/*
 * Fills every view field of a ShoplistAdapter.ViewHolder from one inflated shop row, and later
 * clears those fields again. bind walks the row's ids in a fixed sequence. For each id it looks
 * the view up under the source through the Finder, casts it to the field's declared type and
 * stores it on the holder. It then returns the HolderUnbinder built by createUnbinder. That
 * unbinder keeps the holder until unbind is called once, which nulls the same 34 fields and
 * forgets the holder; a second unbind throws. The ids bound here and the fields cleared match the
 * holder's @BindView fields one to one.
 */
package com.telnotix.module.shops.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.expand.common.MyListView;
import com.telnotix.street.R;

// Generated code from Butter Knife. Do not modify!
public class ShoplistAdapter$ViewHolder$$ViewBinder<T extends ShoplistAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Every view is required. findRequiredView fails with an error that carries the description
   * string when the id is absent under source, and castView fails the same way when the view is
   * not of the field's type. A layout that lacks one of these ids, or gives it another widget
   * class, therefore stops binding at that field, and fields assigned before it stay assigned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it refers to the same holder that the
    // following assignments fill; it reaches the caller only if every lookup succeeds.
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The third argument only describes the target in error messages; it repeats the holder
    // field's name.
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
    // bottomView is declared as a plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.tv_shop_time, "field 'tvShopTime'");
    target.tvShopTime = finder.castView(view, R.id.tv_shop_time, "field 'tvShopTime'");
    view = finder.findRequiredView(source, R.id.tv_shop_notice, "field 'tvShopNotice'");
    target.tvShopNotice = finder.castView(view, R.id.tv_shop_notice, "field 'tvShopNotice'");
    view = finder.findRequiredView(source, R.id.mlv_shop_goods_recyc, "field 'mlv_shop_goods_recyc'");
    target.mlv_shop_goods_recyc = finder.castView(view, R.id.mlv_shop_goods_recyc, "field 'mlv_shop_goods_recyc'");
    view = finder.findRequiredView(source, R.id.ll_goodsdetail_quickpay_item, "field 'llgoodsdetailQuickpayitem'");
    target.llgoodsdetailQuickpayitem = finder.castView(view, R.id.ll_goodsdetail_quickpay_item, "field 'llgoodsdetailQuickpayitem'");
    view = finder.findRequiredView(source, R.id.mgv_quickpay, "field 'mgvQuickpay'");
    target.mgvQuickpay = finder.castView(view, R.id.mgv_quickpay, "field 'mgvQuickpay'");
    view = finder.findRequiredView(source, R.id.shoplist_check, "field 'shoplist_check'");
    target.shoplist_check = finder.castView(view, R.id.shoplist_check, "field 'shoplist_check'");
    view = finder.findRequiredView(source, R.id.close_shop_circular, "field 'close_shop_circular'");
    target.close_shop_circular = finder.castView(view, R.id.close_shop_circular, "field 'close_shop_circular'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own HolderUnbinder subclass, for example
   * one whose clearBindings also clears extra fields; bind always goes through this hook.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  /**
   * Holds the bound holder between bind and unbind, with the same type bound as the binder, so
   * clearBindings can reach the holder's package-private fields.
   */
  protected static class HolderUnbinder<T extends ShoplistAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null means the bindings are live; unbind sets it to null, which is how a repeated call
     * is detected.
     */
    private T target;

    protected HolderUnbinder(T target) {
      // Only stores the reference; nothing is cleared until unbind runs.
      this.target = target;
    }

    /**
     * final, so subclasses can change what is cleared but not the guard. On the first call the 34
     * fields are cleared and target is nulled; a second call finds target null and throws
     * IllegalStateException before touching anything.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is dropped, because clearBindings needs the holder
      // passed in.
      clearBindings(target);
      target = null;
    }

    /**
     * Sets each field assigned in bind back to null so the holder stops referencing the row's
     * views; the views themselves are not detached or changed.
     */
    protected void clearBindings(T target) {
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
