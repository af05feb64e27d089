/*
 * Binds the title bar, the pull-to-refresh refund list and the empty-page view of an
 * OrderRefundListActivity to that activity's fields, and returns an unbinder that nulls them
 * again. bind and unbindViews touch the same three fields.
 */
package com.telnotix.module.orders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.street.R;

public class OrderRefundListActivity$$ViewBinder<T extends OrderRefundListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    OrderRefundListUnbinder<T> unbinder = createUnbinder(target);
    // A missing id or a view of the wrong type fails at bind time, with the field name in the
    // message.
    target.topview_refund_list = finder.castView(finder.findRequiredView(source, R.id.topview_refund_list, "field 'topview_refund_list'"), R.id.topview_refund_list, "field 'topview_refund_list'");
    target.refund_list = finder.castView(finder.findRequiredView(source, R.id.refund_list, "field 'refund_list'"), R.id.refund_list, "field 'refund_list'");
    target.null_pager = finder.castView(finder.findRequiredView(source, R.id.null_pager, "field 'null_pager'"), R.id.null_pager, "field 'null_pager'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected OrderRefundListUnbinder<T> createUnbinder(T target) {
    return new OrderRefundListUnbinder<>(target);
  }

  protected static class OrderRefundListUnbinder<T extends OrderRefundListActivity> implements Unbinder {
    private T target;

    protected OrderRefundListUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works once; a second call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.topview_refund_list = null;
      target.refund_list = null;
      target.null_pager = null;
    }
  }
}
