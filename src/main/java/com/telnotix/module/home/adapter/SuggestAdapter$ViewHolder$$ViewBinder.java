/*
 * Binds the thirteen view fields of a SuggestAdapter.ViewHolder to views found in a source by
 * resource id, then hands back an Unbinder that can later null those same fields. bind first asks
 * createUnbinder for the unbinder, so it holds the target before any field is set, then fills each
 * field in turn through the Finder. The unbinder keeps the target until unbind runs, and unbind
 * works only once.
 */
package com.telnotix.module.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.street.R;

/**
 * The type bound T is any SuggestAdapter.ViewHolder, so subclasses of the holder are bound by the
 * same field list.
 */
public class SuggestAdapter$ViewHolder$$ViewBinder<T extends SuggestAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails bind at that field, and the
   * quoted "field '...'" text names the field in the error; castView then converts the view to the
   * field's declared type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    SuggestAdapterViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Left image view; the left and right halves follow the same pattern, six fields each, and
    // llBothItem wraps the whole row.
    target.suggestGoodImgLeft = finder.castView(finder.findRequiredView(source, R.id.suggest_good_img_left, "field 'suggestGoodImgLeft'"), R.id.suggest_good_img_left, "field 'suggestGoodImgLeft'");
    target.llSuggestGoodImgLeft = finder.castView(finder.findRequiredView(source, R.id.ll_suggest_good_img_left, "field 'llSuggestGoodImgLeft'"), R.id.ll_suggest_good_img_left, "field 'llSuggestGoodImgLeft'");
    target.suggestShopNameLeft = finder.castView(finder.findRequiredView(source, R.id.suggest_shop_name_left, "field 'suggestShopNameLeft'"), R.id.suggest_shop_name_left, "field 'suggestShopNameLeft'");
    target.suggestGoodNameLeft = finder.castView(finder.findRequiredView(source, R.id.suggest_good_name_left, "field 'suggestGoodNameLeft'"), R.id.suggest_good_name_left, "field 'suggestGoodNameLeft'");
    target.suggestGoodPriceLeft = finder.castView(finder.findRequiredView(source, R.id.suggest_good_price_left, "field 'suggestGoodPriceLeft'"), R.id.suggest_good_price_left, "field 'suggestGoodPriceLeft'");
    target.llSuggestItemLeft = finder.castView(finder.findRequiredView(source, R.id.ll_suggest_item_left, "field 'llSuggestItemLeft'"), R.id.ll_suggest_item_left, "field 'llSuggestItemLeft'");
    target.suggestGoodImgRight = finder.castView(finder.findRequiredView(source, R.id.suggest_good_img_right, "field 'suggestGoodImgRight'"), R.id.suggest_good_img_right, "field 'suggestGoodImgRight'");
    target.llSuggestGoodImgRight = finder.castView(finder.findRequiredView(source, R.id.ll_suggest_good_img_right, "field 'llSuggestGoodImgRight'"), R.id.ll_suggest_good_img_right, "field 'llSuggestGoodImgRight'");
    target.suggestShopNameRight = finder.castView(finder.findRequiredView(source, R.id.suggest_shop_name_right, "field 'suggestShopNameRight'"), R.id.suggest_shop_name_right, "field 'suggestShopNameRight'");
    target.suggestGoodNameRight = finder.castView(finder.findRequiredView(source, R.id.suggest_good_name_right, "field 'suggestGoodNameRight'"), R.id.suggest_good_name_right, "field 'suggestGoodNameRight'");
    target.suggestGoodPriceRight = finder.castView(finder.findRequiredView(source, R.id.suggest_good_price_right, "field 'suggestGoodPriceRight'"), R.id.suggest_good_price_right, "field 'suggestGoodPriceRight'");
    target.llSuggestItemRight = finder.castView(finder.findRequiredView(source, R.id.ll_suggest_item_right, "field 'llSuggestItemRight'"), R.id.ll_suggest_item_right, "field 'llSuggestItemRight'");
    target.llBothItem = finder.castView(finder.findRequiredView(source, R.id.ll_both_item, "field 'llBothItem'"), R.id.ll_both_item, "field 'llBothItem'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder, for example one whose clearViews also
   * clears extra fields.
   */
  protected SuggestAdapterViewHolderUnbinder<T> createUnbinder(T target) {
    return new SuggestAdapterViewHolderUnbinder<T>(target);
  }

  /**
   * Holds the bound target so unbind can reach the same fields that bind filled.
   */
  protected static class SuggestAdapterViewHolderUnbinder<T extends SuggestAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected SuggestAdapterViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the target means the unbinder no longer keeps the holder reachable.
      target = null;
    }

    /**
     * Must null the same thirteen fields that bind sets; add a line here whenever bind gains a
     * field.
     */
    protected void clearViews(T target) {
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
    }
  }
}
