/*
 * Fills the four widgets of a LocationHistroydapter.ViewHolder from a row and can clear them
 * again. bind looks up each id, stores the view on the target and returns an unbinder holding it.
 * The first unbind nulls the four fields and drops the target, and later calls throw.
 */
package com.telnotix.module.location.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class LocationHistroydapter$ViewHolder$$ViewBinder<T extends LocationHistroydapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PoiHolderUnbinder<T> unbinder = createUnbinder(target);
    // Throws, naming the field, if the row lacks this id or the view is not a TextView.
    target.tvPoiName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_poi_name, "field 'tvPoiName'"), R.id.tv_poi_name, "field 'tvPoiName'");
    target.tvPoiAddress = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_poi_address, "field 'tvPoiAddress'"), R.id.tv_poi_address, "field 'tvPoiAddress'");
    target.poiItem = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.poi_item, "field 'poiItem'"), R.id.poi_item, "field 'poiItem'");
    // This lookup is not followed by castView because the field type is View.
    target.poiBottomLine = (View) finder.findRequiredView(source, R.id.poi_bottom_line, "field 'poiBottomLine'");
    return unbinder;
  }

  protected PoiHolderUnbinder<T> createUnbinder(T target) {
    return new PoiHolderUnbinder<>(target);
  }

  protected static class PoiHolderUnbinder<T extends LocationHistroydapter.ViewHolder> implements Unbinder {
    private T target;

    protected PoiHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Repeated unbinding is an error, detected because the target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Clears the same four fields that bind assigns.
     */
    protected void clearFields(T target) {
      target.tvPoiName = null;
      target.tvPoiAddress = null;
      target.poiItem = null;
      target.poiBottomLine = null;
    }
  }
}
