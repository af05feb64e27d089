/*
 * Wires the fourteen views of a two-item goods row onto a GoodsListAdapter.ViewHolder and returns
 * an unbinder that clears them. bind looks up each view by resource ID in source. Every view is
 * required, and all but goodsItemTop are cast to the field's declared type. ViewUnbinder holds
 * target until unbind, which nulls the same fourteen fields and then drops target. Any field added
 * to the holder needs a matching line in both bind and clearFields.
 */
package com.telnotix.module.shops.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.street.R;

public class GoodsListAdapter$ViewHolder$$ViewBinder<T extends GoodsListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first through the protected createUnbinder, so a subclass can supply
    // a ViewUnbinder that clears more fields.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // castView converts the found view to the field's type, and a view of another type fails here
    // with the field description in the message.
    target.suggestGoodImgLeft = finder.castView(finder.findRequiredView(source, R.id.suggest_good_img_left, "field 'suggestGoodImgLeft'"), R.id.suggest_good_img_left, "field 'suggestGoodImgLeft'");
    target.llSuggestGoodImgLeft = finder.castView(finder.findRequiredView(source, R.id.ll_suggest_good_img_left, "field 'llSuggestGoodImgLeft'"), R.id.ll_suggest_good_img_left, "field 'llSuggestGoodImgLeft'");
    target.suggestShopNameLeft = finder.castView(finder.findRequiredView(source, R.id.suggest_shop_name_left, "field 'suggestShopNameLeft'"), R.id.suggest_shop_name_left, "field 'suggestShopNameLeft'");
    target.suggestGoodNameLeft = finder.castView(finder.findRequiredView(source, R.id.suggest_good_name_left, "field 'suggestGoodNameLeft'"), R.id.suggest_good_name_left, "field 'suggestGoodNameLeft'");
    target.suggestGoodPriceLeft = finder.castView(finder.findRequiredView(source, R.id.suggest_good_price_left, "field 'suggestGoodPriceLeft'"), R.id.suggest_good_price_left, "field 'suggestGoodPriceLeft'");
    target.llSuggestItemLeft = finder.castView(finder.findRequiredView(source, R.id.ll_suggest_item_left, "field 'llSuggestItemLeft'"), R.id.ll_suggest_item_left, "field 'llSuggestItemLeft'");
    // The right-hand views mirror the left-hand ones above using the _right IDs. The adapter fills
    // or hides each half through these fields.
    target.suggestGoodImgRight = finder.castView(finder.findRequiredView(source, R.id.suggest_good_img_right, "field 'suggestGoodImgRight'"), R.id.suggest_good_img_right, "field 'suggestGoodImgRight'");
    target.llSuggestGoodImgRight = finder.castView(finder.findRequiredView(source, R.id.ll_suggest_good_img_right, "field 'llSuggestGoodImgRight'"), R.id.ll_suggest_good_img_right, "field 'llSuggestGoodImgRight'");
    target.suggestShopNameRight = finder.castView(finder.findRequiredView(source, R.id.suggest_shop_name_right, "field 'suggestShopNameRight'"), R.id.suggest_shop_name_right, "field 'suggestShopNameRight'");
    target.suggestGoodNameRight = finder.castView(finder.findRequiredView(source, R.id.suggest_good_name_right, "field 'suggestGoodNameRight'"), R.id.suggest_good_name_right, "field 'suggestGoodNameRight'");
    target.suggestGoodPriceRight = finder.castView(finder.findRequiredView(source, R.id.suggest_good_price_right, "field 'suggestGoodPriceRight'"), R.id.suggest_good_price_right, "field 'suggestGoodPriceRight'");
    target.llSuggestItemRight = finder.castView(finder.findRequiredView(source, R.id.ll_suggest_item_right, "field 'llSuggestItemRight'"), R.id.ll_suggest_item_right, "field 'llSuggestItemRight'");
    target.llBothItem = finder.castView(finder.findRequiredView(source, R.id.ll_both_item, "field 'llBothItem'"), R.id.ll_both_item, "field 'llBothItem'");
    // goodsItemTop is declared as a plain View, so it is stored as found, with no cast.
    target.goodsItemTop = finder.findRequiredView(source, R.id.goods_item_top, "field 'goodsItemTop'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends GoodsListAdapter.ViewHolder> implements Unbinder {
    /**
     * Set to null after unbind, which is how unbind detects a second call.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear its own fields too. An override should still null these
     * fourteen.
     */
    protected void clearFields(T target) {
      target.suggestGoodImgLeft = null;
      target.llSuggestGoodImgLeft = null;
      target.suggestShopNameLeft = null;
      target.suggestGoodNameLeft = null;
      target.suggestGoodPriceLeft = null;
      target.llSuggestItemLeft = null;
      target.suggestGoodImgRight = null;
      target.llSuggestGoodImgRight = null;
      target.suggestShopNameRight = null;
      target.suggestGoodNameRight = null;
      target.suggestGoodPriceRight = null;
      target.llSuggestItemRight = null;
      target.llBothItem = null;
      target.goodsItemTop = null;
    }
  }
}
