/*
 * Binds the five views of the map screen into SettleMapActivity's fields and returns an unbinder
 * that sets them back to null. No listeners are attached here, so unbinding only clears fields,
 * and after the first unbind the target is dropped so a second call throws.
 */
package com.telnotix.module.sign.settle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class SettleMapActivity$$ViewBinder<T extends com.telnotix.module.sign.settle.SettleMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SettleMapActivity$$ViewBinder.SettleMapViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time if the id is missing from the source; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.top_settle_map, "field 'topSettleMap'");
    target.topSettleMap = finder.castView(view, R.id.top_settle_map, "field 'topSettleMap'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    // The view found at the mapView id is cast to the map view type of the mMapView field.
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.et_lng, "field 'etLng'");
    target.etLng = finder.castView(view, R.id.et_lng, "field 'etLng'");
    view = finder.findRequiredView(source, R.id.et_lat, "field 'etLat'");
    target.etLat = finder.castView(view, R.id.et_lat, "field 'etLat'");
    view = finder.findRequiredView(source, R.id.btn_settle_in, "field 'btnSettleIn'");
    target.btnSettleIn = finder.castView(view, R.id.btn_settle_in, "field 'btnSettleIn'");
    return unbinder;
  }

  protected SettleMapActivity$$ViewBinder.SettleMapViewUnbinder<T> createUnbinder(T target) {
    return new SettleMapActivity$$ViewBinder.SettleMapViewUnbinder<T>(target);
  }

  protected static class SettleMapViewUnbinder<T extends com.telnotix.module.sign.settle.SettleMapActivity> implements Unbinder {
    private T target;

    protected SettleMapViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Only fields are cleared, since no listeners were set during bind.
     */
    protected void unbindViews(T target) {
      target.topSettleMap = null;
      target.mMapView = null;
      target.etLng = null;
      target.etLat = null;
      target.btnSettleIn = null;
    }
  }
}
