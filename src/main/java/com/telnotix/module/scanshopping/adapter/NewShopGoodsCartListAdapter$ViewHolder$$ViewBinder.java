/*
 * Binds each view field of the cart row holder to the view with the matching layout id, casting it
 * to the field's type where needed, and returns an unbinder that later nulls those same fields.
 * `bind` must run before the holder's fields are read. `unbind` may run only once, because a
 * second call finds the target already cleared and throws. Subclasses can supply their own
 * unbinder through `createUnbinder`.
 */
package com.telnotix.module.scanshopping.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

@SuppressWarnings("unchecked")
public class NewShopGoodsCartListAdapter$ViewHolder$$ViewBinder<T extends NewShopGoodsCartListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first and holds the same target, so it can clear exactly the
        // fields assigned below.
        ViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // `goods_item`, `bottom_line` and `disable_view` are plain View fields, so they are
        // assigned without a cast; the other fields go through `castView` to match their declared
        // widget types.
        target.goods_item = finder.findRequiredView(source, R.id.goods_item, "field 'goods_item'");
        target.goods_image = finder.castView(finder.findRequiredView(source, R.id.goods_image, "field 'goods_image'"), R.id.goods_image, "field 'goods_image'");
        target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.spec = finder.castView(finder.findRequiredView(source, R.id.spec, "field 'spec'"), R.id.spec, "field 'spec'");
        target.goods_price = finder.castView(finder.findRequiredView(source, R.id.goods_price, "field 'goods_price'"), R.id.goods_price, "field 'goods_price'");
        target.goods_edit_delete = finder.castView(finder.findRequiredView(source, R.id.goods_edit_delete, "field 'goods_edit_delete'"), R.id.goods_edit_delete, "field 'goods_edit_delete'");
        target.goods_edit_add = finder.castView(finder.findRequiredView(source, R.id.goods_edit_add, "field 'goods_edit_add'"), R.id.goods_edit_add, "field 'goods_edit_add'");
        target.goods_number = finder.castView(finder.findRequiredView(source, R.id.goods_number, "field 'goods_number'"), R.id.goods_number, "field 'goods_number'");
        target.bottom_line = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        target.item_check = finder.castView(finder.findRequiredView(source, R.id.item_check, "field 'item_check'"), R.id.item_check, "field 'item_check'");
        target.disable_view = finder.findRequiredView(source, R.id.disable_view, "field 'disable_view'");
        target.disable_label = finder.castView(finder.findRequiredView(source, R.id.disable_label, "field 'disable_label'"), R.id.disable_label, "field 'disable_label'");
        return unbinder;
    }

    /**
     * Hook for subclasses that need an unbinder which also clears fields of their own.
     */
    protected ViewHolderUnbinder<T> createUnbinder(T target) {
        return new ViewHolderUnbinder<T>(target);
    }

    /**
     * Keeps the bound holder until `unbind`; a null target marks the bindings as already cleared.
     */
    protected static class ViewHolderUnbinder<T extends NewShopGoodsCartListAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second `unbind` lands here and throws instead of clearing anything.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The fields are cleared before the reference is dropped, so the holder stops
            // referencing the row's views.
            clearFields(target);
            this.target = null;
        }

        /**
         * This must name the same fields `bind` assigns; a field bound there but missing here
         * would keep its view after `unbind`.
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
        }
    }
}
