/*
 * Binds the five views of a shop discount row to the fields of SellerDiscountAdapter's ViewHolder,
 * and returns an unbinder that later clears them. bind looks up each required id in the source,
 * casts it to the field's type and stores it. unbind nulls the same fields and may be called only
 * once.
 */
package com.telnotix.module.shops.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.street.R;

public class SellerDiscountAdapter$ViewHolder$$ViewBinder<T extends SellerDiscountAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted field name if its id is missing, so the row layout must
    // define all five ids. castView also reports a type mismatch, for example if iv_shop_logo is
    // not a CircleImage.
    SellerHolderUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop_logo, "field 'ivShopLogo'");
    target.ivShopLogo = finder.castView(view, R.id.iv_shop_logo, "field 'ivShopLogo'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_discount_name, "field 'tvDiscountName'");
    target.tvDiscountName = finder.castView(view, R.id.tv_discount_name, "field 'tvDiscountName'");
    view = finder.findRequiredView(source, R.id.iv_fill_line, "field 'ivFillLine'");
    target.ivFillLine = finder.castView(view, R.id.iv_fill_line, "field 'ivFillLine'");
    view = finder.findRequiredView(source, R.id.tv_enter_shop, "field 'tvEnterShop'");
    target.tvEnterShop = finder.castView(view, R.id.tv_enter_shop, "field 'tvEnterShop'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply a different unbinder.
   */
  protected SellerHolderUnbinder<T> createUnbinder(T target) {
    return new SellerHolderUnbinder<T>(target);
  }

  protected static class SellerHolderUnbinder<T extends SellerDiscountAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected SellerHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the fields are released, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target) {
      target.ivShopLogo = null;
      target.tvShopName = null;
      target.tvDiscountName = null;
      target.ivFillLine = null;
      target.tvEnterShop = null;
    }
  }
}
