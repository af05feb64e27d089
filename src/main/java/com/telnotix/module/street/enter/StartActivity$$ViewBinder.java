/*
 * Binds StartActivity's pager and splash image fields by required lookup and cast, and returns an
 * unbinder that nulls both fields once.
 */
package com.telnotix.module.street.enter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    StartViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup fails with the quoted field name in its message when the id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.start_viewpager, "field 'startViewpager'");
    target.startViewpager = finder.castView(view, R.id.start_viewpager, "field 'startViewpager'");
    view = finder.findRequiredView(source, R.id.start_img, "field 'startImg'");
    target.startImg = finder.castView(view, R.id.start_img, "field 'startImg'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an unbinder that clears more fields.
   */
  protected StartViewUnbinder<T> createUnbinder(T target) {
    return new StartViewUnbinder<>(target);
  }

  protected static class StartViewUnbinder<T extends StartActivity> implements Unbinder {
    private T target;

    protected StartViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind after the fields are cleared throws rather than running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.startViewpager = null;
      target.startImg = null;
    }
  }
}
