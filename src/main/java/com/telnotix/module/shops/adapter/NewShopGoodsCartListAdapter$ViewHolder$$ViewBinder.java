/*
 * Binds each view of a cart row layout to the matching field of the cart adapter's ViewHolder, and
 * returns an unbinder that later clears those same thirteen fields. bind looks up every id in the
 * source view and casts it to the field's type. It then returns the object made by createUnbinder.
 * Calling unbind on that object nulls the fields once and throws on any second call.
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

public class NewShopGoodsCartListAdapter$ViewHolder$$ViewBinder<T extends NewShopGoodsCartListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // findRequiredView raises an error naming the quoted field when the id is missing from source,
    // so every one of these ids must exist in the row layout.
    CartHolderUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.goods_item, "field 'goods_item'");
    // Fields declared as plain View take a direct cast. The others go through castView, which
    // reports the id and field name if the found view is not of the field's declared type.
    target.goods_item = (View) view;
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goods_image'");
    target.goods_image = finder.castView(view, R.id.goods_image, "field 'goods_image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = finder.castView(view, R.id.spec, "field 'spec'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goods_price'");
    target.goods_price = finder.castView(view, R.id.goods_price, "field 'goods_price'");
    view = finder.findRequiredView(source, R.id.goods_edit_delete, "field 'goods_edit_delete'");
    target.goods_edit_delete = finder.castView(view, R.id.goods_edit_delete, "field 'goods_edit_delete'");
    view = finder.findRequiredView(source, R.id.goods_edit_add, "field 'goods_edit_add'");
    target.goods_edit_add = finder.castView(view, R.id.goods_edit_add, "field 'goods_edit_add'");
    view = finder.findRequiredView(source, R.id.goods_number, "field 'goods_number'");
    target.goods_number = finder.castView(view, R.id.goods_number, "field 'goods_number'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.bottom_line = (View) view;
    view = finder.findRequiredView(source, R.id.item_check, "field 'item_check'");
    target.item_check = finder.castView(view, R.id.item_check, "field 'item_check'");
    view = finder.findRequiredView(source, R.id.disable_view, "field 'disable_view'");
    target.disable_view = (View) view;
    view = finder.findRequiredView(source, R.id.disable_label, "field 'disable_label'");
    target.disable_label = finder.castView(view, R.id.disable_label, "field 'disable_label'");
    view = finder.findRequiredView(source, R.id.shop_goods_lin, "field 'shop_goods_lin'");
    target.shop_goods_lin = finder.castView(view, R.id.shop_goods_lin, "field 'shop_goods_lin'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder, for example one whose releaseFields also
   * clears extra fields.
   */
  protected CartHolderUnbinder<T> createUnbinder(T target) {
    return new CartHolderUnbinder<T>(target);
  }

  /**
   * Keeps the bound holder until unbind. A null target doubles as the already-unbound flag.
   */
  protected static class CartHolderUnbinder<T extends NewShopGoodsCartListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected CartHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind filled, dropping the holder's references to the row
     * views.
     */
    protected void releaseFields(T target) {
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
