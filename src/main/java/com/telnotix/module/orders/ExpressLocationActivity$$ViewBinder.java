/*
 * Binds the courier-location screen's views into the activity's fields and routes taps on the call
 * button to the activity's onClick. bind looks up each view by id in source, casts it to the
 * field's type and returns an unbinder. The unbinder keeps the call button so it can later remove
 * the click listener. unbind may run once: it nulls the fields, removes the listener and clears
 * its target, so a second call throws.
 */
package com.telnotix.module.orders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class ExpressLocationActivity$$ViewBinder<T extends ExpressLocationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the call button can be stored on it.
    // createUnbinder is protected so a subclass binder can supply its own unbinder.
    ExpressLocationUnbinder<T> unbinder = createUnbinder(target);
    target.mMapView = finder.castView(finder.findRequiredView(source, R.id.mapView, "field 'mMapView'"), R.id.mapView, "field 'mMapView'");
    target.topExpressLocation = finder.castView(finder.findRequiredView(source, R.id.top_express_location, "field 'topExpressLocation'"), R.id.top_express_location, "field 'topExpressLocation'");
    target.civExpressAvatar = finder.castView(finder.findRequiredView(source, R.id.civ_express_avatar, "field 'civExpressAvatar'"), R.id.civ_express_avatar, "field 'civExpressAvatar'");
    target.tvExpressName = finder.castView(finder.findRequiredView(source, R.id.tv_express_name, "field 'tvExpressName'"), R.id.tv_express_name, "field 'tvExpressName'");
    target.tvExpressStatus = finder.castView(finder.findRequiredView(source, R.id.tv_express_status, "field 'tvExpressStatus'"), R.id.tv_express_status, "field 'tvExpressStatus'");
    // The call button has no field on the activity, so the unbinder's callView is the only
    // reference kept to it.
    unbinder.callView = finder.findRequiredView(source, R.id.iv_call_express, "method 'onClick'");
    // ButterKnife's debouncing listener drops repeat taps that arrive before the first one is
    // handled, then forwards to target.onClick.
    unbinder.callView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected ExpressLocationUnbinder<T> createUnbinder(T target) {
    return new ExpressLocationUnbinder<T>(target);
  }

  protected static class ExpressLocationUnbinder<T extends ExpressLocationActivity> implements Unbinder {
    private T target;
    View callView;

    protected ExpressLocationUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target at the end of unbind makes unbind single-use, so this check turns a
      // repeated call into an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mMapView = null;
      target.topExpressLocation = null;
      target.civExpressAvatar = null;
      target.tvExpressName = null;
      target.tvExpressStatus = null;
      // Removing the listener drops the anonymous class that captured target, so the view no
      // longer refers to the activity.
      callView.setOnClickListener(null);
    }
  }
}
