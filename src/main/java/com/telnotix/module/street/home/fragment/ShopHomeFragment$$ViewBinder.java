/*
 * Binds ShopHomeFragment's annotated views. bind looks up three required views by id, casts them
 * into the target's fields, and puts a debounced click listener on the scan view that calls
 * target.onClick(). It returns a BindingUnbinder that keeps the target and the clicked view, so
 * unbind can clear both fields and listener. A second unbind throws.
 */
package com.telnotix.module.street.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ShopHomeFragment$$ViewBinder<T extends ShopHomeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created through a protected hook, so a subclass binder can supply its own unbinder.
    BindingUnbinder<T> bindingUnbinder = createUnbinder(target);
    View view;
    target.flStreetActHead1 = finder.castView(view = finder.findRequiredView(source, R.id.fl_street_act_head1, "field 'flStreetActHead1'"), R.id.fl_street_act_head1, "field 'flStreetActHead1'");
    target.street_list = finder.castView(view = finder.findRequiredView(source, R.id.street_list, "field 'street_list'"), R.id.street_list, "field 'street_list'");
    target.ll_search = finder.castView(view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'"), R.id.ll_search, "field 'll_search'");
    // The view is kept on the unbinder so clearFields can remove its listener later.
    bindingUnbinder.clickTarget = view = finder.findRequiredView(source, R.id.tv_to_scan, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    return bindingUnbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends ShopHomeFragment> implements Unbinder {
    private T target;

    View clickTarget;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here rather than
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.flStreetActHead1 = null;
      target.street_list = null;
      target.ll_search = null;

      clickTarget.setOnClickListener(null);
    }
  }
}
