/*
 * Binds the read-only comment screen's top bar and goods list into the activity; no click handlers
 * are bound. The returned unbinder nulls both fields on its first unbind and throws on any later
 * call, because it clears its target after releasing.
 */
package com.telnotix.module.orders;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class OrderCommentedActivity$$ViewBinder<T extends OrderCommentedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    OrderCommentedUnbinder<T> unbinder = createUnbinder(target);
    target.orderCommentTopview = finder.castView(finder.findRequiredView(source, R.id.order_comment_topview, "field 'orderCommentTopview'"), R.id.order_comment_topview, "field 'orderCommentTopview'");
    target.lvCommentGoods = finder.castView(finder.findRequiredView(source, R.id.lv_comment_goods, "field 'lvCommentGoods'"), R.id.lv_comment_goods, "field 'lvCommentGoods'");
    return unbinder;
  }

  protected OrderCommentedUnbinder<T> createUnbinder(T target) {
    return new OrderCommentedUnbinder<T>(target);
  }

  /**
   * Holds only the target; with no listeners to detach, releaseViews just nulls the two view
   * fields.
   */
  protected static class OrderCommentedUnbinder<T extends OrderCommentedActivity> implements Unbinder {
    private T target;

    protected OrderCommentedUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.orderCommentTopview = null;
      target.lvCommentGoods = null;
    }
  }
}
