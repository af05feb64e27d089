/*
 * Binds the comment-creation screen's top bar, goods list, checkbox button and send view into the
 * activity, and routes taps on send to its onClick. The returned unbinder nulls those fields and
 * detaches the send listener on its one allowed unbind; any later call throws because its target
 * has been cleared.
 */
package com.telnotix.module.orders;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class OrderCommentCreateActivity$$ViewBinder<T extends OrderCommentCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    OrderCommentCreateUnbinder<T> unbinder = createUnbinder(target);
    target.orderCommentTopview = finder.castView(finder.findRequiredView(source, R.id.order_comment_topview, "field 'orderCommentTopview'"), R.id.order_comment_topview, "field 'orderCommentTopview'");
    target.lvCommentGoods = finder.castView(finder.findRequiredView(source, R.id.lv_comment_goods, "field 'lvCommentGoods'"), R.id.lv_comment_goods, "field 'lvCommentGoods'");
    target.commentCheckbox = finder.castView(finder.findRequiredView(source, R.id.comment_checkbox, "field 'commentCheckbox'"), R.id.comment_checkbox, "field 'commentCheckbox'");
    View view;
    // The send view is looked up once and serves as both the commentSend field and the click
    // target. The description names both uses for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.comment_send, "field 'commentSend' and method 'onClick'");
    target.commentSend = finder.castView(view, R.id.comment_send, "field 'commentSend'");
    // The unbinder keeps its own reference because releaseViews clears target.commentSend. It
    // detaches the listener from this reference before nulling the field.
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected OrderCommentCreateUnbinder<T> createUnbinder(T target) {
    return new OrderCommentCreateUnbinder<T>(target);
  }

  protected static class OrderCommentCreateUnbinder<T extends OrderCommentCreateActivity> implements Unbinder {
    private T target;
    View sendView;

    protected OrderCommentCreateUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * The listener is removed so the send view no longer holds the anonymous class that captured
     * the activity.
     */
    protected void releaseViews(T target) {
      target.orderCommentTopview = null;
      target.lvCommentGoods = null;
      target.commentCheckbox = null;
      sendView.setOnClickListener(null);
      target.commentSend = null;
    }
  }
}
