/*
 * Fills the view fields of a QuickpayChoosePayActivity from a view source and later clears them.
 * bind looks up nineteen ids through the Finder, casts each found view to its field's declared
 * type and assigns it. It then returns an ActivityUnbinder that holds the target. A later unbind
 * call nulls the same nineteen fields and drops the reference to the target. The calls must
 * therefore come in the order bind, then unbind, and unbind may run only once.
 */
package com.telnotix.module.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.street.R;

@SuppressWarnings("all")
public class QuickpayChoosePayActivity$$ViewBinder<T extends QuickpayChoosePayActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created first but is returned only after every field has been assigned. If a
   * required id is absent, findRequiredView throws, and no unbinder reaches the caller. The quoted
   * string names the field in that failure message.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> viewBinder = createUnbinder(target);
    // castView gets the same id and field description, so a mismatch between the layout's view
    // type and the field's type is also reported against the right field. Each assignment is
    // independent of the others, so the order of these lines does not change the result.
    target.quickChooseTopview = finder.castView(finder.findRequiredView(source, R.id.quick_choose_topview, "field 'quickChooseTopview'"), R.id.quick_choose_topview, "field 'quickChooseTopview'");
    target.orderChoose_quck_grd = finder.castView(finder.findRequiredView(source, R.id.orderChoose_quck_grd, "field 'orderChoose_quck_grd'"), R.id.orderChoose_quck_grd, "field 'orderChoose_quck_grd'");
    target.order_name = finder.castView(finder.findRequiredView(source, R.id.order_name, "field 'order_name'"), R.id.order_name, "field 'order_name'");
    target.order_amount = finder.castView(finder.findRequiredView(source, R.id.order_amount, "field 'order_amount'"), R.id.order_amount, "field 'order_amount'");
    target.order_sn = finder.castView(finder.findRequiredView(source, R.id.order_sn, "field 'order_sn'"), R.id.order_sn, "field 'order_sn'");
    target.civ_shop = finder.castView(finder.findRequiredView(source, R.id.civ_shop, "field 'civ_shop'"), R.id.civ_shop, "field 'civ_shop'");
    target.quick_choose_login = finder.castView(finder.findRequiredView(source, R.id.quick_choose_login, "field 'quick_choose_login'"), R.id.quick_choose_login, "field 'quick_choose_login'");
    target.success_buy = finder.castView(finder.findRequiredView(source, R.id.success_buy, "field 'success_buy'"), R.id.success_buy, "field 'success_buy'");
    target.success_order = finder.castView(finder.findRequiredView(source, R.id.success_order, "field 'success_order'"), R.id.success_order, "field 'success_order'");
    target.quickpay_choosepay = finder.castView(finder.findRequiredView(source, R.id.quickpay_choosepay, "field 'quickpay_choosepay'"), R.id.quickpay_choosepay, "field 'quickpay_choosepay'");
    target.yes_quick_pay = finder.castView(finder.findRequiredView(source, R.id.yes_quick_pay, "field 'yes_quick_pay'"), R.id.yes_quick_pay, "field 'yes_quick_pay'");
    target.chenk_type_txt = finder.castView(finder.findRequiredView(source, R.id.chenk_type_txt, "field 'chenk_type_txt'"), R.id.chenk_type_txt, "field 'chenk_type_txt'");
    target.order_quck_sn = finder.castView(finder.findRequiredView(source, R.id.order_quck_sn, "field 'order_quck_sn'"), R.id.order_quck_sn, "field 'order_quck_sn'");
    target.order_quck_name = finder.castView(finder.findRequiredView(source, R.id.order_quck_name, "field 'order_quck_name'"), R.id.order_quck_name, "field 'order_quck_name'");
    target.order_consumption = finder.castView(finder.findRequiredView(source, R.id.order_consumption, "field 'order_consumption'"), R.id.order_consumption, "field 'order_consumption'");
    target.order_quick = finder.castView(finder.findRequiredView(source, R.id.order_quick, "field 'order_quick'"), R.id.order_quick, "field 'order_quick'");
    target.order_actual = finder.castView(finder.findRequiredView(source, R.id.order_actual, "field 'order_actual'"), R.id.order_actual, "field 'order_actual'");
    target.order_check_time = finder.castView(finder.findRequiredView(source, R.id.order_check_time, "field 'order_check_time'"), R.id.order_check_time, "field 'order_check_time'");
    target.order_payment_type = finder.castView(finder.findRequiredView(source, R.id.order_payment_type, "field 'order_payment_type'"), R.id.order_payment_type, "field 'order_payment_type'");
    return viewBinder;
  }

  /**
   * This is kept as a separate protected step so that a subclass binder can return its own
   * unbinder; bind returns whatever this method gives.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind is called. A null target also serves as the record that
   * unbinding has already happened.
   */
  protected static class ActivityUnbinder<T extends QuickpayChoosePayActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws instead of returning quietly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fields are cleared before the reference is dropped, because unbindViews needs the
      // target to reach them.
      unbindViews(target);

      this.target = null;
    }

    /**
     * Clears every field that bind assigned, in the same set of nineteen, so the activity stops
     * holding references to those views.
     */
    protected void unbindViews(T target) {
      target.quickChooseTopview = null;
      target.orderChoose_quck_grd = null;
      target.order_name = null;
      target.order_amount = null;
      target.order_sn = null;
      target.civ_shop = null;
      target.quick_choose_login = null;
      target.success_buy = null;
      target.success_order = null;
      target.quickpay_choosepay = null;
      target.yes_quick_pay = null;
      target.chenk_type_txt = null;
      target.order_quck_sn = null;
      target.order_quck_name = null;
      target.order_consumption = null;
      target.order_quick = null;
      target.order_actual = null;
      target.order_check_time = null;
      target.order_payment_type = null;
    }
  }
}
