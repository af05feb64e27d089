/*
 * Binds each view field of a ShopDetailGoodsAdapter.ViewHolder to the view with the matching
 * resource id inside a source. It returns an Unbinder that later clears those same fields. bind
 * creates the unbinder first, then looks up every required view through the Finder and casts it to
 * the field's type. unbind may run only once on a given unbinder, because a second call throws.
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

public class ShopDetailGoodsAdapter$ViewHolder$$ViewBinder<T extends com.telnotix.module.shops.adapter.ShopDetailGoodsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps the target so that unbind can later null exactly the fields assigned
    // below.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field, so the Finder can report which binding failed when
    // the id is absent; goods_item and bottom_line are plain View fields and need no cast.
    target.goods_item = (View) finder.findRequiredView(source, R.id.goods_item, "field 'goods_item'");
    // castView checks the found view against ImageView and reuses the id and field description if
    // the type does not match.
    target.goods_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_image, "field 'goods_image'"), R.id.goods_image, "field 'goods_image'");
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.goods_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_price, "field 'goods_price'"), R.id.goods_price, "field 'goods_price'");
    target.goods_edit_delete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_edit_delete, "field 'goods_edit_delete'"), R.id.goods_edit_delete, "field 'goods_edit_delete'");
    target.goods_edit_add = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_edit_add, "field 'goods_edit_add'"), R.id.goods_edit_add, "field 'goods_edit_add'");
    target.goods_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_number, "field 'goods_number'"), R.id.goods_number, "field 'goods_number'");
    target.bottom_line = (View) finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.fl_choose_normal = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_choose_normal, "field 'fl_choose_normal'"), R.id.fl_choose_normal, "field 'fl_choose_normal'");
    target.fl_choose_attr = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_choose_attr, "field 'fl_choose_attr'"), R.id.fl_choose_attr, "field 'fl_choose_attr'");
    target.goods_number2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_number2, "field 'goods_number2'"), R.id.goods_number2, "field 'goods_number2'");
    return unbinder;
  }

  protected static class ViewBinderUnbinder<T extends com.telnotix.module.shops.adapter.ShopDetailGoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the reference releases the holder and marks this unbinder as used.
      target = null;
    }

    /**
     * This must stay in step with bind: any field bound there has to be nulled here, or the holder
     * keeps a view alive after unbinding.
     */
    protected void releaseViews(T target) {
      target.goods_item = null;
      target.goods_image = null;
      target.name = null;
      target.goods_price = null;
      target.goods_edit_delete = null;
      target.goods_edit_add = null;
      target.goods_number = null;
      target.bottom_line = null;
      target.fl_choose_normal = null;
      target.fl_choose_attr = null;
      target.goods_number2 = null;
    }
  }

  /**
   * This is an overridable factory, so a subclass can supply an unbinder that releases extra
   * fields.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }
}
