/*
 * Fills a status row holder from a row view and clears it again later. bind looks up each of the
 * nine views by id in the source, casts the ones typed as ImageView, LinearLayout or TextView,
 * assigns them to the holder's fields and returns an unbinder that keeps the holder. unbind nulls
 * the same nine fields and drops the holder, so it can run once per bind.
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

public class OrderDetailStatusAdapter$ViewHolder$$ViewBinder<T extends OrderDetailStatusAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every required view is
    // found. A missing id makes findRequiredView throw, and the label string names the field in
    // that error.
    OrderDetailHolderUnbinder<T> viewBinder = createUnbinder(target);
    target.lineTop = finder.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.ivStatus = finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
    target.ivStatusBg = finder.castView(finder.findRequiredView(source, R.id.iv_status_bg, "field 'ivStatusBg'"), R.id.iv_status_bg, "field 'ivStatusBg'");
    target.ivContactCourier = finder.castView(finder.findRequiredView(source, R.id.iv_contact_courier, "field 'ivContactCourier'"), R.id.iv_contact_courier, "field 'ivContactCourier'");
    target.llStatusBg = finder.castView(finder.findRequiredView(source, R.id.ll_status_bg, "field 'llStatusBg'"), R.id.ll_status_bg, "field 'llStatusBg'");
    target.tvLogStatus = finder.castView(finder.findRequiredView(source, R.id.tv_log_status, "field 'tvLogStatus'"), R.id.tv_log_status, "field 'tvLogStatus'");
    target.tvLogTime = finder.castView(finder.findRequiredView(source, R.id.tv_log_time, "field 'tvLogTime'"), R.id.tv_log_time, "field 'tvLogTime'");
    target.tvLogText = finder.castView(finder.findRequiredView(source, R.id.tv_log_text, "field 'tvLogText'"), R.id.tv_log_text, "field 'tvLogText'");
    return viewBinder;
  }

  /**
   * This is a protected hook, so a subclass can return its own unbinder, for example one that
   * clears extra fields.
   */
  protected OrderDetailHolderUnbinder<T> createUnbinder(T target) {
    return new OrderDetailHolderUnbinder<>(target);
  }

  protected static class OrderDetailHolderUnbinder<T extends OrderDetailStatusAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected OrderDetailHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and fails rather than silently doing nothing.
      if (target== null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * This must null the same fields that bind assigns. A field added to bind but not here would
     * keep its view after unbind.
     */
    protected void clearFields(T target) {
      target.lineTop = null;
      target.lineBottom = null;
      target.ivStatus = null;
      target.ivStatusBg = null;
      target.ivContactCourier = null;
      target.llStatusBg = null;
      target.tvLogStatus = null;
      target.tvLogTime = null;
      target.tvLogText = null;
    }
  }
}
