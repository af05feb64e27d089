/*
 * Binds each view field of the order-detail activity to the view with the matching resource id,
 * and returns an unbinder that sets those fields back to null. bind looks up each required view
 * through the Finder, casts it to the field's type and assigns it. The Unbinder comes from
 * createUnbinder, which a subclass may override. unbind works once: it clears the fields and drops
 * its target, so a second call throws IllegalStateException.
 */
package com.telnotix.module.shops;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class MyCheckOrderDetaiActivity$$ViewBinder<T extends MyCheckOrderDetaiActivity> implements ViewBinder<T> {
  /**
   * Assigns twelve fields in declaration order. The description string passed to each lookup and
   * cast names the field, so a failure can report which one it was.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and returned only after every field has been assigned.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.discountOrderTopview = finder.castView(finder.findRequiredView(source, R.id.topview_order_detail, "field 'discountOrderTopview'"), R.id.topview_order_detail, "field 'discountOrderTopview'");
    target.order_sn = finder.castView(finder.findRequiredView(source, R.id.order_sn, "field 'order_sn'"), R.id.order_sn, "field 'order_sn'");
    target.order_name = finder.castView(finder.findRequiredView(source, R.id.order_name, "field 'order_name'"), R.id.order_name, "field 'order_name'");
    target.order_consumption = finder.castView(finder.findRequiredView(source, R.id.order_consumption, "field 'order_consumption'"), R.id.order_consumption, "field 'order_consumption'");
    target.order_quick = finder.castView(finder.findRequiredView(source, R.id.order_quick, "field 'order_quick'"), R.id.order_quick, "field 'order_quick'");
    target.order_actual = finder.castView(finder.findRequiredView(source, R.id.order_actual, "field 'order_actual'"), R.id.order_actual, "field 'order_actual'");
    target.order_check_time = finder.castView(finder.findRequiredView(source, R.id.order_check_time, "field 'order_check_time'"), R.id.order_check_time, "field 'order_check_time'");
    target.order_payment_type = finder.castView(finder.findRequiredView(source, R.id.order_payment_type, "field 'order_payment_type'"), R.id.order_payment_type, "field 'order_payment_type'");
    target.chenk_type_txt = finder.castView(finder.findRequiredView(source, R.id.chenk_type_txt, "field 'chenk_type_txt'"), R.id.chenk_type_txt, "field 'chenk_type_txt'");
    target.chenk_type_img = finder.castView(finder.findRequiredView(source, R.id.chenk_type_img, "field 'chenk_type_img'"), R.id.chenk_type_img, "field 'chenk_type_img'");
    target.order_payment_type_lin = finder.castView(finder.findRequiredView(source, R.id.order_payment_type_lin, "field 'order_payment_type_lin'"), R.id.order_payment_type_lin, "field 'order_payment_type_lin'");
    target.cancel_layout = finder.castView(finder.findRequiredView(source, R.id.cancel_layout, "field 'cancel_layout'"), R.id.cancel_layout, "field 'cancel_layout'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return an unbinder that clears more fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the bound activity until unbind is called.
   */
  protected static class ActivityUnbinder<T extends MyCheckOrderDetaiActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference releases the activity and makes any repeated unbind fail at the
      // check above.
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns, or the two will drift apart.
     */
    protected void clearViews(T target) {
      target.discountOrderTopview = null;
      target.order_sn = null;
      target.order_name = null;
      target.order_consumption = null;
      target.order_quick = null;
      target.order_actual = null;
      target.order_check_time = null;
      target.order_payment_type = null;
      target.chenk_type_txt = null;
      target.chenk_type_img = null;
      target.order_payment_type_lin = null;
      target.cancel_layout = null;
    }
  }
}
