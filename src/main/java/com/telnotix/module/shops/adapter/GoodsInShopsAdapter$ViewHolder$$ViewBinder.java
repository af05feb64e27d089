/*
 * Wires the four views of a goods row onto a GoodsInShopsAdapter.ViewHolder and returns an
 * unbinder that clears them again. bind looks up each view by resource ID in source, casts it to
 * the field's type and stores it on target. The returned ViewUnbinder keeps target until unbind
 * nulls those same fields. Any field set in bind needs a matching line in clearFields.
 */
package com.telnotix.module.shops.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class GoodsInShopsAdapter$ViewHolder$$ViewBinder<T extends GoodsInShopsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails on a missing ID instead of returning null, and the description string
    // names the field in that failure.
    target.ivShopGoods = finder.castView(finder.findRequiredView(source, R.id.iv_shop_goods, "field 'ivShopGoods'"), R.id.iv_shop_goods, "field 'ivShopGoods'");
    target.tvShopGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_shop_goods_name, "field 'tvShopGoodsName'"), R.id.tv_shop_goods_name, "field 'tvShopGoodsName'");
    target.tvShopGoodsPrice = finder.castView(finder.findRequiredView(source, R.id.tv_shop_goods_price, "field 'tvShopGoodsPrice'"), R.id.tv_shop_goods_price, "field 'tvShopGoodsPrice'");
    target.llShopGoodsItem = finder.castView(finder.findRequiredView(source, R.id.ll_shop_goods_item, "field 'llShopGoodsItem'"), R.id.ll_shop_goods_item, "field 'llShopGoodsItem'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends GoodsInShopsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is dropped after clearing, a second unbind throws here instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.ivShopGoods = null;
      target.tvShopGoodsName = null;
      target.tvShopGoodsPrice = null;
      target.llShopGoodsItem = null;
    }
  }
}
