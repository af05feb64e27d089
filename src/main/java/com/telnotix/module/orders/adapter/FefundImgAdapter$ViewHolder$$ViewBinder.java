/*
 * Binds the holder's iv_img field to the view with id R.id.iv_img inside the source and returns an
 * unbinder that later clears that field. bind creates the unbinder first, then looks up and casts
 * the view. The unbinder keeps the target until unbind runs once.
 */
package com.telnotix.module.orders.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class FefundImgAdapter$ViewHolder$$ViewBinder<T extends FefundImgAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    UnBinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView treats the id as mandatory, so a row layout without iv_img fails here
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = (ImageView) finder.castView(view, R.id.iv_img, "field 'iv_img'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an UnBinder that clears extra fields.
   */
  protected UnBinder<T> createUnbinder(T target) {
    return new UnBinder<T>(target);
  }

  protected static class UnBinder<T extends FefundImgAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected UnBinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call lands here because the target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.iv_img = null;
    }
  }
}
