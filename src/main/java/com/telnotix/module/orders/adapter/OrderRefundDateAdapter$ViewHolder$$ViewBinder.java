/*
 * Fills and clears the single date text view of a refund date row holder. bind looks up
 * tv_shipping_date_name in the source, casts it, assigns it and returns an unbinder that keeps the
 * holder. unbind nulls that field and the holder reference, and a second call throws
 * IllegalStateException.
 */
package com.telnotix.module.orders.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class OrderRefundDateAdapter$ViewHolder$$ViewBinder<T extends OrderRefundDateAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    OrderRefundDateHolderUnbinder<T> viewBinder = createUnbinder(target);
    target.tvShippingDateName = finder.castView(finder.findRequiredView(source, R.id.tv_shipping_date_name, "field 'tvShippingDateName'"), R.id.tv_shipping_date_name, "field 'tvShippingDateName'");
    return viewBinder;
  }

  protected OrderRefundDateHolderUnbinder<T> createUnbinder(T target) {
    return new OrderRefundDateHolderUnbinder<>(target);
  }

  protected static class OrderRefundDateHolderUnbinder<T extends OrderRefundDateAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected OrderRefundDateHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target== null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * This must clear every field that bind assigns, which is currently just the one text view.
     */
    protected void clearFields(T target) {
      target.tvShippingDateName = null;
    }
  }
}
