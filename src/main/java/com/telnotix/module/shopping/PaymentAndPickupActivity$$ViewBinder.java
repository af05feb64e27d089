/*
 * Binds seven views of the payment-and-pickup screen onto the activity's fields and returns an
 * unbinder that sets those fields back to null. bind looks up each view by resource id through the
 * Finder, casts it to the field's declared type and assigns it. The quoted field name travels with
 * each lookup so the Finder can name the field in its error if a view is missing. The unbinder
 * keeps the target until unbind runs once; a second call throws.
 */
package com.telnotix.module.shopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.MyGridView;
import com.telnotix.street.R;

public class PaymentAndPickupActivity$$ViewBinder<T extends PaymentAndPickupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so it already holds the target; it is returned only after every lookup
    // succeeds.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup throws if the id is absent from source, so a layout missing any of these
    // views fails here rather than on first use.
    view = finder.findRequiredView(source, R.id.top_right_save, "field 'top_right_save'");
    target.top_right_save = (TextView) finder.castView(view, R.id.top_right_save, "field 'top_right_save'");
    view = finder.findRequiredView(source, R.id.mgv_payment_online, "field 'mgvPaymentOnline'");
    target.mgvPaymentOnline = (MyGridView) finder.castView(view, R.id.mgv_payment_online, "field 'mgvPaymentOnline'");
    view = finder.findRequiredView(source, R.id.mgv_payment_offline, "field 'mgvPaymentOffline'");
    target.mgvPaymentOffline = (MyGridView) finder.castView(view, R.id.mgv_payment_offline, "field 'mgvPaymentOffline'");
    view = finder.findRequiredView(source, R.id.ll_payment_online, "field 'llPaymentOnline'");
    target.llPaymentOnline = (LinearLayout) finder.castView(view, R.id.ll_payment_online, "field 'llPaymentOnline'");
    view = finder.findRequiredView(source, R.id.ll_payment_offline, "field 'llPaymentOffline'");
    target.llPaymentOffline = (LinearLayout) finder.castView(view, R.id.ll_payment_offline, "field 'llPaymentOffline'");
    view = finder.findRequiredView(source, R.id.ll_balance_date, "field 'll_balance_date'");
    target.ll_balance_date = (LinearLayout) finder.castView(view, R.id.ll_balance_date, "field 'll_balance_date'");
    view = finder.findRequiredView(source, R.id.balance_date_type, "field 'balance_date_type'");
    target.balance_date_type = (TextView) finder.castView(view, R.id.balance_date_type, "field 'balance_date_type'");
    return unbinder;
  }

  /** Creates the unbinder for the activity. */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /** Simple unbinder that holds references to views for the activity. */
  protected static class ActivityUnbinder<T extends PaymentAndPickupActivity> implements Unbinder {
    /**
     * A null value marks the bindings as already cleared.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while the reference is still held; dropping it afterwards makes any
      // later unbind throw.
      clearFields(target);
      target = null;
    }

    /**
     * Must null exactly the fields assigned in bind; a new binding needs a matching line here.
     */
    protected void clearFields(T target) {
      target.top_right_save = null;
      target.mgvPaymentOnline = null;
      target.mgvPaymentOffline = null;
      target.llPaymentOnline = null;
      target.llPaymentOffline = null;
      target.ll_balance_date = null;
      target.balance_date_type = null;
    }
  }
}
