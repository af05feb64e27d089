/*
 * Binds StoreFragment's view fields to the views found by id in the source. The location row and
 * the search text are wired to the fragment's onClick through debounced listeners. bind returns an
 * unbinder that later nulls those fields and removes both click listeners. The unbinder keeps the
 * two clickable views itself, because the fields it clears on the fragment are nulled along the
 * way.
 */
package com.telnotix.module.home.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.ErrorView;
import com.telnotix.street.R;

public class StoreFragment$$ViewBinder<T extends StoreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.store_tablayout, "field 'store_tablayout'");
    target.store_tablayout = finder.castView(view, R.id.store_tablayout, "field 'store_tablayout'");
    // The description string names both the field and the click method, so a missing id reports
    // every binding that depends on it.
    view = finder.findRequiredView(source, R.id.ll_store_location, "field 'll_store_location' and method 'onClick'");
    target.ll_store_location = finder.castView(view, R.id.ll_store_location, "field 'll_store_location'");
    // The local view variable is reassigned on later lines, so this reference is the only one left
    // for releaseFields to clear the listener.
    unbinder.locationView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap reaches the fragment's
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_location, "field 'tv_home_location'");
    target.tv_home_location = finder.castView(view, R.id.tv_home_location, "field 'tv_home_location'");
    view = finder.findRequiredView(source, R.id.store_search, "field 'store_search' and method 'onClick'");
    target.store_search = finder.castView(view, R.id.store_search, "field 'store_search'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.search_input, "field 'search_input'");
    target.search_input = finder.castView(view, R.id.search_input, "field 'search_input'");
    view = finder.findRequiredView(source, R.id.null_shop, "field 'null_shop'");
    target.null_shop = finder.castView(view, R.id.null_shop, "field 'null_shop'");
    return unbinder;
  }

  /**
   * This is an overridable factory: a subclass can return its own unbinder that releases further
   * fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * target stays non-null from construction until the first unbind, and a null target marks the
   * bindings as already released.
   */
  protected static class ViewUnbinder<T extends StoreFragment> implements Unbinder {
    private T target;

    View locationView;

    View searchView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    /**
     * Removing the two click listeners drops their anonymous-class references to the fragment.
     */
    protected void releaseFields(T target) {
      target.store_tablayout = null;
      locationView.setOnClickListener(null);
      target.ll_store_location = null;
      target.tv_home_location = null;
      searchView.setOnClickListener(null);
      target.store_search = null;
      target.iv_search = null;
      target.search_input = null;
      target.null_shop = null;
    }
  }
}
