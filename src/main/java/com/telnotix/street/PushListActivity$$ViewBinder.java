/*
 * Binds the title bar, empty pager and message list of a PushListActivity layout into its fields,
 * failing at bind time if an id is missing. It returns an unbinder that nulls those fields.
 */
package com.telnotix.street;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PushListActivity$$ViewBinder<T extends PushListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topview_message, "field 'topView'");
    target.topView = finder.castView(view, R.id.topview_message, "field 'topView'");
    view = finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'");
    target.nullPager = finder.castView(view, R.id.null_pager, "field 'nullPager'");
    view = finder.findRequiredView(source, R.id.xlv_message, "field 'xlvMessage'");
    target.xlvMessage = finder.castView(view, R.id.xlv_message, "field 'xlvMessage'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that clears more fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends com.telnotix.street.PushListActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran, so a second call throws rather than touching
      // the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.topView = null;
      target.nullPager = null;
      target.xlvMessage = null;
    }
  }
}
