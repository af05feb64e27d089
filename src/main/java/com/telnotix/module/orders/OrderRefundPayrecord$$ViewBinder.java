/*
 * Binds six views of an OrderRefundPayrecord: the title bar, three text views the activity fills
 * with refund amount, account and status, the status list, and a LinearLayout the activity shows
 * or hides. It returns an unbinder that clears the same six fields. Binding and clearing are
 * paired: bind fills the fields, and unbind nulls them and drops the target.
 */
package com.telnotix.module.orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class OrderRefundPayrecord$$ViewBinder<T extends OrderRefundPayrecord> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    OrderRefundPayrecordUnbinder<T> unbinder = createUnbinder(target);
    // Required lookups: a missing id or a view of the wrong type stops binding with an error
    // naming the field.
    target.refund_payrecord_topview = finder.castView(finder.findRequiredView(source, R.id.refund_payrecord_topview, "field 'refund_payrecord_topview'"), R.id.refund_payrecord_topview, "field 'refund_payrecord_topview'");
    target.payrecord_monye = finder.castView(finder.findRequiredView(source, R.id.payrecord_monye, "field 'payrecord_monye'"), R.id.payrecord_monye, "field 'payrecord_monye'");
    target.payrecord_type = finder.castView(finder.findRequiredView(source, R.id.payrecord_type, "field 'payrecord_type'"), R.id.payrecord_type, "field 'payrecord_type'");
    target.payrecord_name = finder.castView(finder.findRequiredView(source, R.id.payrecord_name, "field 'payrecord_name'"), R.id.payrecord_name, "field 'payrecord_name'");
    target.lv_payrecord_status = finder.castView(finder.findRequiredView(source, R.id.lv_payrecord_status, "field 'lv_payrecord_status'"), R.id.lv_payrecord_status, "field 'lv_payrecord_status'");
    target.refund_payrecord_lin = finder.castView(finder.findRequiredView(source, R.id.refund_payrecord_lin, "field 'refund_payrecord_lin'"), R.id.refund_payrecord_lin, "field 'refund_payrecord_lin'");
    return unbinder;
  }

  protected OrderRefundPayrecordUnbinder<T> createUnbinder(T target) {
    return new OrderRefundPayrecordUnbinder<>(target);
  }

  /**
   * Keeps the target only so unbind can clear its fields; after unbind it holds no reference.
   */
  protected static class OrderRefundPayrecordUnbinder<T extends OrderRefundPayrecord> implements Unbinder {
    private T target;

    protected OrderRefundPayrecordUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind, which would otherwise write to a dropped target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears the same six fields bind set, so the activity keeps no views after unbind.
     */
    protected void unbindViews(T target) {
      target.refund_payrecord_topview = null;
      target.payrecord_monye = null;
      target.payrecord_type = null;
      target.payrecord_name = null;
      target.lv_payrecord_status = null;
      target.refund_payrecord_lin = null;
    }
  }
}
