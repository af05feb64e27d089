/*
 * Connects the fields of LocationPOIAdapter.ViewHolder to the views of a row and returns an
 * Unbinder that later clears them. bind looks up each view by id through the Finder, casts it to
 * the field's type and fails if any view is absent. The returned unbinder holds the holder until
 * unbind nulls its four view fields. unbind may run only once; a second call throws because the
 * target has already been dropped.
 */
package com.telnotix.module.location.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class LocationPOIAdapter$ViewHolder$$ViewBinder<T extends LocationPOIAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    LocationViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not in the row, and the quoted field name goes into
    // that error message.
    view = finder.findRequiredView(source, R.id.tv_poi_name, "field 'tvPoiName'");
    target.tvPoiName = finder.castView(view, R.id.tv_poi_name, "field 'tvPoiName'");
    view = finder.findRequiredView(source, R.id.tv_poi_address, "field 'tvPoiAddress'");
    target.tvPoiAddress = finder.castView(view, R.id.tv_poi_address, "field 'tvPoiAddress'");
    view = finder.findRequiredView(source, R.id.poi_item, "field 'poiItem'");
    target.poiItem = finder.castView(view, R.id.poi_item, "field 'poiItem'");
    // poiBottomLine is declared as a plain View, so it needs no cast.
    target.poiBottomLine = finder.findRequiredView(source, R.id.poi_bottom_line, "field 'poiBottomLine'");
    return unbinder;
  }

  /**
   * This method is protected, so a subclass can return an unbinder that also clears its own
   * fields.
   */
  protected LocationViewUnbinder<T> createUnbinder(T target) {
    return new LocationViewUnbinder<>(target);
  }

  protected static class LocationViewUnbinder<T extends LocationPOIAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected LocationViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the target releases the holder and also marks the bindings as cleared for the
      // check above.
      target = null;
    }

    protected void unbindViews(T target) {
      target.tvPoiName = null;
      target.tvPoiAddress = null;
      target.poiItem = null;
      target.poiBottomLine = null;
    }
  }
}
