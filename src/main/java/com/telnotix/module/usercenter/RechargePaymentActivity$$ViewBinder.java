/*
 * Binds the nine annotated view fields of a RechargePaymentActivity to the views with the matching
 * resource ids, and later nulls them again. bind looks up each view through the Finder, casts it
 * to the field's type and stores it on the target, then returns a ViewUnbinder that keeps the
 * target. Calling unbind clears the same nine fields and drops the target, so a second call
 * throws.
 */
package com.telnotix.module.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class RechargePaymentActivity$$ViewBinder<T extends RechargePaymentActivity> implements ViewBinder<T> {
  /**
   * Each lookup and cast is handed a description naming the field, so if an id is absent from the
   * layout or the view has the wrong type, the failure names that field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    View view;
    // The unbinder is made before any lookup through the overridable createUnbinder, so a subclass
    // can supply its own ViewUnbinder with extra fields to clear.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    view = finder.findRequiredView(source, R.id.recharge_in_topview, "field 'recharge_in_topview'");
    target.recharge_in_topview = finder.castView(view, R.id.recharge_in_topview, "field 'recharge_in_topview'");
    view = finder.findRequiredView(source, R.id.payment_money, "field 'payment_money'");
    target.payment_money = finder.castView(view, R.id.payment_money, "field 'payment_money'");
    view = finder.findRequiredView(source, R.id.payment_name, "field 'payment_name'");
    target.payment_name = finder.castView(view, R.id.payment_name, "field 'payment_name'");
    view = finder.findRequiredView(source, R.id.payment_choose_login, "field 'payment_choose_login'");
    target.payment_choose_login = finder.castView(view, R.id.payment_choose_login, "field 'payment_choose_login'");
    view = finder.findRequiredView(source, R.id.payment_item_alipay, "field 'payment_item_alipay'");
    target.payment_item_alipay = finder.castView(view, R.id.payment_item_alipay, "field 'payment_item_alipay'");
    view = finder.findRequiredView(source, R.id.payment_item_select, "field 'payment_item_select'");
    target.payment_item_select = finder.castView(view, R.id.payment_item_select, "field 'payment_item_select'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.payment_item_select_lin, "field 'payment_item_select_lin'");
    target.payment_item_select_lin = finder.castView(view, R.id.payment_item_select_lin, "field 'payment_item_select_lin'");
    view = finder.findRequiredView(source, R.id.payment_item_alipay_lin, "field 'payment_item_alipay_lin'");
    target.payment_item_alipay_lin = finder.castView(view, R.id.payment_item_alipay_lin, "field 'payment_item_alipay_lin'");
    return unbinder;
  }

  /** Creates the unbinder for the specified target. */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /** Clears the bound views of the target when unbound. */
  protected static class ViewUnbinder<T extends RechargePaymentActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; null is the marker that the bindings are already cleared.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind on the same instance fails here instead of touching the target again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must stay in step with bind: every field assigned there is set to null here.
     */
    protected void clearFields(T target) {
      target.recharge_in_topview = null;
      target.payment_money = null;
      target.payment_name = null;
      target.payment_choose_login = null;
      target.payment_item_alipay = null;
      target.payment_item_select = null;
      target.textView5 = null;
      target.payment_item_select_lin = null;
      target.payment_item_alipay_lin = null;
    }
  }
}
