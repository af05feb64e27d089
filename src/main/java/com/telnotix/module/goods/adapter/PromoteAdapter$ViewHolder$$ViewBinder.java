/*
 * Binds the fifteen views of a PromoteAdapter.ViewHolder from a row layout and returns an Unbinder
 * that later releases them. bind finds each view by resource id through the Finder, casts it to
 * the field's type and stores it on the holder. The returned HolderUnbinder keeps that holder
 * until unbind sets every field back to null. bind gets its unbinder only through createUnbinder,
 * so a subclass can supply its own.
 */
package com.telnotix.module.goods.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.street.R;

public class PromoteAdapter$ViewHolder$$ViewBinder<T extends PromoteAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup passes a field description that the Finder puts in its error if the id is absent
   * from the row or the view has the wrong type, so a layout missing any of these ids fails here
   * rather than later as a null field.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the same target that the following
    // assignments fill.
    HolderUnbinder<T> unbinder = createUnbinder(target);
    target.suggestGoodImgLeft = finder.castView(finder.<View>findRequiredView(source, R.id.suggest_good_img_left, "field 'suggestGoodImgLeft'"), R.id.suggest_good_img_left, "field 'suggestGoodImgLeft'");
    target.llSuggestGoodImgLeft = finder.castView(finder.<View>findRequiredView(source, R.id.ll_suggest_good_img_left, "field 'llSuggestGoodImgLeft'"), R.id.ll_suggest_good_img_left, "field 'llSuggestGoodImgLeft'");
    target.suggestShopNameLeft = finder.castView(finder.<View>findRequiredView(source, R.id.suggest_shop_name_left, "field 'suggestShopNameLeft'"), R.id.suggest_shop_name_left, "field 'suggestShopNameLeft'");
    target.suggestGoodNameLeft = finder.castView(finder.<View>findRequiredView(source, R.id.suggest_good_name_left, "field 'suggestGoodNameLeft'"), R.id.suggest_good_name_left, "field 'suggestGoodNameLeft'");
    target.suggestGoodPriceLeft = finder.castView(finder.<View>findRequiredView(source, R.id.suggest_good_price_left, "field 'suggestGoodPriceLeft'"), R.id.suggest_good_price_left, "field 'suggestGoodPriceLeft'");
    target.suggestMarketPriceLeft = finder.castView(finder.<View>findRequiredView(source, R.id.suggest_market_price_left, "field 'suggestMarketPriceLeft'"), R.id.suggest_market_price_left, "field 'suggestMarketPriceLeft'");
    target.llSuggestItemLeft = finder.castView(finder.<View>findRequiredView(source, R.id.ll_suggest_item_left, "field 'llSuggestItemLeft'"), R.id.ll_suggest_item_left, "field 'llSuggestItemLeft'");
    target.suggestGoodImgRight = finder.castView(finder.<View>findRequiredView(source, R.id.suggest_good_img_right, "field 'suggestGoodImgRight'"), R.id.suggest_good_img_right, "field 'suggestGoodImgRight'");
    target.llSuggestGoodImgRight = finder.castView(finder.<View>findRequiredView(source, R.id.ll_suggest_good_img_right, "field 'llSuggestGoodImgRight'"), R.id.ll_suggest_good_img_right, "field 'llSuggestGoodImgRight'");
    target.suggestShopNameRight = finder.castView(finder.<View>findRequiredView(source, R.id.suggest_shop_name_right, "field 'suggestShopNameRight'"), R.id.suggest_shop_name_right, "field 'suggestShopNameRight'");
    target.suggestGoodNameRight = finder.castView(finder.<View>findRequiredView(source, R.id.suggest_good_name_right, "field 'suggestGoodNameRight'"), R.id.suggest_good_name_right, "field 'suggestGoodNameRight'");
    target.suggestGoodPriceRight = finder.castView(finder.<View>findRequiredView(source, R.id.suggest_good_price_right, "field 'suggestGoodPriceRight'"), R.id.suggest_good_price_right, "field 'suggestGoodPriceRight'");
    target.suggestMarketPriceRight = finder.castView(finder.<View>findRequiredView(source, R.id.suggest_market_price_right, "field 'suggestMarketPriceRight'"), R.id.suggest_market_price_right, "field 'suggestMarketPriceRight'");
    target.llSuggestItemRight = finder.castView(finder.<View>findRequiredView(source, R.id.ll_suggest_item_right, "field 'llSuggestItemRight'"), R.id.ll_suggest_item_right, "field 'llSuggestItemRight'");
    // llBothItem wraps both halves of the row, and the adapter hides it when a row has no left
    // goods.
    target.llBothItem = finder.castView(finder.<View>findRequiredView(source, R.id.ll_both_item, "field 'llBothItem'"), R.id.ll_both_item, "field 'llBothItem'");
    return unbinder;
  }

  /**
   * An overridable factory; each call returns a new unbinder tied to the given target.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  /**
   * Holds one holder from bind until unbind. target is its only state, and a null target marks the
   * bindings as already cleared.
   */
  protected static class HolderUnbinder<T extends PromoteAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException because the first call nulled target. clearFields
     * runs before target is dropped, so it still has the holder to clear.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Resets each field that bind assigned, in the same order, so the holder no longer refers to
     * the row's views.
     */
    protected void clearFields(T target) {
      target.suggestGoodImgLeft = null;
      target.llSuggestGoodImgLeft = null;
      target.suggestShopNameLeft = null;
      target.suggestGoodNameLeft = null;
      target.suggestGoodPriceLeft = null;
      target.suggestMarketPriceLeft = null;
      target.llSuggestItemLeft = null;
      target.suggestGoodImgRight = null;
      target.llSuggestGoodImgRight = null;
      target.suggestShopNameRight = null;
      target.suggestGoodNameRight = null;
      target.suggestGoodPriceRight = null;
      target.suggestMarketPriceRight = null;
      target.llSuggestItemRight = null;
      target.llBothItem = null;
    }
  }
}
