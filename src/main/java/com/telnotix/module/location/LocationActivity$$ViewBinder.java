/*
 * Binds the views of LocationActivity's layout to its fields and sends clicks on five of them to
 * its onClick. bind finds each view by id, casts it into the matching field and, for clickable
 * views, keeps the view in an ActivityUnbinder and attaches a debouncing listener. The returned
 * unbinder undoes all of this once; calling unbind a second time throws.
 */
package com.telnotix.module.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.MyListView;
import com.telnotix.street.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ViewBinder<T> {
  /**
   * Every view is looked up with findRequiredView, so the layout must contain every id listed
   * here. The description string names the field, and the method where there is one, for the error
   * raised when a lookup or cast fails.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A single View instance serves three purposes: it is cast into the field, stored in the
    // unbinder for later listener removal, and given the click listener. All five clickable ids
    // share target.onClick, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.top_view_left_back, "field 'topViewLeftBack' and method 'onClick'");
    target.topViewLeftBack = finder.castView(view, R.id.top_view_left_back, "field 'topViewLeftBack'");
    unbinder.topViewLeftBackView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession,
    // so double taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only assigned to their fields, so the unbinder keeps no
    // reference to them.
    target.tvLocationName = finder.castView(finder.findRequiredView(source, R.id.tv_location_name, "field 'tvLocationName'"), R.id.tv_location_name, "field 'tvLocationName'");
    target.ivLocationArrow = finder.castView(finder.findRequiredView(source, R.id.iv_location_arrow, "field 'ivLocationArrow'"), R.id.iv_location_arrow, "field 'ivLocationArrow'");
    view = finder.findRequiredView(source, R.id.tv_location_login, "field 'tvLocationLogin' and method 'onClick'");
    target.tvLocationLogin = finder.castView(view, R.id.tv_location_login, "field 'tvLocationLogin'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocationTitle = finder.castView(finder.findRequiredView(source, R.id.tv_location_title, "field 'tvLocationTitle'"), R.id.tv_location_title, "field 'tvLocationTitle'");
    view = finder.findRequiredView(source, R.id.ll_location_search, "field 'llLocationSearch' and method 'onClick'");
    target.llLocationSearch = finder.castView(view, R.id.ll_location_search, "field 'llLocationSearch'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_location_now, "field 'llLocationNow' and method 'onClick'");
    target.llLocationNow = finder.castView(view, R.id.ll_location_now, "field 'llLocationNow'");
    unbinder.nowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_location_city, "field 'llLocationCity' and method 'onClick'");
    target.llLocationCity = finder.castView(view, R.id.ll_location_city, "field 'llLocationCity'");
    unbinder.cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mlvLocationAddress = finder.castView(finder.findRequiredView(source, R.id.mlv_location_address, "field 'mlvLocationAddress'"), R.id.mlv_location_address, "field 'mlvLocationAddress'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own unbinder that also clears extra
   * bindings.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the activity and the five views that got listeners, so unbind can detach the listeners
   * and null every bound field.
   */
  protected static class ActivityUnbinder<T extends LocationActivity> implements Unbinder {
    private T activity;

    View topViewLeftBackView;

    View loginView;

    View searchView;

    View nowView;

    View cityView;

    protected ActivityUnbinder(T activity) {
      this.activity = activity;
    }

    /**
     * The activity is set to null after unbindViews runs, so unbindViews runs at most once and a
     * second unbind fails fast.
     */
    @Override public final void unbind() {
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(activity);

      activity = null;
    }

    /**
     * Each listener is an anonymous class that captures the activity. Removing the listeners,
     * together with nulling the fields, drops the links between the views and the activity.
     */
    protected void unbindViews(T target) {
      topViewLeftBackView.setOnClickListener(null);
      target.topViewLeftBack = null;
      target.tvLocationName = null;
      target.ivLocationArrow = null;
      loginView.setOnClickListener(null);
      target.tvLocationLogin = null;
      target.tvLocationTitle = null;
      searchView.setOnClickListener(null);
      target.llLocationSearch = null;
      nowView.setOnClickListener(null);
      target.llLocationNow = null;
      cityView.setOnClickListener(null);
      target.llLocationCity = null;
      target.mlvLocationAddress = null;
    }
  }
}
