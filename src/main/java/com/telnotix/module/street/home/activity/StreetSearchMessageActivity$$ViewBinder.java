/*
 * Binds the StreetSearchMessageActivity layout's views into four activity fields and routes
 * cancel-button clicks to the activity's onClick. The cancel view has no field of its own; only
 * the returned unbinder keeps it. A single unbind call nulls the fields and removes the cancel
 * listener. A second unbind call throws.
 */
package com.telnotix.module.street.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.SwipeListView;
import com.telnotix.street.R;

public class StreetSearchMessageActivity$$ViewBinder<T extends StreetSearchMessageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    StreetSearchMessageActivityUnbinder<T> viewBinding = createUnbinder(target);
    // Each findRequiredView throws if the id is missing, and each castView throws if the view is
    // the wrong type, so bind fills all four fields or fails.
    target.etSearchInput = finder.castView(finder.findRequiredView(source, R.id.et_search_input, "field 'etSearchInput'"), R.id.et_search_input, "field 'etSearchInput'");
    target.nullPager = finder.castView(finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
    target.swlvMessage = finder.castView(finder.findRequiredView(source, R.id.swlv_message, "field 'swlvMessage'"), R.id.swlv_message, "field 'swlvMessage'");
    target.rlSearch = finder.castView(finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'"), R.id.rl_search, "field 'rlSearch'");
    View view;
    // The cancel view is looked up only to attach the click handler. Its description mentions the
    // method alone because no field receives it.
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "method 'onClick'");
    viewBinding.cancelView = view;
    // The debouncing listener drops rapid repeat taps on cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected StreetSearchMessageActivityUnbinder<T> createUnbinder(T target) {
    return new StreetSearchMessageActivityUnbinder<T>(target);
  }

  /**
   * Keeps the target until unbind. Setting it to null afterwards makes a repeated unbind throw
   * instead of running twice.
   */
  protected static class StreetSearchMessageActivityUnbinder<T extends StreetSearchMessageActivity> implements Unbinder {
    private T target;

    View cancelView;

    protected StreetSearchMessageActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * The fields are cleared before the cancel listener is removed. cancelView is the only view
     * whose listener bind set.
     */
    protected void unbindViews(T target) {
      target.etSearchInput = null;
      target.nullPager = null;
      target.swlvMessage = null;
      target.rlSearch = null;
      cancelView.setOnClickListener(null);
    }
  }
}
