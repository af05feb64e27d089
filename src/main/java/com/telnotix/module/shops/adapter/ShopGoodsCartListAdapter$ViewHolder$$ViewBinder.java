/*
 * Binds the view fields of the cart row holder to the views in an inflated row and returns an
 * Unbinder that later clears those fields. bind creates the unbinder first and then looks up each
 * id through the Finder. Typed fields are also passed through castView, and each lookup carries a
 * quoted field description. The unbinder keeps the target until unbind, which nulls the same
 * thirteen fields once and then drops its reference, so a second unbind throws.
 */
package com.telnotix.module.shops.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ShopGoodsCartListAdapter$ViewHolder$$ViewBinder<T extends ShopGoodsCartListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, and it captures the target that the rest of
        // bind fills in.
        GoodsHolderUnbinder<T> unbinder = createUnbinder(target);
        // Fields declared as plain View need no cast check, so they use findRequiredView alone.
        // Typed fields such as ImageView or CheckBox go through castView with the same id and
        // description.
        target.goods_item = (View) finder.findRequiredView(source, R.id.goods_item, "field 'goods_item'");
        target.goods_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_image, "field 'goods_image'"), R.id.goods_image, "field 'goods_image'");
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.spec = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.spec, "field 'spec'"), R.id.spec, "field 'spec'");
        target.goods_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_price, "field 'goods_price'"), R.id.goods_price, "field 'goods_price'");
        target.goods_edit_delete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_edit_delete, "field 'goods_edit_delete'"), R.id.goods_edit_delete, "field 'goods_edit_delete'");
        target.goods_edit_add = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_edit_add, "field 'goods_edit_add'"), R.id.goods_edit_add, "field 'goods_edit_add'");
        target.goods_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_number, "field 'goods_number'"), R.id.goods_number, "field 'goods_number'");
        target.bottom_line = (View) finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        target.item_check = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.item_check, "field 'item_check'"), R.id.item_check, "field 'item_check'");
        target.disable_view = (View) finder.findRequiredView(source, R.id.disable_view, "field 'disable_view'");
        target.disable_label = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.disable_label, "field 'disable_label'"), R.id.disable_label, "field 'disable_label'");
        target.shop_goods_lin = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.shop_goods_lin, "field 'shop_goods_lin'"), R.id.shop_goods_lin, "field 'shop_goods_lin'");
        return unbinder;
    }

    /**
     * This is a protected factory, so a subclass can return its own unbinder type, for example to
     * clear extra fields in an overridden clearFields.
     */
    protected GoodsHolderUnbinder<T> createUnbinder(T target) {
        return new GoodsHolderUnbinder<>(target);
    }

    /**
     * Holds the bound holder between bind and unbind; after unbind the reference is null.
     */
    protected static class GoodsHolderUnbinder<T extends ShopGoodsCartListAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected GoodsHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so calling it twice fails instead of
            // clearing nothing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        /**
         * This must list the same fields that bind assigns, so that every view reference is
         * released. A field added to bind but left out here stays attached after unbind.
         */
        protected void clearFields(T target) {
            target.goods_item = null;
            target.goods_image = null;
            target.name = null;
            target.spec = null;
            target.goods_price = null;
            target.goods_edit_delete = null;
            target.goods_edit_add = null;
            target.goods_number = null;
            target.bottom_line = null;
            target.item_check = null;
            target.disable_view = null;
            target.disable_label = null;
            target.shop_goods_lin = null;
        }
    }
}
