/*
 * Fills ShopCategoryActivity's top bar, list and empty-state fields from its layout and returns an
 * Unbinder that nulls the same three fields. bind requires each id to exist. createUnbinder
 * supplies the ShopCategoryUnbinder, which keeps the activity only until its single allowed
 * unbind.
 */
package com.telnotix.module.shops;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.street.R;

public class ShopCategoryActivity$$ViewBinder<T extends ShopCategoryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ShopCategoryUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView reports a missing id using the quoted field text, so all three ids must be
    // present in the activity's content view.
    target.shopCategoryTopview = finder.castView(finder.findRequiredView(source, R.id.shop_category_topview, "field 'shopCategoryTopview'"), R.id.shop_category_topview, "field 'shopCategoryTopview'");
    target.xlvShopCategory = finder.castView(finder.findRequiredView(source, R.id.xlv_shop_category, "field 'xlvShopCategory'"), R.id.xlv_shop_category, "field 'xlvShopCategory'");
    target.nullPager = finder.castView(finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
    return unbinder;
  }

  protected ShopCategoryUnbinder<T> createUnbinder(T target) {
    return new ShopCategoryUnbinder<T>(target);
  }

  @SuppressWarnings("unchecked")
  protected static class ShopCategoryUnbinder<T extends ShopCategoryActivity> implements Unbinder {
    private T target;

    protected ShopCategoryUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.shopCategoryTopview = null;
      target.xlvShopCategory = null;
      target.nullPager = null;
    }
  }
}
