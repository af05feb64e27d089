/*
 * Wires the two views a StartOtherActivity needs from its layout and can clear them again. bind
 * looks each view up by id, stores it in the target's field and returns an unbinder holding that
 * target, and unbind nulls the fields and works only once.
 */
package com.telnotix.module.street.enter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class StartOtherActivity$$ViewBinder<T extends StartOtherActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    StartOtherUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not in the layout, so both views must exist. startImg
    // is cast to its ImageView field type, while startBg stays a plain View.
    view = finder.findRequiredView(source, R.id.start_img, "field 'startImg'");
    target.startImg = finder.castView(view, R.id.start_img, "field 'startImg'");
    view = finder.findRequiredView(source, R.id.start_bg, "field 'startBg'");
    target.startBg = view;
    return unbinder;
  }

  protected StartOtherUnbinder<T> createUnbinder(T target) {
    return new StartOtherUnbinder<>(target);
  }

  protected static class StartOtherUnbinder<T extends StartOtherActivity> implements Unbinder {
    private T target;

    protected StartOtherUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.startImg = null;
      target.startBg = null;
    }
  }
}
