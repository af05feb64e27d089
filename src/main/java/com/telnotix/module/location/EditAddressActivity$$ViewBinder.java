/*
 * Binds an EditAddressActivity to its views: bind looks up each required view by id in the source
 * through the Finder, casts it into the activity's matching field, and gives six clickable views a
 * debouncing listener that forwards to the activity's onClick. Each view that gets a listener is
 * also kept on the returned ViewUnbinder. Calling unbind on it once nulls the activity's view
 * fields and removes those listeners; a second call throws IllegalStateException.
 */
package com.telnotix.module.location;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view that gets a listener can be recorded on it
    // as soon as it is bound; createUnbinder is the hook where a subclass can supply its own
    // ViewUnbinder.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.address_address_topview, "field 'addressAddressTopview'");
    target.addressAddressTopview = finder.castView(view, R.id.address_address_topview, "field 'addressAddressTopview'");
    view = finder.findRequiredView(source, R.id.tv_address_city, "field 'tvAddressCity'");
    target.tvAddressCity = finder.castView(view, R.id.tv_address_city, "field 'tvAddressCity'");
    // This view is both a bound field and a click target, so the description names both; the
    // listener set below is the one releaseViews later removes through cityLayout.
    view = finder.findRequiredView(source, R.id.ll_address_city, "field 'llAddressCity' and method 'onClick'");
    target.llAddressCity = finder.castView(view, R.id.ll_address_city, "field 'llAddressCity'");
    unbinder.cityLayout = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_address, "field 'tvAddressAddress' and method 'onClick'");
    target.tvAddressAddress = finder.castView(view, R.id.tv_address_address, "field 'tvAddressAddress'");
    unbinder.addressText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address_address, "field 'llAddressAddress'");
    target.llAddressAddress = finder.castView(view, R.id.ll_address_address, "field 'llAddressAddress'");
    view = finder.findRequiredView(source, R.id.et_address_address, "field 'etAddressAddress'");
    target.etAddressAddress = finder.castView(view, R.id.et_address_address, "field 'etAddressAddress'");
    view = finder.findRequiredView(source, R.id.et_address_name, "field 'etAddressName'");
    target.etAddressName = finder.castView(view, R.id.et_address_name, "field 'etAddressName'");
    view = finder.findRequiredView(source, R.id.et_address_phone, "field 'etAddressPhone'");
    target.etAddressPhone = finder.castView(view, R.id.et_address_phone, "field 'etAddressPhone'");
    view = finder.findRequiredView(source, R.id.btn_address_save, "field 'btnAddressSave' and method 'onClick'");
    target.btnAddressSave = finder.castView(view, R.id.btn_address_save, "field 'btnAddressSave'");
    unbinder.saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_area, "field 'tvAddressArea'");
    target.tvAddressArea = finder.castView(view, R.id.tv_address_area, "field 'tvAddressArea'");
    view = finder.findRequiredView(source, R.id.tv_address_street, "field 'tvAddressStreet'");
    target.tvAddressStreet = finder.castView(view, R.id.tv_address_street, "field 'tvAddressStreet'");
    // The location icon and the area and street rows are click targets only, with no activity
    // field, so the unbinder is the only holder of these views.
    view = finder.findRequiredView(source, R.id.iv_address_location, "method 'onClick'");
    unbinder.locationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address_area, "method 'onClick'");
    unbinder.areaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address_street, "method 'onClick'");
    unbinder.streetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder keeps a reference to the activity until unbind is called.
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the activity together with the views that carry listeners, because the activity fields
   * alone do not cover the three click-only views.
   */
  protected static class ViewUnbinder<T extends EditAddressActivity> implements Unbinder {
    private T target;

    View cityLayout;

    View addressText;

    View saveButton;

    View locationButton;

    View areaLayout;

    View streetLayout;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that have already been released, so a repeated unbind is
      // rejected rather than touching fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Runs before target is cleared in unbind. It nulls every activity field that bind set and
     * removes the listener from each saved view, so the views no longer forward clicks to this
     * activity.
     */
    protected void releaseViews(T target) {
      target.addressAddressTopview = null;
      target.tvAddressCity = null;
      
      cityLayout.setOnClickListener(null);
      target.llAddressCity = null;
      
      addressText.setOnClickListener(null);
      target.tvAddressAddress = null;
      target.llAddressAddress = null;
      target.etAddressAddress = null;
      target.etAddressName = null;
      target.etAddressPhone = null;
      
      saveButton.setOnClickListener(null);
      target.btnAddressSave = null;
      target.tvAddressArea = null;
      target.tvAddressStreet = null;
      
      locationButton.setOnClickListener(null);
      
      areaLayout.setOnClickListener(null);
      
      streetLayout.setOnClickListener(null);
    }
  }
}
