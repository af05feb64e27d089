/*
 * Binds the history screen's top bar, pull-to-refresh list and empty-state view to the activity's
 * fields by id, and returns an unbinder that clears the same three fields. bind has to run before
 * unbind. unbind works once: after it the stored target is null, and any further call throws
 * IllegalStateException.
 */
package com.telnotix.module.dispatch.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.street.R;
import com.telnotix.expand.xlist.XListView;

public class DispatchHistoryActivity$$ViewBinder<T extends DispatchHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // Each id must be present in the source, since findRequiredView fails otherwise, and the cast
    // fails if the found view is not the field's type.
    target.dispatchInfoTopview = (TelnoTixTopView) finder.castView((View) finder.findRequiredView(source,
        R.id.dispatch_history_topview, "field 'dispatchInfoTopview'"), R.id.dispatch_history_topview,
        "field 'dispatchInfoTopview'");
    target.dispatchHistoryList = (XListView) finder.castView((View) finder.findRequiredView(source,
        R.id.dispatch_history_list, "field 'dispatchHistoryList'"), R.id.dispatch_history_list,
        "field 'dispatchHistoryList'");
    target.historyNull = (ErrorView) finder.castView((View) finder.findRequiredView(source, R.id.dispatch_history_null,
        "field 'historyNull'"), R.id.dispatch_history_null, "field 'historyNull'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends DispatchHistoryActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Only the three bound fields are reset; other activity state is left alone.
     */
    protected void unbindFields(T target) {
      target.dispatchInfoTopview = null;
      target.dispatchHistoryList = null;
      target.historyNull = null;
    }
  }
}
