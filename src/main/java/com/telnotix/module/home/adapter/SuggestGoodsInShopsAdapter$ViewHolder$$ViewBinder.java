/*
 * Binds the two fields of a SuggestGoodsInShopsAdapter.ViewHolder, the goods image and the price
 * text, to views found by resource id, and returns an Unbinder that later sets both to null. The
 * unbinder is created before binding and keeps the target until its single allowed unbind call.
 */
package com.telnotix.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class SuggestGoodsInShopsAdapter$ViewHolder$$ViewBinder<T extends SuggestGoodsInShopsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    SuggestGoodsInShopsViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is missing, naming the field in its message, and castView
    // converts the view to the field's type.
    target.ivGoodsImage = finder.castView(finder.findRequiredView(source, R.id.iv_goods_image, "field 'ivGoodsImage'"), R.id.iv_goods_image, "field 'ivGoodsImage'");
    target.tvGoodsPrice = finder.castView(finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'"), R.id.tv_goods_price, "field 'tvGoodsPrice'");
    return unbinder;
  }

  protected SuggestGoodsInShopsViewHolderUnbinder<T> createUnbinder(T target) {
    return new SuggestGoodsInShopsViewHolderUnbinder<T>(target);
  }

  protected static class SuggestGoodsInShopsViewHolderUnbinder<T extends SuggestGoodsInShopsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected SuggestGoodsInShopsViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind a second time throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind sets.
     */
    protected void clearViews(T target) {
      target.ivGoodsImage = null;
      target.tvGoodsPrice = null;
    }
  }
}
