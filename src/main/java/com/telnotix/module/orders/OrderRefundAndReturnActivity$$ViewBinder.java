/*
 * Fills the five view fields of an OrderRefundAndReturnActivity from its inflated layout and
 * returns an object that later clears them. bind looks up each view by resource id, casts it to
 * the field's declared type and stores it in the target. The returned unbinder keeps the target
 * until unbind nulls the same five fields.
 */
package com.telnotix.module.orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class OrderRefundAndReturnActivity$$ViewBinder<T extends OrderRefundAndReturnActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    OrderRefundAndReturnUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required: a missing id, or a view of another type, fails here with a message
    // naming the field instead of leaving a null for later code to trip on.
    target.wrefund_retun_topview = finder.castView(finder.findRequiredView(source, R.id.refund_retun_topview, "field 'wrefund_retun_topview'"), R.id.refund_retun_topview, "field 'wrefund_retun_topview'");
    target.refund_only = finder.castView(finder.findRequiredView(source, R.id.refund_only, "field 'refund_only'"), R.id.refund_only, "field 'refund_only'");
    target.returned_only = finder.castView(finder.findRequiredView(source, R.id.returned_only, "field 'returned_only'"), R.id.returned_only, "field 'returned_only'");
    target.query_list = finder.castView(finder.findRequiredView(source, R.id.query_list, "field 'query_list'"), R.id.query_list, "field 'query_list'");
    target.order_jindu = finder.castView(finder.findRequiredView(source, R.id.order_jindu, "field 'order_jindu'"), R.id.order_jindu, "field 'order_jindu'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder type.
   */
  protected OrderRefundAndReturnUnbinder<T> createUnbinder(T target) {
    return new OrderRefundAndReturnUnbinder<>(target);
  }

  protected static class OrderRefundAndReturnUnbinder<T extends OrderRefundAndReturnActivity> implements Unbinder {
    private T target;

    protected OrderRefundAndReturnUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because target is dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Must null exactly the fields bind set; a field added to bind but not here would stay
     * referenced after unbind.
     */
    protected void unbindViews(T target) {
      target.wrefund_retun_topview = null;
      target.refund_only = null;
      target.returned_only = null;
      target.query_list = null;
      target.order_jindu = null;
    }
  }
}
