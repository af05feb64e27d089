/*
 * Binds the title bar, the refund-only and return buttons and the records list of an
 * OrderRefundQueryActivity, and returns an unbinder that nulls them. It follows the same bind and
 * unbind steps as the OrderRefundAndReturnActivity binder, without the order_jindu view.
 */
package com.telnotix.module.orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class OrderRefundQueryActivity$$ViewBinder<T extends OrderRefundQueryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    OrderRefundQueryUnbinder<T> unbinder = createUnbinder(target);
    // The field is named wrefund_retun_topview while the id is refund_retun_topview; the id must
    // exist in the layout or binding fails with this message.
    target.wrefund_retun_topview = finder.castView(finder.findRequiredView(source, R.id.refund_retun_topview, "field 'wrefund_retun_topview'"), R.id.refund_retun_topview, "field 'wrefund_retun_topview'");
    target.refund_only = finder.castView(finder.findRequiredView(source, R.id.refund_only, "field 'refund_only'"), R.id.refund_only, "field 'refund_only'");
    target.returned_only = finder.castView(finder.findRequiredView(source, R.id.returned_only, "field 'returned_only'"), R.id.returned_only, "field 'returned_only'");
    target.query_list = finder.castView(finder.findRequiredView(source, R.id.query_list, "field 'query_list'"), R.id.query_list, "field 'query_list'");
    return unbinder;
  }

  protected OrderRefundQueryUnbinder<T> createUnbinder(T target) {
    return new OrderRefundQueryUnbinder<>(target);
  }

  protected static class OrderRefundQueryUnbinder<T extends OrderRefundQueryActivity> implements Unbinder {
    private T target;

    protected OrderRefundQueryUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on a repeat call because target was nulled the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Every field bind set is reset here, so the activity keeps no views after unbind.
     */
    protected void unbindViews(T target) {
      target.wrefund_retun_topview = null;
      target.refund_only = null;
      target.returned_only = null;
      target.query_list = null;
    }
  }
}
