/*
 * Fills the eleven view fields of a NewShopDetailGoodsAdapter.ViewHolder from a row view and
 * returns an object that later empties them. For each field, bind asks the Finder for the required
 * view with that id and passes a description naming the field. It casts the view only when the
 * field needs a narrower type than View. The unbinder holds the target until unbind, which nulls
 * all eleven fields once; a second call throws because the target is gone.
 */
package com.telnotix.module.shops.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class NewShopDetailGoodsAdapter$ViewHolder$$ViewBinder<T extends NewShopDetailGoodsAdapter.ViewHolder> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        // Made before the lookups, so an override of createUnbinder controls how these fields are
        // cleared.
        ShopGoodsHolderUnbinder<T> unbinder = createUnbinder(target);
        // goods_item is declared as a plain View, so the found view is assigned without a cast;
        // bottom_line below is handled the same way.
        target.goods_item = (View) finder.findRequiredView(source, R.id.goods_item, "field 'goods_item'");
        target.goods_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_image, "field 'goods_image'"), R.id.goods_image, "field 'goods_image'");
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.goods_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_price, "field 'goods_price'"), R.id.goods_price, "field 'goods_price'");
        target.goods_edit_delete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_edit_delete, "field 'goods_edit_delete'"), R.id.goods_edit_delete, "field 'goods_edit_delete'");
        target.fl_choose_normal = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_choose_normal, "field 'fl_choose_normal'"), R.id.fl_choose_normal, "field 'fl_choose_normal'");
        target.fl_choose_attr = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_choose_attr, "field 'fl_choose_attr'"), R.id.fl_choose_attr, "field 'fl_choose_attr'");
        target.goods_edit_add = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_edit_add, "field 'goods_edit_add'"), R.id.goods_edit_add, "field 'goods_edit_add'");
        target.goods_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_number, "field 'goods_number'"), R.id.goods_number, "field 'goods_number'");
        target.goods_number2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_number2, "field 'goods_number2'"), R.id.goods_number2, "field 'goods_number2'");
        target.bottom_line = (View) finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        return unbinder;
    }

    /**
     * Override point; a replacement must still null every field that bind sets.
     */
    protected ShopGoodsHolderUnbinder<T> createUnbinder(T target) {
        return new ShopGoodsHolderUnbinder<>(target);
    }

    protected static class ShopGoodsHolderUnbinder<T extends NewShopDetailGoodsAdapter.ViewHolder> implements Unbinder {
        /**
         * Cleared by unbind, which marks the bindings as released so a repeated call throws.
         */
        private T target;

        protected ShopGoodsHolderUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // unbindViews has to run while target is still set; nulling target first would
                // hand it null.
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        /**
         * Keep this in step with bind: a field set there but missing here keeps its view after
         * unbind.
         */
        protected void unbindViews(T target) {
            target.goods_item = null;
            target.goods_image = null;
            target.name = null;
            target.goods_price = null;
            target.goods_edit_delete = null;
            target.fl_choose_normal = null;
            target.fl_choose_attr = null;
            target.goods_edit_add = null;
            target.goods_number = null;
            target.goods_number2 = null;
            target.bottom_line = null;
        }
    }
}
