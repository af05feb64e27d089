/*
 * Fills the two view fields of ShopListCategoryAdapter.ViewHolder: tvCategory is cast to a
 * TextView and right_view is kept as a plain View. It returns an Unbinder that nulls both on its
 * single allowed unbind call.
 */
package com.telnotix.module.street.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ShopListCategoryAdapter$ViewHolder$$ViewBinder<T extends ShopListCategoryAdapter.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names the field tvCategory, while the layout id is tv_category; a missing id
    // throws with this text.
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'right_view'");
    // right_view is typed View, so the found view is assigned without a cast.
    target.right_view = view;
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends ShopListCategoryAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tvCategory = null;
      target.right_view = null;
    }
  }
}
