/*
 * Wires the re-signup screen's views into the activity's fields and routes its taps to the
 * activity's single onClick handler. bind looks up each view by id, casts it to the field's type
 * and assigns it. For six clickable views it also keeps the view in a BindingHolder and attaches a
 * debouncing click listener. The holder it returns is the only way to undo this: unbind works
 * once, clearing the activity's view fields and removing the listeners it added.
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

@SuppressWarnings({"unchecked", "UnusedParameters"})
public class SettleInResignupActivity$$ViewBinder<T extends com.telnotix.module.sign.settle.SettleInResignupActivity> implements ViewBinder<T> {
  // Runs the lookups in a fixed sequence, so the first id missing from the layout stops binding
  // there, with the quoted description naming the field. Fields bound before that point stay
  // assigned.
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created first so that each clickable view can be recorded in it as soon as it
    // is found.
    BindingHolder<T> unbinder = createUnbinder(target);
    View view;
    target.settleInTopview = ((TelnoTixTopView) finder.castView(finder.findRequiredView(source, R.id.settle_in_topview, "field 'settleInTopview'"), R.id.settle_in_topview, "field 'settleInTopview'"));
    target.etRealName = ((EditText) finder.castView(finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'"), R.id.et_real_name, "field 'etRealName'"));
    target.etEmail = ((EditText) finder.castView(finder.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'"));
    target.etShopName = ((EditText) finder.castView(finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'"), R.id.et_shop_name, "field 'etShopName'"));
    // For clickable views the lookup goes into a local variable because the same view is used
    // three times: it is cast for the field, kept in the holder and given a listener.
    view = finder.findRequiredView(source, R.id.btn_settle_in, "field 'btnSettleIn' and method 'onClick'");
    target.btnSettleIn = ((Button) finder.castView(view, R.id.btn_settle_in, "field 'btnSettleIn'"));
    // The holder keeps its own reference to the view, so releaseFields can detach the listener
    // without going through the activity's fields.
    unbinder.settleInView = view;
    // DebouncingOnClickListener is the ButterKnife listener that drops a repeated tap arriving
    // before the previous one has been handled. All six listeners call the same target.onClick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopType = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType'"), R.id.tv_shop_type, "field 'tvShopType'"));
    view = finder.findRequiredView(source, R.id.ll_shop_type, "field 'llShopType' and method 'onClick'");
    target.llShopType = ((LinearLayout) finder.castView(view, R.id.ll_shop_type, "field 'llShopType'"));
    unbinder.shopTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSettleType = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_settle_type, "field 'tvSettleType'"), R.id.tv_settle_type, "field 'tvSettleType'"));
    view = finder.findRequiredView(source, R.id.ll_settle_type, "field 'llSettleType' and method 'onClick'");
    target.llSettleType = ((LinearLayout) finder.castView(view, R.id.ll_settle_type, "field 'llSettleType'"));
    unbinder.settleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSettleArea = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_settle_area, "field 'tvSettleArea'"), R.id.tv_settle_area, "field 'tvSettleArea'"));
    view = finder.findRequiredView(source, R.id.ll_shop_area, "field 'llShopArea' and method 'onClick'");
    target.llShopArea = ((LinearLayout) finder.castView(view, R.id.ll_shop_area, "field 'llShopArea'"));
    unbinder.shopAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddressDetail = ((EditText) finder.castView(finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'"), R.id.et_address_detail, "field 'etAddressDetail'"));
    view = finder.findRequiredView(source, R.id.tv_get_location, "field 'tvGetLocation' and method 'onClick'");
    target.tvGetLocation = ((TextView) finder.castView(view, R.id.tv_get_location, "field 'tvGetLocation'"));
    unbinder.locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSettleStreet = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_settle_street, "field 'tvSettleStreet'"), R.id.tv_settle_street, "field 'tvSettleStreet'"));
    // The street row is bound only for clicks and has no field on the activity, so streetView is
    // the only reference to it.
    view = finder.findRequiredView(source, R.id.ll_shop_street, "method 'onClick'");
    unbinder.streetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  // A separate factory, so a subclass can return its own holder type.
  protected BindingHolder<T> createUnbinder(T target) {
    return new BindingHolder<T>(target);
  }

  // Keeps the bound activity and the six views that got click listeners until unbind is called.
  protected static class BindingHolder<T extends com.telnotix.module.sign.settle.SettleInResignupActivity> implements Unbinder {
    private T target;

    View settleInView;

    View shopTypeView;

    View settleTypeView;

    View shopAreaView;

    View locationView;

    View streetView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the "still bound" marker: it is nulled after the first unbind, so a
      // second call throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    /**
     * Each field on the activity is set to null, and each listener that bind attached is removed
     * from its stored view, so the views no longer call back into the activity.
     */
    protected void releaseFields(T target) {
      target.settleInTopview = null;
      target.etRealName = null;
      target.etEmail = null;
      target.etShopName = null;
      settleInView.setOnClickListener(null);
      target.btnSettleIn = null;
      target.tvShopType = null;
      shopTypeView.setOnClickListener(null);
      target.llShopType = null;
      target.tvSettleType = null;
      settleTypeView.setOnClickListener(null);
      target.llSettleType = null;
      target.tvSettleArea = null;
      shopAreaView.setOnClickListener(null);
      target.llShopArea = null;
      target.etAddressDetail = null;
      locationView.setOnClickListener(null);
      target.tvGetLocation = null;
      target.tvSettleStreet = null;
      streetView.setOnClickListener(null);
    }
  }
}
