/*
 * Binds the four views of a ShopsAdapter.ViewHolder from a row by resource id and returns an
 * Unbinder that clears them again.
 */
package com.telnotix.module.shops.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ShopsAdapter$ViewHolder$$ViewBinder<T extends ShopsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // findRequiredView fails when an id is absent from the source, and its message names the
    // quoted field. castView checks the type for the two typed fields, while the two line views
    // are stored as plain View.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.shops_item, "field 'shopsItem'");
    target.shopsItem = (LinearLayout) finder.castView(view, R.id.shops_item, "field 'shopsItem'");
    view = finder.findRequiredView(source, R.id.shop_bottom_line, "field 'shopBottomLine'");
    target.shopBottomLine = view;
    view = finder.findRequiredView(source, R.id.shop_bottom_long_line, "field 'shopBottomLongLine'");
    target.shopBottomLongLine = view;
    return unbinder;
  }

  /**
   * Overridable hook through which a subclass can supply its own Unbinder.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends ShopsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once. The target reference is cleared after the fields, so a second
      // call finds it null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.tvShopName = null;
      target.shopsItem = null;
      target.shopBottomLine = null;
      target.shopBottomLongLine = null;
    }
  }
}
