/*
 * Binds the settle-in entry screen's top bar and its single button to a SettleInNowActivity,
 * routing button clicks to the activity's no-argument onClick. The returned unbinder keeps the
 * button view so that unbind can remove the listener and null both fields.
 */
package com.telnotix.module.sign.settle;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class SettleInNowActivity$$ViewBinder<T extends SettleInNowActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    SettleInNowViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.settleInTopview = finder.castView(finder.findRequiredView(source, R.id.settle_in_now_topview, "field 'settleInTopview'"), R.id.settle_in_now_topview, "field 'settleInTopview'");
    // The view is kept for the unbinder, whose clearViews detaches its listener.
    view = finder.findRequiredView(source, R.id.btn_settle_in_now, "field 'btnSettleIn' and method 'onClick'");
    target.btnSettleIn = finder.castView(view, R.id.btn_settle_in_now, "field 'btnSettleIn'");
    unbinder.btnSettleInNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is not passed because the activity's onClick takes no arguments.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected SettleInNowViewUnbinder<T> createUnbinder(T target) {
    return new SettleInNowViewUnbinder<>(target);
  }

  protected static class SettleInNowViewUnbinder<T extends SettleInNowActivity> implements Unbinder {
    private T target;

    View btnSettleInNowView;

    protected SettleInNowViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind a second time throws, since target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.settleInTopview = null;
      btnSettleInNowView.setOnClickListener(null);
      target.btnSettleIn = null;
    }
  }
}
