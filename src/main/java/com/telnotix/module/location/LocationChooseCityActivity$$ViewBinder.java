/*
 * Attaches three views of a LocationChooseCityActivity to its fields and later clears them. bind
 * looks up each view by resource id in the source, casts it and stores it on the target. It then
 * returns an unbinder that holds the target, and unbind nulls those same fields and drops the
 * target.
 */
package com.telnotix.module.location;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;
import com.telnotix.utils.MyLetterListView;

public class LocationChooseCityActivity$$ViewBinder<T extends LocationChooseCityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is the required lookup, so all three ids must exist in the source layout;
    // the quoted text names the field in any lookup error.
    view = finder.findRequiredView(source, R.id.topview_choose_city, "field 'topviewChooseCity'");
    target.topviewChooseCity = finder.castView(view, R.id.topview_choose_city, "field 'topviewChooseCity'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'cityList'");
    target.cityList = finder.castView(view, R.id.list_view, "field 'cityList'");
    view = finder.findRequiredView(source, R.id.MyLetterListView, "field 'letterListView'");
    target.letterListView = finder.castView(view, R.id.MyLetterListView, "field 'letterListView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears more fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends LocationChooseCityActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.topviewChooseCity = null;
      target.cityList = null;
      target.letterListView = null;
    }
  }
}
