/*
 * Binds each field of the shop-search ViewHolder to its view in a row and returns an unbinder that
 * clears those fields again. bind looks up each id with findRequiredView, which fails when the
 * view is absent from the row, then casts it to the field's type. The eight ids mirror the
 * @BindView annotations on the holder. The unbinder keeps the target until unbind is called once;
 * a second call throws.
 */
package com.telnotix.module.search.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ShopSearchListAdapter$ViewHolder$$ViewBinder<T extends com.telnotix.module.search.adapter.ShopSearchListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups and returned after all eight fields are assigned.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    target.shopdetailShopImg = finder.castView(finder.findRequiredView(source, R.id.shopdetail_shop_img, "field 'shopdetailShopImg'"), R.id.shopdetail_shop_img, "field 'shopdetailShopImg'");
    target.shopdetailShopName = finder.castView(finder.findRequiredView(source, R.id.shopdetail_shop_name, "field 'shopdetailShopName'"), R.id.shopdetail_shop_name, "field 'shopdetailShopName'");
    target.shopRatingbar = finder.castView(finder.findRequiredView(source, R.id.shop_ratingbar, "field 'shopRatingbar'"), R.id.shop_ratingbar, "field 'shopRatingbar'");
    target.goodimg1 = finder.castView(finder.findRequiredView(source, R.id.goodimg_1, "field 'goodimg1'"), R.id.goodimg_1, "field 'goodimg1'");
    target.goodimg2 = finder.castView(finder.findRequiredView(source, R.id.goodimg_2, "field 'goodimg2'"), R.id.goodimg_2, "field 'goodimg2'");
    target.goodimg3 = finder.castView(finder.findRequiredView(source, R.id.goodimg_3, "field 'goodimg3'"), R.id.goodimg_3, "field 'goodimg3'");
    target.llShopSearchItem = finder.castView(finder.findRequiredView(source, R.id.ll_shop_search_item, "field 'llShopSearchItem'"), R.id.ll_shop_search_item, "field 'llShopSearchItem'");
    target.llShopSearchBottom = finder.castView(finder.findRequiredView(source, R.id.ll_shop_search_bottom, "field 'llShopSearchBottom'"), R.id.ll_shop_search_bottom, "field 'llShopSearchBottom'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an unbinder that releases extra fields.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  protected static class ViewHolderUnbinder<T extends com.telnotix.module.search.adapter.ShopSearchListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the cleared-state check cannot be skipped; nulling target afterwards makes any
     * later call throw IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls the same eight fields bind assigns; a field added to bind must be added here too, or
     * its view stays referenced after unbind.
     */
    protected void releaseViews(T target) {
      target.shopdetailShopImg = null;
      target.shopdetailShopName = null;
      target.shopRatingbar = null;
      target.goodimg1 = null;
      target.goodimg2 = null;
      target.goodimg3 = null;
      target.llShopSearchItem = null;
      target.llShopSearchBottom = null;
    }
  }
}
