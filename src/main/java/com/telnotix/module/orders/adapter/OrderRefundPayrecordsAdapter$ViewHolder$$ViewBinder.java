/*
 * Copies view references from an inflated payment-record row into the fields of
 * OrderRefundPayrecordsAdapter.ViewHolder, and can later clear them again. bind looks up each view
 * by its R.id in source and casts it to the field's declared type where needed. It then returns a
 * PayrecordsUnbinder that holds the same target. Calling unbind on that object nulls each of the
 * eleven fields set here, so a view added to the holder must be added both to bind and to
 * clearBindings.
 */
package com.telnotix.module.orders.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class OrderRefundPayrecordsAdapter$ViewHolder$$ViewBinder<T extends OrderRefundPayrecordsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it reaches the caller only after every
    // required view is found; a failed lookup throws first, leaving the target partly filled.
    OrderRefundPayrecordsAdapter$ViewHolder$$ViewBinder.PayrecordsUnbinder<T> unbinder = createUnbinder(target);
    // lineTop and lineBottom are plain View fields, so they take the found view directly without
    // castView. The quoted string names the field in the error raised when the id is missing from
    // source.
    target.lineTop = finder.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    // The remaining lookups pass the found view through castView, which converts it to the field's
    // type. A layout whose view has another class than the field therefore fails here rather than
    // later in the adapter.
    target.ivStatus = finder.castView(finder.<View>findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
    target.ivStatusBg = finder.castView(finder.<View>findRequiredView(source, R.id.iv_status_bg, "field 'ivStatusBg'"), R.id.iv_status_bg, "field 'ivStatusBg'");
    target.ivContactCourier = finder.castView(finder.<View>findRequiredView(source, R.id.iv_contact_courier, "field 'ivContactCourier'"), R.id.iv_contact_courier, "field 'ivContactCourier'");
    target.llStatusBg = finder.castView(finder.<View>findRequiredView(source, R.id.ll_status_bg, "field 'llStatusBg'"), R.id.ll_status_bg, "field 'llStatusBg'");
    target.tvLogStatus = finder.castView(finder.<View>findRequiredView(source, R.id.tv_log_status, "field 'tvLogStatus'"), R.id.tv_log_status, "field 'tvLogStatus'");
    target.tvLogTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_log_time, "field 'tvLogTime'"), R.id.tv_log_time, "field 'tvLogTime'");
    target.tvLogText = finder.castView(finder.<View>findRequiredView(source, R.id.tv_log_text, "field 'tvLogText'"), R.id.tv_log_text, "field 'tvLogText'");
    target.tv_log_description = finder.castView(finder.<View>findRequiredView(source, R.id.tv_log_description, "field 'tv_log_description'"), R.id.tv_log_description, "field 'tv_log_description'");
    target.order_refund_line=finder.castView(finder.<View>findRequiredView(source, R.id.order_refund_line, "field 'order_refund_line'"), R.id.order_refund_line, "field 'order_refund_line'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own PayrecordsUnbinder subtype, for example one whose
   * clearBindings also resets extra fields.
   */
  protected PayrecordsUnbinder<T> createUnbinder(T target) {
    return new PayrecordsUnbinder<T>(target);
  }

  protected static class PayrecordsUnbinder<T extends OrderRefundPayrecordsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected PayrecordsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, because the first call nulls it
      // after clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Nulls exactly the eleven fields that bind assigns, so the holder no longer keeps the row's
     * views.
     */
    protected void clearBindings(T target) {
      target.lineTop = null;
      target.lineBottom = null;
      target.ivStatus = null;
      target.ivStatusBg = null;
      target.ivContactCourier = null;
      target.llStatusBg = null;
      target.tvLogStatus = null;
      target.tvLogTime = null;
      target.tvLogText = null;
      target.tv_log_description=null;
      target.order_refund_line=null;
    }
  }
}
