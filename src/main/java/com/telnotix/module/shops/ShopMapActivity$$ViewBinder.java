/*
 * Wires the map screen's views to a ShopMapActivity. bind looks up each required view in the
 * source and casts it into the activity's field. It attaches debounced click listeners to the
 * back, my-location and start-guide views, and each listener forwards to the activity's
 * onClick(View). Those three views are kept on an unbinder, so a later unbind can null the
 * activity's view fields and detach the listeners; unbind may run only once.
 */
package com.telnotix.module.shops;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class ShopMapActivity$$ViewBinder<T extends ShopMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each click view can be recorded on it as soon as it is
    // found.
    ShopMapViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    // This view is not stored on the activity. Only the unbinder holds it, so its listener can be
    // removed later, and onClick tells the three buttons apart by view id.
    view = finder.findRequiredView(source, R.id.fl_top_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_mylocation, "method 'onClick'");
    unbinder.myLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_start_guide, "method 'onClick'");
    unbinder.startGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder, for example one that releases more views.
   */
  protected ShopMapViewUnbinder<T> createUnbinder(T target) {
    return new ShopMapViewUnbinder<>(target);
  }

  protected static class ShopMapViewUnbinder<T extends ShopMapActivity> implements Unbinder {
    private T target;

    View backView;

    View myLocationView;

    View startGuideView;

    protected ShopMapViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here, because target is set to null after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mapView = null;
      target.tvShopName = null;
      target.tvShopAddress = null;

      backView.setOnClickListener(null);

      myLocationView.setOnClickListener(null);

      startGuideView.setOnClickListener(null);
    }
  }
}
