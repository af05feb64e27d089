/*
 * Fills the view fields of an OrderRefundPayrecordAdapter.ViewHolder from a row view by resource
 * id, and returns an Unbinder that nulls the same 11 fields. bind resolves each id in source,
 * storing the two line views as plain View and casting the others to their declared types.
 * HolderUnbinder keeps the target until unbind and refuses a second call.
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

public class OrderRefundPayrecordAdapter$ViewHolder$$ViewBinder<T extends OrderRefundPayrecordAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    // lineTop and lineBottom are declared as View, so they need no cast, while every other field
    // goes through castView. A missing id or a mismatched type fails here, and the error names the
    // quoted field.
    target.lineTop = finder.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.ivStatus = finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
    target.ivStatusBg = finder.castView(finder.findRequiredView(source, R.id.iv_status_bg, "field 'ivStatusBg'"), R.id.iv_status_bg, "field 'ivStatusBg'");
    target.ivContactCourier = finder.castView(finder.findRequiredView(source, R.id.iv_contact_courier, "field 'ivContactCourier'"), R.id.iv_contact_courier, "field 'ivContactCourier'");
    target.llStatusBg = finder.castView(finder.findRequiredView(source, R.id.ll_status_bg, "field 'llStatusBg'"), R.id.ll_status_bg, "field 'llStatusBg'");
    target.tvLogStatus = finder.castView(finder.findRequiredView(source, R.id.tv_log_status, "field 'tvLogStatus'"), R.id.tv_log_status, "field 'tvLogStatus'");
    target.tvLogTime = finder.castView(finder.findRequiredView(source, R.id.tv_log_time, "field 'tvLogTime'"), R.id.tv_log_time, "field 'tvLogTime'");
    target.tvLogText = finder.castView(finder.findRequiredView(source, R.id.tv_log_text, "field 'tvLogText'"), R.id.tv_log_text, "field 'tvLogText'");
    target.tv_log_description = finder.castView(finder.findRequiredView(source, R.id.tv_log_description, "field 'tv_log_description'"), R.id.tv_log_description, "field 'tv_log_description'");
    target.order_refund_line = finder.castView(finder.findRequiredView(source, R.id.order_refund_line, "field 'order_refund_line'"), R.id.order_refund_line, "field 'order_refund_line'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own HolderUnbinder with a wider
   * unbindViews.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends OrderRefundPayrecordAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: the first unbind nulls it, so a repeat call
      // throws rather than clearing a holder twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears exactly the fields set in bind, so the holder stops referencing the row's views.
     */
    protected void unbindViews(T target) {
      target.lineTop = null;
      target.lineBottom = null;
      target.ivStatus = null;
      target.ivStatusBg = null;
      target.ivContactCourier = null;
      target.llStatusBg = null;
      target.tvLogStatus = null;
      target.tvLogTime = null;
      target.tvLogText = null;
      target.tv_log_description = null;
      target.order_refund_line = null;
    }
  }
}
