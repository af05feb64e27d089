/*
 * Binds the address screen's views to the activity's fields by resource id and wires the
 * add-address row to the activity's onClick. It returns an unbinder that reverses the binding.
 * bind finds each required view and casts it into the matching field. It keeps the add-address row
 * in the unbinder because the activity has no field for that view. unbind may run only once: it
 * nulls the five fields and removes the click listener, and a second call throws.
 */
package com.telnotix.module.shopping;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MyListView;
import com.telnotix.street.R;

public class BalanceAddressManageActivity$$ViewBinder<T extends BalanceAddressManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that names the quoted field when the layout lacks the
    // id, so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.address_manager_topview, "field 'addressManagerTopview'");
    target.addressManagerTopview = finder.castView(view, R.id.address_manager_topview, "field 'addressManagerTopview'");
    view = finder.findRequiredView(source, R.id.mlv_address_manager, "field 'mlvAddressManager'");
    target.mlvAddressManager = finder.castView(view, R.id.mlv_address_manager, "field 'mlvAddressManager'");
    view = finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'");
    target.nullPager = finder.castView(view, R.id.null_pager, "field 'nullPager'");
    view = finder.findRequiredView(source, R.id.tv_address_out, "field 'tvAddressOut'");
    target.tvAddressOut = finder.castView(view, R.id.tv_address_out, "field 'tvAddressOut'");
    view = finder.findRequiredView(source, R.id.mlv_address_out, "field 'mlvAddressOut'");
    target.mlvAddressOut = finder.castView(view, R.id.mlv_address_out, "field 'mlvAddressOut'");
    view = finder.findRequiredView(source, R.id.ll_add_address, "method 'onClick'");
    unbinder.addAddressView = view;
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // debounced, so rapid repeated taps call onClick only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends BalanceAddressManageActivity> implements Unbinder {
    private T target;
    View addAddressView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after release is what marks the bindings as gone, so this check turns a
      // repeated unbind into an IllegalStateException instead of a second release.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.addressManagerTopview = null;
      target.mlvAddressManager = null;
      target.nullPager = null;
      target.tvAddressOut = null;
      target.mlvAddressOut = null;
      // The listener captures the activity, so removing it stops later taps on the row from
      // reaching an unbound activity.
      addAddressView.setOnClickListener(null);
    }
  }
}
