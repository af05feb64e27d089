/*
 * Connects the fields of POIAdapter.ViewHolder to the views of a poi_item row and hands back an
 * Unbinder for clearing them. Every lookup is required, so a row lacking any of the four ids fails
 * during bind. The unbinder keeps the holder only until its single unbind call, which nulls the
 * fields and then refuses any repeat.
 */
package com.telnotix.module.location.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class POIAdapter$ViewHolder$$ViewBinder<T extends POIAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    POIViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string names the field in the exception thrown when the view cannot be found.
    view = finder.findRequiredView(source, R.id.tv_poi_name, "field 'tvPoiName'");
    target.tvPoiName = finder.castView(view, R.id.tv_poi_name, "field 'tvPoiName'");
    view = finder.findRequiredView(source, R.id.tv_poi_address, "field 'tvPoiAddress'");
    target.tvPoiAddress = finder.castView(view, R.id.tv_poi_address, "field 'tvPoiAddress'");
    view = finder.findRequiredView(source, R.id.poi_item, "field 'poiItem'");
    target.poiItem = finder.castView(view, R.id.poi_item, "field 'poiItem'");
    // This view is assigned without castView because the field's type is View.
    target.poiBottomLine = finder.findRequiredView(source, R.id.poi_bottom_line, "field 'poiBottomLine'");
    return unbinder;
  }

  /**
   * The unbinder is created before any lookup, so a subclass can substitute its own through this
   * hook.
   */
  protected POIViewUnbinder<T> createUnbinder(T target) {
    return new POIViewUnbinder<>(target);
  }

  protected static class POIViewUnbinder<T extends POIAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected POIViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // After this assignment, a second unbind fails the null check with "Bindings already
      // cleared."
      target = null;
    }

    /**
     * This clears exactly the four fields that bind set, so the holder stops referencing the row's
     * views.
     */
    protected void unbindViews(T target) {
      target.tvPoiName = null;
      target.tvPoiAddress = null;
      target.poiItem = null;
      target.poiBottomLine = null;
    }
  }
}
