/*
 * Connects the refund-detail activity's view fields to its inflated layout, and later disconnects
 * them, using the Butter Knife binder interfaces. bind looks up each layout id in source, casts
 * the view it finds to the field's declared type, and writes it straight into the target's
 * package-private field. It then returns an ActivityUnbinder, made by createUnbinder, that holds
 * the same target. Calling unbind on that object nulls every field bind wrote and drops its
 * reference to the target, so a second unbind call fails. bind has to run after the layout holding
 * all these ids is set, or the first missing id aborts it.
 */
package com.telnotix.module.orders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class OrderRefundDetailActivity$$ViewBinder<T extends com.telnotix.module.orders.OrderRefundDetailActivity> implements ViewBinder<T> {
  /**
   * Runs the lookups in source order and stops at the first failure. findRequiredView throws when
   * an id is absent, and castView throws when the view found is not of the field's type; each puts
   * the trailing description text in its message. The unbinder is made before any lookup, so a
   * failure part way leaves the earlier fields assigned and returns no unbinder that could clear
   * them.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made first, so the returned object refers to the same target the fields are written into.
    // Because createUnbinder is protected and not final, a subclass can supply its own
    // ActivityUnbinder here.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // castView takes its return type from the assignment, so the type it checks is the field's
    // declared type, here the top bar widget. Changing a field's type in the activity changes what
    // this line checks without any edit here.
    target.refund_detail_topview = finder.castView(finder.findRequiredView(source, R.id.refund_detail_topview, "field 'refund_detail_topview'"), R.id.refund_detail_topview, "field 'refund_detail_topview'");
    target.tv_log_status = finder.castView(finder.findRequiredView(source, R.id.tv_log_status, "field 'tv_log_status'"), R.id.tv_log_status, "field 'tv_log_status'");
    target.tv_log_time = finder.castView(finder.findRequiredView(source, R.id.tv_log_time, "field 'tv_log_time'"), R.id.tv_log_time, "field 'tv_log_time'");
    target.tv_log_text = finder.castView(finder.findRequiredView(source, R.id.tv_log_text, "field 'tv_log_text'"), R.id.tv_log_text, "field 'tv_log_text'");
    // This id must resolve to a ListView; the activity later sets its adapter and resizes it to
    // its content.
    target.order_refund_goods_list = finder.castView(finder.findRequiredView(source, R.id.order_refund_goods_list, "field 'order_refund_goods_list'"), R.id.order_refund_goods_list, "field 'order_refund_goods_list'");
    target.refund_goods_amount = finder.castView(finder.findRequiredView(source, R.id.refund_goods_amount, "field 'refund_goods_amount'"), R.id.refund_goods_amount, "field 'refund_goods_amount'");
    target.refund_goods_freigh = finder.castView(finder.findRequiredView(source, R.id.refund_goods_freigh, "field 'refund_goods_freigh'"), R.id.refund_goods_freigh, "field 'refund_goods_freigh'");
    target.refund_goods_total = finder.castView(finder.findRequiredView(source, R.id.refund_goods_total, "field 'refund_goods_total'"), R.id.refund_goods_total, "field 'refund_goods_total'");
    target.refund_goods_reason = finder.castView(finder.findRequiredView(source, R.id.refund_goods_reason, "field 'refund_goods_reason'"), R.id.refund_goods_reason, "field 'refund_goods_reason'");
    target.refund_goods_description = finder.castView(finder.findRequiredView(source, R.id.refund_goods_description, "field 'refund_goods_description'"), R.id.refund_goods_description, "field 'refund_goods_description'");
    // Resolves to a RecyclerView, which gets its horizontal layout manager and image adapter only
    // when detail data is bound, so it stays empty until then.
    target.rlv_refund_img = finder.castView(finder.findRequiredView(source, R.id.rlv_refund_img, "field 'rlv_refund_img'"), R.id.rlv_refund_img, "field 'rlv_refund_img'");
    target.order_refund_consultation = finder.castView(finder.findRequiredView(source, R.id.order_refund_consultation, "field 'order_refund_consultation'"), R.id.order_refund_consultation, "field 'order_refund_consultation'");
    target.order_refund_again = finder.castView(finder.findRequiredView(source, R.id.order_refund_again, "field 'order_refund_again'"), R.id.order_refund_again, "field 'order_refund_again'");
    target.order_refund_Return = finder.castView(finder.findRequiredView(source, R.id.order_refund_Return, "field 'order_refund_Return'"), R.id.order_refund_Return, "field 'order_refund_Return'");
    target.order_refund_reapply = finder.castView(finder.findRequiredView(source, R.id.order_refund_reapply, "field 'order_refund_reapply'"), R.id.order_refund_reapply, "field 'order_refund_reapply'");
    target.order_refund_details = finder.castView(finder.findRequiredView(source, R.id.order_refund_details, "field 'order_refund_details'"), R.id.order_refund_details, "field 'order_refund_details'");
    target.refund_revoke = finder.castView(finder.findRequiredView(source, R.id.refund_revoke, "field 'refund_revoke'"), R.id.refund_revoke, "field 'refund_revoke'");
    target.order_payitem = finder.castView(finder.findRequiredView(source, R.id.order_payitem, "field 'order_payitem'"), R.id.order_payitem, "field 'order_payitem'");
    target.buttom_item = finder.castView(finder.findRequiredView(source, R.id.buttom_item, "field 'buttom_item'"), R.id.buttom_item, "field 'buttom_item'");
    // Bound as a LinearLayout, so the layout element must be that class or a subclass; the
    // activity also makes this container clickable.
    target.order_status_lin = finder.castView(finder.findRequiredView(source, R.id.order_status_lin, "field 'order_status_lin'"), R.id.order_status_lin, "field 'order_status_lin'");
    target.refund_goods_integral = finder.castView(finder.findRequiredView(source, R.id.refund_goods_integral, "field 'refund_goods_integral'"), R.id.refund_goods_integral, "field 'refund_goods_integral'");
    target.refund_goods_invoice = finder.castView(finder.findRequiredView(source, R.id.refund_goods_invoice, "field 'refund_goods_invoice'"), R.id.refund_goods_invoice, "field 'refund_goods_invoice'");
    target.refund_goods_freigh_lin = finder.castView(finder.findRequiredView(source, R.id.refund_goods_freigh_lin, "field 'refund_goods_freigh_lin'"), R.id.refund_goods_freigh_lin, "field 'refund_goods_freigh_lin'");
    target.refund_goods_integral_lin = finder.castView(finder.findRequiredView(source, R.id.refund_goods_integral_lin, "field 'refund_goods_integral_lin'"), R.id.refund_goods_integral_lin, "field 'refund_goods_integral_lin'");
    target.refund_goods_invoice_lin = finder.castView(finder.findRequiredView(source, R.id.refund_goods_invoice_lin, "field 'refund_goods_invoice_lin'"), R.id.refund_goods_invoice_lin, "field 'refund_goods_invoice_lin'");
    target.refund_goods_reach = finder.castView(finder.findRequiredView(source, R.id.refund_goods_reach, "field 'refund_goods_reach'"), R.id.refund_goods_reach, "field 'refund_goods_reach'");
    target.refund_goods_name = finder.castView(finder.findRequiredView(source, R.id.refund_goods_name, "field 'refund_goods_name'"), R.id.refund_goods_name, "field 'refund_goods_name'");
    target.refund_goods_phone = finder.castView(finder.findRequiredView(source, R.id.refund_goods_phone, "field 'refund_goods_phone'"), R.id.refund_goods_phone, "field 'refund_goods_phone'");
    target.refund_goods_addss = finder.castView(finder.findRequiredView(source, R.id.refund_goods_addss, "field 'refund_goods_addss'"), R.id.refund_goods_addss, "field 'refund_goods_addss'");
    target.pickup_information = finder.castView(finder.findRequiredView(source, R.id.pickup_information, "field 'pickup_information'"), R.id.pickup_information, "field 'pickup_information'");
    target.imgview_lin = finder.castView(finder.findRequiredView(source, R.id.imgview_lin, "field 'imgview_lin'"), R.id.imgview_lin, "field 'imgview_lin'");
    target.refund_goods_time = finder.castView(finder.findRequiredView(source, R.id.refund_goods_time, "field 'refund_goods_time'"), R.id.refund_goods_time, "field 'refund_goods_time'");
    target.refund_goods_time_lin = finder.castView(finder.findRequiredView(source, R.id.refund_goods_time_lin, "field 'refund_goods_time_lin'"), R.id.refund_goods_time_lin, "field 'refund_goods_time_lin'");
    target.refund_goods_name_lin = finder.castView(finder.findRequiredView(source, R.id.refund_goods_name_lin, "field 'refund_goods_name_lin'"), R.id.refund_goods_name_lin, "field 'refund_goods_name_lin'");
    target.refund_goods_addss_lin = finder.castView(finder.findRequiredView(source, R.id.refund_goods_addss_lin, "field 'refund_goods_addss_lin'"), R.id.refund_goods_addss_lin, "field 'refund_goods_addss_lin'");
    target.refund_goods_nameXi = finder.castView(finder.findRequiredView(source, R.id.refund_goods_nameXi, "field 'refund_goods_nameXi'"), R.id.refund_goods_nameXi, "field 'refund_goods_nameXi'");
    target.refund_goods_nameXi_lin = finder.castView(finder.findRequiredView(source, R.id.refund_goods_nameXi_lin, "field 'refund_goods_nameXi_lin'"), R.id.refund_goods_nameXi_lin, "field 'refund_goods_nameXi_lin'");
    target.refund_pickup_address = finder.castView(finder.findRequiredView(source, R.id.refund_pickup_address, "field 'refund_pickup_address'"), R.id.refund_pickup_address, "field 'refund_pickup_address'");
    target.refund_pickup_address_lin = finder.castView(finder.findRequiredView(source, R.id.refund_pickup_address_lin, "field 'refund_pickup_address_lin'"), R.id.refund_pickup_address_lin, "field 'refund_pickup_address_lin'");
    target.refund_contact_phone_lin = finder.castView(finder.findRequiredView(source, R.id.refund_contact_phone_lin, "field 'refund_contact_phone_lin'"), R.id.refund_contact_phone_lin, "field 'refund_contact_phone_lin'");
    target.refund_contact_phone = finder.castView(finder.findRequiredView(source, R.id.refund_contact_phone, "field 'refund_contact_phone'"), R.id.refund_contact_phone, "field 'refund_contact_phone'");
    target.refund_recipient_address = finder.castView(finder.findRequiredView(source, R.id.refund_recipient_address, "field 'refund_recipient_address'"), R.id.refund_recipient_address, "field 'refund_recipient_address'");
    target.refund_recipient_address_lin = finder.castView(finder.findRequiredView(source, R.id.refund_recipient_address_lin, "field 'refund_recipient_address_lin'"), R.id.refund_recipient_address_lin, "field 'refund_recipient_address_lin'");
    target.refund_recipient_recipients_lin = finder.castView(finder.findRequiredView(source, R.id.refund_recipient_recipients_lin, "field 'refund_recipient_recipients_lin'"), R.id.refund_recipient_recipients_lin, "field 'refund_recipient_recipients_lin'");
    target.refund_recipient_recipients = finder.castView(finder.findRequiredView(source, R.id.refund_recipient_recipients, "field 'refund_recipient_recipients'"), R.id.refund_recipient_recipients, "field 'refund_recipient_recipients'");
    target.refund_shipping_name_lin = finder.castView(finder.findRequiredView(source, R.id.refund_shipping_name_lin, "field 'refund_shipping_name_lin'"), R.id.refund_shipping_name_lin, "field 'refund_shipping_name_lin'");
    target.recipient_shipping_name = finder.castView(finder.findRequiredView(source, R.id.recipient_shipping_name, "field 'recipient_shipping_name'"), R.id.recipient_shipping_name, "field 'recipient_shipping_name'");
    target.refund_shipping_sn = finder.castView(finder.findRequiredView(source, R.id.refund_shipping_sn, "field 'refund_shipping_sn'"), R.id.refund_shipping_sn, "field 'refund_shipping_sn'");
    target.refund_shipping_sn_lin = finder.castView(finder.findRequiredView(source, R.id.refund_shipping_sn_lin, "field 'refund_shipping_sn_lin'"), R.id.refund_shipping_sn_lin, "field 'refund_shipping_sn_lin'");
    // The capital L matches both the field and the id, and Java names are case-sensitive, so a
    // rename must be repeated in the field declaration, here and in clearFields.
    target.refund_goods_phone_Lin = finder.castView(finder.findRequiredView(source, R.id.refund_goods_phone_Lin, "field 'refund_goods_phone_Lin'"), R.id.refund_goods_phone_Lin, "field 'refund_goods_phone_Lin'");
    // The caller keeps this handle; it is the only way these fields get cleared again.
    return unbinder;
  }

  /**
   * Factory used by bind; returning a subclass of ActivityUnbinder is how extra cleanup can be
   * added through clearFields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Static, so it holds no reference to the binder instance, only to the target passed in; the
   * bounded type parameter lets clearFields write the activity's fields directly.
   */
  protected static class ActivityUnbinder<T extends com.telnotix.module.orders.OrderRefundDetailActivity> implements Unbinder {
    /**
     * Not final and set to null on unbind, which is how a repeated unbind is detected.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the null guard and the release of target always run; subclasses change only
     * clearFields.
     */
    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped, because clearFields needs target to
      // reach them.
      clearFields(target);
      target = null;
    }

    /**
     * Nulls each field that bind assigned, so the activity no longer holds the old views; any
     * field added to bind needs a matching line here.
     */
    protected void clearFields(T target) {
      target.refund_detail_topview = null;
      target.tv_log_status = null;
      target.tv_log_time = null;
      target.tv_log_text = null;
      target.order_refund_goods_list = null;
      target.refund_goods_amount = null;
      target.refund_goods_freigh = null;
      target.refund_goods_total = null;
      target.refund_goods_reason = null;
      target.refund_goods_description = null;
      target.rlv_refund_img = null;
      target.order_refund_consultation = null;
      target.order_refund_again = null;
      target.order_refund_Return = null;
      target.order_refund_reapply = null;
      target.order_refund_details = null;
      target.refund_revoke = null;
      target.order_payitem = null;
      target.buttom_item = null;
      target.order_status_lin = null;
      target.refund_goods_integral = null;
      target.refund_goods_invoice = null;
      target.refund_goods_freigh_lin = null;
      target.refund_goods_integral_lin = null;
      target.refund_goods_invoice_lin = null;
      target.refund_goods_reach = null;
      target.refund_goods_name = null;
      target.refund_goods_phone = null;
      target.refund_goods_addss = null;
      target.pickup_information = null;
      target.imgview_lin = null;
      target.refund_goods_time = null;
      target.refund_goods_time_lin = null;
      target.refund_goods_name_lin = null;
      target.refund_goods_addss_lin = null;
      target.refund_goods_nameXi = null;
      target.refund_goods_nameXi_lin = null;
      target.refund_pickup_address = null;
      target.refund_pickup_address_lin = null;
      target.refund_contact_phone_lin = null;
      target.refund_contact_phone = null;
      target.refund_recipient_address = null;
      target.refund_recipient_address_lin = null;
      target.refund_recipient_recipients_lin = null;
      target.refund_recipient_recipients = null;
      target.refund_shipping_name_lin = null;
      target.recipient_shipping_name = null;
      target.refund_shipping_sn = null;
      target.refund_shipping_sn_lin = null;
      target.refund_goods_phone_Lin = null;
    }
  }
}
