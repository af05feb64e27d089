/*
 * Binds the add-address screen's views to BalanceAddAddressActivity using ButterKnife. bind looks
 * up each required view in source and casts it into the matching field of the target. For the six
 * clickable views it also attaches a debounced listener that forwards to target.onClick. The
 * returned ViewUnbinder keeps those six views, so unbind can later detach their listeners and
 * clear the target's fields. bind must run before unbind, and unbind can succeed only once.
 */
package com.telnotix.module.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class BalanceAddAddressActivity$$ViewBinder<T extends BalanceAddAddressActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * with the description string naming the field or method, instead of leaving a field null.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found, before its listener is attached.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.addressAddressTopview = (TelnoTixTopView) finder.castView(finder.findRequiredView(source, R.id.address_address_topview, "field 'addressAddressTopview'"), R.id.address_address_topview, "field 'addressAddressTopview'");
    target.tvAddressCity = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_address_city, "field 'tvAddressCity'"), R.id.tv_address_city, "field 'tvAddressCity'");
    // The city row is both a field and a click target, so the one looked-up view is reused for the
    // cast and for setOnClickListener rather than being found twice.
    view = finder.findRequiredView(source, R.id.ll_address_city, "field 'llAddressCity' and method 'onClick'");
    target.llAddressCity = (LinearLayout) finder.castView(view, R.id.ll_address_city, "field 'llAddressCity'");
    unbinder.cityClickView = view;
    // DebouncingOnClickListener ignores a second click delivered before the first has been
    // handled, so a double tap does not start a picker or a save twice. All six listeners route to
    // the single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_address, "field 'tvAddressAddress' and method 'onClick'");
    target.tvAddressAddress = (TextView) finder.castView(view, R.id.tv_address_address, "field 'tvAddressAddress'");
    unbinder.addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_address_location, "field 'ivAddressLocation' and method 'onClick'");
    target.ivAddressLocation = (ImageView) finder.castView(view, R.id.iv_address_location, "field 'ivAddressLocation'");
    unbinder.locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddressAddress = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_address_address, "field 'etAddressAddress'"), R.id.et_address_address, "field 'etAddressAddress'");
    target.etAddressName = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_address_name, "field 'etAddressName'"), R.id.et_address_name, "field 'etAddressName'");
    target.etAddressPhone = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_address_phone, "field 'etAddressPhone'"), R.id.et_address_phone, "field 'etAddressPhone'");
    view = finder.findRequiredView(source, R.id.btn_address_save, "field 'btnAddressSave' and method 'onClick'");
    target.btnAddressSave = (Button) finder.castView(view, R.id.btn_address_save, "field 'btnAddressSave'");
    unbinder.saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressArea = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_address_area, "field 'tvAddressArea'"), R.id.tv_address_area, "field 'tvAddressArea'");
    target.tvAddressStreet = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_address_street, "field 'tvAddressStreet'"), R.id.tv_address_street, "field 'tvAddressStreet'");
    // The area and street rows have no field on the target; they are looked up only to attach a
    // listener, so the unbinder holds their only reference.
    view = finder.findRequiredView(source, R.id.ll_address_area, "method 'onClick'");
    unbinder.areaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address_street, "method 'onClick'");
    unbinder.streetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target and the six clickable views between bind and unbind, so listeners can be
   * removed even though two of those views have no field on the target.
   */
  protected static class ViewUnbinder<T extends BalanceAddAddressActivity> implements Unbinder {
    private T target;

    View cityClickView;

    View addressClickView;

    View locationClickView;

    View saveClickView;

    View areaClickView;

    View streetClickView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a second unbind fails fast instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target after unbindViews is what makes any later unbind call throw.
      target = null;
    }

    /**
     * Detaches every recorded listener and nulls every bound field of the target. It reads the
     * click-view fields that bind fills, so it relies on bind having completed for this unbinder.
     */
    protected void unbindViews(T target) {
      target.addressAddressTopview = null;
      target.tvAddressCity = null;
      cityClickView.setOnClickListener(null);
      target.llAddressCity = null;
      addressClickView.setOnClickListener(null);
      target.tvAddressAddress = null;
      locationClickView.setOnClickListener(null);
      target.ivAddressLocation = null;
      target.etAddressAddress = null;
      target.etAddressName = null;
      target.etAddressPhone = null;
      saveClickView.setOnClickListener(null);
      target.btnAddressSave = null;
      target.tvAddressArea = null;
      target.tvAddressStreet = null;
      areaClickView.setOnClickListener(null);
      streetClickView.setOnClickListener(null);
    }
  }
}
