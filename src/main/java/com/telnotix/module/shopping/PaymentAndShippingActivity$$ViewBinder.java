/*
 * Generated view binding for the payment and shipping screen: bind looks up each required view by
 * its id in the source and casts it into the matching field of the activity, then returns an
 * unbinder that holds that activity. Calling unbind on the returned object sets the same nine
 * fields back to null and drops the reference to the activity, so bind must run before the
 * activity touches these fields and unbind only once afterwards.
 */
package com.telnotix.module.shopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.MyGridView;
import com.telnotix.expand.flowlayout.TagFlowLayout;
import com.telnotix.street.R;

public class PaymentAndShippingActivity$$ViewBinder<T extends com.telnotix.module.shopping.PaymentAndShippingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is only handed back once every view below
    // has been found; Butter Knife's findRequiredView throws if an id is missing from the layout,
    // so a failed lookup means no unbinder is returned.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.top_right_save = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_right_save, "field 'top_right_save'"), R.id.top_right_save, "field 'top_right_save'");
    target.mgvPaymentOnline = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.mgv_payment_online, "field 'mgvPaymentOnline'"), R.id.mgv_payment_online, "field 'mgvPaymentOnline'");
    target.mgvPaymentOffline = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.mgv_payment_offline, "field 'mgvPaymentOffline'"), R.id.mgv_payment_offline, "field 'mgvPaymentOffline'");
    target.mlvShipping = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.mlv_shipping, "field 'mlvShipping'"), R.id.mlv_shipping, "field 'mlvShipping'");
    target.llPaymentOnline = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_payment_online, "field 'llPaymentOnline'"), R.id.ll_payment_online, "field 'llPaymentOnline'");
    target.llPaymentOffline = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_payment_offline, "field 'llPaymentOffline'"), R.id.ll_payment_offline, "field 'llPaymentOffline'");
    target.ll_balance_date = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_balance_date, "field 'll_balance_date'"), R.id.ll_balance_date, "field 'll_balance_date'");
    target.balance_date_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.balance_date_type, "field 'balance_date_type'"), R.id.balance_date_type, "field 'balance_date_type'");
    target.mlv_shipping_flowLayout = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.mlv_shipping_flowLayout, "field 'mlv_shipping_flowLayout'"), R.id.mlv_shipping_flowLayout, "field 'mlv_shipping_flowLayout'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra fields; bind always
   * returns whatever this method creates.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Keeps the bound activity until unbind is called and clears exactly the fields that bind
   * assigned.
   */
  protected static class ActivityUnbinder<T extends com.telnotix.module.shopping.PaymentAndShippingActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call fails instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      // Dropping the reference lets the activity be collected and also arms the check above
      // against repeated calls.
      target = null;
    }

    /**
     * Each field assigned in bind is nulled here; a view field added to bind needs a matching line
     * in this method.
     */
    protected void unbindViews(T target) {
      target.top_right_save = null;
      target.mgvPaymentOnline = null;
      target.mgvPaymentOffline = null;
      target.mlvShipping = null;
      target.llPaymentOnline = null;
      target.llPaymentOffline = null;
      target.ll_balance_date = null;
      target.balance_date_type = null;
      target.mlv_shipping_flowLayout = null;
    }
  }
}
