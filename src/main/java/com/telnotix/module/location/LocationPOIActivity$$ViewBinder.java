/*
 * Looks up four required views in the given source, casts each one into the matching field of a
 * LocationPOIActivity, and routes clicks on the search row to the activity's onClick. bind creates
 * the unbinder first so it can record the clicked view. unbind later nulls the same fields and
 * detaches that view's listener, and calling it a second time throws.
 */
package com.telnotix.module.location;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class LocationPOIActivity$$ViewBinder<T extends LocationPOIActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so the search row can be stored in it as soon as it is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.topviewPoi = finder.castView(finder.findRequiredView(source, R.id.topview_poi, "field 'topviewPoi'"), R.id.topview_poi, "field 'topviewPoi'");
    target.mlvPoi = finder.castView(finder.findRequiredView(source, R.id.mlv_poi, "field 'mlvPoi'"), R.id.mlv_poi, "field 'mlvPoi'");
    View view;
    view = finder.findRequiredView(source, R.id.ll_location_search, "field 'llLocationSearch' and method 'onClick'");
    target.llLocationSearch = finder.castView(view, R.id.ll_location_search, "field 'llLocationSearch'");
    // Held so that releaseFields can remove the click listener from this exact view.
    unbinder.clickedView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mapView = finder.castView(finder.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends LocationPOIActivity> implements Unbinder {
    private T target;

    View clickedView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference also serves as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    protected void releaseFields(T target) {
      target.topviewPoi = null;
      target.mlvPoi = null;
      clickedView.setOnClickListener(null);
      target.llLocationSearch = null;
      target.mapView = null;
    }
  }
}
