/*
 * Binds the three views MainFragment declares to views found by id in a source, and returns an
 * unbinder that sets those fields back to null. bind looks up each required view through the
 * Finder and casts it to the field's type. The unbinder keeps the fragment until unbind clears it,
 * so bind must run first and unbind may run only once.
 */
package com.telnotix.module.street.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.street.R;
import com.telnotix.expand.xlist.XListView;

public class MainFragment$$ViewBinder<T extends com.telnotix.module.street.home.fragment.MainFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target until unbind is called.
    com.telnotix.module.street.home.fragment.MainFragment$$ViewBinder.MainViewUnbinder<T> unbinder = createUnbinder(target);
    target.topviewMain = finder.castView((View) finder.findRequiredView(source, R.id.topview_main, "field 'topviewMain'"), R.id.topview_main, "field 'topviewMain'");
    target.nullPager = finder.castView((View) finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
    target.xlvStreetTab = finder.castView((View) finder.findRequiredView(source, R.id.xlv_street_tab, "field 'xlvStreetTab'"), R.id.xlv_street_tab, "field 'xlvStreetTab'");
    return unbinder;
  }

  protected com.telnotix.module.street.home.fragment.MainFragment$$ViewBinder.MainViewUnbinder<T> createUnbinder(T target) {
    return new MainViewUnbinder<T>(target);
  }

  protected static class MainViewUnbinder<T extends com.telnotix.module.street.home.fragment.MainFragment> implements Unbinder {
    private T target;

    protected MainViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.topviewMain = null;
      target.nullPager = null;
      target.xlvStreetTab = null;
    }
  }
}
