/*
 * Connects SettleIn2Activity's view fields to the inflated layout and sends clicks on six views to
 * the activity's single onClick handler. bind looks up each required view from source through the
 * Finder and casts it into the matching field. For each clickable view it attaches a
 * DebouncingOnClickListener and keeps the view on the returned ViewUnbinder. Only the unbinder
 * holds those clickable-view references, so unbind can detach the listeners later. unbind may be
 * called only once, since a second call throws. The street row is bound for clicks only and has no
 * field on the activity.
 */
package com.telnotix.module.sign.settle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class SettleIn2Activity$$ViewBinder<T extends SettleIn2Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as its
    // listener is attached.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the whole bind, quoting this description, if the id is not in the
    // layout, so every view listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.settle_in_topview, "field 'settleInTopview'");
    target.settleInTopview = finder.castView(view, R.id.settle_in_topview, "field 'settleInTopview'");
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.et_shop_name, "field 'etShopName'");
    // The description names both the field and the click method, since this one view serves both.
    view = finder.findRequiredView(source, R.id.btn_settle_in, "field 'btnSettleIn' and method 'onClick'");
    target.btnSettleIn = finder.castView(view, R.id.btn_settle_in, "field 'btnSettleIn'");
    // Kept so unbindViews can clear the listener, because the activity's field for this view is
    // nulled during unbinding.
    unbinder.btnSettleInView = view;
    // Debouncing collapses quick repeated taps, so a fast double tap does not run onClick twice
    // for one intent; the same wrapper is used for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType'");
    target.tvShopType = finder.castView(view, R.id.tv_shop_type, "field 'tvShopType'");
    view = finder.findRequiredView(source, R.id.ll_shop_type, "field 'llShopType' and method 'onClick'");
    target.llShopType = finder.castView(view, R.id.ll_shop_type, "field 'llShopType'");
    unbinder.llShopTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settle_type, "field 'tvSettleType'");
    target.tvSettleType = finder.castView(view, R.id.tv_settle_type, "field 'tvSettleType'");
    view = finder.findRequiredView(source, R.id.ll_settle_type, "field 'llSettleType' and method 'onClick'");
    target.llSettleType = finder.castView(view, R.id.ll_settle_type, "field 'llSettleType'");
    unbinder.llSettleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settle_area, "field 'tvSettleArea'");
    target.tvSettleArea = finder.castView(view, R.id.tv_settle_area, "field 'tvSettleArea'");
    view = finder.findRequiredView(source, R.id.ll_shop_area, "field 'llShopArea' and method 'onClick'");
    target.llShopArea = finder.castView(view, R.id.ll_shop_area, "field 'llShopArea'");
    unbinder.llShopAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'");
    target.etAddressDetail = finder.castView(view, R.id.et_address_detail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.tv_get_location, "field 'tvGetLocation' and method 'onClick'");
    target.tvGetLocation = finder.castView(view, R.id.tv_get_location, "field 'tvGetLocation'");
    unbinder.tvGetLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settle_street, "field 'tvSettleStreet'");
    target.tvSettleStreet = finder.castView(view, R.id.tv_settle_street, "field 'tvSettleStreet'");
    // The street row has no field on the activity; it is looked up only to attach the click
    // handler.
    view = finder.findRequiredView(source, R.id.ll_shop_street, "method 'onClick'");
    unbinder.llShopStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate protected method, so a subclass binder can supply its own ViewUnbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the activity and the six clickable views from bind until unbind.
   */
  protected static class ViewUnbinder<T extends SettleIn2Activity> implements Unbinder {
    private T activity;

    View btnSettleInView;

    View llShopTypeView;

    View llSettleTypeView;

    View llShopAreaView;

    View tvGetLocationView;

    View llShopStreetView;

    protected ViewUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      // activity is nulled after the first unbind, so calling unbind again fails here instead of
      // touching released views.
      if (this.activity == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(activity);
      this.activity = null;
    }

    /**
     * Each clickable view has its listener removed before its field is nulled, which drops the
     * anonymous listeners that reference the target. The street view has no field, so only its
     * listener is cleared.
     */
    protected  void unbindViews(T target) {
      target.settleInTopview = null;
      target.etShopName = null;
      this.btnSettleInView.setOnClickListener(null);
      target.btnSettleIn = null;
      target.tvShopType = null;
      this.llShopTypeView.setOnClickListener(null);
      target.llShopType = null;
      target.tvSettleType = null;
      this.llSettleTypeView.setOnClickListener(null);
      target.llSettleType = null;
      target.tvSettleArea = null;
      this.llShopAreaView.setOnClickListener(null);
      target.llShopArea = null;
      target.etAddressDetail = null;
      this.tvGetLocationView.setOnClickListener(null);
      target.tvGetLocation = null;
      target.tvSettleStreet = null;
      this.llShopStreetView.setOnClickListener(null);
    }
  }
}
