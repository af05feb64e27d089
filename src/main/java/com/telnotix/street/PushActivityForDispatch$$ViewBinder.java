/*
 * Binds the top view, notification list and empty-state view of a PushActivityForDispatch layout
 * into its fields, and returns an unbinder that nulls them again. Each id is required, so a layout
 * that lacks one fails at bind time.
 */
package com.telnotix.street;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PushActivityForDispatch$$ViewBinder<T extends PushActivityForDispatch> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dispatch_push_topview, "field 'dispatchPushTopview'");
    target.dispatchPushTopview = finder.castView(view, R.id.dispatch_push_topview, "field 'dispatchPushTopview'");
    view = finder.findRequiredView(source, R.id.dispatch_push_listview, "field 'pushListview'");
    target.pushListview = finder.castView(view, R.id.dispatch_push_listview, "field 'pushListview'");
    view = finder.findRequiredView(source, R.id.dispatch_push_null, "field 'flNotnull'");
    target.flNotnull = finder.castView(view, R.id.dispatch_push_null, "field 'flNotnull'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears further fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends com.telnotix.street.PushActivityForDispatch> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so it marks whether the bindings are still live, and a
      // repeat unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.dispatchPushTopview = null;
      target.pushListview = null;
      target.flNotnull = null;
    }
  }
}
