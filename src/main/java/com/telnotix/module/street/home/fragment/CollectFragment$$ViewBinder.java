/*
 * Finds CollectFragment's title bar, empty-state view and swipe list in the source, casts each one
 * and assigns it to the fragment. None of them gets a click listener, so the ViewUnbinder only
 * needs the target in order to null those three fields. unbind is single-use: the first call
 * clears target and any later call throws.
 */
package com.telnotix.module.street.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.SwipeListView;
import com.telnotix.street.R;

public class CollectFragment$$ViewBinder<T extends CollectFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // If a required id is missing, the lookup below throws and no unbinder is returned.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topview_collect, "field 'topviewCollect'");
    target.topviewCollect = (TelnoTixTopView) finder.castView(view, R.id.topview_collect, "field 'topviewCollect'");
    view = finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'");
    target.nullPager = (ErrorView) finder.castView(view, R.id.null_pager, "field 'nullPager'");
    view = finder.findRequiredView(source, R.id.slv_street_collect, "field 'slvStreetCollect'");
    target.slvStreetCollect = (SwipeListView) finder.castView(view, R.id.slv_street_collect, "field 'slvStreetCollect'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends CollectFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means these bindings were already cleared by an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Only the three fields set in bind are cleared; no listeners were attached, so there are none
     * to remove.
     */
    protected void clearFields(T target) {
      target.topviewCollect = null;
      target.nullPager = null;
      target.slvStreetCollect = null;
    }
  }
}
