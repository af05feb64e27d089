/*
 * Binds the quick-pay order screen's views to the activity's fields once its layout is set. bind
 * asks the Finder for each view by resource id, casts it to the field's type and stores it on the
 * target; a missing view or a wrong type fails at that point. Five of the views (red_lin,
 * integral_lin, quick_login, quickpay_items_select, quick_chenkobej) also get a debouncing click
 * listener that forwards to the activity's onClick. Those five are recorded on the returned
 * ActivityUnbinder. Its unbind removes those listeners and nulls every bound field, and a second
 * unbind throws.
 */
package com.telnotix.module.shops;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.street.R;

/**
 * Generic over the activity type, so a subclass of QuickpayOrderDetaiActivity can be bound with
 * the same lookups.
 */
public class QuickpayOrderDetaiActivity$$ViewBinder<T extends QuickpayOrderDetaiActivity> implements ViewBinder<T> {
  /**
   * The quoted descriptions are only used in the Finder's error messages when a required view is
   * missing or cannot be cast. They name the field, and "and method 'onClick'" where a listener is
   * attached too.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so that each clickable view can be stored on it as it is bound.
    // Going through createUnbinder lets a subclass return its own unbinder type.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.quick_order_topview, "field 'quickOrderTopview'");
    target.quickOrderTopview = (TelnoTixTopView) finder.castView(view, R.id.quick_order_topview, "field 'quickOrderTopview'");
    view = (View) finder.findRequiredView(source, R.id.orderdetail_payment, "field 'orderdetailPayment'");
    target.orderdetailPayment = (MyGridView) finder.castView(view, R.id.orderdetail_payment, "field 'orderdetailPayment'");
    view = (View) finder.findRequiredView(source, R.id.red_lin, "field 'red_lin' and method 'onClick'");
    target.red_lin = (LinearLayout) finder.castView(view, R.id.red_lin, "field 'red_lin'");
    // Kept on the unbinder rather than read back from the activity, so unbindViews can remove the
    // listener even after the activity's field has been nulled.
    unbinder.redLinView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap on
    // these rows or on the pay button reaches onClick once. onClick then tells the five views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same pattern as red_lin: look up, cast, record the view on the unbinder, then attach a
    // forwarding listener.
    view = (View) finder.findRequiredView(source, R.id.integral_lin, "field 'integral_lin' and method 'onClick'");
    target.integral_lin = (LinearLayout) finder.castView(view, R.id.integral_lin, "field 'integral_lin'");
    unbinder.integralLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.quick_integral, "field 'quick_integral'");
    target.quick_integral = (TextView) finder.castView(view, R.id.quick_integral, "field 'quick_integral'");
    view = (View) finder.findRequiredView(source, R.id.quick_integral_num, "field 'quick_integral_num'");
    target.quick_integral_num = (TextView) finder.castView(view, R.id.quick_integral_num, "field 'quick_integral_num'");
    // quick_login is the pay button; its click leads to finishPayment in the activity.
    view = (View) finder.findRequiredView(source, R.id.quick_login, "field 'quick_login' and method 'onClick'");
    target.quick_login = (Button) finder.castView(view, R.id.quick_login, "field 'quick_login'");
    unbinder.quickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.quick_order_money, "field 'quickOrderMoney'");
    target.quickOrderMoney = (EditText) finder.castView(view, R.id.quick_order_money, "field 'quickOrderMoney'");
    view = (View) finder.findRequiredView(source, R.id.quick_order_nomoney, "field 'quickOrderNomoney'");
    target.quickOrderNomoney = (EditText) finder.castView(view, R.id.quick_order_nomoney, "field 'quickOrderNomoney'");
    view = (View) finder.findRequiredView(source, R.id.quickpay_item_tltle, "field 'quickpay_item_tltle'");
    target.quickpay_item_tltle = (TextView) finder.castView(view, R.id.quickpay_item_tltle, "field 'quickpay_item_tltle'");
    view = (View) finder.findRequiredView(source, R.id.quick_amount, "field 'quickAmount'");
    target.quickAmount = (TextView) finder.castView(view, R.id.quick_amount, "field 'quickAmount'");
    view = (View) finder.findRequiredView(source, R.id.quick_maidan, "field 'quick_maidan'");
    target.quick_maidan = (LinearLayout) finder.castView(view, R.id.quick_maidan, "field 'quick_maidan'");
    // The layout id is quickpay_items_select while the field is quickpay_item_select, so the
    // description names the field and the unbinder member follows the id.
    view = (View) finder.findRequiredView(source, R.id.quickpay_items_select, "field 'quickpay_item_select' and method 'onClick'");
    target.quickpay_item_select = (ImageView) finder.castView(view, R.id.quickpay_items_select, "field 'quickpay_item_select'");
    unbinder.quickpayItemsSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.quick_typ_lin, "field 'quick_typ_lin'");
    target.quick_typ_lin = (LinearLayout) finder.castView(view, R.id.quick_typ_lin, "field 'quick_typ_lin'");
    view = (View) finder.findRequiredView(source, R.id.orderdetail_quck_grd, "field 'orderdetail_quck_grd'");
    target.orderdetail_quck_grd = (MyGridView) finder.castView(view, R.id.orderdetail_quck_grd, "field 'orderdetail_quck_grd'");
    view = (View) finder.findRequiredView(source, R.id.quick_chenkobej, "field 'quick_chenkobej' and method 'onClick'");
    target.quick_chenkobej = (ImageView) finder.castView(view, R.id.quick_chenkobej, "field 'quick_chenkobej'");
    unbinder.quickChenkobejView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.quicko_youhuijine_lin, "field 'quicko_youhuijine_lin'");
    target.quicko_youhuijine_lin = (LinearLayout) finder.castView(view, R.id.quicko_youhuijine_lin, "field 'quicko_youhuijine_lin'");
    view = (View) finder.findRequiredView(source, R.id.order_quck_grd, "field 'order_quck_grd'");
    target.order_quck_grd = (MyGridView) finder.castView(view, R.id.order_quck_grd, "field 'order_quck_grd'");
    // lis_view, integral_view and bonus_view are declared as plain View in the activity, so no
    // cast step is needed and the found view is assigned directly.
    view = (View) finder.findRequiredView(source, R.id.lis_view, "field 'lis_view'");
    target.lis_view = view;
    view = (View) finder.findRequiredView(source, R.id.bonus_mu, "field 'bonus_mu'");
    target.bonus_mu = (TextView) finder.castView(view, R.id.bonus_mu, "field 'bonus_mu'");
    view = (View) finder.findRequiredView(source, R.id.integral_view, "field 'integral_view'");
    target.integral_view = view;
    view = (View) finder.findRequiredView(source, R.id.bonus_view, "field 'bonus_view'");
    target.bonus_view = view;
    view = (View) finder.findRequiredView(source, R.id.quick_view_lin, "field 'quick_view_lin'");
    target.quick_view_lin = (LinearLayout) finder.castView(view, R.id.quick_view_lin, "field 'quick_view_lin'");
    view = (View) finder.findRequiredView(source, R.id.bonus_name, "field 'bonus_name'");
    target.bonus_name = (TextView) finder.castView(view, R.id.bonus_name, "field 'bonus_name'");
    view = (View) finder.findRequiredView(source, R.id.gridView_lin, "field 'gridView_lin'");
    target.gridView_lin = (LinearLayout) finder.castView(view, R.id.gridView_lin, "field 'gridView_lin'");
    view = (View) finder.findRequiredView(source, R.id.quick_view_linone, "field 'quick_view_linone'");
    target.quick_view_linone = (LinearLayout) finder.castView(view, R.id.quick_view_linone, "field 'quick_view_linone'");
    view = (View) finder.findRequiredView(source, R.id.quick_closed, "field 'quick_closed'");
    target.quick_closed = (TextView) finder.castView(view, R.id.quick_closed, "field 'quick_closed'");
    view = (View) finder.findRequiredView(source, R.id.shield_img, "field 'shield_img'");
    target.shield_img = (ImageView) finder.castView(view, R.id.shield_img, "field 'shield_img'");
    // The caller owns this unbinder and may call unbind on it at most once.
    return unbinder;
  }

  /**
   * Overridable factory; bind expects a new unbinder bound to this target on each call.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the target plus the five views that received listeners, so unbinding can undo exactly
   * what bind installed.
   */
  protected static class ActivityUnbinder<T extends QuickpayOrderDetaiActivity> implements Unbinder {
    View redLinView;

    View integralLinView;

    View quickLoginView;

    View quickpayItemsSelectView;

    View quickChenkobejView;

    /**
     * Non-null from construction until unbind; null is the marker that the bindings have already
     * been cleared.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind would otherwise reach unbindViews with a null target; this turns that into
      // a clear IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference stops the unbinder from keeping the activity alive and arms the
      // guard above.
      target = null;
    }

    /**
     * Follows the same order as bind, removing each listener just before nulling the matching
     * field. Listener removal uses the views stored on this object, not the target's fields. It
     * nulls every field that bind assigned, so the activity must not touch those views after
     * unbind.
     */
    protected void unbindViews(T target) {
      target.quickOrderTopview = null;
      target.orderdetailPayment = null;
      redLinView.setOnClickListener(null);
      target.red_lin = null;
      integralLinView.setOnClickListener(null);
      target.integral_lin = null;
      target.quick_integral = null;
      target.quick_integral_num = null;
      quickLoginView.setOnClickListener(null);
      target.quick_login = null;
      target.quickOrderMoney = null;
      target.quickOrderNomoney = null;
      target.quickpay_item_tltle = null;
      target.quickAmount = null;
      target.quick_maidan = null;
      quickpayItemsSelectView.setOnClickListener(null);
      target.quickpay_item_select = null;
      target.quick_typ_lin = null;
      target.orderdetail_quck_grd = null;
      quickChenkobejView.setOnClickListener(null);
      target.quick_chenkobej = null;
      target.quicko_youhuijine_lin = null;
      target.order_quck_grd = null;
      target.lis_view = null;
      target.bonus_mu = null;
      target.integral_view = null;
      target.bonus_view = null;
      target.quick_view_lin = null;
      target.bonus_name = null;
      target.gridView_lin = null;
      target.quick_view_linone = null;
      target.quick_closed = null;
      target.shield_img = null;
    }
  }
}
