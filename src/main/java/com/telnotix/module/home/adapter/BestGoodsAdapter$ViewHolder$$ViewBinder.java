/*
 * Fills the view fields of a BestGoodsAdapter.ViewHolder from its row layout and returns an
 * unbinder that later nulls them again. bind asks the Finder for each required id, casts the view
 * to the field's type and stores it on the target. The returned unbinder keeps the target only
 * until unbind is called, so a second call fails.
 */
package com.telnotix.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class BestGoodsAdapter$ViewHolder$$ViewBinder<T extends BestGoodsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup through an overridable factory, so a subclass can
    // return its own unbinder without changing the lookups.
    BestGoodsViewUnbinder<T> unbinder = createUnbinder(target);
    target.homeGoodsPhoto = finder.castView((View)finder.findRequiredView(source, R.id.home_goods_photo, "field 'homeGoodsPhoto'"), R.id.home_goods_photo, "field 'homeGoodsPhoto'");
    target.homeGoodsName = finder.castView((View)finder.findRequiredView(source, R.id.home_goods_name, "field 'homeGoodsName'"), R.id.home_goods_name, "field 'homeGoodsName'");
    target.homeGoodsPrice = finder.castView((View)finder.findRequiredView(source, R.id.home_goods_price, "field 'homeGoodsPrice'"), R.id.home_goods_price, "field 'homeGoodsPrice'");
    target.homeGoodsLl = finder.castView((View)finder.findRequiredView(source, R.id.home_goods_ll, "field 'homeGoodsLl'"), R.id.home_goods_ll, "field 'homeGoodsLl'");
    // findRequiredView fails when an id is absent from the row and castView fails on a type
    // mismatch, so a layout edit must keep each id with its type.
    target.new_More = finder.castView((View)finder.findRequiredView(source, R.id.new_More, "field 'new_More'"), R.id.new_More, "field 'new_More'");
    return unbinder;
  }

  protected BestGoodsViewUnbinder<T> createUnbinder(T target) {
    return new BestGoodsViewUnbinder<>(target);
  }

  protected static class BestGoodsViewUnbinder<T extends BestGoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected BestGoodsViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice is a usage error: the first call drops the target, so a repeat call finds
      // null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.homeGoodsPhoto = null;
      target.homeGoodsName = null;
      target.homeGoodsPrice = null;
      target.homeGoodsLl = null;
      target.new_More = null;
    }
  }
}
