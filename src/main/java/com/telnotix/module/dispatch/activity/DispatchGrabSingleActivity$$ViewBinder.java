/*
 * Fills the six view fields of the grab-order screen from its layout and later clears them. bind
 * looks up each view by id in the given source, casts it to the field's type and assigns it to the
 * target. It then returns an unbinder holding that target. Calling unbind on it nulls the same six
 * fields and drops the reference, so bind must come before unbind, and unbind works only once.
 */
package com.telnotix.module.dispatch.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.banner.GrabBannerView;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.street.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class DispatchGrabSingleActivity$$ViewBinder<T extends DispatchGrabSingleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required: findRequiredView fails when the id is absent from the source, and
    // the quoted field name goes into that failure's message. Every id here must therefore exist
    // in the layout the activity inflates, and the found view must be castable to the field's
    // type.
    target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.mapView,
        "field 'mMapView'"), R.id.mapView, "field 'mMapView'");
    target.topGrabSingle = (TelnoTixTopView) finder.castView((View) finder.findRequiredView(source, R.id.top_grab_single,
        "field 'topGrabSingle'"), R.id.top_grab_single, "field 'topGrabSingle'");
    target.nullPager = (ErrorView) finder.castView((View) finder.findRequiredView(source, R.id.null_pager,
        "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
    target.lvGrabSingleList = (ListView) finder.castView((View) finder.findRequiredView(source,
        R.id.lv_grab_single_list, "field 'lvGrabSingleList'"), R.id.lv_grab_single_list,
        "field 'lvGrabSingleList'");
    target.grabBanner = (GrabBannerView) finder.castView((View) finder.findRequiredView(source, R.id.grab_banner,
        "field 'grabBanner'"), R.id.grab_banner, "field 'grabBanner'");
    target.bannerLayoutIn = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.banner_layout_in, "field 'bannerLayoutIn'"), R.id.banner_layout_in, "field 'bannerLayoutIn'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass can return its own unbinder type that clears
   * extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends DispatchGrabSingleActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mMapView = null;
      target.topGrabSingle = null;
      target.nullPager = null;
      target.lvGrabSingleList = null;
      target.grabBanner = null;
      target.bannerLayoutIn = null;
    }
  }
}
