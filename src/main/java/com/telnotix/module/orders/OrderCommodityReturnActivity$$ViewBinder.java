/*
 * Looks up each view of the return screen by id in the given source and stores it in the matching
 * @BindView field of OrderCommodityReturnActivity. It then hands back an unbinder that nulls those
 * same fields. bind fills every field in a fixed order before returning. The unbinder holds the
 * target until unbind is called once; that call clears the fields through clearViews and drops the
 * reference. The fields assigned in bind and the fields cleared in clearViews must stay in step.
 */
package com.telnotix.module.orders;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

/**
 * Works for OrderCommodityReturnActivity or any subclass of it, as the bound on T allows.
 */
public class OrderCommodityReturnActivity$$ViewBinder<T extends OrderCommodityReturnActivity> implements ViewBinder<T> {
  /**
   * Takes the unbinder first, then resolves each id against source. The finder decides how source
   * is searched. The literal description in each call names the field, so a failed lookup or cast
   * reports which one it was.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    OrderCommodityReturnActivity$$ViewBinder.OrderCommodityReturnUnbinder<T> unbinder = createUnbinder(target);
    // Every assignment has the same shape: findRequiredView looks the id up, castView checks the
    // view against the field's declared type, and the result is stored straight on the target's
    // package-visible field.
    target.refund_commodity_topview = (TelnoTixTopView) finder.castView((View) finder.findRequiredView(source, R.id.refund_commodity_topview, "field 'refund_commodity_topview'"), R.id.refund_commodity_topview, "field 'refund_commodity_topview'");
    // commdity_lin, optional_lin and store_lin are the three containers the activity shows or
    // hides. The views bound after each one are the views the activity reads for that return way.
    target.commdity_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.commdity_lin, "field 'commdity_lin'"), R.id.commdity_lin, "field 'commdity_lin'");
    target.commdity_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commdity_type, "field 'commdity_type'"), R.id.commdity_type, "field 'commdity_type'");
    target.commdity_address = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.commdity_address, "field 'commdity_address'"), R.id.commdity_address, "field 'commdity_address'");
    target.commdity_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commdity_time, "field 'commdity_time'"), R.id.commdity_time, "field 'commdity_time'");
    target.commdity_contacts = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.commdity_contacts, "field 'commdity_contacts'"), R.id.commdity_contacts, "field 'commdity_contacts'");
    target.commdity_phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.commdity_phone, "field 'commdity_phone'"), R.id.commdity_phone, "field 'commdity_phone'");
    // submit_but is bound as a TextView, so the cast passes for a TextView or any subclass of it
    // in the layout.
    target.submit_but = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.submit_but, "field 'submit_but'"), R.id.submit_but, "field 'submit_but'");
    target.optional_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.optional_lin, "field 'optional_lin'"), R.id.optional_lin, "field 'optional_lin'");
    target.optional_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optional_name, "field 'optional_name'"), R.id.optional_name, "field 'optional_name'");
    target.optional_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optional_phone, "field 'optional_phone'"), R.id.optional_phone, "field 'optional_phone'");
    target.optional_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optional_address, "field 'optional_address'"), R.id.optional_address, "field 'optional_address'");
    target.optional_shipping_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.optional_shipping_name, "field 'optional_shipping_name'"), R.id.optional_shipping_name, "field 'optional_shipping_name'");
    target.optional_shipping_sn = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.optional_shipping_sn, "field 'optional_shipping_sn'"), R.id.optional_shipping_sn, "field 'optional_shipping_sn'");
    target.optional_name_copy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optional_name_copy, "field 'optional_name_copy'"), R.id.optional_name_copy, "field 'optional_name_copy'");
    target.optional_phone_copy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optional_phone_copy, "field 'optional_phone_copy'"), R.id.optional_phone_copy, "field 'optional_phone_copy'");
    target.optional_address_copy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.optional_address_copy, "field 'optional_address_copy'"), R.id.optional_address_copy, "field 'optional_address_copy'");
    target.store_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.store_lin, "field 'store_lin'"), R.id.store_lin, "field 'store_lin'");
    target.store_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.store_name, "field 'store_name'"), R.id.store_name, "field 'store_name'");
    target.store_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.store_phone, "field 'store_phone'"), R.id.store_phone, "field 'store_phone'");
    target.store_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.store_address, "field 'store_address'"), R.id.store_address, "field 'store_address'");
    target.store_name_copy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.store_name_copy, "field 'store_name_copy'"), R.id.store_name_copy, "field 'store_name_copy'");
    target.store_phone_copy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.store_phone_copy, "field 'store_phone_copy'"), R.id.store_phone_copy, "field 'store_phone_copy'");
    target.store_address_copy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.store_address_copy, "field 'store_address_copy'"), R.id.store_address_copy, "field 'store_address_copy'");
    // The caller must keep this unbinder to clear the bindings later.
    return unbinder;
  }

  /**
   * A subclass can override this to return its own unbinder. That unbinder's clearViews can null
   * extra fields as well as calling this one.
   */
  protected OrderCommodityReturnActivity$$ViewBinder.OrderCommodityReturnUnbinder<T> createUnbinder(
      T target) {
    return new OrderCommodityReturnActivity$$ViewBinder.OrderCommodityReturnUnbinder<T>(target);
  }

  /**
   * Holds the target between bind and unbind, and resets every bound field to null when unbinding.
   */
  protected static class OrderCommodityReturnUnbinder<T extends OrderCommodityReturnActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as already cleared.
     */
    private T target;

    protected OrderCommodityReturnUnbinder(T target) {
      this.target = target;
    }

    /**
     * Because unbind is final, the once-only check always runs. Subclasses change what is cleared
     * through clearViews instead.
     */
    @Override public final void unbind() {
      // A second call throws IllegalStateException instead of touching a target whose views were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference releases the activity and makes any later unbind hit the check
      // above.
      target = null;
    }

    /**
     * Must null exactly the fields bind assigns. A field that is bound but not listed here keeps
     * its view after unbind.
     */
    protected void clearViews(T target) {
      target.refund_commodity_topview = null;
      target.commdity_lin = null;
      target.commdity_type = null;
      target.commdity_address = null;
      target.commdity_time = null;
      target.commdity_contacts = null;
      target.commdity_phone = null;
      target.submit_but = null;
      target.optional_lin = null;
      target.optional_name = null;
      target.optional_phone = null;
      target.optional_address = null;
      target.optional_shipping_name = null;
      target.optional_shipping_sn = null;
      target.optional_name_copy = null;
      target.optional_phone_copy = null;
      target.optional_address_copy = null;
      target.store_lin = null;
      target.store_name = null;
      target.store_phone = null;
      target.store_address = null;
      target.store_name_copy = null;
      target.store_phone_copy = null;
      target.store_address_copy = null;
    }
  }
}
