/*
 * Binds the seventeen views of a suggested-shop row to the fields of
 * SuggestShopListAdapter.ViewHolder and returns an Unbinder that clears them again. bind looks up
 * each view by resource id, casts it to the field's declared type and assigns it. The quoted field
 * names only feed the error messages raised when a lookup or cast fails. createUnbinder supplies
 * the Unbinder, and ViewHolderUnbinder keeps the target until unbind nulls its fields once.
 */
package com.telnotix.module.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.street.R;

public class SuggestShopListAdapter$ViewHolder$$ViewBinder<T extends SuggestShopListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the given row, so every one of these ids
    // must exist in the row layout. castView throws if the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.iv_shop_logo, "field 'ivShopLogo'");
    target.ivShopLogo = finder.castView(view, R.id.iv_shop_logo, "field 'ivShopLogo'");
    view = finder.findRequiredView(source, R.id.shopdetail_shop_name, "field 'shopdetailShopName'");
    target.shopdetailShopName = finder.castView(view, R.id.shopdetail_shop_name, "field 'shopdetailShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_manage_mode, "field 'tvShopManageMode'");
    target.tvShopManageMode = finder.castView(view, R.id.tv_shop_manage_mode, "field 'tvShopManageMode'");
    view = finder.findRequiredView(source, R.id.tv_shop_time, "field 'tvShopTime'");
    target.tvShopTime = finder.castView(view, R.id.tv_shop_time, "field 'tvShopTime'");
    view = finder.findRequiredView(source, R.id.tv_shop_notice, "field 'tvShopNotice'");
    target.tvShopNotice = finder.castView(view, R.id.tv_shop_notice, "field 'tvShopNotice'");
    view = finder.findRequiredView(source, R.id.tv_shop_distance, "field 'tvShopDistance'");
    target.tvShopDistance = finder.castView(view, R.id.tv_shop_distance, "field 'tvShopDistance'");
    view = finder.findRequiredView(source, R.id.ll_shop_goods_shoppart, "field 'llShopGoodsShoppart'");
    target.llShopGoodsShoppart = finder.castView(view, R.id.ll_shop_goods_shoppart, "field 'llShopGoodsShoppart'");
    view = finder.findRequiredView(source, R.id.mgv_favour, "field 'mgvFavour'");
    target.mgvFavour = finder.castView(view, R.id.mgv_favour, "field 'mgvFavour'");
    view = finder.findRequiredView(source, R.id.ll_goodsdetail_favour_item, "field 'llGoodsdetailFavourItem'");
    target.llGoodsdetailFavourItem = finder.castView(view, R.id.ll_goodsdetail_favour_item, "field 'llGoodsdetailFavourItem'");
    view = finder.findRequiredView(source, R.id.gv_shop_goods, "field 'gvShopGoods'");
    target.gvShopGoods = finder.castView(view, R.id.gv_shop_goods, "field 'gvShopGoods'");
    view = finder.findRequiredView(source, R.id.ll_shop_goods_goodspart, "field 'llShopGoodsGoodspart'");
    target.llShopGoodsGoodspart = finder.castView(view, R.id.ll_shop_goods_goodspart, "field 'llShopGoodsGoodspart'");
    view = finder.findRequiredView(source, R.id.ll_home_suggest_item, "field 'llHomeSuggestItem'");
    target.llHomeSuggestItem = finder.castView(view, R.id.ll_home_suggest_item, "field 'llHomeSuggestItem'");
    view = finder.findRequiredView(source, R.id.mid_line, "field 'midLine'");
    // midLine is declared as a plain View, so the found view is assigned without a cast.
    target.midLine = view;
    view = finder.findRequiredView(source, R.id.ll_goodsdetail_quickpay_item, "field 'llgoodsdetailQuickpayitem'");
    target.llgoodsdetailQuickpayitem = finder.castView(view, R.id.ll_goodsdetail_quickpay_item, "field 'llgoodsdetailQuickpayitem'");
    view = finder.findRequiredView(source, R.id.mgv_quickpay, "field 'mgvQuickpay'");
    target.mgvQuickpay = finder.castView(view, R.id.mgv_quickpay, "field 'mgvQuickpay'");
    view = finder.findRequiredView(source, R.id.seller_check, "field 'seller_check'");
    target.seller_check = finder.castView(view, R.id.seller_check, "field 'seller_check'");
    view = finder.findRequiredView(source, R.id.iv_shop_circular, "field 'iv_shop_circular'");
    target.iv_shop_circular = finder.castView(view, R.id.iv_shop_circular, "field 'iv_shop_circular'");
    // The caller keeps this Unbinder, and the fields stay set until its unbind is called.
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears fields of their own.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  /**
   * Holds the bound target between bind and unbind, then drops its reference.
   */
  protected static class ViewHolderUnbinder<T extends SuggestShopListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so each Unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the holder no longer references the row's views.
     */
    protected void clearFields(T target) {
      target.ivShopLogo = null;
      target.shopdetailShopName = null;
      target.tvShopManageMode = null;
      target.tvShopTime = null;
      target.tvShopNotice = null;
      target.tvShopDistance = null;
      target.llShopGoodsShoppart = null;
      target.mgvFavour = null;
      target.llGoodsdetailFavourItem = null;
      target.gvShopGoods = null;
      target.llShopGoodsGoodspart = null;
      target.llHomeSuggestItem = null;
      target.midLine = null;
      target.llgoodsdetailQuickpayitem = null;
      target.mgvQuickpay = null;
      target.seller_check = null;
      target.iv_shop_circular = null;
    }
  }
}
