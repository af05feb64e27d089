/*
 * Looks up each row view by its resource id inside a source view, stores it on a
 * StoreShopListAdapter.ViewHolder, and hands back an Unbinder that later clears those same fields.
 * bind makes the unbinder first, then fills the fields one by one, asking the Finder for each
 * required view and casting it to the field's declared type. The unbinder holds the only reference
 * to the target, and unbind nulls that reference after clearing the fields. This means unbind can
 * run once per bind, and a second call throws IllegalStateException. createUnbinder and
 * unbindViews are protected hooks, so a subclass can change what unbinder is built or which fields
 * get cleared.
 */
package com.telnotix.module.scanshopping;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

/**
 * The type parameter T is bounded by ViewHolder, so the same binder fills a ViewHolder or any
 * subclass of it, and the package-private fields are assigned directly.
 */
public class StoreShopListAdapter$ViewHolder$$ViewBinder<T extends StoreShopListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup below
    // succeeds; a failure partway leaves the earlier fields set and no unbinder reaches the
    // caller.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Each line has the same two steps. findRequiredView fails if the id is not in the inflated
    // layout, and castView fails if the view found is not the field's type. The quoted string
    // names the field in the error message.
    target.ivShopLogo = finder.castView(finder.<View>findRequiredView(source, R.id.iv_shop_logo, "field 'ivShopLogo'"), R.id.iv_shop_logo, "field 'ivShopLogo'");
    target.shopdetailShopName = finder.castView(finder.<View>findRequiredView(source, R.id.shopdetail_shop_name, "field 'shopdetailShopName'"), R.id.shopdetail_shop_name, "field 'shopdetailShopName'");
    target.tvShopManageMode = finder.castView(finder.<View>findRequiredView(source, R.id.tv_shop_manage_mode, "field 'tvShopManageMode'"), R.id.tv_shop_manage_mode, "field 'tvShopManageMode'");
    target.mgvFavour = finder.castView(finder.<View>findRequiredView(source, R.id.mgv_favour, "field 'mgvFavour'"), R.id.mgv_favour, "field 'mgvFavour'");
    target.llGoodsdetailFavourItem = finder.castView(finder.<View>findRequiredView(source, R.id.ll_goodsdetail_favour_item, "field 'llGoodsdetailFavourItem'"), R.id.ll_goodsdetail_favour_item, "field 'llGoodsdetailFavourItem'");
    target.tvShopDistance = finder.castView(finder.<View>findRequiredView(source, R.id.tv_shop_distance, "field 'tvShopDistance'"), R.id.tv_shop_distance, "field 'tvShopDistance'");
    target.llShopGoodsShoppart = finder.castView(finder.<View>findRequiredView(source, R.id.ll_shop_goods_shoppart, "field 'llShopGoodsShoppart'"), R.id.ll_shop_goods_shoppart, "field 'llShopGoodsShoppart'");
    target.mlvShopGoods = finder.castView(finder.<View>findRequiredView(source, R.id.mlv_shop_goods, "field 'mlvShopGoods'"), R.id.mlv_shop_goods, "field 'mlvShopGoods'");
    target.ivShopGoods1 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_shop_goods1, "field 'ivShopGoods1'"), R.id.iv_shop_goods1, "field 'ivShopGoods1'");
    target.tvShopGoodsName1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_shop_goods_name1, "field 'tvShopGoodsName1'"), R.id.tv_shop_goods_name1, "field 'tvShopGoodsName1'");
    target.tvShopGoodsPrice1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_shop_goods_price1, "field 'tvShopGoodsPrice1'"), R.id.tv_shop_goods_price1, "field 'tvShopGoodsPrice1'");
    target.llShopGoodsItem1 = finder.castView(finder.<View>findRequiredView(source, R.id.ll_shop_goods_item1, "field 'llShopGoodsItem1'"), R.id.ll_shop_goods_item1, "field 'llShopGoodsItem1'");
    target.ivShopGoods2 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_shop_goods2, "field 'ivShopGoods2'"), R.id.iv_shop_goods2, "field 'ivShopGoods2'");
    target.tvShopGoodsName2 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_shop_goods_name2, "field 'tvShopGoodsName2'"), R.id.tv_shop_goods_name2, "field 'tvShopGoodsName2'");
    target.tvShopGoodsPrice2 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_shop_goods_price2, "field 'tvShopGoodsPrice2'"), R.id.tv_shop_goods_price2, "field 'tvShopGoodsPrice2'");
    target.llShopGoodsItem2 = finder.castView(finder.<View>findRequiredView(source, R.id.ll_shop_goods_item2, "field 'llShopGoodsItem2'"), R.id.ll_shop_goods_item2, "field 'llShopGoodsItem2'");
    target.ivShopGoods3 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_shop_goods3, "field 'ivShopGoods3'"), R.id.iv_shop_goods3, "field 'ivShopGoods3'");
    target.tvShopGoodsName3 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_shop_goods_name3, "field 'tvShopGoodsName3'"), R.id.tv_shop_goods_name3, "field 'tvShopGoodsName3'");
    target.tvShopGoodsPrice3 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_shop_goods_price3, "field 'tvShopGoodsPrice3'"), R.id.tv_shop_goods_price3, "field 'tvShopGoodsPrice3'");
    target.llShopGoodsItem3 = finder.castView(finder.<View>findRequiredView(source, R.id.ll_shop_goods_item3, "field 'llShopGoodsItem3'"), R.id.ll_shop_goods_item3, "field 'llShopGoodsItem3'");
    target.llShopGoodsItemLess3 = finder.castView(finder.<View>findRequiredView(source, R.id.ll_shop_goods_item_less3, "field 'llShopGoodsItemLess3'"), R.id.ll_shop_goods_item_less3, "field 'llShopGoodsItemLess3'");
    target.tvShopGoodsBottom = finder.castView(finder.<View>findRequiredView(source, R.id.tv_shop_goods_bottom, "field 'tvShopGoodsBottom'"), R.id.tv_shop_goods_bottom, "field 'tvShopGoodsBottom'");
    target.ivShopGoodsArrow = finder.castView(finder.<View>findRequiredView(source, R.id.iv_shop_goods_arrow, "field 'ivShopGoodsArrow'"), R.id.iv_shop_goods_arrow, "field 'ivShopGoodsArrow'");
    target.rlShopGoodsBottom = finder.castView(finder.<View>findRequiredView(source, R.id.rl_shop_goods_bottom, "field 'rlShopGoodsBottom'"), R.id.rl_shop_goods_bottom, "field 'rlShopGoodsBottom'");
    target.llShopGoodsGoodspart = finder.castView(finder.<View>findRequiredView(source, R.id.ll_shop_goods_goodspart, "field 'llShopGoodsGoodspart'"), R.id.ll_shop_goods_goodspart, "field 'llShopGoodsGoodspart'");
    target.llShopCategoryItem = finder.castView(finder.<View>findRequiredView(source, R.id.ll_shop_category_item, "field 'llShopCategoryItem'"), R.id.ll_shop_category_item, "field 'llShopCategoryItem'");
    // bottomView is declared as a plain View, so it is assigned from findRequiredView with no cast
    // step.
    target.bottomView = finder.<View>findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.tvShopTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_shop_time, "field 'tvShopTime'"), R.id.tv_shop_time, "field 'tvShopTime'");
    target.tvShopNotice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_shop_notice, "field 'tvShopNotice'"), R.id.tv_shop_notice, "field 'tvShopNotice'");
    // The view with this id must be a RecyclerView in the layout, or the cast fails even though
    // the adapter's getView never uses this field.
    target.mlv_shop_goods_recyc = finder.castView(finder.<View>findRequiredView(source, R.id.mlv_shop_goods_recyc, "field 'mlv_shop_goods_recyc'"), R.id.mlv_shop_goods_recyc, "field 'mlv_shop_goods_recyc'");
    target.llgoodsdetailQuickpayitem = finder.castView(finder.<View>findRequiredView(source, R.id.ll_goodsdetail_quickpay_item, "field 'llgoodsdetailQuickpayitem'"), R.id.ll_goodsdetail_quickpay_item, "field 'llgoodsdetailQuickpayitem'");
    target.mgvQuickpay = finder.castView(finder.<View>findRequiredView(source, R.id.mgv_quickpay, "field 'mgvQuickpay'"), R.id.mgv_quickpay, "field 'mgvQuickpay'");
    target.shoplist_check = finder.castView(finder.<View>findRequiredView(source, R.id.shoplist_check, "field 'shoplist_check'"), R.id.shoplist_check, "field 'shoplist_check'");
    target.close_shop_circular = finder.castView(finder.<View>findRequiredView(source, R.id.close_shop_circular, "field 'close_shop_circular'"), R.id.close_shop_circular, "field 'close_shop_circular'");
    // The caller keeps this to clear the holder's view references once the views are no longer
    // wanted.
    return unbinder;
  }

  /**
   * Override this to return a ViewHolderUnbinder subclass whose unbindViews clears additional
   * fields.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  /**
   * Owns the target between bind and unbind; a null target is the marker that clearing has already
   * happened.
   */
  protected static class ViewHolderUnbinder<T extends StoreShopListAdapter.ViewHolder> implements Unbinder {
    /**
     * Set once in the constructor and nulled by unbind; nothing else writes it.
     */
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Fails fast on a repeated unbind instead of dereferencing a null target inside unbindViews.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference lets the holder be collected even if this unbinder object is still
      // reachable.
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns; a field added to bind but not here keeps its
     * view alive after unbind.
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
