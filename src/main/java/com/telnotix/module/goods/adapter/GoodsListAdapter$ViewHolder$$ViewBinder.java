/*
 * Fills the fourteen view fields of a goods-list ViewHolder from a row layout and returns an
 * Unbinder that later sets them back to null. bind looks up each id in the source through the
 * Finder and casts each found view to its field's type. The top view is the exception: it is
 * stored as a plain View. bind then hands back the HolderUnbinder built by createUnbinder, which
 * keeps its target only until the one allowed unbind call.
 */
package com.telnotix.module.goods.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class GoodsListAdapter$ViewHolder$$ViewBinder<T extends GoodsListAdapter.ViewHolder> implements ViewBinder<T> {

    /**
     * Uses findRequiredView throughout, so a layout that lacks any of these ids fails the bind
     * instead of leaving a field null.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        HolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted field name is only a label for error messages; each lookup is paired with a
        // cast to the declared field type.
        view = finder.findRequiredView(source, R.id.suggest_good_img_left, "field 'suggestGoodImgLeft'");
        target.suggestGoodImgLeft = finder.castView(view, R.id.suggest_good_img_left, "field 'suggestGoodImgLeft'");
        view = finder.findRequiredView(source, R.id.ll_suggest_good_img_left, "field 'llSuggestGoodImgLeft'");
        target.llSuggestGoodImgLeft = finder.castView(view, R.id.ll_suggest_good_img_left, "field 'llSuggestGoodImgLeft'");
        view = finder.findRequiredView(source, R.id.suggest_shop_name_left, "field 'suggestShopNameLeft'");
        target.suggestShopNameLeft = finder.castView(view, R.id.suggest_shop_name_left, "field 'suggestShopNameLeft'");
        view = finder.findRequiredView(source, R.id.suggest_good_name_left, "field 'suggestGoodNameLeft'");
        target.suggestGoodNameLeft = finder.castView(view, R.id.suggest_good_name_left, "field 'suggestGoodNameLeft'");
        view = finder.findRequiredView(source, R.id.suggest_good_price_left, "field 'suggestGoodPriceLeft'");
        target.suggestGoodPriceLeft = finder.castView(view, R.id.suggest_good_price_left, "field 'suggestGoodPriceLeft'");
        view = finder.findRequiredView(source, R.id.ll_suggest_item_left, "field 'llSuggestItemLeft'");
        target.llSuggestItemLeft = finder.castView(view, R.id.ll_suggest_item_left, "field 'llSuggestItemLeft'");
        view = finder.findRequiredView(source, R.id.suggest_good_img_right, "field 'suggestGoodImgRight'");
        target.suggestGoodImgRight = finder.castView(view, R.id.suggest_good_img_right, "field 'suggestGoodImgRight'");
        view = finder.findRequiredView(source, R.id.ll_suggest_good_img_right, "field 'llSuggestGoodImgRight'");
        target.llSuggestGoodImgRight = finder.castView(view, R.id.ll_suggest_good_img_right, "field 'llSuggestGoodImgRight'");
        view = finder.findRequiredView(source, R.id.suggest_shop_name_right, "field 'suggestShopNameRight'");
        target.suggestShopNameRight = finder.castView(view, R.id.suggest_shop_name_right, "field 'suggestShopNameRight'");
        view = finder.findRequiredView(source, R.id.suggest_good_name_right, "field 'suggestGoodNameRight'");
        target.suggestGoodNameRight = finder.castView(view, R.id.suggest_good_name_right, "field 'suggestGoodNameRight'");
        view = finder.findRequiredView(source, R.id.suggest_good_price_right, "field 'suggestGoodPriceRight'");
        target.suggestGoodPriceRight = finder.castView(view, R.id.suggest_good_price_right, "field 'suggestGoodPriceRight'");
        view = finder.findRequiredView(source, R.id.ll_suggest_item_right, "field 'llSuggestItemRight'");
        target.llSuggestItemRight = finder.castView(view, R.id.ll_suggest_item_right, "field 'llSuggestItemRight'");
        view = finder.findRequiredView(source, R.id.ll_both_item, "field 'llBothItem'");
        target.llBothItem = finder.castView(view, R.id.ll_both_item, "field 'llBothItem'");
        // No cast here, because goodsItemTop is declared as View and any found view fits it.
        view = finder.findRequiredView(source, R.id.goods_item_top, "field 'goodsItemTop'");
        target.goodsItemTop = view;
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that clears extra fields.
     */
    protected HolderUnbinder<T> createUnbinder(T target) {
        return new HolderUnbinder<T>(target);
    }

    protected static class HolderUnbinder<T extends GoodsListAdapter.ViewHolder> implements Unbinder {
        /**
         * Holds the target only until unbind, which nulls it to mark the bindings as cleared.
         */
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind call finds target null and throws, so bindings are cleared exactly
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropping the reference afterwards means the unbinder no longer keeps the holder
            // reachable.
            target = null;
        }

        /**
         * This list must match the fields that bind assigns. Adding a binding without nulling it
         * here leaves that view referenced after unbind.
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
