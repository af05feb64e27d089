/*
 * Connects each view field of a ShopCategoryAdapter.ViewHolder to the view with the matching id
 * found under a source object. It returns an Unbinder that later sets those fields back to null.
 * bind creates the unbinder through createUnbinder before doing any lookup, then assigns the
 * fifteen fields one by one. The unbinder keeps a reference to the target until unbind clears it,
 * which allows exactly one unbind per bind. Any field bound here must also be reset in
 * clearFields, or the holder keeps a view reference after unbind.
 */
package com.telnotix.module.shops.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.street.R;

public class ShopCategoryAdapter$ViewHolder$$ViewBinder<T extends ShopCategoryAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built through a protected factory. A subclass can therefore supply an
    // unbinder whose clearFields also covers fields it binds itself.
    ShopCategoryViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // topLine, bottomShortLine and bottomLongLine are declared as plain View. findRequiredView's
    // result can be assigned to them directly, with no castView step.
    target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    // castView converts the found View to CircleImage. The repeated id and description make any
    // type-mismatch error name this field.
    target.ivShopLogo = finder.castView(finder.findRequiredView(source, R.id.iv_shop_logo, "field 'ivShopLogo'"), R.id.iv_shop_logo, "field 'ivShopLogo'");
    target.shopdetailShopName = finder.castView(finder.findRequiredView(source, R.id.shopdetail_shop_name, "field 'shopdetailShopName'"), R.id.shopdetail_shop_name, "field 'shopdetailShopName'");
    target.bottomShortLine = finder.findRequiredView(source, R.id.bottom_short_line, "field 'bottomShortLine'");
    target.bottomLongLine = finder.findRequiredView(source, R.id.bottom_long_line, "field 'bottomLongLine'");
    target.llShopCategoryItem = finder.castView(finder.findRequiredView(source, R.id.ll_shop_category_item, "field 'llShopCategoryItem'"), R.id.ll_shop_category_item, "field 'llShopCategoryItem'");
    target.llGoodsdetailFavourItem = finder.castView(finder.findRequiredView(source, R.id.ll_goodsdetail_favour_item, "field 'llGoodsdetailFavourItem'"), R.id.ll_goodsdetail_favour_item, "field 'llGoodsdetailFavourItem'");
    target.tvShopManageMode = finder.castView(finder.findRequiredView(source, R.id.tv_shop_manage_mode, "field 'tvShopManageMode'"), R.id.tv_shop_manage_mode, "field 'tvShopManageMode'");
    target.tvShopDistance = finder.castView(finder.findRequiredView(source, R.id.tv_shop_distance, "field 'tvShopDistance'"), R.id.tv_shop_distance, "field 'tvShopDistance'");
    target.tvShopTime = finder.castView(finder.findRequiredView(source, R.id.tv_shop_time, "field 'tvShopTime'"), R.id.tv_shop_time, "field 'tvShopTime'");
    target.tvShopNotice = finder.castView(finder.findRequiredView(source, R.id.tv_shop_notice, "field 'tvShopNotice'"), R.id.tv_shop_notice, "field 'tvShopNotice'");
    // Both grid fields are cast to MyGridView. The layout must therefore declare that type under
    // these ids, or binding fails here.
    target.mgvFavour = finder.castView(finder.findRequiredView(source, R.id.mgv_favour, "field 'mgvFavour'"), R.id.mgv_favour, "field 'mgvFavour'");
    target.llgoodsdetailQuickpayitem = finder.castView(finder.findRequiredView(source, R.id.ll_goodsdetail_quickpay_item, "field 'llgoodsdetailQuickpayitem'"), R.id.ll_goodsdetail_quickpay_item, "field 'llgoodsdetailQuickpayitem'");
    target.mgvQuickpay = finder.castView(finder.findRequiredView(source, R.id.mgv_quickpay, "field 'mgvQuickpay'"), R.id.mgv_quickpay, "field 'mgvQuickpay'");
    // This field name keeps its underscores, and the description string matches it exactly, so any
    // lookup error shows the same name.
    target.close_shop_circular = finder.castView(finder.findRequiredView(source, R.id.close_shop_circular, "field 'close_shop_circular'"), R.id.close_shop_circular, "field 'close_shop_circular'");
    return unbinder;
  }

  protected ShopCategoryViewBinderUnbinder<T> createUnbinder(T target) {
    return new ShopCategoryViewBinderUnbinder<>(target);
  }

  protected static class ShopCategoryViewBinderUnbinder<T extends ShopCategoryAdapter.ViewHolder>
      implements Unbinder {
    /**
     * Set to null once unbind has run, which marks the bindings as cleared.
     */
    private T target;

    protected ShopCategoryViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws rather than clearing a holder that may already be bound again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Mirrors bind field for field. Nulling the references lets the holder drop its views after
     * unbind.
     */
    protected void clearFields(T target) {
      target.topLine = null;
      target.ivShopLogo = null;
      target.shopdetailShopName = null;
      target.bottomShortLine = null;
      target.bottomLongLine = null;
      target.llShopCategoryItem = null;
      target.llGoodsdetailFavourItem = null;
      target.tvShopManageMode = null;
      target.tvShopDistance = null;
      target.tvShopTime = null;
      target.tvShopNotice = null;
      target.mgvFavour = null;
      target.llgoodsdetailQuickpayitem = null;
      target.mgvQuickpay = null;
      target.close_shop_circular = null;
    }
  }
}
