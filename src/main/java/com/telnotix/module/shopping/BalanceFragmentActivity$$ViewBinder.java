/*
 * Binds the checkout screen's header views to the activity's fields and routes the two delivery
 * tabs and the back button to the activity's single onClick(View). bind keeps all three clickable
 * views in the unbinder so their listeners can be removed later, including the back button, which
 * has no field. unbind runs once: it clears each listener and nulls the four fields, and calling
 * it again throws.
 */
package com.telnotix.module.shopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class BalanceFragmentActivity$$ViewBinder<T extends BalanceFragmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so an error for a missing id reports
    // everything that depends on that view.
    view = finder.findRequiredView(source, R.id.top_view_balance_left, "field 'topViewBalanceLeft' and method 'onClick'");
    target.topViewBalanceLeft = finder.castView(view, R.id.top_view_balance_left, "field 'topViewBalanceLeft'");
    unbinder.leftTabView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        // All three listeners pass the tapped view to the same onClick, which tells them apart by
        // getId.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.top_view_balance_right, "field 'topViewBalanceRight' and method 'onClick'");
    target.topViewBalanceRight = finder.castView(view, R.id.top_view_balance_right, "field 'topViewBalanceRight'");
    unbinder.rightTabView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_balance_type_two, "field 'llBalanceTypeTwo'");
    target.llBalanceTypeTwo = finder.castView(view, R.id.ll_balance_type_two, "field 'llBalanceTypeTwo'");
    view = finder.findRequiredView(source, R.id.top_view_text, "field 'topViewText'");
    target.topViewText = finder.castView(view, R.id.top_view_text, "field 'topViewText'");
    // The back button is looked up only for its click, so its view is held only in the unbinder's
    // backView.
    view = finder.findRequiredView(source, R.id.top_view_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends BalanceFragmentActivity> implements Unbinder {
    private T activity;
    View leftTabView;

    View rightTabView;

    View backView;

    protected ViewUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      // activity is nulled after release, so this check rejects a second unbind instead of
      // touching released views again.
      if (this.activity == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.activity);
      this.activity = null;
    }

    protected void releaseViews(T activity) {
      // Each listener captures the activity, so removing them stops later taps from reaching an
      // unbound activity.
      leftTabView.setOnClickListener(null);
      activity.topViewBalanceLeft = null;
      rightTabView.setOnClickListener(null);
      activity.topViewBalanceRight = null;
      activity.llBalanceTypeTwo = null;
      activity.topViewText = null;
      backView.setOnClickListener(null);
    }
  }
}
