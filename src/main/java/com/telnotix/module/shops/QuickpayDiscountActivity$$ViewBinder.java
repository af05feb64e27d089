/*
 * Fills the five view fields of a QuickpayDiscountActivity from its inflated layout and returns an
 * Unbinder that clears them again. bind looks up each id through the Finder, casts the view to the
 * field's type and assigns it. It then returns the QuickpayUnbinder made by createUnbinder. That
 * unbinder holds the activity only until unbind nulls the fields and drops its reference, so
 * unbind can run once per bind.
 */
package com.telnotix.module.shops;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class QuickpayDiscountActivity$$ViewBinder<T extends QuickpayDiscountActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    QuickpayUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description if the id is not in the activity's
    // content view, so all five ids must exist in that layout.
    target.discountOrderTopview = finder.castView(finder.findRequiredView(source, R.id.discount_order_topview, "field 'discountOrderTopview'"), R.id.discount_order_topview, "field 'discountOrderTopview'");
    target.discount_list = finder.castView(finder.findRequiredView(source, R.id.discount_list, "field 'discount_list'"), R.id.discount_list, "field 'discount_list'");
    target.discountQuickpayRule = finder.castView(finder.findRequiredView(source, R.id.discount_quickpay_rule, "field 'discountQuickpayRule'"), R.id.discount_quickpay_rule, "field 'discountQuickpayRule'");
    target.discoun_lin = finder.castView(finder.findRequiredView(source, R.id.discoun_lin, "field 'discoun_lin'"), R.id.discoun_lin, "field 'discoun_lin'");
    target.discount_view_lin = finder.castView(finder.findRequiredView(source, R.id.discount_view_lin, "field 'discount_view_lin'"), R.id.discount_view_lin, "field 'discount_view_lin'");
    return unbinder;
  }

  protected QuickpayUnbinder<T> createUnbinder(T target) {
    return new QuickpayUnbinder<T>(target);
  }

  @SuppressWarnings("unchecked")
  protected static class QuickpayUnbinder<T extends QuickpayDiscountActivity> implements Unbinder {
    private T target;

    protected QuickpayUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the first unbind, so a second call stops here instead of touching
      // the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.discountOrderTopview = null;
      target.discount_list = null;
      target.discountQuickpayRule = null;
      target.discoun_lin = null;
      target.discount_view_lin = null;
    }
  }
}
